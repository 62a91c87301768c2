package unnamed;

import com.tencent.util.WeakReferenceHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to the local book check (LocalBookChecker): a status above 0 means the
 * reader has something to offer for this book (LocalBookCardView), and the page is redrawn
 * (message 1249) so the card shows. The card's fields are read from answer.
 */
public class BookInfo5 {
    public String md5;
    public int status;
    public JSONObject answer;

    /** An unreadable answer leaves status 0 and redraws nothing. */
    public void parseCheckResult(String data, String md5, WeakReferenceHandler handler) {
        this.md5 = md5;
        try {
            answer = new JSONObject(data);
        } catch (JSONException e) {
            return;
        }
        status = answer.optInt("status");
        if (status > 0 && handler != null) {
            handler.removeMessages(1249);
            handler.sendEmptyMessage(1249);
        }
    }

    public int getStatus() {
        return status;
    }
}
