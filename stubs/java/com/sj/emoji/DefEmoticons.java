// Stand-in for AndroidEmoji (com.sj.emoji), which no registry serves: 默认 emoji 集（Unicode 表情符号 U+1F600..U+1F64F）.
package com.sj.emoji;

public class DefEmoticons {
    private static EmojiBean[] defEmojiArray;

    public static EmojiBean[] getDefEmojiArray() {
        if (defEmojiArray == null) {
            defEmojiArray = new EmojiBean[0x50];
            for (int i = 0; i < defEmojiArray.length; i++) {
                defEmojiArray[i] = new EmojiBean(0, new String(Character.toChars(0x1F600 + i)));
            }
        }
        return defEmojiArray;
    }
}
