package unnamed;

import com.qq.reader.common.readertask.protocol.PostTopicTask;

import org.json.JSONObject;

/**
 * The comment posts' shared steps: the pending post as the page shows it, and a failed post made
 * ready to be sent again.
 */
public class CommentTaskHelper {

    /** The post's body (JSON) as the page's pending comment: its title, text, score and pictures. */
    public static String convertText(String request) {
        JSONObject shown = new JSONObject();
        try {
            JSONObject json = new JSONObject(request);
            shown.put("title", json.optString("title"));
            shown.put("content", json.optString("content"));
            shown.put("score", json.optDouble("score", 0));
            shown.put("imgurls", json.optJSONArray("imgurls"));
        } catch (Exception e) {
            try {
                shown.put("content", request);
            } catch (Exception ignored) {
            }
        }
        return shown.toString();
    }

    /** A failed post gets its retries anew when the user sends it again. */
    public static void handleFailedTask(PostTopicTask task) {
        task.resetFaiedAutoTryedTime();
    }
}
