// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), which no registry serves: 把各组的所有页依次排成一个 ViewPager 的页.
package sj.keyboard.adpater;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.PageSetEntity;

public class PageSetAdapter extends PagerAdapter {
    private final List<PageSetEntity> pageSetEntityList = new ArrayList<>();

    public void add(PageSetEntity pageSetEntity) {
        pageSetEntityList.add(pageSetEntity);
    }

    public List<PageSetEntity> getPageSetEntityList() {
        return pageSetEntityList;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity set : pageSetEntityList) count += set.getPageCount();
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        for (PageSetEntity set : pageSetEntityList) {
            if (position < set.getPageCount()) {
                View view = set.instantiatePage(container, position);
                container.addView(view);
                return view;
            }
            position -= set.getPageCount();
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
