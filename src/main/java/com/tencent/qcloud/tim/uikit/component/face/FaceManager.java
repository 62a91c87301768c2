package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows text with its emoji codes ("[name]") drawn as the pictures of the app's emoji set
 * (assets/emoji/name.png); codes without a picture stay as text.
 */
public class FaceManager {

    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final int DEFAULT_SIZE_DP = 20;
    private static final Map<String, Bitmap> sFaces = new HashMap<>();

    /**
     * Sets the text with emoji at a fixed size; spans already in the text stay.
     */
    public static void handlerEmojiText(TextView textView, CharSequence content, boolean typing) {
        int size = (int) (DEFAULT_SIZE_DP * textView.getResources().getDisplayMetrics().density);
        setEmojiText(textView, content, size, typing);
    }

    /**
     * Sets the text with emoji as high as the text.
     */
    public static void handlerSizeEmojiText(TextView textView, CharSequence content, boolean typing) {
        setEmojiText(textView, content, (int) textView.getTextSize(), typing);
    }

    private static void setEmojiText(TextView textView, CharSequence content, int size, boolean typing) {
        if (content == null) {
            textView.setText(null);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        Matcher m = EMOJI.matcher(content);
        while (m.find()) {
            Bitmap face = loadFace(textView.getContext(), m.group());
            if (face == null) {
                continue;
            }
            BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), face);
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        if (typing && textView instanceof android.widget.EditText) {
            ((android.widget.EditText) textView).setSelection(text.length());
        }
    }

    private static Bitmap loadFace(Context context, String code) {
        if (sFaces.containsKey(code)) {
            return sFaces.get(code);
        }
        Bitmap face = null;
        String name = code.substring(1, code.length() - 1);
        try (InputStream in = context.getAssets().open("emoji/" + name + ".png")) {
            face = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // not in the emoji set
        }
        sFaces.put(code, face);
        return face;
    }
}
