package com.bratetix.commonapp.module.message.chat.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.emoji.util.drawable.MyEmojiUtil;

/**
 * Turns the emoji codes in a text, such as "[smile]", into their pictures.
 */
public class EmojiSpanBuilder {

    /**
     * A bracketed code with no brackets inside, e.g. "[smile]". "[]" never matches, and "[[smile]"
     * matches only "[smile]".
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * emojiMap maps each code to its picture name (emojiK); codes not in the map stay text. Each
     * picture is drawn size pixels square. Returns null when the text holds no known code.
     */
    public static Spannable getEmojiSpan(Context context, SpannableString spannable, String text, int size,
                                         HashMap<String, String> emojiMap) {
        // Null text or a null map gives null, the same as a text with no known code.
        if (text == null || emojiMap == null) {
            return null;
        }
        boolean found = false;
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            String name = emojiMap.get(matcher.group());
            // Unknown codes, and codes whose picture cannot be loaded, stay as plain text.
            if (name == null) {
                continue;
            }
            Drawable drawable = MyEmojiUtil.getDrawable(context, name + ".png");
            if (drawable == null) {
                continue;
            }
            // Bounds must be set before the span is made; size is both the width and the height.
            drawable.setBounds(0, 0, size, size);
            // Match offsets come from text but are applied to spannable, so both must hold the
            // same characters.
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        return found ? spannable : null;
    }
}
