/*
 * Sentence queue subclass that caps each batch at 500 through maxBatchLength().
 */
package unnamed;

import com.qq.reader.plugin.tts.XunFeiSentenceQueue;

public class XunFeiBulkSentenceQueue extends XunFeiSentenceQueue {
    @Override
    public int maxBatchLength() {
        return 500;
    }
}
