// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), which no registry serves: 按行列数把表情分页的一套表情.
package sj.keyboard.data;

import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

public class EmoticonPageSetEntity<T> extends PageSetEntity<EmoticonPageEntity<T>> {
    private int iconUri;

    public static class Builder<T> {
        private int line, row, iconUri;
        private List<T> emoticonList;
        private PageViewInstantiateListener listener;
        private EmoticonPageEntity.DelBtnStatus delBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;

        public Builder<T> setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder<T> setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder<T> setEmoticonList(List<T> emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public Builder<T> setIPageViewInstantiateItem(PageViewInstantiateListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> setShowDelBtn(EmoticonPageEntity.DelBtnStatus delBtnStatus) {
            this.delBtnStatus = delBtnStatus;
            return this;
        }

        public Builder<T> setIconUri(int iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        // 每页 line × row 格，末格留给删除键时少放一个
        public EmoticonPageSetEntity<T> build() {
            EmoticonPageSetEntity<T> set = new EmoticonPageSetEntity<>();
            set.iconUri = iconUri;
            set.pageViewInstantiateListener = listener;
            int perPage = line * row - (delBtnStatus == EmoticonPageEntity.DelBtnStatus.LAST ? 1 : 0);
            for (int i = 0; i < emoticonList.size(); i += perPage) {
                List<T> page = emoticonList.subList(i, Math.min(i + perPage, emoticonList.size()));
                set.pageEntityList.add(new EmoticonPageEntity<>(page, line, row, delBtnStatus));
            }
            return set;
        }
    }
}
