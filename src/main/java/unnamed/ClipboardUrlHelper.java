/*
 * Reads the first clipboard item as text. When URLCenter recognizes the text as a qurl, the
 * clipboard is cleared and the text is executed against an activity. The clipboard is cleared
 * before execution, so a matching code is used up even if executing it throws. In that case the
 * open methods return false. Other helpers test what the clipboard holds or clear it. All
 * clipboard reads go through getClipboardText, and all clears through clearClipboardWith; both
 * catch exceptions and print them.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.qurl.URLCenter;

public class ClipboardUrlHelper {
    /**
     * 获取剪切板内容 并且 打开
     */
    public static boolean openClipboardCode(Activity activity) {
        String content = null;
        // A null activity returns false before the clipboard is read.
        if (activity != null) {
            content = getClipboardText(activity);
        } else {
            return false;
        }

        // noMatch is true unless the text is a clip code, and isMatch is its negation.
        boolean noMatch = true;
        if (URLCenter.isMatchQURL(content)) {
            noMatch = false;
        }

        boolean isMatch = !noMatch;
        if (isMatch) {
            // Clearing first means the same code is not picked up again, whether or not execution
            // succeeds.
            clearClipboard();
            try {
                URLCenter.excuteURL(activity, content);
            } catch (Exception ignored) {
                // A failed execution is reported to the caller the same way as no match.
                isMatch = false;
            }
        }
        return isMatch;
    }

    /**
     * 获取剪切板内容 并且 打开qurl
     */
    public static boolean openClipboardQurl(Activity activity, boolean needBackMainAct) {
        String content = null;
        if (activity != null) {
            content = getClipboardText(activity);
        } else {
            return false;
        }

        boolean noMatch = !URLCenter.isMatchQURL(content);

        boolean isMatch = !noMatch;
        if (isMatch) {
            clearClipboard();
            try {
                // Differs from openClipboardCode only in passing needBackMainAct to URLCenter
                // through a JumpActivityParameter.
                JumpActivityParameter parameter = new JumpActivityParameter();
                parameter.setNeedBackMainAct(needBackMainAct);
                URLCenter.excuteURL(activity, content, parameter);
            } catch (Exception ignored) {
                isMatch = false;
            }
        }
        return isMatch;
    }

    /**
     * 扫码口令
     */
    public static boolean hasClipboardCode() {
        // Uses the application context, so no activity is needed.
        String content = getClipboardText(ReaderApplication.getContext());
        return URLCenter.isMatchQURL(content);
    }

    /**
     * 非扫码口令和浏览器链接
     */
    public static boolean hasClipboardNonUrl() {
        String content = getClipboardText(ReaderApplication.getContext());
        // True only when the text is neither a qurl nor an http link, as judged by URLCenter and
        // UrlUtils.
        boolean result = !URLCenter.isMatchQURL(content)
                && !UrlUtils.isHttpUrl(content);
        return result;
    }

    /**
     * 清空剪切板版
     */
    public static void clearClipboard() {
        clearClipboardWith(null, true);
    }

    /**
     * 清空剪切板；needClear为false且剪切板中是扫码口令时不清空
     */
    public static void clearClipboardWith(ClipboardManager clipboardManager, boolean needClear) {

        try {
            if (clipboardManager == null) {
                clipboardManager = (ClipboardManager) ReaderApplication.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
            }

            // With needClear false, a clipboard holding a qurl is left in place. Anything else is
            // cleared.
            if (!needClear && hasClipboardCode()) {
                return;
            }

            // Clears by replacing the primary clip with an empty plain-text clip.
            ClipData clip = ClipData.newPlainText("", "");
            clipboardManager.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 剪切板中第一条的文字内容，没有则为null
     */
    public static String getClipboardText(Context context) {
        String text = null;
        if (context == null) {
            return text;
        }
        try {
            ClipboardManager clip = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clip.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                // Empty text gives null, just as a missing clip, a clip with no items, or a caught
                // exception does.
                if (item != null && !TextUtils.isEmpty(item.getText())) {

                    text = item.getText().toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return text;
    }

}
