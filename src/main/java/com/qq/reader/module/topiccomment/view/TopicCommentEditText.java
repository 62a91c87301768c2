/*
 * Keeps topic tags inside a comment editor as colored spans, and each span is tied to a TagEntry
 * in tags through the span object itself. insertTag and restoreTags add spans and entries. On
 * every text change, removeStaleSpans drops any entry whose span no longer covers exactly its key
 * text, and toJsonArray saves the remaining entries as key, id and start. onKeyDown and
 * onSelectionChanged make a tag behave as one unit: a delete just after a tag first selects the
 * whole tag, and selections or carets that fall inside a span are pushed out to its edges. A
 * capture character typed on its own is reported to a CaptureListener.
 */
package com.qq.reader.module.topiccomment.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.qq.reader.component.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BodyEncoder;
import unnamed.TopicHistory;

public class TopicCommentEditText extends EditText {
    /**
     * Limit that insertTag checks against the current text count plus the new tag's length; it
     * stays 0 until setMaxWords sets it.
     */
    public int maxWords;
    public MaxWordsListener maxWordsListener;

    /**
     * Links one tag's text to its span object; getSpanStart and getSpanEnd on that object give the
     * tag's current range in the Editable.
     */
    public static class TagEntry {
        /**
         * Wrapped tag text that the span must cover exactly for the entry to survive
         * removeStaleSpans.
         */
        public String key;
        public ForegroundColorSpan span;
        public long id;

        public TagEntry(String key, long id) {
            this.key = key;
            this.id = id;
            this.span = TopicHistory.createNameColorSpan();
        }
    }

    /**
     * Null until the first insertTag or restoreTags; hasNoTags treats null and empty the same way.
     */
    public List<TagEntry> tags;
    /**
     * Range last set by this view's own setSelection, kept so onSelectionChanged can skip the
     * callback that call causes; -1 means nothing is pending.
     */
    public int lastSelStart;
    public int lastSelEnd;


    public TopicCommentEditText(Context context) {
        super(context);
    }

    public TopicCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicCommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public final boolean hasNoTags() {
        return tags == null || tags.isEmpty();
    }

    /**
     * True when there is text and at least one tag, which is the only case in which toJsonArray
     * writes anything.
     */
    public boolean hasContent() {
        return getText() != null && !hasNoTags();
    }

    public JSONArray toJsonArray() {
        JSONArray result = new JSONArray();
        if (hasContent()) {
            TagJsonUtil.writeSpans(tags.iterator(), getText(), result);
        }

        return result;
    }

    /**
     * On a delete key press with the caret at the end of a tag, the first press selects the whole
     * tag and is consumed, so the next press removes it as one unit. Example: for a tag at 3..8
     * with the caret at 8, the first press selects 3..8; on the second press the selection start
     * is 3, which matches no tag end, so the delete goes through normally.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }

        if (hasNoTags()) {
            return super.onKeyDown(keyCode, event);
        }

        Editable editable = getText();

        int sIndex = getSelectionStart();
        int eIndex = getSelectionEnd();
        Logger.i("topicText", "sIndex: " + sIndex + ", eIndex: " + eIndex);
        // A reversed selection gets the default handling.
        if (sIndex > eIndex) {
            return super.onKeyDown(keyCode, event);
        }

        int spanStart, spanEnd;
        for (TagEntry tag : tags) {
            spanStart = editable.getSpanStart(tag.span);
            spanEnd = editable.getSpanEnd(tag.span);
            Logger.i("topicText", "spanStart: " + spanStart + ", spanEnd: " + spanEnd);
            // -1 means the span is not attached to this text.
            if (spanEnd == -1) {
                //未使用到的span
                continue;
            }
            if (spanEnd == sIndex && spanStart >= 0 && spanStart <= spanEnd) {
                //如果选择结束点是话题span的结束点，会将整个话题选中
                setSelection(spanStart, spanEnd);
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Widens a selection so that it never splits a span, and moves a caret that sits inside a span
     * to the nearer end. Each adjustment records the new range before calling setSelection,
     * because that call comes back into this method.
     */
    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (hasNoTags()) {
            return;
        }

        if (selStart == -1 || selEnd == -1 || selStart > selEnd) {
            return;
        }

        // A selection matching the recorded one came from this view's own setSelection. The record
        // is used once only.
        boolean own = lastSelStart == selStart && lastSelEnd == selEnd;
        // Cleared before returning so that a later user selection with the same range is handled
        // normally.
        lastSelStart = lastSelEnd = -1;
        if (own) {
            return;
        }

