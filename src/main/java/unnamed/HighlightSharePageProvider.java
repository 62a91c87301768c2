/*
 * Supplies the pages of a multi-picture share dialog for one underlined passage: three pages, each
 * a different underline card view built over the same ChapterRange. The dialog asks getCount,
 * builds each page with createPageView and finds the card in it by the container_fl id. usePng
 * always answers false.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.framework.note.note.ReadUnderLineShareViewType1;
import com.qq.reader.framework.note.note.ReadUnderLineShareViewType2;
import com.qq.reader.framework.note.note.ReadUnderLineShareViewType3;

/** The share pages of an underlined passage: the three underline card styles. */
public class HighlightSharePageProvider implements MultiPicShareDialog.SharePageProvider {
    public ChapterRange data;

    public HighlightSharePageProvider(ChapterRange data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // This must stay equal to the number of cases in createPageView: position 0 gives style 1,
        // 1 gives style 2 and anything else gives style 3.
        return 3;
    }

    @Override
    public View createPageView(Context context, int position) {
        if (position == 0) {
            return new ReadUnderLineShareViewType1(context, data);
        } else if (position == 1) {
            return new ReadUnderLineShareViewType2(context, data);
        }
        // Any position other than 0 or 1, including out-of-range ones, falls through to the third
        // style.
        return new ReadUnderLineShareViewType3(context, data);
    }

    /** The card inside a page (ReadNoteShareViewTypeBase puts it in container_fl). */
    @Override
    public int getViewId() {
        return R.id.container_fl;
    }

    @Override
    public boolean usePng() {
        return false;
    }
}
