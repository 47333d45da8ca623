// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), which no registry serves: 一组页面（如一套表情）.
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

public class PageSetEntity<T> {
    protected final List<T> pageEntityList = new ArrayList<>();
    protected PageViewInstantiateListener pageViewInstantiateListener;

    public int getPageCount() {
        return pageEntityList.size();
    }

    @SuppressWarnings("unchecked")
    public View instantiatePage(ViewGroup container, int position) {
        return pageViewInstantiateListener.instantiateItem(container, position, pageEntityList.get(position));
    }
}
