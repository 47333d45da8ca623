// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), which no registry serves: 为一页创建视图.
package sj.keyboard.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface PageViewInstantiateListener<T> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
