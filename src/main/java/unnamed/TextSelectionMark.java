/*
 * Pairs a chapter range with the MarkView that marks it; both are stored as passed and can be
 * replaced through the public fields.
 */
package unnamed;

import com.qq.reader.readengine.textselect.MarkView;

//标记View
public class TextSelectionMark {
    public ChapterRange range;
    public MarkView markView;

    public TextSelectionMark(ChapterRange range,MarkView view){
        this.range = range;
        this.markView = view;
    }

    public MarkView getMarkView() {
        return markView;
    }

    public ChapterRange getRange(){
        return range;
    }
}
