/*
 * Builds a top-to-bottom list of horizontal bands from text lines. Each line splits existing bands
 * at its top and bottom edges, widens the bands it covers, and adds bands where it reaches above
 * the first or below the last. coalesce then merges and bridges neighbouring bands, and
 * minDistance measures a point against the result.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class SpanList {
	public static final class Span {
		public float minX;
		public float maxX;
		public float minY;
		public float maxY;

		public Span(float sx, float ex, float sy, float ey) {
			minX = sx;
			maxX = ex;
			minY = sy;
			maxY = ey;
		}

		public Span(Span span) {
			minX = span.minX;
			maxX = span.maxX;
			minY = span.minY;
			maxY = span.maxY;
		}
	}

	public final LinkedList<Span> spans = new LinkedList<Span>();
	
	public SpanList(List<TextLine> lines) {
		for (TextLine line : lines) {
			addSegment(line);
		}
		coalesce();
	}
	
	/**
	 * Spans stay ordered by Y without overlap. Example: one span Y0–10 X0–50 plus a line Y5–15
	 * X20–80 yields Y0–5 X0–50, Y5–10 X0–80 and Y10–15 X20–80.
	 */
	public final void addSegment(TextLine line) {
		if (spans.isEmpty()) {
			spans.add(new Span(line.getMinX(), line.getMaxX(), line.getMinY(), line.getMaxY()));
			return;
		}

		final float sy = line.getMinY();
		final float ey = line.getMaxY();
		final ListIterator<Span> iterator = spans.listIterator();

		while (iterator.hasNext()) {
			final Span span = iterator.next();
			if (span.maxY <= sy) {
				continue;
			}
			if (span.minY >= ey) {
				break;
			}
			if (span.minY < sy) {
				final Span newSpan = new Span(span);
				newSpan.maxY = sy;
				span.minY = sy;
				// previous() steps back over span so the upper piece is inserted before it, and
				// next() moves past span again. The lower piece added below is inserted after
				// span, so the loop does not revisit it.
				iterator.previous();
				iterator.add(newSpan);
				iterator.next();
			}
			if (span.maxY > ey) {
				final Span newSpan = new Span(span);
				newSpan.minY = ey;
				span.maxY = ey;
				iterator.add(newSpan);
			}
			span.minX = Math.min(span.minX, line.getMinX());
			span.maxX = Math.max(span.maxX, line.getMaxX());
		}

		final Span topmostSpan = spans.getFirst();
		if (sy < topmostSpan.minY) {
			spans.add(0, new Span(line.getMinX(),
				line.getMaxX(),
				sy,
				Math.min(ey, topmostSpan.minY)));
		}
		final Span lastSpan = spans.getLast();
		if (ey > lastSpan.maxY) {
			spans.add(new Span(line.getMinX(),
				line.getMaxX(),
				Math.max(sy, lastSpan.maxY),
				ey));
		}
	}
	
	public float minDistance(float x, float y) {
		// For each span, takes the larger of the horizontal gap (held in yd) and the vertical gap
		// (held in xd), and returns the smallest such value. A point inside a span gives 0 and
		// stops the scan early; an empty list gives Integer.MAX_VALUE.
		float min = Integer.MAX_VALUE;
		for (Span span : spans) {
			float xd = 0;
			float yd = 0;
			if (span.minX > x) {
				yd = span.minX - x;
			} else if (span.maxX < x) {
				yd = x - span.maxX;
			}
			if (span.minY > y) {
				xd = span.minY - y;
			} else if (span.maxY < y) {
				xd = y - span.maxY;
			}
			min = Math.min(min, Math.max(xd, yd));
			if (min == 0) {
				break;
			}
		}
		return min;
	}
	
	public final void coalesce() {
		final ListIterator<Span> iter = spans.listIterator();
		Span span0 = null;
		while (iter.hasNext()) {
			Span span1 = iter.next();
			if (span0 != null) {
				// Equal X bounds fold the second span into the first, absorbing any vertical gap
				// between them. span0 is kept, so a run of equal spans collapses into one.
				if (span0.minX == span1.minX && span0.maxX == span1.maxX) {
					span0.maxY = span1.maxY;
					iter.remove();
				} else if ((span0.maxY != span1.minY)
						&& (span1.minX <= span0.maxX)
						&& (span0.minX <= span1.maxX)) {
					// fill the gap between two overlapping spans
					iter.previous();
					iter.add(new Span(Math.max(span0.minX, span1.minX),
							Math.min(span0.maxX, span1.maxX),
							span0.maxY,
							span1.minY));
					iter.next();
					span0 = span1;
				} else {
					span0 = span1;
				}
			} else {
				span0 = span1;
			}
		}
	}
	
}
