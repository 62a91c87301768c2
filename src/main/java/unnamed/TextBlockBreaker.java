/*
 * Walks a chain of WeakListener nodes taken from the host's highlight, starting at a given index.
 * For each node it joins the text of the node's ImageMark symbols into one TextBlock, which spans
 * from that node's index to the next index, and hands the block to the callback. It stops once a
 * node's index passes chapterIndex. breakBufferWithPoint does the same from a read position,
 * starting part-way into the first node.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;

public class TextBlockBreaker extends BaseDataLoader {
    @Override
    public void breakBuffer(int chapterIndex, ChapterProvider provider, DataCallback callback) {
        // The provider must be a TextLayoutHost, or this cast throws ClassCastException.
        TextLayoutHost textLayoutHost = (TextLayoutHost) provider;
        WeakListener wrap = WeakListener.create(textLayoutHost.getHighlight(), 0);
        // Nodes are processed up to and including chapterIndex, and a null next node also ends the
        // walk.
        while (wrap != null && wrap.index <= chapterIndex) {
            int length = wrap.getElementCount();
            StringBuffer stringBuffer = new StringBuffer();
            int pos = 0;
            while (pos < length) {
                StatusFlag charSymbol = wrap.getElement(pos);
                // Only ImageMark symbols contribute text, and every other symbol is skipped.
                if (charSymbol instanceof ImageMark) {
                    ImageMark imageMarker = (ImageMark) charSymbol;
                    stringBuffer.append(imageMarker.getText());
                }
                pos++;
            }
            ReadPosition start = new ReadPosition();
            // The start uses element 0 of this node's index, and the end uses element 0 of the
            // next index, so each block covers exactly one node.
            start.setPosition(ChapterUtils.makePoint(textLayoutHost.getCurrentIndex(), wrap.index, 0, 0));
            ReadPosition end = new ReadPosition();
            end.setPosition(ChapterUtils.makePoint(textLayoutHost.getCurrentIndex(), wrap.index + 1, 0, 0));
            callback.onBlockReady(new TextBlock(stringBuffer.toString(), start, end));
            wrap = wrap.next();
        }
        Logger.i("TAG", "breakCurBuff");
    }

    @Override
    public void breakBufferWithPoint(ReadPosition readPosition, int chapterIndex, ChapterProvider provider, DataCallback callback) {
        // The paragraph index picks the first node, and the element index is the offset where
        // reading starts inside it.
        int h = readPosition.getElementIndex();
        int i = readPosition.getParagraphIndex();
        TextLayoutHost textLayoutHost = (TextLayoutHost) provider;
        WeakListener wrap = WeakListener.create(textLayoutHost.getHighlight(), i);
        // Unlike breakBuffer, the first node is emitted before any check against chapterIndex or
        // null.
        while (true) {
            int length = wrap.getElementCount();
            StringBuffer stringBuffer = new StringBuffer();
            int pos = h;
            while (pos < length) {
                StatusFlag charSymbol = wrap.getElement(pos);
                if (charSymbol instanceof ImageMark) {
                    ImageMark imageMarker = (ImageMark) charSymbol;
                    stringBuffer.append(imageMarker.getText());
                }
                pos++;
            }
            ReadPosition start = new ReadPosition();
            // Only the first block's start carries the element offset h, so it begins at the read
            // point.
            start.setPosition(ChapterUtils.makePoint(textLayoutHost.getCurrentIndex(), wrap.index, h, 0));
            ReadPosition end = new ReadPosition();
            end.setPosition(ChapterUtils.makePoint(textLayoutHost.getCurrentIndex(), wrap.index + 1, 0, 0));
            callback.onBlockReady(new TextBlock(stringBuffer.toString(), start, end));
            wrap = wrap.next();
            if (wrap == null || wrap.index > chapterIndex) {
                Logger.i("TAG", "breakCurBuffWithPoint");
                return;
            } else {
                // Every later node is read from its first element.
                h = 0;
            }
        }
    }
}
