/*
 * Mutable pair of int positions, start and end, with no checks between them.
 */
package unnamed;

public class ScrollOffset {
	public int start;
	public int end;
}
