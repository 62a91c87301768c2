/*
 * Turns spoken-index callbacks into item start, progress and cross events for a TtsEventListener.
 * onItemUpdated must set the chapter first. onIndexChanged then pulls the next item from
 * chapter.nextItem() each time the index passes the current item's end. advanceProgress fires
 * onCrossReached once a cross-enabled item reaches its threshold. onItemRemoved joins the current
 * item with its cross items into one text.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;

import java.util.List;

/**
 * 语音播放委托
 */
public class SpeechPlaybackController implements ItemListener {
    public static final String TAG = "u61";

    /**
     * Set by onItemUpdated when the chapter text ends with the marker; while it is true, each item
     * passed to onItemAdded is made cross-enabled.
     */
    public boolean endOfChapter;

    public TtsEventListener listener;

    public TtsInputHolder currentItem;//当前播放段落
    public TtsInputHolder chapter;
    /**
     * Collects 1-based indices while a cross-enabled item plays; it is logged and emptied once no
     * such item is active.
     */
    public StringBuilder progressLog = new StringBuilder();
    public String lastSpokenText = "";

    public SpeechPlaybackController(TtsEventListener listener) {
        this.listener = listener;
    }

    /**
     * Checks only the last 10 characters, e.g. a 25-character text is cut to characters 15 to 24,
     * so the marker counts only near the end.
     */
    public static boolean isChapterEnd(TtsInputHolder item) {
        String text = String.valueOf(item.getText());
        if (text.length() > 10) {
            text = text.substring(text.length() - 10);
        }
        return text.contains("本章完");
    }

    @Override
    public void onItemAdded(TtsInputHolder item) {
        if (listener != null && item != null) {
            if (endOfChapter) {
                item.setCrossEnabled(true);
            }

            listener.onItemAdded(item);
        }
    }

    @Override
    public TtsInputHolder getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onIndexChanged(int index) {
        try {
            if (chapter != null) {
                advanceProgress(index);

                if (listener != null) {
                    listener.onProgress(currentItem);
                }

                if (currentItem == null || index > currentItem.getEndPos()) {
                    currentItem = chapter.nextItem();
                    markEndIfChapterEnd(currentItem);
                    if (listener != null && currentItem != null) {
                        listener.onItemStarted(currentItem);
                    }

                    // Runs again so the threshold of the newly started item is checked at this
                    // same index.
                    advanceProgress(index);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "onSpeakProgress=" + e.getMessage());
        }
    }

    @Override
    public void onItemUpdated(TtsInputHolder chapter, boolean autoPlay) {
        this.endOfChapter = false;
        this.chapter = chapter;
        // Without autoPlay the current item is dropped, so the next index change starts from
        // chapter.nextItem().
        if (!autoPlay) {
            this.currentItem = null;
        }
        if (isChapterEnd(chapter)) {
            this.endOfChapter = true;
        }
    }

    @Override
    public void onItemRemoved(TtsInputHolder item) {
        if (currentItem != null && item != null) {
            List<TtsInputHolder> list = item.getCrossItems();

            // 把当前段落放在最前，拼接文本并记录每段结束的累计长度
            StringBuilder stringBuilder = new StringBuilder();
            // Putting the current item first gives it an offset equal to its own length; e.g.
            // lengths 2 and 3 give offsets 2 and 5.
            list.add(0, currentItem);
            for (TtsInputHolder item2 : list) {
                stringBuilder.append(item2.getText());
                item2.setCrossOffset(stringBuilder.length());
            }

            item.setCrossContent(stringBuilder.toString(), list.get(0).getStartIndex(), list.get(list.size() - 1).getEndIndex());
        }
    }

    private void markEndIfChapterEnd(TtsInputHolder item) {
        if (item != null && isChapterEnd(item)) {
            item.setCrossEnabled(true);
        }
    }

    private void logProgress(String text, int crossLength) {
        if (!lastSpokenText.equals(text)) {
            Logger.d(TAG, text, true);
            lastSpokenText = text;
            Logger.d(TAG, "crossLength:" + crossLength + " | endPos:" + currentItem.getEndPos() + " | allLength:" + chapter.getText().length(), true);
        }
    }

    private void advanceProgress(int index) {
        if (currentItem != null && currentItem.isCrossEnabled()) {
            //析出位数
            int crossLength = currentItem.getEndPos() - currentItem.getText().length() * (100 - currentItem.getCrossPercent()) / 100;
            logProgress(currentItem.getText(), crossLength);
            progressLog.append("|").append(1 + index);
            if ((1 + index >= currentItem.getEndPos()
                    || 1 + index >= chapter.getText().length()
                    || 1 + index >= crossLength) && listener != null) {
                // Clearing the flag before notifying makes the event fire only once per item.
                currentItem.setCrossEnabled(false);
                currentItem.setChapter(chapter);
                listener.onCrossReached(currentItem);
            }
        } else if (progressLog.length() > 0) {
            Logger.d(TAG, "progress:" + progressLog.toString(), true);
            progressLog.delete(0, progressLog.length());
        }
    }

}
