package format.epub.view;

import java.util.ArrayList;

import unnamed.ListEntry2;

/** The laid-out elements of a page, in reading order. */
public class ZLTextElementAreaArrayList extends ArrayList<ListEntry2> {
}
