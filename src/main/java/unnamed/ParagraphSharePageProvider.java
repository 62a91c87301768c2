package unnamed;

import android.content.Context;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.framework.note.note.ReadNoteShareViewType1;
import com.qq.reader.framework.note.note.ReadNoteShareViewType2;
import com.qq.reader.framework.note.note.ReadNoteShareViewType3;

/** The share pages of a note with the user's words: the three note card styles. */
public class ParagraphSharePageProvider implements MultiPicShareDialog.SharePageProvider {
    public ChapterRange data;

    public ParagraphSharePageProvider(ChapterRange data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public View createPageView(Context context, int position) {
        if (position == 0) {
            return new ReadNoteShareViewType1(context, data);
        } else if (position == 1) {
            return new ReadNoteShareViewType2(context, data);
        }
        return new ReadNoteShareViewType3(context, data);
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
