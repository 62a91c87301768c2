/*
 * Tree node linking a parsed node to its parent and left and right children. Each node gets its
 * own pair of text positions, created once, and a finished flag that this code only ever sets to
 * true.
 */
package unnamed;

import java.util.ArrayList;

public class LinkedNode {
    public ParsedNode content;
    public boolean finished;
    public LinkedNode left;
    public LinkedNode right;
    public LinkedNode parent;
    public LayoutNode info;
    public final TextPosition inQueue;
    public final TextPosition outQueue;

    public LinkedNode() {
        new ArrayList<>();
        inQueue = new TextPosition();
        outQueue = new TextPosition();
    }

    public void markFinished() {
        finished = true;
    }

    public TextPosition getOutQueue() {
        return outQueue;
    }

    public TextPosition getInQueue() {
        return inQueue;
    }

    public ParsedNode getContent() {
        return content;
    }

    public boolean isFinished() {
        return finished;
    }
}
