// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), which no registry serves: 表情页的圆点指示器.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import sj.keyboard.data.PageSetEntity;

public class EmoticonsIndicatorView extends LinearLayout {
    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    // 按组的页数重建圆点，并点亮 position
    public void playTo(int position, PageSetEntity pageSetEntity) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageSetEntity.getPageCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(view, params);
        }
        playBy(position, position, pageSetEntity);
    }

    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == newPosition ? Color.DKGRAY : Color.LTGRAY);
        }
    }
}
