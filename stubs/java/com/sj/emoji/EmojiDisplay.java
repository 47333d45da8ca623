// Stand-in for AndroidEmoji (com.sj.emoji), which no registry serves: 在文本中查找默认集里的 emoji.
package com.sj.emoji;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiDisplay {
    private static Pattern pattern;

    public static Matcher getMatcher(String text) {
        if (pattern == null) {
            StringBuilder regex = new StringBuilder();
            for (EmojiBean bean : DefEmoticons.getDefEmojiArray()) {
                regex.append(regex.length() == 0 ? "" : "|").append(Pattern.quote(bean.emoji));
            }
            pattern = Pattern.compile(regex.toString());
        }
        return pattern.matcher(text);
    }
}
