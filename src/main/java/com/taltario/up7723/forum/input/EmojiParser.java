/*
 * Scans text for bracketed codes of one to four non-bracket characters and rebuilds it in a
 * SpannableStringBuilder. Each known code is replaced by its emoji with an AbsoluteSizeSpan. The
 * code-to-emoji map is built once, in the lazily created singleton.
 */
package com.taltario.up7723.forum.input;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字里的表情码（如 [微笑]）换成表情字符，表情按给定的 dp 大小显示；不认识的码原样保留
 */
public class EmojiParser {
    private static final Pattern CODE = Pattern.compile("\\[([^\\[\\]]{1,4})\\]");
    private static EmojiParser instance;
    private final Map<String, String> emojis = new HashMap<>();

    private EmojiParser() {
        emojis.put("微笑", "\uD83D\uDE42");
        emojis.put("大笑", "\uD83D\uDE04");
        emojis.put("流泪", "\uD83D\uDE22");
        emojis.put("生气", "\uD83D\uDE20");
        emojis.put("赞", "\uD83D\uDC4D");
        emojis.put("爱心", "\u2764\uFE0F");
    }

    public static synchronized EmojiParser getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiParser();
        }
        return instance;
    }

    public SpannableStringBuilder parseText(Context context, String text, int sizeDp) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Null text gives an empty builder rather than an exception.
        if (text == null) {
            return builder;
        }
        Matcher m = CODE.matcher(text);
        int last = 0;
        while (m.find()) {
            String emoji = emojis.get(m.group(1));
            if (emoji == null) {
                // Unknown codes are skipped without copying. Because last is not advanced, the
                // code is copied unchanged later, along with the text around it.
                continue;
            }
            builder.append(text, last, m.start());
            int start = builder.length();
            builder.append(emoji);
            // Passing true makes AbsoluteSizeSpan read sizeDp as density-independent pixels.
            // Exclusive bounds keep the size from spreading to text appended next.
            builder.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        // Copies what remains after the last replacement; with no matches this is the whole text.
        builder.append(text, last, text.length());
        return builder;
    }
}
