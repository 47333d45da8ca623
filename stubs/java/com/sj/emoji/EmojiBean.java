// Stand-in for AndroidEmoji (com.sj.emoji), which no registry serves: 一个 emoji 及其图标（无图标时为 0）.
package com.sj.emoji;

public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }

    // 表情格子无图标时显示此文字
    @Override
    public String toString() {
        return emoji;
    }
}
