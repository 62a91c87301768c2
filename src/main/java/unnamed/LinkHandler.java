/*
 * Handles taps on linked content and turns hrefs into reading positions. acceptCursor remembers
 * the last OwnedGroup cursor, and onTap acts on its owner's kind: kind 2 sends the url to
 * onLinkTap, kind 1 to onLinkPress, and any other kind is ignored. The static helpers map an href
 * to a ReadPosition, resolving a fragment inside the current chapter through EpubChapter or
 * otherwise through the OpfFileModel chapter lookup.
 */
package unnamed;

import android.text.TextUtils;

public class LinkHandler implements GestureHandler {
    public Listener listener;
    public OwnedGroup currentNode;
    
    @Override
    public boolean acceptCursor(ListCursor cursor) {
        // Only OwnedGroup cursors are claimed; currentNode is overwritten on each accepted cursor
        // and never cleared, so onTap acts on the most recent one.
        if (cursor instanceof OwnedGroup) {
            currentNode = (OwnedGroup) cursor;
            return true;
        }
        return false;
    }

    @Override
    public boolean rejectCursor(ListCursor cursor) {
        return false;
    }

    @Override
    public void onTap(float dx, float dy) {
        // Before any cursor has been accepted, a tap does nothing.
        if (currentNode == null) return;
        LinkInfo linkInfo = currentNode.owner;
        switch (linkInfo.kind) {
            case 2:
                notifyLink(linkInfo.url);
                break;
            case 1:
                // Kind 1 checks the listener here, while kind 2 relies on the check inside
                // notifyLink.
                if (listener != null) {
                    notifyLinkPress(linkInfo.url, listener);
                }
                break;
        }
    }

    @Override
    public void onScroll(float dx, float dy, int startX, int startY) {

    }

    
    public LinkHandler(Listener listener) {
        this.listener = listener;
    }

    public final void notifyLink(String link) {
        if (listener != null) {
            listener.onLinkTap(link);
        }
    }

    /**
     * Unlike notifyLink, this does no null check, so the caller must pass a non-null listener.
     */
    public final void notifyLinkPress(String link, Listener l) {

       l.onLinkPress(link);
    }

    /**
     * If the model resolves the href to a chapter file, the position starts at paragraph 0, offset
     * 0 of that chapter, and a non-empty title becomes the anchor; with a null model or an
     * unresolved href the result is empty but never null.
     */
    public static ReadPosition createLinkSpan(OpfFileModel opfReader, String href, String title) {
        ReadPosition ret = new ReadPosition();
        if (opfReader != null) {
            String chapterFile = opfReader.findHref(href);

            if (!TextUtils.isEmpty(chapterFile)) {
                String chapterId = opfReader.getChapterId(chapterFile);

                ret.setChapterPosition(ChapterPositions.buildPosition(
                        chapterId, 0, 0, 0));
            }

            if (!TextUtils.isEmpty(title))
                ret.setAnchor(title);

        }
        return ret;
    }

    public static ReadPosition resolveLinkSpan(OpfFileModel opfReader, EpubChapter pageStyle, String href) {
        if (pageStyle == null)
            return null;
        ReadPosition ret = null;

        final int index = href.indexOf('#');
        String linkTitle = null;
        // A fragment counts only if '#' is present and not last, e.g. "ch2.html#note3" splits into
        // "ch2.html" and "note3", while "ch2.html#" falls through to a lookup of the whole href.
        if (index >= 0 && index + 1 != href.length()) {
            final String fileName = href.substring(0, index);
            // an anchor inside the current chapter
            if (fileName.endsWith(pageStyle.getName()) || fileName.equals("0") || fileName.length() == 0)
            {
                ChapterIndex.Entry entry = pageStyle.findEntry(href.substring(index + 1));
                // Returns null when the anchor is not found or its index entry carries an error.
                if (entry != null && entry.error == null) {
                    ret = new ReadPosition();
                    ret.setChapterPosition(ChapterPositions.buildPosition(
                            pageStyle.getFilePath(),
                            entry.paragraph,
                            entry.offset, 0));
                }

            } else {
                final String title = href.substring(index + 1);
                ret = createLinkSpan(opfReader, href.substring(0, index), title);
            }
            return ret;
        } else {
            return createLinkSpan(opfReader, href, linkTitle);
        }
    }

 

    public interface Listener {
        void onLinkTap(String link);

        void onLinkPress(String link);
    }
}
