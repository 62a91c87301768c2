/*
 * Draws a segment's element through the supplied renderer, then, if that element is an idea
 * element in mode 110 or 115, sends the event_Z575 stat carrying the idea's kind plus its book,
 * chapter and section ids.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.readengine.model.QRBook;

import format.epub.view.ZLTextElementAreaArrayList;

import java.util.HashMap;
import java.util.Map;

public class IdeaStatElementPainter extends BaseTextElementPainter {
    public IdeaStatElementPainter(Context context, ReaderSettings dependence) {
        super(context, dependence);
    }

    @Override
    public void drawElement(QRBook bookInfo, ChapterSegment paragraph, ElementDrawer nativeRenderer, TextPaint paint, float mToPageScroll, float x, float chapterWidth, int startIndex, int elementIndex, ZLTextElementAreaArrayList lineInfo, TextPageContext library, Canvas canvas, boolean paraIndex) {
        Map<String, String> map;
        AnimationState element = paragraph.getElement();
        // Drawing comes first and happens for every element, so the stat is only a side effect of
        // painting matching idea elements.
        nativeRenderer.draw(canvas, element);
        // Both the mode test and the instanceof test must pass before the cast below is attempted.
        if ((element.getMode() == 110 || element.getMode() == 115) && (element instanceof IdeaBookElement)) {
            IdeaInfo info = ((IdeaBookElement) element).getIdeaInfo();
            map = new HashMap<>();
            // An author idea reports author_idea; any other idea reports top_idea.
            map.put("type", info.isAuthorIdea() ? "author_idea" : "top_idea");
            map.put("bid", String.valueOf(info.getBookId()));
            map.put("chapterid", String.valueOf(info.getChapterId()));
            map.put("sectionid", String.valueOf(info.getSectionId()));
            RDM.stat("event_Z575", map, this.context);
        }
    }
}
