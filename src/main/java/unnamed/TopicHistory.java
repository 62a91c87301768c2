/*
 * Keeps a short recent-topic history in user settings and formats topic names for display in
 * comment text. saveTopicHistory reads the stored JSON array through loadHistoryArray, rebuilds it
 * with the new topic first, and writes it back through toJson, keeping at most five entries. The
 * other helpers keep no state: they add a fromorigin parameter to URLs, wrap names in '#' marks,
 * and build clickable or coloured spans for topic names.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题/标签相关保存与高亮.
 */
public class TopicHistory {

    public static void saveTopicHistory(final String topicName, final long topicId) {
        if (TextUtils.isEmpty(topicName)) {
            return;
        }
        // Missing or unparseable stored history is treated as empty.
        JSONArray oldJSONArray = loadHistoryArray();
        List<TopicBean> list = new ArrayList<>();
        if (null != oldJSONArray && oldJSONArray.length() > 0) { // 已有历史记录
            // Only the first five stored entries are read. Blank names, and any entry with the
            // same name as the new topic, are dropped so the topic is never listed twice.
            int size = oldJSONArray.length() > 5 ? 5 : oldJSONArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject oldEntry = oldJSONArray.optJSONObject(i);
                if (oldEntry == null) {
                    continue;
                }
                String name = oldEntry.optString("aggtopicName");
                long tagId = oldEntry.optLong("id");
                if (TextUtils.isEmpty(name) || name.equals(topicName)) {
                    continue;
                }
                list.add(new TopicBean(name, tagId));
            }
            // The new topic goes to the front: stored [A, B, C, D, E] plus F becomes [F, A, B, C,
            // D], while saving C instead gives [C, A, B, D, E].
            list.add(0, new TopicBean(topicName, topicId));
        } else {
            list.add(new TopicBean(topicName, topicId));
        }
        JSONArray jsonArray = new JSONArray();
        // The list can hold six entries at this point, so it is trimmed again to five; any entry
        // that toJson cannot build is skipped.
        int size = list.size() > 5 ? 5 : list.size();
        for (int i = 0; i < size; i++) {
            JSONObject jsonObject = toJson(list.get(i));
            if (null != jsonObject) {
                jsonArray.put(jsonObject);
            }
        }
        try {
            Config.UserSettings.setTopicHistory(jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String appendFromOrigin(String url, int fromOrigin) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A URL that already has fromorigin, or that has no query string, is returned unchanged;
        // otherwise "a?b=1" with 3 becomes "a?b=1&fromorigin=3".
        if (url.contains("fromorigin")) {
            return url;
        }
        if (!url.contains("?")) {
            return url;
        }
        return url + "&fromorigin=" + fromOrigin;
    }

    public static String wrapHashTag(String topicTag) {
        if (TextUtils.isEmpty(topicTag)) {
            return "";
        }
        // The name is trimmed, then a missing leading or trailing '#' is added, so " tag " and
        // "#tag" both become "#tag#".
        topicTag = topicTag.trim();
        if (topicTag.startsWith("#") && topicTag.endsWith("#")) {
            return topicTag;
        }
        StringBuilder sb = new StringBuilder(topicTag);
        if (!topicTag.startsWith("#")) {
            sb.insert(0, "#");
        }
        if (!topicTag.endsWith("#")) {
            sb.append("#");
        }
        return sb.toString();
    }

    public static JSONArray loadHistoryArray() {
        String dialogList = Config.UserSettings.getTopicHistory();
        if (TextUtils.isEmpty(dialogList)) {
            return null;
        }
        try {
            return new JSONArray(dialogList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static CharSequence createTopicSpan(final String topicName, final String text, final CommentTextUtils.UrlClickListener clickListener, final CommentTextUtils.UrlFilter filter) {
        if (TextUtils.isEmpty(topicName)) {
            return "";
        }
        String tagText = wrapHashTag(topicName);
        SpannableStringBuilder builder = new SpannableStringBuilder(tagText);
        // The link span covers only the wrapped tag; the space appended after it is not clickable.
        builder.setSpan(new LinkSpan(ReplySpanUtil.getTopicNameStyle()) {
                            @Override
                            public void onClick(View view) {
                                // A filter that accepts the topic name consumes the click before
                                // any pressed state is set or the listener is called.
                                if (filter != null) {
                                    if (filter.accept(topicName)) {
                                        return;
                                    }
                                }
                                setPressed(true);
                                view.postInvalidate();
                                if (clickListener != null) {
                                    clickListener.onUrlClick(topicName, text);
                                }
                                // The pressed look is cleared after 100 ms, which gives brief
                                // visual feedback on a tap.
                                view.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setPressed(false);
                                        view.postInvalidate();
                                    }
                                }, 100);
                            }
                        }
                , 0, tagText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        return builder;
    }

    public static ForegroundColorSpan createNameColorSpan() {
        return new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(ReaderApplication.getApp(), R.color.topic_comment_name_blue_color));
    }

    /**
     * Returns null if a value cannot be stored, and saveTopicHistory skips such entries.
     */
    public static JSONObject toJson(TopicBean topicBean) {
        JSONObject result = new JSONObject();
        try {
            result.put("aggtopicName", topicBean.getName());
            result.put("id", topicBean.getId());
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
