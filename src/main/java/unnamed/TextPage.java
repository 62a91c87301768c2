/*
 * Holds one laid-out page of text: start and end cursors, lines, style nodes, regions, element
 * areas and spacing. reset starts a new layout from a position and sets state 2, state 1 marks the
 * page ready, adjustAreaBounds folds each style node's bounds into its parent, and isAtEnd checks
 * whether the end cursor reached the last paragraph.
 */
package unnamed;

import android.graphics.RectF;

import format.epub.common.utils.ZLStyleNodeList;
import format.epub.view.ZLTextElementAreaArrayList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TextPage extends BaseTextPage {
    /**
     * Kept beside the ordered regions list; reset clears both, so each layout starts with both
     * empty.
     */
    public Set<AbstractTextItem> regionSet = new HashSet<>();
    public float spaceBottom;
    public float spaceLeft;
    public float spaceTop;
    public final TextPosition startCursor = new TextPosition();
    public final TextPosition endCursor = new TextPosition();
    public final List<LineInfo> elements = new ArrayList();
    public final ZLStyleNodeList styles = new ZLStyleNodeList();
    public List<AbstractTextItem> regions = new ArrayList();
    public ZLTextElementAreaArrayList areas = new ZLTextElementAreaArrayList();
    /**
     * 0 before any layout and 2 after reset; 1 is the only value isReady accepts, and other values
     * come through setState.
     */
    public int state = 0;

    @Override // unnamed.BaseTextPage
    public boolean isReady() {
        return this.state == 1;
    }

    @Override // unnamed.BaseTextPage
    public int getElementCount() {
        return this.elements.size();
    }

    @Override // unnamed.BaseTextPage
    public EventArgs getElement(int i) {
        // The index must be below getElementCount, or the ArrayList throws
        // IndexOutOfBoundsException.
        return this.elements.get(i);
    }

    // Walks every style node chain and merges each node's bounds into its parent
    public void adjustAreaBounds() {
        // Chains are taken from last to first, and within a chain the right links lead to the next
        // node.
        for (int size = this.styles.size() - 1; size >= 0; size--) {
            LinkedNode linkedNode = this.styles.get(size);
            while (true) {
                // computeBounds may return null; the top adjustment is then skipped, and the null
                // is still passed to the parent's addRect.
                RectF computeBounds = ((AbstractTextItem) linkedNode.info).computeBounds();
                // A negative top margin moves top down by its size, only for non-empty width. Example:
                // -4, top 10 gives 14.
                if (((AbstractTextItem) linkedNode.info).getExtraTop() < 0 && computeBounds != null && computeBounds.left != computeBounds.right) {
                    computeBounds.top -= (float) ((AbstractTextItem) linkedNode.info).getExtraTop();
                }
                LinkedNode parentNode = linkedNode.parent;
                // A node without a parent passes its bounds to nothing.
                if (parentNode != null) {
                    ((AbstractTextItem) parentNode.info).addRect(computeBounds);
                }
                LinkedNode rightNode = linkedNode.right;
                if (rightNode == null) {
                    break;
                }
                linkedNode = rightNode;
            }
        }
    }

    /** Set when a line asks for the page to be laid out again (a centered image taller than its line). */
    public boolean reflow;

    public List<LineInfo> getElements() {
        return this.elements;
    }

    public void setReflow(boolean reflow) {
        this.reflow = reflow;
    }

    public List<AbstractTextItem> getRegions() {
        return this.regions;
    }

    public Set<AbstractTextItem> getRegionSet() {
        return this.regionSet;
    }

    public TextPosition getEndCursor() {
        return this.endCursor;
    }

    public float getSpaceBottom() {
        return this.spaceBottom;
    }

    public float getSpaceTop() {
        return this.spaceTop;
    }

    public float getSpaceLeft() {
        return this.spaceLeft;
    }

    public ZLTextElementAreaArrayList getAreas() {
        return this.areas;
    }

    public int getState() {
        return this.state;
    }

    public TextPosition getStartCursor() {
        return this.startCursor;
    }

    public ZLStyleNodeList getStyles() {
        return this.styles;
    }

    public boolean isAtEnd() {
        TextPosition textPosition = this.endCursor;
        // A null or unset end cursor counts as the end; otherwise the page ends only when the
        // cursor sits at the end of the last paragraph.
        return textPosition == null || textPosition.isNull() || this.endCursor.isEndOfParagraph() && this.endCursor.getParagraph().isLast();
    }

    /**
     * Spacing, areas and reflow keep their values; only the cursors, lines, regions and styles
     * start over.
     */
    public void reset(TextPosition textPosition) {
        this.startCursor.setFrom(textPosition);
        this.endCursor.reset();
        this.elements.clear();
        this.regions.clear();
        this.regionSet.clear();
        this.styles.clear();
        this.state = 2;
    }

    public void setSpaceTop(float f) {
        this.spaceTop = f;
    }

    public void setSpaceLeft(float f) {
        this.spaceLeft = f;
    }

    public void setAreas(List<ListEntry2> list) {
        // The list object is kept and refilled, so a reference that getAreas returned earlier sees
        // the new contents.
        this.areas.clear();
        this.areas.addAll(list);
    }

    public void setState(int i) {
        this.state = i;
    }
}
