package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Paragraph notes already fetched in this run, keyed by the content URL that fetched them
 * (ParagraphNoteContentTask's URL names the book, chapter, chapter uuid and paragraph).
 */
public class NoteCache {
    public static final Map<String, JSONObject> cache = new HashMap<String, JSONObject>();

    public static String buildContentUrl(long bookId, int chapterId, long chapterUUID, int paragraphIndex) {
        return UrlConfig.url("paraComment/noteContent?") + "bid=" + bookId + "&cid=" + chapterId + "&uuid="
                + chapterUUID + "&paragraphOffset=" + paragraphIndex;
    }

    public static synchronized void put(String url, JSONObject data) {
        if (url != null && data != null) {
            cache.put(url, data);
        }
    }

    public static synchronized boolean needsFetch(long bookId, int chapterId, long chapterUUID, int paragraphIndex) {
        return !cache.containsKey(buildContentUrl(bookId, chapterId, chapterUUID, paragraphIndex));
    }

    public static synchronized String getCachedNote(long bookId, int chapterId, long chapterUUID, int paragraphIndex) {
        JSONObject data = cache.get(buildContentUrl(bookId, chapterId, chapterUUID, paragraphIndex));
        return data == null ? null : data.toString();
    }

    /**
     * True when the answer cached under key holds an entry of the chapter.
     */
    public static synchronized boolean contains(String key, int chapterId) {
        JSONObject data = key == null ? null : cache.get(key);
        JSONArray entries = data == null ? null : data.optJSONArray("data");
        if (entries == null) {
            return false;
        }
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null && entry.optInt("cid", -1) == chapterId) {
                return true;
            }
        }
        return false;
    }
}
