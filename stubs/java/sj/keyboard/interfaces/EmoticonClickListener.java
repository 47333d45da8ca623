// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), which no registry serves: 表情点击回调.
package sj.keyboard.interfaces;

public interface EmoticonClickListener<T> {
    void onEmoticonClick(T t, int actionType, boolean isDelBtn);
}
