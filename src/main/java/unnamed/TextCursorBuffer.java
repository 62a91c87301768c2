/*
 * Keeps ChapterSegment items built from BookPosition pages in two lists, frontItems then
 * backItems, read as one sequence through a shared logical index. firstIndex and lastIndex mark an
 * inclusive window over that sequence. load splits one page across both lists. appendPage and
 * prependPage add a page's items at the start or the end; when needed they swap the lists and drop
 * the half outside the window, then shift the indices so the window stays on the same items. move
 * and advance slide or grow the window and hand the newly exposed item to a LayoutVisitor, while
 * lookups and text extraction scan the combined list and build per-character entries lazily with
 * measureLine.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextCursorBuffer {

    /**
     * Shared by every instance; measureLine uses it to turn each character into its byte length,
     * so it decides how offsets advance.
     */
    public static String charsetName = "utf-8";

    /**
     * Page most recently given to appendPage or load; prependPage moves previous back into it.
     */
    public BookPosition current;
    /**
     * appendPage stores the old current here and prependPage stores the prepended page here;
     * dispatchEdge reports it when the window's end reaches backItems.
     */
    public BookPosition previous;
    /**
     * Inclusive bounds of the window in the logical index that runs through frontItems and then
     * backItems; clear and load reset both to zero.
     */
    public int firstIndex = 0;
    public int lastIndex = 0;
    /**
     * Holds logical positions 0 to frontItems.size()-1; appendPage and prependPage only swap this
     * reference with backItems, so both stay synchronized wrappers.
     */
    public List<ChapterSegment> frontItems = Collections.synchronizedList(new ArrayList<ChapterSegment>());
    /**
     * Holds logical positions from frontItems.size() onward.
     */
    public List<ChapterSegment> backItems = Collections.synchronizedList(new ArrayList<ChapterSegment>());
    /**
     * Set to true only by load.
     */
    public boolean initialized=false;

    /**
     * Rebuilds the item's line entries, one per character, and its offset array. It does nothing
     * unless the state allows the alternate mode and the item has a page. Characters are read from
     * the page text starting at hsvFrom[0], and their count is half the length of hsvTo.
     */
    public static void measureLine(ChapterSegment item) {
        if (!item.getAnimationState().isModeAllowedAlt()) {
            return;
        }
        if (item.getPage() == null) {
            return;
        }
        List<ListEntry2> lines = item.getLines();
        String s = item.getText();
        // A segment whose text ends in a line break is marked enabled, which later turns on the
        // page-start and page-end flags.
        if (s.endsWith("\r") || s.endsWith("\n"))
            item.getAnimationState().setEnabled(true);
        lines.clear();
        long offset = 0;
        String page_text = item.getPage().text;
        float[] hsvFrom = item.getAnimationState().getHsvFrom();
        ReadPosition[] offsets = new ReadPosition[item.getAnimationState().getHsvTo().length / 2];
        boolean firstEnabled = false;
        // entry that precedes the first marked character
        ListEntry2 splitEntry = null;
        ListEntry2 lastCandidate = null;
        for (int idx = 0; idx < item.getAnimationState().getHsvTo().length; idx += 2) {
            // Takes the single character for this step; a space keeps the NORMAL flag, and any
            // other character gets an ImageMark.
            String substr = page_text.substring((int)hsvFrom[0] + idx/2, (int)hsvFrom[0] + idx/2 + 1);
            StatusFlag statusFlag = StatusFlag.NORMAL;
            if (!substr.equals(" ")) {

                ImageMark mark = new ImageMark(substr.toCharArray(), (byte) 0, (short) 1, (short) 0);
                statusFlag = mark;
                if (!firstEnabled && mark.isMarked()) {
                    // 前一个为分行
                    if (lastCandidate != null && item.getAnimationState().isEnabled()) {
                        lastCandidate.setPageStart(true);
                    }
                    firstEnabled = true;
                    splitEntry = lastCandidate;
                }
            }
            // The first character starts at timestamps[0], and each later slot is overwritten with
            // the running byte offset; with timestamps[0]=100 and the text "a中b" in UTF-8, the
            // entries start at 100, 101 and 104.
            if (idx/2 != 0)
                item.getAnimationState().getTimestamps()[idx / 2] = offset;
            else
                offset = item.getAnimationState().getTimestamps()[0];
            ReadPosition startOffset = new ReadPosition();
            int chapterIndex = item.chapterIndex;
            // A positive chapterIndex records chapter plus offset; otherwise only the plain offset
            // is set.
            if (chapterIndex > 0) {
                startOffset.setChapterOffset(chapterIndex, offset);
                startOffset.setChapter(item.getAnimationState().getPosition());
            } else {
                startOffset.setOffset(offset);
            }

            ListEntry2 mListEntry = new ListEntry2(startOffset, 0, false, false, null, statusFlag, 0, 0, 0, 0, offset);

            lines.add(mListEntry);
            lastCandidate = mListEntry;
            offsets[idx/2] = startOffset;
            // Advances by the encoded byte length rather than by one, so offsets count bytes in
            // charsetName.
            byte[] bs = StringCodec.toBytes(substr, charsetName);
            offset += bs.length;
        }
        item.setOffsets(offsets);
        // 分页
        if (item.getAnimationState().isEnabled()) {
            lines.get(lines.size() - 1).setPageEnd(true);
            // If no entry came before the first marked character (none was marked, or the very
            // first one was), the last entry is also flagged as a page start.
            if (splitEntry == null)
                lines.get(lines.size() - 1).setPageStart(true);
        }
    }

    /**
     * Returns the last entry flagged as a line break, or the final entry when none is; the list
     * must be non-empty, since get(-1) would throw.
     */
    public static ListEntry2 findLastCandidate(List<ListEntry2> entries) {
        ListEntry2 entry = null;
        for (int j = entries.size() - 1; j >= 0; j--) {
            ListEntry2 el = entries.get(j);
            if (el.isLineBreak()) {
                entry = el;
                break;
            }
        }
        if (entry == null) entry = entries.get(entries.size() - 1);
        return entry;
    }

    /**
     * 添加了新的页面
     */
    public int appendPage(BookPosition page) {
        // Places the page's items before all current items in logical order and returns the new
        // firstIndex; both indices grow by the number added, so the window keeps the same items.
        int size = page.getCount();
        // When the window lies within frontItems, the old back list is dropped, the old front
        // becomes the back, and the page fills a fresh front; for example, front 4, back 6, window
        // 1..2 and a page of 3 give front 3, back 4, window 4..5.
        if (lastIndex < frontItems.size()) {
            // swap
            List<ChapterSegment> tmp = backItems;
            backItems = frontItems;
            frontItems = tmp;
            frontItems.clear();
            for (int i = 0; i < size; i++) {
                ChapterSegment item = createItem(page, i);
                frontItems.add(item);
            }
            firstIndex += frontItems.size();
            lastIndex += frontItems.size();
        } else {
            int countBeforeInsert = frontItems.size();
            // Inserting at 0 from the last line down keeps the page's lines in their original
            // order, ahead of the existing front items.
            for (int i = size - 1; i >= 0; i--) {
                ChapterSegment item = createItem(page, i);
                frontItems.add(0, item);
            }
            int delta = frontItems.size() - countBeforeInsert;
            firstIndex += delta;
            lastIndex += delta;
        }
        previous = current;
        current = page;
        return firstIndex;
    }

    /**
     * Wraps each state as a segment of the page and inserts them at a logical position; a position
     * past frontItems goes into backItems, clamped to its end. firstIndex and lastIndex are left
     * unchanged, and the result is always true.
     */
    public boolean insertItems(int insertPosition, List<AnimationState> newItems, BookPosition page) {
        List<ChapterSegment> items = new ArrayList<>();
        for (int i = 0; i < newItems.size(); i++) {
            ChapterSegment item = new ChapterSegment(page, newItems.get(i), page.chapterIndex);
            items.add(item);
        }
        int frontSize = frontItems.size();
        if (insertPosition >= frontSize) {
            int idx = Math.min(insertPosition - frontSize, backItems.size());
            backItems.addAll(idx, items);
        } else {
            frontItems.addAll(insertPosition, items);
        }
        return true;
    }

    /**
     * Adds the page's items after all current items and returns lastIndex. When the window lies
     * wholly in backItems, the front list is dropped first and both indices drop by its size, so
     * they still point at the same items.
     */
    public int prependPage(BookPosition page) {
        if (firstIndex >= frontItems.size()) {
            // swap
            lastIndex -= frontItems.size();
            firstIndex -= frontItems.size();
            List<ChapterSegment> tmp = frontItems;
            frontItems = backItems;
            backItems = tmp;
            backItems.clear();
        }
        for (int i = 0, size = page.getCount(); i < size; i++) {
            ChapterSegment item = createItem(page, i);
            backItems.add(item);
        }
        // Both pages step back: the old previous becomes current and the new page becomes
        // previous.
        current = previous;
        previous = page;
        return lastIndex;
    }

    /**
     * 向后走一格
     */
    public boolean advance(LayoutVisitor visitor) {
        // Grows the window by one at its end without moving firstIndex; with 5 items and lastIndex
        // 3 it visits item 4, and at lastIndex 4 it returns false.
        if (lastIndex + 1 < size()) {
            ChapterSegment item = getItem(++lastIndex);
            visitor.visit(item);
            return true;
        } else
            return false; // the last item is reached
    }

    /**
     * 遍历此对象
     */
    public void emitRange(LayoutVisitor visitor) {
        // Resets the visitor first, then visits every item in the inclusive window, skipping
        // positions that have no item.
        visitor.reset();
        for (int i = firstIndex; i <= lastIndex; i++) {
            ChapterSegment item = getItem(i);
            if (item != null)
                visitor.visit(item);
        }
    }


    public ChapterSegment getItem(int position) {
        ChapterSegment item = null;
        // Positions at or past frontItems.size() index into backItems after subtracting that size;
        // with front 3 and back 4, position 5 gives backItems[2], while position 7 or any negative
        // position gives null.
        if (position >= frontItems.size()) {
            position -= frontItems.size();
            if (position < backItems.size()) {
                item = backItems.get(position);
            }
        } else {
            if (position >= 0 && position < frontItems.size())
                item = frontItems.get(position);
        }
        return item;
    }

    public final List<ChapterSegment> getAllItems() {
        // A new list of the front items followed by the back items, so later swaps or clears of
        // the two lists do not change it.
        List<ChapterSegment> list = Collections.synchronizedList(new ArrayList<ChapterSegment>());
        list.addAll(frontItems);
        list.addAll(backItems);
        return list;
    }

    /**
     * Builds a position from the first timestamp of the window's first item, plus its type and
     * chapter; an empty window gives a default ReadPosition.
     */
    public ReadPosition getStartPosition() {
        ChapterSegment item = getItem(firstIndex);
        ReadPosition startPosition = new ReadPosition();
        if (item == null) return startPosition;
        AnimationState animationState = item.getAnimationState();
        startPosition.setType(animationState.getTypeName());
        int chapterIndex = item.chapterIndex;
        if (chapterIndex > 0) {
            startPosition.setChapterOffset(chapterIndex, item.getAnimationState().getTimestamps()[0]);
        } else {
            startPosition.setOffset(item.getAnimationState().getTimestamps()[0]);
        }
        startPosition.setChapter(animationState.getPosition());
        return startPosition;
    }

    public ChapterSegment getLastItem() {
        return getItem(lastIndex);
    }

    /**
     * Uses the last timestamp of the window's last item, with a chapter offset when chapterIndex
     * is positive; an empty window gives a default ReadPosition.
     */
    public ReadPosition getEndPosition() {
        ReadPosition endPosition = new ReadPosition();
        ChapterSegment item = getItem(lastIndex);
        if (item == null) return endPosition;
        long[] timestamps = item.getAnimationState().getTimestamps();
        int chapterIndex = item.chapterIndex;
        if (chapterIndex > 0) {
            endPosition.setChapterOffset(chapterIndex, timestamps[timestamps.length - 1]);
        } else
            endPosition.setOffset(timestamps[timestamps.length - 1]);
        return endPosition;
    }

    /**
     * 创建单行文本
     */
    public final ChapterSegment createItem(BookPosition page, int line) {
        // Each entry of the page's state list is cast, so an entry that is not an AnimationState
        // throws ClassCastException.
        AnimationState state = (AnimationState) page.getStates().get(line);
        ChapterSegment item = new ChapterSegment(page, state, page.chapterIndex);
        return item;
    }

    /**
     * 根据位置定位
     */
    public ReadPosition locateOffset(ReadPosition offset) {
        // Finds the first item containing the offset, then the first enabled item from there on
        // (possibly the same one), and returns the start of its last line-break entry; the result
        // is null when no such item exists.
        List<ChapterSegment> items1 = getAllItems();
        ReadPosition result = null;
        ChapterSegment lastState = null;
        boolean found = false;
        for (ChapterSegment item : items1) {
            if (item == null) continue;
            if (item.contains(offset)) {
                found = true;
            }
            if (found && item.getAnimationState().isEnabled()) {
                lastState = item;
                break;
            }
        }
        if (lastState != null) {
            List<ListEntry2> lines = lastState.getLines();
            if (lines.size() == 0) {
                // Lines are built here for segments that were never measured, before the search
                // below.
                measureLine(lastState);
            }
            ListEntry2 entry = findLastCandidate(lines);
            if (entry != null)
                result = entry.getStart();
        }
        return result;
    }

    /**
     * 根据章节信息定位
     */
    public ListEntry2[] findBoundaryLines(int chapterIndex) {
        // Fills two slots: the first line of the first item in the chapter, and the last
        // line-break entry of the first enabled item from that point on; either slot stays null
        // when nothing is found.
        List<ChapterSegment> items1 = getAllItems();
        ListEntry2[] result = new ListEntry2[2];
        ChapterSegment firstState = null;
        ChapterSegment lastState = null;
        boolean found = false;
        for (ChapterSegment item : items1) {
            if (item == null) continue;
            if (item.getAnimationState().getPosition() == chapterIndex) {
                if (firstState == null) firstState = item;
                found = true;
            }
            if (found && item.getAnimationState().isEnabled()) {
                lastState = item;
                break;
            }
        }
        if (firstState != null) {
            List<ListEntry2> lines = firstState.getLines();
            if (lines.size() == 0) {
                measureLine(firstState);
            }
            if (lines != null && lines.size() > 0) result[0] = lines.get(0);
        }
        if (lastState != null) {
            List<ListEntry2> lines = lastState.getLines();
            if (lines.size() == 0) {
                measureLine(lastState);
            }
            ListEntry2 entry = findLastCandidate(lines);
            if (entry != null) result[1] = entry;
        }
        return result;
    }

    /**
     * Collects the characters whose offsets fall between start and end inclusive, across
     * consecutive items, and returns the text only once end has been reached.
     */
    public String extractText(ReadPosition start, ReadPosition end) {
        List<ChapterSegment> items = getAllItems();
        StringBuffer textBuffer = new StringBuffer();
        boolean started = false;
        boolean finished = false;
        for (int i = 0; i < items.size(); i++) {
            ChapterSegment item = items.get(i);
            // Items that were never measured have no offsets and are skipped.
            if (item.getOffsets() == null) continue;
            ReadPosition startPosition = item.getStart();
            ReadPosition endPosition = item.getEnd();
            // The first item whose range holds start supplies the characters between start and
            // end; for example, text "abcd" with offsets 10 to 13, start 11 and end 12 yields "bc"
            // and finishes at once.
            if (!started) {
                if (start.compareTo(startPosition) >= 0
                        && start.compareTo(endPosition) <= 0) {
                    int itemstart = -1;
                    int itemend = -1;
                    for (int j = 0; j < item.getOffsets().length; j++) {
                        ReadPosition offset = item.getOffsets()[j];
                        if (offset.compareTo(start) >= 0
                                && offset.compareTo(end) <= 0) {
                            if (itemstart == -1) itemstart = itemend = j;
                            else itemend = j;
                        }
                    }
                    if (itemend != -1) {
                        textBuffer.append(item.getText().substring(itemstart, itemend + 1));
                        if (item.getOffsets()[itemend].compareTo(end) == 0) {
                            finished = true;
                        }
                    } else {
                        // No character of this segment lies in range, so nothing is appended.
                    }
                    started = true;
                }
            } else if (started && !finished) {
                // Later items are added whole until one whose range holds end, which adds only its
                // prefix up to the last in-range character.
                if (end.compareTo(startPosition) >= 0
                        && end.compareTo(endPosition) <= 0) {
                    int itemend = -1;
                    for (int j = 0; j < item.getOffsets().length; j++) {
                        ReadPosition offset = item.getOffsets()[j];
                        if (offset.compareTo(start) >= 0
                                && offset.compareTo(end) <= 0) {
                            itemend = j;
                        } else if (itemend != -1) break;
                    }
                    textBuffer.append(item.getText().substring(0, itemend + 1));
                    finished = true;
                } else {
                    textBuffer.append(item.getText());
                }
                if (end.compareTo(endPosition) == 0) {
                    finished = true;
                }
            }
            if (started && finished) return textBuffer.toString();
        }


        // Reached when end was never met, so any partial text is discarded.
        return "";
    }

    /**
     * A null encoding keeps the current charset; the change is static and applies to every later
     * measureLine call.
     */
    public static void setCharset(String encoding) {
        if (encoding != null){
            charsetName = new String(encoding);
        }
    }

    public ChapterSegment getFirstItem() {
        return getItem(firstIndex);
    }

    /**
     * Rebuilds the buffer from one page, putting the first half of its lines in frontItems and the
     * rest in backItems; 5 lines give 2 front and 3 back. Lines whose creation throws are logged
     * and skipped, which shifts later lines down.
     */
    public void load(BookPosition p) {
        clear();
        // A null page leaves the buffer empty, while current, previous and initialized keep their
        // values.
        if(p==null)return;
        int size = p.getCount();
        int centerOfPage = size/2;
        for (int i = 0; i < size; i++) {
            ChapterSegment chapterSegment = null;
            try {
                chapterSegment = createItem(p, i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (chapterSegment != null) {
                if (i < centerOfPage) frontItems.add(chapterSegment);
                else backItems.add(chapterSegment);
            }
        }
        previous=p;
        current=p;
        initialized=true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Slides the whole window by one. When left is true, both indices move forward and the new
     * last item is visited after beginForward; otherwise both move back and the new first item is
     * visited in reverse after beginBackward. At either end it returns false and changes nothing.
     */
    public boolean move(boolean left, LayoutVisitor visitor) {
        if (left) {
            if (lastIndex + 1 < size()) {
                firstIndex++;
                visitor.beginForward();
                ChapterSegment item = getItem(++lastIndex);
                visitor.visit(item);
            } else {
                return false; // the last item is reached
            }
        } else {
            if (firstIndex > 0) {
                lastIndex--;
                firstIndex--;
                visitor.beginBackward();
                ChapterSegment item = getItem(firstIndex);
                visitor.visitReverse(item);
            } else
                return false; // the first item is reached
        }
        return true;
    }

    /**
     * 清理所有页面
     */
    public void clear() {
        // Only the lists and indices are reset; current, previous and initialized keep their
        // values.
        frontItems.clear();
        backItems.clear();
        firstIndex = 0;
        lastIndex = 0;
    }

    /**
     * Notifies textView, reporting previous, when the window's end has reached backItems; going
     * back, it reports current while the window's start is still inside frontItems. It returns
     * false in every case.
     */
    public boolean dispatchEdge(boolean forwardBound, BaseBook textView) {
        if (forwardBound) {
            if (lastIndex >= frontItems.size()) {
                textView.onEdge(forwardBound, previous);
            }
        } else {
            if (firstIndex < frontItems.size()) {
                textView.onEdge(forwardBound, current);
            }
        }
        return false;
    }


    /**
     * Total count over both lists, which bounds the logical positions that advance and move can
     * reach.
     */
    public int size() {
        return frontItems.size() + backItems.size();
    }
}
