package format.epub.common.utils;

import java.util.ArrayList;

import unnamed.LinkedNode;
import unnamed.StyledElement;
import unnamed.TextPosition;

/** The style runs (boxes) open on a page, each the head of a chain of nodes in reading order. */
public class ZLStyleNodeList extends ArrayList<LinkedNode> {

    /** The last node whose style has the given node index; null if none. */
    public LinkedNode getRightNode(int nodeIndex) {
        LinkedNode found = null;
        for (LinkedNode head : this) {
            for (LinkedNode node = head; node != null; node = node.right) {
                if (node.info instanceof StyledElement && ((StyledElement) node.info).getNodeIndex() == nodeIndex) {
                    found = node;
                }
            }
        }
        return found;
    }

    /** The innermost run that holds the cursor: opened at or before it and not closed before it. */
    public LinkedNode searchNode(TextPosition cursor) {
        LinkedNode found = null;
        for (LinkedNode head : this) {
            for (LinkedNode node = head; node != null; node = node.right) {
                if (node.getInQueue().compareTo(cursor) <= 0 && (!node.isFinished() || node.getOutQueue().compareTo(cursor) > 0)) {
                    found = node;
                }
            }
        }
        return found;
    }

    /** The run opened by the style element at the cursor; null if none. */
    public LinkedNode searchNodeByStyleElementCursor(TextPosition cursor) {
        for (LinkedNode head : this) {
            for (LinkedNode node = head; node != null; node = node.right) {
                if (node.getInQueue().compareTo(cursor) == 0) {
                    return node;
                }
            }
        }
        return null;
    }
}
