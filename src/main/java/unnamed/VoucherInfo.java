/*
 * Builds a voucher from the server's JSON; a null object gives no voucher at all.
 */
package unnamed;

import org.json.JSONObject;

/** The voucher the server offers for a chapter: title, text and an extra line. */
public class VoucherInfo {
    public String title;
    public String content;
    public String extraText;

    public static VoucherInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        VoucherInfo v = new VoucherInfo();
        // Null is passed as the fallback, so a missing key leaves its field null rather than an
        // empty string, and callers must check each field for null.
        v.title = json.optString("title", null);
        v.content = json.optString("content", null);
        v.extraText = json.optString("extraText", null);
        return v;
    }

    public String getTitle() {
        return title;
    }

    public CharSequence getContent() {
        return content;
    }

    public String getExtraText() {
        return extraText;
    }
}
