/*
 * Line breaking runs in three steps that share this object's state. initialize resets it from a
 * LineInfo whose getCurrentX value is the index of the line's first element. measureSegment is
 * then called element by element to advance x; it trims some marks at once and sums in
 * accumulatedWidth the width that others could still give up. breakLine settles the break. It
 * pulls following characters in while that spare width covers them, steps back over pairs that
 * must stay together, and spreads any overflow over the compressible marks in proportion to their
 * spare width. adjustedIndices keeps already trimmed marks from being counted or trimmed twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// Finds the break point of one line and compresses punctuation so that more text fits into it.
public class LineBreaker
{
    // Set once a character of the line is already compressed
    public boolean hasOverflow;
    /**
     * Indices trimmed during this line. measureSegment adds to it and breakLine checks it. Cleared
     * by initialize.
     */
    public List<Integer> adjustedIndices;
    /**
     * Available width; breakLine pins cursorX to it when a pulled-in character sticks out.
     */
    public float lineWidth;

    /**
     * remainingAfterPadding uses the per-mode rules when compactLayout is set or legacyKerning is
     * not, and a flat minimum otherwise.
     */
    public boolean compactLayout;
    public boolean legacyKerning;

    /**
     * Results of breakLine: the x and the index where the line ends.
     */
    public float cursorX;
    public int position;
    /**
     * Index where the current breakLine call started. When overflow is spread, marks from here on
     * use mode 5 and earlier ones use mode 2.
     */
    public int lastIndex;
    public WeakListener lineSource;
    public LayoutContext measurer;
    /**
     * Index of the line's first element, taken from LineInfo.getCurrentX. breakLine returns false
     * once the break falls back to it.
     */
    public int lineStart;
    // Accumulated width of all adjustable spaces
    public float accumulatedWidth;
    public LineInfo lineState;
    /**
     * Width of one space, measured in initialize; the minimum widths kept by remainingAfterPadding
     * are fractions of it.
     */
    public float spaceWidth;
    /**
     * -1 until measureSegment records the first element of a word-character run that ends at a
     * NORMAL element.
     */
    public int overflowIndex;

    /**
     * Both layout flags are read once here and stay fixed for the instance.
     */
    public LineBreaker() {
        this.adjustedIndices = new ArrayList<Integer>();
        this.compactLayout = (BuildFlavor.isSecondary() || BuildFlavor.isPrimary() || BuildFlavor.isQuaternary() || BuildFlavor.isTertiary());
        this.legacyKerning = ThemeColors.useLegacyKerning();
    }

    /**
     * Steps back over control elements, lowering the column count by one for each, and returns the
     * first non-control index at or before index. Example: index 7 with controls at 6 and 7
     * returns 5 and lowers the count by 2.
     */
    public final int rewindCursor(int index) {
        for (StatusFlag element = this.lineSource.getElement(index); this.measurer.isControl(element); element = this.lineSource.getElement(index)) {
            this.lineState.setColumnCount(this.lineState.getColumnCount() - 1);
            --index;
        }
        return index;
    }

    /**
     * Mirror of rewindCursor: skips forward over control elements, adding one column for each, and
     * returns the first non-control index.
     */
    public final int advanceCursor(int index) {
        for (StatusFlag element = this.lineSource.getElement(index); this.measurer.isControl(element); element = this.lineSource.getElement(index)) {
            this.lineState.setColumnCount(this.lineState.getColumnCount() + 1);
            ++index;
        }
        return index;
    }

    /**
     * Checks the gap between index - 1 and index; elements that are not ImageMark count as the
     * character U+FFFF.
     */
    public final boolean isBreakAllowed(final int index) {
        final StatusFlag ambientExclusiveAsymbolListener = this.lineSource.getElement(index - 1);
        final StatusFlag ambientExclusiveAsymbolListener2 = this.lineSource.getElement(index);
        // A break is allowed unless the two characters around it must stay together
        char before = '\uffff';
        char after = '\uffff';
        if (ambientExclusiveAsymbolListener instanceof ImageMark) {
            before = ((ImageMark)ambientExclusiveAsymbolListener).getChar();
        }
        if (ambientExclusiveAsymbolListener2 instanceof ImageMark) {
            after = ((ImageMark)ambientExclusiveAsymbolListener2).getChar();
        }
        return !TextMeasureUtil.isNoBreakPair(before, after) && !TextMeasureUtil.isKeptTogether(before, after);
    }

    /**
     * Must follow initialize and the measureSegment calls of the line, because it uses their
     * accumulatedWidth and adjustedIndices. Returns true when x moved or overflow was found, and
     * then stores the new index and x in lineState. Returns false when no break is left inside the
     * line.
     */
    public boolean breakLine(final float cursorX, final int position) {
        this.cursorX = cursorX;
        this.position = position;
        this.lastIndex = position;
        // Control elements are skipped first, so the break starts at a visible element.
        this.position = this.advanceCursor(position);
        StatusFlag element;
        // The incoming x includes the element at the break position, so that element's width is
        // taken off; a NORMAL element counts as one space.
        if ((element = this.lineSource.getElement(this.position)) == StatusFlag.NORMAL) {
            this.cursorX -= this.measurer.getPaintContext().getSpaceWidth();
        }
        else {
            this.cursorX -= this.measurer.getElementWidth(this.lineSource.getElement(this.position), 0);
        }
        // Width that sticks out past the end of the line
        float overflow = 0.0f;
        if (element instanceof ImageMark) {
            final char ch = ((ImageMark)element).getChar();
            float width = this.measurer.getElementWidth(element, 0);
            float compressible = 0.0f;
            boolean addThisCharacterToSpaceOverflowing = false;
            // Only the width beyond the mode-5 minimum counts as compressible, and it is
            // subtracted from the width that must fit.
            if (TextMeasureUtil.hasType(ch, 7)) {
                compressible = this.positiveRemaining(ch, width, 5);
                if (compressible > 0.0f) {
                    width -= compressible;
                    addThisCharacterToSpaceOverflowing = true;
                }
            }
            // Pulling in is tried when x is still short of the line end or when a break is not
            // allowed here.
            if (this.cursorX < this.lineWidth || !this.isBreakAllowed(this.position)) {
                // Pull following characters into the line while the compressible space can absorb them
                while (this.lineWidth - this.cursorX + (this.accumulatedWidth - overflow) >= width) {
                    if (addThisCharacterToSpaceOverflowing) {
                        this.adjustedIndices.add(this.position);
                        this.applyAdjustment((ImageMark)element, width + compressible, compressible);
                    }
                    // While room is left, x simply advances; otherwise the excess goes to overflow
                    // and x stops at lineWidth. Example: lineWidth 100, cursorX 95 and width 8
                    // give overflow 3 and cursorX 100. The loop then goes on only while
                    // accumulatedWidth - 3 covers the next width.
                    if (this.lineWidth - this.cursorX > width) {
                        this.cursorX += width;
                    }
                    else {
                        overflow += width - (this.lineWidth - this.cursorX);
                        this.cursorX = this.lineWidth;
                    }
                    // Stops at the first point after the character where a break is allowed, or at
                    // an element that is not an ImageMark.
                    if (this.isBreakAllowed(++this.position)) {
                        break;
                    }
                    this.position = this.advanceCursor(this.position);
                    if (!((element = this.lineSource.getElement(this.position)) instanceof ImageMark)) {
                        break;
                    }
                    width = this.measurer.getElementWidth(element, 0);
                    final char nextChar = ((ImageMark)element).getChar();
                    compressible = this.positiveRemaining(nextChar, width, 5);
                    if (!TextMeasureUtil.hasType(nextChar, 7) || compressible <= 0.0f) {
                        addThisCharacterToSpaceOverflowing = false;
                    }
                    else {
                        width -= compressible;
                        addThisCharacterToSpaceOverflowing = true;
                    }
                }
            }
        }
        StatusFlag before = this.lineSource.getElement(this.position - 1);
        StatusFlag after = this.lineSource.getElement(this.position);
        char lookupChar = '\uffff';
        char lookupChar2 = '\uffff';
        if (before instanceof ImageMark) {
            lookupChar = ((ImageMark)before).getChar();
        }
        if (after instanceof ImageMark) {
            lookupChar2 = ((ImageMark)after).getChar();
        }

        // Move the break point back while it would split characters that must stay together
        while (this.position >= this.lineStart && (TextMeasureUtil.isKeptTogether(lookupChar, lookupChar2) || TextMeasureUtil.isNoBreakPair(lookupChar, lookupChar2))) {
            // Each stepped-back element is uncompressed and its natural width is given back, less
            // its mode-5 trimming if it is in adjustedIndices. A NORMAL element counts as one
            // space and lowers the row count.
            if (before instanceof ImageMark) {
                ((ImageMark)before).setCompressed(false);
            }
            float width = this.measurer.getElementWidth(before, 0);
            if (this.adjustedIndices.contains(this.position - 1)) {
                width -= this.positiveRemaining(lookupChar, width, 5);
            }
            if (before == StatusFlag.NORMAL) {
                final LineInfo lineState = this.lineState;
                lineState.setRowCount(lineState.getRowCount() - 1);
                width = this.measurer.getPaintContext().getSpaceWidth();
            }
            // Overflow absorbs the returned width first, and only the part beyond it moves x back.
            // Example: overflow 3 and width 8 leave overflow -5 and move x back by 5; later steps
            // then take the else branch.
            if (overflow > 0.0f) {
                if ((overflow -= width) < 0.0f) {
                    this.cursorX += overflow;
                }
            }
            else {
                this.cursorX -= width;
            }
            // Steps back one element, skips the control elements before it, and lands just after
            // the preceding non-control element. The pair around the new position is then reread.
            this.position = this.rewindCursor(--this.position - 1) + 1;
            before = this.lineSource.getElement(this.position - 1);
            after = this.lineSource.getElement(this.position);
            char previousChar = '\uffff';
            char currentChar = '\uffff';
            if (before instanceof ImageMark) {
                previousChar = ((ImageMark)before).getChar();
            }
            if (after instanceof ImageMark) {
                currentChar = ((ImageMark)after).getChar();
            }
            lookupChar = previousChar;
            lookupChar2 = currentChar;
        }
        if (this.position <= this.lineStart) {
            return false;
        }
        // When the break is at or before a recorded word run and less than three spaces of room
        // remain, lineState is set enabled.
        if (this.position <= this.overflowIndex && this.lineWidth - this.cursorX < this.spaceWidth * 3.0f) {
            this.lineState.setEnabled(true);
        }
        if (overflow > 0.0f || this.hasOverflow) {
            // Spread the overflow over the compressible characters of the line
            for (int i = this.lineStart; i < this.position; ++i) {
                final StatusFlag lineElement = this.lineSource.getElement(i);
                if (lineElement instanceof ImageMark) {
                    final ImageMark mark = (ImageMark)lineElement;
                    final char ch = mark.getChar();
                    if (!this.adjustedIndices.contains(i) && TextMeasureUtil.hasType(ch, 7)) {
                        final float width = this.measurer.getElementWidth(lineElement, 0);
                        // Each mark receives a share of the overflow in proportion to its spare
                        // width. Example: accumulatedWidth 10, excess 4 and overflow 5 pass an
                        // amount of 2 to applyAdjustment. Marks with no spare width are
                        // uncompressed, and so is every mark when overflow is not positive.
                        final int mode = i >= this.lastIndex ? 5 : 2;
                        final float excess = this.remainingAfterPadding(ch, width, mode);
                        if (excess > 0.0f && overflow > 0.0f) {
                            final float share = excess / this.accumulatedWidth;
                            this.applyAdjustment(mark, width, share * overflow);
                        }
                        else {
                            mark.setCompressed(false);
                        }
                    }
                }
            }
        }
        // Compares with the cursorX parameter, not the field, so any change of x since the call
        // counts.
        final boolean changed = overflow > 0.0f || this.cursorX != cursorX;
        if (changed) {
            this.lineState.setBreakIndex(this.position);
            this.lineState.setBreakX(this.cursorX);
        }
        return changed;
    }

    // Width left after keeping the minimum space of the mode; 0 for modes other than 2 and 5 in compact layout
    public final float remainingAfterPadding(final char ch, final float width, final int mode) {
        // Example with spaceWidth 10 and width 10: mode 5 leaves 5; mode 2 leaves 5 for the four
        // listed characters and 2.5 for others; the legacy branch leaves 2.5 for every mode.
        // Results can be negative.
        if (this.compactLayout || !this.legacyKerning) {
            switch (mode) {
                case 5:
                    return width - this.spaceWidth * 0.5f;
                case 2:
                    if (ch == '，' || ch == '‘' || ch == '．' || ch == '’') {
                        return width - this.spaceWidth * 0.5f;
                    }
                    return width - this.spaceWidth * 0.75f;
                default:
                    return 0.0f;
            }
        }
        else {
            return width - this.spaceWidth * 0.75f;
        }
    }

    /**
     * Negative results become 0, so a mark already narrower than its minimum is not widened.
     */
    public final float positiveRemaining(final char ch, final float width, final int mode) {
        final float remainingAfterPadding = this.remainingAfterPadding(ch, width, mode);
        return (remainingAfterPadding < 0.0f) ? 0.0f : remainingAfterPadding;
    }

    public int getPosition() {
        return this.position;
    }

    public float getCursorX() {
        return this.cursorX;
    }

    /**
     * Returns the x after the element at index. When that x would pass lineWidth, it is returned
     * at once and no state changes.
     */
    public float measureSegment(final int index, final float x) {
        final StatusFlag element = this.lineSource.getElement(index);
        float width = this.measurer.getElementWidth(element, 0);
        final float end = x + width;
        if (end > this.lineWidth) {
            return end;
        }
        // A NORMAL element at lineStart moves lineState's current x one past it.
        if (index == this.lineStart && element == StatusFlag.NORMAL) {
            this.lineState.setCurrentX(this.lineStart + 1);
        }
        if (element instanceof ImageMark) {
            final ImageMark mark = (ImageMark)element;
            final char ch = mark.getChar();
            if (TextMeasureUtil.hasType(ch, 7)) {
                // A compressible mark at the start of the line that also has type 2 is trimmed at
                // once, offset as in mode 2, down to half a space.
                if (index == this.lineStart && TextMeasureUtil.hasType(ch, 2)) {
                    final float excess = this.remainingAfterPadding(ch, width, 5);
                    if (excess > 0.0f) {
                        this.applyAdjustmentMode(mark, width, excess, 2);
                        width -= excess;
                        this.adjustedIndices.add(index);
                    }
                    else if (mark.isCompressed()) {
                        mark.setCompressed(false);
                    }
                }
                else if (this.adjustedIndices.contains(index)) {
                    // Marks already in adjustedIndices are measured at their stored, reduced
                    // width.
                    width = mark.getWidth();
                }
                else {
                    // A mark still compressed from earlier sets hasOverflow, so breakLine revisits
                    // the line's marks.
                    if (!this.hasOverflow && mark.isCompressed()) {
                        this.hasOverflow = true;
                    }
                    // The mode-2 spare width is added to accumulatedWidth. If the next character
                    // allows compressing before it, the mark is instead trimmed now by its mode-5
                    // spare width, and its mode-2 share is removed from the total.
                    final float positiveRemaining = this.positiveRemaining(ch, width, 2);
                    this.accumulatedWidth += positiveRemaining;
                    final float positiveRemaining2 = this.positiveRemaining(ch, width, 5);
                    if (positiveRemaining2 > 0.0f) {
                        final StatusFlag next = this.lineSource.getElement(index + 1);
                        if (next instanceof ImageMark && TextMeasureUtil.canCompressBefore(ch, ((ImageMark)next).getChar())) {
                            this.accumulatedWidth -= positiveRemaining;
                            this.applyAdjustmentMode(mark, width, positiveRemaining2, 1);
                            this.adjustedIndices.add(index);
                            width -= positiveRemaining2;
                        }
                    }
                }
            }
            else if (this.overflowIndex < 0 && this.lineState.isEnabled() && TextMeasureUtil.isWordChar(ch)) {
                final int start = index + 1;
                StatusFlag following = this.lineSource.getElement(start);
                int runEnd = start;
                while (following instanceof ImageMark && TextMeasureUtil.isWordChar(((ImageMark)following).getChar())) {
                    following = this.lineSource.getElement(++runEnd);
                }
                if (runEnd > start && following == StatusFlag.NORMAL) {
                    this.overflowIndex = index;
                    this.lineState.setEnabled(false);
                }
            }
        }
        return x + width;
    }

    // Prepares the breaker for a new line
    public void initialize(final WeakListener lineSource, final LineInfo lineState, final LayoutContext measurer, final float lineWidth) {
        // Must run before measureSegment and breakLine for each line, since it clears the per-line
        // totals, indices and overflow marker.
        this.lineState = lineState;
        this.lineSource = lineSource;
        this.measurer = measurer;
        this.lineWidth = lineWidth;
        this.lineStart = this.lineState.getCurrentX();
        this.accumulatedWidth = 0.0f;
        // The space width is measured from a one-character ImageMark holding a space.
        this.spaceWidth = this.measurer.getElementWidth(new ImageMark(new char[] {' '}, 0, 1, 0), 0);
        this.position = 0;
        this.overflowIndex = -1;
        this.adjustedIndices.clear();
        this.hasOverflow = false;
        this.lastIndex = this.lineStart;
    }

    // Picks the trimming mode from the kind of character
    public final void applyAdjustment(final ImageMark symbol, final float width, final float amount) {
        final char ch = symbol.getChar();
        // Closing punctuation uses mode 1, opening punctuation mode 2 (with offset), and all other
        // characters the centred mode 3.
        if (TextMeasureUtil.isClosingPunctuation(ch)) {
            this.applyAdjustmentMode(symbol, width, amount, 1);
        }
        else if (TextMeasureUtil.isOpeningPunctuation(ch)) {
            this.applyAdjustmentMode(symbol, width, amount, 2);
        }
        else {
            this.applyAdjustmentMode(symbol, width, amount, 3);
        }
    }

    // Mode 1 and 2 shrink by the full amount (2 also offsets the glyph by it), mode 3 shrinks by half and centres the glyph
    public final void applyAdjustmentMode(final ImageMark symbol, final float width, final float amount, final int mode) {
        symbol.setCompressed(true);
        if (1 == mode) {
            symbol.setWidth(width - amount);
            return;
        }
        if (2 == mode) {
            symbol.setWidth(width - amount);
            symbol.setOffset(amount);
            return;
        }
        // Example: width 20 and amount 8 give width 16 and offset 2.
        symbol.setWidth(width - amount / 2.0f);
        symbol.setOffset((width - symbol.getWidth()) / 2.0f);
    }
}
