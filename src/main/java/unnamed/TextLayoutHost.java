/*
 * Interface through which the reader engine queries laid-out text: element and highlight sources,
 * page bounds and size, line heights and counts, the current index, navigation and visibility,
 * offsets between positions and position scaling. PageRenderer.drawPage calls getCursor to fetch
 * the book it passes to drawTextLines.
 */
package unnamed;

import com.qq.reader.readengine.model.QRBook;

import android.util.Pair;

public interface TextLayoutHost
{
	ItemSource getElement(int index);

	Double computeScale(double value, ReadPosition position);

	Pair<Integer, Integer> getPageBounds(int index);

	Pair<Integer, Integer> getPageSize();

	boolean checkState(PageCountLoader.LoadListener listener, BookmarkListener bookmarkListener);

	void reset();

	QRBook getCursor();

	OpfFileModel getLayoutState();

	EpubChapter getFontState();

	ItemSource getHighlight();

	EpubChapter getNoteState();

	int getLineHeight(int index);

	int getCurrentIndex();

	int getCharCount();

	boolean hasPrevious();

	boolean hasNext();

	boolean isVisible(int index);

	boolean isSelected(int index);

	long getOffset(int start, int end);

	int getLineCount();

	void addListener(PageCountLoader.LoadListener loadListener);

	void clearLayout();

	ReadPosition applyStyle(ReadPosition position);

	ReadPosition scaleBy(double value);

	/** Whether chapter chapterId (from 1) is on the device. */
	boolean isChapterCached(int chapterId);
}
