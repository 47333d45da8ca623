/*
 * Draws one dot per page in a horizontal row and highlights the dot of the current page.
 * setPageNum rebuilds the dots, and onPageChanged, called through the OnPageChangeListener
 * interface, swaps in the selected drawable. onPageChanged relies on setPageNum having run first.
 */
package com.WellaRel.YuTang.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.WellaRel.YuTang.R;
import com.WellaRel.YuTang.interfaces.OnPageChangeListener;
import com.WellaRel.YuTang.utils.Logger;

public class ViewPagerIndicator extends android.widget.LinearLayout implements OnPageChangeListener {
    private ImageView[] indicators;
    private Context context;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);
    }

    public void setPageNum(int num) {
        removeAllViews();
        // With zero or one page the row stays empty and no array is created.
        if (num > 1) {
            indicators = new ImageView[num];
            for (int i = 0; i < num; i++) {
                addIndicator(i);
            }
        }
    }

    private void addIndicator(int position) {
        ImageView indicator = new ImageView(context);
        indicator.setImageResource(R.drawable.indicator_unselect);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, 10 on each side, so neighboring dots sit 20 pixels apart.
        params.setMargins(10, 0, 10, 0);

        indicator.setLayoutParams(params);
        addView(indicator);

        indicators[position] = indicator;
    }

    @Override
    public void onPageChanged(int position) {
        Logger.d("indicator", "change:" + position);
        // position must be below the count last passed to setPageNum, or indexing throws
        // ArrayIndexOutOfBoundsException. The loop compares references, so only the dot stored at
        // that position gets the selected image.
        if (indicators != null)
            for (ImageView indicator : indicators) {
                if (indicators[position] == indicator)
                    indicator.setImageResource(R.drawable.indicator_select);
                else
                    indicator.setImageResource(R.drawable.indicator_unselect);
            }
    }
}
