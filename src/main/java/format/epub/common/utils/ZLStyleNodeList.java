package format.epub.common.utils;

import java.util.ArrayList;

import unnamed.LinkedNode;

/** The style runs (boxes) open on a page, each the head of a chain of nodes in reading order. */
public class ZLStyleNodeList extends ArrayList<LinkedNode> {
}
