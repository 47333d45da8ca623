// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), which no registry serves: 左右翻页的表情面板，翻页时通知指示器.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;

public class EmoticonsFuncView extends ViewPager {
    private PageSetAdapter pageSetAdapter;
    private OnEmoticonsPageViewListener listener;
    private PageSetEntity currentSet;
    private int currentPosition;

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }

    public EmoticonsFuncView(Context context) {
        this(context, null);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PageSetEntity oldSet = currentSet;
                int oldPosition = currentPosition;
                locate(position);
                if (listener == null) return;
                if (oldSet != currentSet) {
                    listener.emoticonSetChanged(currentSet);
                    listener.playTo(currentPosition, currentSet);
                } else {
                    listener.playBy(oldPosition, currentPosition, currentSet);
                }
            }
        });
    }

    public void setAdapter(PageSetAdapter adapter) {
        pageSetAdapter = adapter;
        super.setAdapter(adapter);
        locate(getCurrentItem());
        showCurrent();
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showCurrent();
    }

    // 把指示器定位到当前页
    private void showCurrent() {
        if (listener != null && currentSet != null) {
            listener.playTo(currentPosition, currentSet);
        }
    }

    // 由总页码求所在的组和组内下标
    private void locate(int position) {
        for (PageSetEntity set : pageSetAdapter.getPageSetEntityList()) {
            if (position < set.getPageCount()) {
                currentSet = set;
                currentPosition = position;
                return;
            }
            position -= set.getPageCount();
        }
    }
}
