/*
 * A position buffer over a byte array; copy returns a field-by-field clone, and paging does
 * nothing here.
 */
package unnamed;

public class ExtendedBuffer extends BookPosition {

	public ExtendedBuffer() {
		buffer = new byte[BUFFER_SIZE];
	}

	@Override
	public BookPosition copy() {
		return (BookPosition) clone();
	}

	@Override
	public int trimLast() {
		if (getCount() > 1) {
			getItems().remove(getCount() - 1);
			return 1;
		}
		return 0;
	}

	@Override
	public void onPage(BaseBook book, boolean count, int maxChar) {
	}

	@Override
	public ExtendedBuffer clone() {
		ExtendedBuffer dest = new ExtendedBuffer();
		// The clone shares this byte array rather than copying it, so writes to one show in both.
		dest.buffer = buffer;
		dest.size = size;
		dest.start = start;
		dest.mark = mark;
		dest.pos = pos;
		dest.flags = flags;
		dest.index = index;
		dest.tag = tag;
		return dest;
	}

	public boolean isWithinRange(long pos) {
		// With start 100 and size 10, this is true for any pos up to 111.
		return start + size >= pos - 1;
	}
}