        Logger.i("topicText", "selStart: " + selStart + ", selEnd: " + selEnd);
        boolean select = selStart < selEnd;
        Editable editable = getText();
        // Collects every ForegroundColorSpan in the range, not only the spans listed in tags.
        ForegroundColorSpan spans[] = editable.getSpans(selStart, selEnd, ForegroundColorSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }
        if (select) {
            // Takes the union of the selection and all spans found. Example: selecting 5..6 inside
            // a tag at 3..8 becomes 3..8.
            int finalStart = selStart, finalEnd = selEnd;
            for (Object spanObj : spans) {
                int spanStart = editable.getSpanStart(spanObj);
                int spanEnd = editable.getSpanEnd(spanObj);
                finalStart = Math.min(finalStart, spanStart);
                finalEnd = Math.max(finalEnd, spanEnd);
            }

            selStart = finalStart;
            selEnd = finalEnd;

            lastSelStart = selStart;
            lastSelEnd = selEnd;

            setSelection(selStart, selEnd);
            Logger.i("topicText", "select, finalStart: " + finalStart + ", finalEnd: " + finalEnd);
        } else {
            //选中第一个Span
            Object span = spans[0];
            // For a caret, only the first span found is considered.
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            if (selStart != spanStart && selStart != spanEnd) {
                //光标落在话题内部时，移到离它较近的话题端点
                int mid = (spanStart + spanEnd) / 2;
                // A tie goes to the start. Example: a span at 3..8 gives mid 5, so a caret at 4 or
                // 5 moves to 3 and a caret at 6 or 7 moves to 8.
                int movedIndex;
                if (mid >= selStart) {
                    movedIndex = spanStart;
                } else {
                    movedIndex = spanEnd;
                }

                lastSelStart = lastSelEnd = movedIndex;

                setSelection(movedIndex);
                Logger.i("topicText", "unSelect, movedIndex: " + movedIndex);
            }
        }
    }

    /**
     * Runs the capture check on the inserted text first, then rechecks every tag against the whole
     * new text.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (null != text) {
            notifyCaptureChar(text, start, lengthAfter);
            removeStaleSpans(text.toString());
        }
    }

    /**
     * The null character turns the capture check off.
     */
    public char captureChar;

    public CaptureListener captureListener;

    /**
     * Fires only when exactly one character was inserted and that character equals captureChar, so
     * a paste of several characters that includes it does not fire.
     */
    public final void notifyCaptureChar(CharSequence text, int start, int lengthAfter) {
        if (captureChar != '\0' && captureListener != null && lengthAfter == 1 && start >= 0 && start < text.length()) {
            char c = text.charAt(start);
            if (c == captureChar) {
                captureListener.onCapture(captureChar);
            }
        }
    }

    public void setCaptureWordListener(char c, CaptureListener listener) {
        captureChar = c;
        captureListener = listener;
    }

    public void setMaxWords(int maxWords, MaxWordsListener maxWordsListener) {
        this.maxWords = maxWords;
        this.maxWordsListener = maxWordsListener;
    }

    public void addTag(String tag, long topicId) {
        insertTag(tag, topicId, false);
    }

    /**
     * Rejects empty tags and tags that would pass maxWords. When replaceAtChar is set, it first
     * deletes the character before the caret, then inserts the wrapped tag followed by a space at
     * the caret.
     */
    public void insertTag(String tag, long topicId, boolean replaceAtChar) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        int words = BodyEncoder.count(getText().toString());
        int length = tag.length();
        // The wrapping and the trailing space are not counted in this check.
        if (words + length > maxWords) {
            if (maxWordsListener != null) {
                maxWordsListener.onExceeded();
            }
            return;
        }

        if (tags == null) {
            tags = new ArrayList<>();
        }

        String wrappedTag = TopicHistory.wrapHashTag(tag);
        Editable editable = getEditableText();
        TagEntry tagEntry = new TagEntry(wrappedTag, topicId);

        // Deletes a single character before the caret, and only while capture is on.
        if (replaceAtChar && captureChar != '\0') {
            //先移除光标前的一个字符
            int deleteIndex = getSelectionStart() - 1;
            if (deleteIndex >= 0 && deleteIndex < editable.length()) {
                editable.delete(deleteIndex, deleteIndex + 1);
            }
        }

        SpannableStringBuilder insert = new SpannableStringBuilder(wrappedTag);
        // Exclusive at both edges, so text typed right before or after the tag does not stretch
        // the span, which would make removeStaleSpans drop it.
        insert.setSpan(tagEntry.span, 0, wrappedTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The space is appended after the span is set, so it lies outside the tag's range.
        insert.append(" ");

        int insertIndex = getSelectionStart();
        // A caret of -1, or a caret at the end of the text, appends instead of inserting.
        if (insertIndex >= 0 && insertIndex < editable.length()) {
            editable.insert(insertIndex, insert);
        } else {
            editable.append(insert);
        }
        tags.add(tagEntry);

    }

    /**
     * The text must already be set, because each saved tag is matched against it by position.
     */
    public void restoreTags(JSONArray spans) {
        if (tags == null) {
            tags = new ArrayList<>();
        }

        TagJsonUtil.readSpans(getText(), spans, tags);
    }

    /**
     * Drops each entry whose span is detached or no longer covers exactly its key. Example: a key
     * of 5 characters at 3..8 that loses one inner character now spans 3..7, so its span is
     * removed and the characters stay as plain text.
     */
    public final void removeStaleSpans(String text) {
        if (TextUtils.isEmpty(text) || hasNoTags()) {
            return;
        }

        Editable editable = getText();

        int spanStart, spanEnd;
        Iterator<TagEntry> iterator = tags.iterator();
        TagEntry tag;
        while (iterator.hasNext()) {
            tag = iterator.next();

            if (tag == null) {
                continue;
            }

            spanStart = editable.getSpanStart(tag.span);
            spanEnd = editable.getSpanEnd(tag.span);
            // A detached span drops only its own entry and ends this pass; entries after it are
            // checked on the next text change.
            if (spanStart < 0 || spanEnd < 0 || spanStart > spanEnd) {
                Logger.i("topicText", "refreshSpan count find : " + tag.key);
                iterator.remove();
                return;
            }

            if (spanEnd - spanStart == tag.key.length() && TextUtils.equals(tag.key, text.substring(spanStart, spanEnd))) {
                continue;
            }

            //话题文本已被改动，移除对应的span
            editable.removeSpan(tag.span);
            iterator.remove();
        }
    }

    public static class TagData {
        public String key;
        public long id;
        public int start;
    }

    /**
     * Converts tags to and from JSON objects that hold id, key and start; readSpans and writeSpans
     * only forward to parseSpans and serializeSpans.
     */
    public static class TagJsonUtil {

        public static void readSpans(Editable editable, JSONArray spans, List<TagEntry> tags) {
            parseSpans(editable, spans, tags);
        }

        public static void writeSpans(Iterator<TagEntry> iterator, Spanned spanned, JSONArray result) {
            serializeSpans(iterator, spanned, result);
        }

        public static void parseSpans(Editable editable, JSONArray spans, List<TagEntry> tags) {
            if (editable == null || spans == null || spans.length() == 0 || tags == null) {
                return;
            }

            String text = editable.toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }

            JSONObject object;
            String key;
            long id;
            int start;
            ForegroundColorSpan span;
            for (int i = 0; i < spans.length(); i++) {
                object = spans.optJSONObject(i);
                key = object.optString("key");
                id = object.optLong("id");
                start = object.optInt("start");

                // A missing start or id reads as 0. An entry is kept only if its key appears
                // exactly at start in the current text, so saved positions that no longer match
                // are skipped.
                if (TextUtils.isEmpty(key) || start < 0 || start + key.length() > text.length()
                        || !TextUtils.equals(key, text.substring(start, start + key.length()))) {
                    continue;
                }

                TagEntry entry = new TagEntry(key, id);
                tags.add(entry);
                span = entry.span;
                editable.setSpan(span, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }

        /**
         * Writes one object for each non-null entry, in iterator order; start is the span's
         * current start, or -1 for a detached span.
         */
        public static void serializeSpans(Iterator<TagEntry> iterator, Spanned spanned, JSONArray spans) {
            if (iterator == null || spanned == null) {
                return;
            }
            TagEntry tag;
            int pos;
            TagData data;
            JSONObject object;
            while (iterator.hasNext()) {
                tag = iterator.next();
                if (tag == null) {
                    continue;
                }
                pos = spanned.getSpanStart(tag.span);
                data = new TagData();
                data.key = tag.key;
                data.id = tag.id;
                data.start = pos;

                object = toJsonObject(data);
                if (object != null) {
                    spans.put(object);
                }

            }
        }

        /**
         * Returns null on JSONException, so serializeSpans leaves that entry out.
         */
        public static JSONObject toJsonObject(TagData tag) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", tag.id);
                object.put("key", tag.key);
                object.put("start", tag.start);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return object;
        }
    }

    /**
     * Called by insertTag when a tag would pass maxWords.
     */
    public interface MaxWordsListener {
        void onExceeded();
    }

    /**
     * Called with captureChar when that character is inserted on its own.
     */
    public interface CaptureListener {
        void onCapture(char captureChar);
    }
}
