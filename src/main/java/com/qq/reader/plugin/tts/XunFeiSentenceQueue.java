/*
 * Groups queued sentences into batches of at most maxBatchLength characters for synthesis and
 * later passes a batch's sentences to sink in the background. nextBatch takes sentences from the
 * inherited sentences deque, joins as many as fit, and records each child's end offset in the
 * joined text. A sentence over the limit is cut; its tail is kept in remainingText and returned in
 * limit-sized pieces by the following calls before any new sentence is taken. For example, a
 * 2500-character sentence yields batches of 1000, 1000 and 500.
 */
package com.qq.reader.plugin.tts;

import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderShortTask;

import unnamed.SentenceQueue;
import unnamed.ReadPosition;
import unnamed.ReaderTaskExecutor;
import unnamed.SentenceHolder;

public class XunFeiSentenceQueue extends SentenceQueue {

    public SentenceHolder lastHolder;
    public String remainingText;

    public int maxBatchLength() {
        return 1000;
    }

    @Override
    public void submitHolder(final SentenceHolder holder) {
        ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {
            @Override
            public void run() {
                if (holder == null) {
                    return;
                }
                if (sink == null) {
                    return;
                }
                // hand over children up to and including the last sentence
                for (SentenceHolder sentence : holder.getChildren()) {
                    sink.enqueue(sentence);

                    if (sentence.isLast()) {
                        holder.setDone(true);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public SentenceHolder nextBatch() throws InterruptedException {
        int maxBatchLength = maxBatchLength();
        try {
            // first send what is left of an over-long sentence
            if (!TextUtils.isEmpty(remainingText) && lastHolder != null) {
                SentenceHolder holder = new SentenceHolder();
                // Each piece carries lastHolder's position and length, so every piece of a cut
                // sentence reports the original sentence's place.
                if (remainingText.length() > maxBatchLength) {
                    holder.setContent(remainingText.substring(0, maxBatchLength),
                            lastHolder.getPosition(), lastHolder.getLength());
                    remainingText = remainingText.substring(maxBatchLength);
                } else {
                    holder.setContent(remainingText,
                            lastHolder.getPosition(), lastHolder.getLength());
                    remainingText = "";
                }
                return holder;
            }

            SentenceHolder holder = new SentenceHolder();

            // An empty queue yields a holder with status 1 and no content.
            if (sentences.isEmpty()) {
                holder.setStatus(1);
                return holder;
            }

            SentenceHolder last = sentences.removeFirst();
            SentenceHolder sentence = null;
            // The cut sentence keeps its first 1000 characters and almost always forms a batch on
            // its own, because any non-empty next sentence would exceed the limit.
            if (last.getText().length() > maxBatchLength) {
                remainingText = last.getText();
                String text = remainingText.substring(0, maxBatchLength);
                last.setContent(text, last.getPosition(),last.getLength());
                remainingText = remainingText.substring(maxBatchLength);
                lastHolder = last;
            }

            StringBuilder sb = new StringBuilder();

            ReadPosition position = last.getPosition();
            sb.append(last.getText());
            // End offsets are cumulative: sentences of 10 and 15 characters get 10 and 25.
            last.setEndOffset(sb.length());
            holder.addChild(last);

            // merge following sentences while they fit into one batch
            while (sentences.size() > 0) {
                sentence = sentences.peek();
                // A sentence that would push the total past the limit stays queued for the next
                // batch; 600 plus 500 exceeds 1000 and stops the merge.
                if (sentence == null || (sb.length() + sentence.getText().length()) > maxBatchLength) {
                    break;
                }

                last = sentences.removeFirst();
                sb.append(last.getText());
                last.setEndOffset(sb.length());
                holder.addChild(last);
            }

            if (last != null) {
                // The content starts at the first sentence's position, while its length and status
                // come from the last merged sentence.
                holder.setContent(sb.toString(), position, last.getLength());
                holder.setStatus(last.getStatus());
            }
            return holder;
        } catch (Throwable e) {
            e.printStackTrace();
            // On any error an empty holder is returned, with status 1 only when nothing is left
            // queued.
            SentenceHolder holder = new SentenceHolder();
            if (sentences.isEmpty()) {
                holder.setStatus(1);
            }
            return holder;
        }
    }

}
