package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a paragraph as ParagraphLayouter builds it: where it starts (currentX/Y: element and
 * char index after the skipped leading controls) and ends (targetX/Y), the style at its start
 * (listener), its measures (spacing = width, padding = height, ascent, bottomSpace = descent,
 * topSpace = space above, offsetY = space below, minWidth = left offset, maxWidth = first-line
 * indent, rightInset), the float beside it (startFlag = float side, scale = float width, mode =
 * clear mode), its gap count (rowCount) and control count (columnCount), and the items built
 * for it (getItems).
 */
public class LineInfo extends EventArgs {
    public final WeakListener owner;
    public final TextPosition startCursor;
    public final TextPosition endCursor = new TextPosition();
    public final List<ListEntry2> items = new ArrayList<>();
    public LayoutNode listener;
    public int currentX;
    public int currentY;
    public int targetX;
    public int targetY;
    public float padding;
    public float offsetY;
    public int topSpace;
    public float spacing;
    public float bottomSpace;
    public float ascent;
    public int minWidth;
    public int maxWidth;
    public int rightInset;
    public float scale;
    public byte startFlag;
    public int endFlag;
    public int mode;
    public int rowCount;
    public int columnCount;
    public boolean hasContent;
    public boolean hasWords;
    public boolean open = true;
    public boolean enabled = true;
    public boolean marked;
    public boolean centered;
    public boolean overflow;
    public boolean pageBreak;
    public boolean hovered;
    public boolean focused;
    public boolean pressed;
    public float marginBottom;
    public int breakIndex;
    public float breakX;

    public LineInfo(WeakListener owner, int elementIndex, int charIndex, LayoutNode listener) {
        super(null);
        this.owner = owner;
        this.currentX = this.targetX = elementIndex;
        this.currentY = this.targetY = charIndex;
        this.listener = listener;
        this.startCursor = new TextPosition(owner);
        this.startCursor.setPosition(elementIndex, charIndex);
    }

    public WeakListener getOwner() {
        return owner;
    }

    /** The paragraph's element count: the index a last line ends at. */
    public int getOwnerId() {
        return owner.getElementCount();
    }

    public TextPosition getStartCursor() {
        return startCursor;
    }

    public TextPosition getEndCursor() {
        return endCursor;
    }

    public List<ListEntry2> getItems() {
        return items;
    }

    public LayoutNode getListener() {
        return listener;
    }

    public void setListener(LayoutNode listener) {
        this.listener = listener;
    }

    public int getCurrentX() {
        return currentX;
    }

    public void setCurrentX(int currentX) {
        this.currentX = currentX;
    }

    public int getCurrentY() {
        return currentY;
    }

    public void setCurrentY(int currentY) {
        this.currentY = currentY;
    }

    public int getTargetX() {
        return targetX;
    }

    public void setTargetX(int targetX) {
        this.targetX = targetX;
    }

    public int getTargetY() {
        return targetY;
    }

    public void setTargetY(int targetY) {
        this.targetY = targetY;
    }

    /** The line ends its paragraph, or was closed (a float line, a forced break). */
    public boolean isAtTarget() {
        return !open || targetX == getOwnerId();
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public float getPadding() {
        return padding;
    }

    public void setPadding(float padding) {
        this.padding = padding;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public int getTopSpace() {
        return topSpace;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public float getBottomSpace() {
        return bottomSpace;
    }

    public void setBottomSpace(float bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    public float getAscent() {
        return ascent;
    }

    public void setAscent(float ascent) {
        this.ascent = ascent;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public int getRightInset() {
        return rightInset;
    }

    public void setRightInset(int rightInset) {
        this.rightInset = rightInset;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public byte getStartFlag() {
        return startFlag;
    }

    public void setStartFlag(byte startFlag) {
        this.startFlag = startFlag;
    }

    /** The side of the float the line belongs to (0 none, 1 left, 2 right). */
    public void setFloatSide(byte side) {
        this.startFlag = side;
    }

    public int getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean end) {
        this.endFlag = end ? 1 : 0;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /** A line with something drawn on it (a word or an image). */
    public boolean isVisible() {
        return hasContent;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    /** A line with no word on it. */
    public boolean isEmpty() {
        return !hasWords;
    }

    public void setHasWords(boolean hasWords) {
        this.hasWords = hasWords;
    }

    /** Whether the free space of a justified line is spread over its gaps. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void setOverflow(boolean overflow) {
        this.overflow = overflow;
    }

    public void setPageBreak(boolean pageBreak) {
        this.pageBreak = pageBreak;
    }

    public boolean isHovered() {
        return hovered;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isPressed() {
        return pressed;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public void setBreakIndex(int breakIndex) {
        this.breakIndex = breakIndex;
    }

    public void setBreakX(float breakX) {
        this.breakX = breakX;
    }
}
