/*
 * Supplies the pages of an emoticon panel, each showing emoticons in a 3 by 7 grid followed by a
 * delete key. It reports six pages of a single view type, 2007. bindView reuses one lazily built
 * renderer for every page and only changes its page index and data before refreshing. Only layouts
 * bound after enableNightMode get setNightMode, and that method also swaps the inherited delete
 * icon and background resources.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.qq.reader.R$drawable;
import com.qq.reader.common.emotion.EmoticonLinearLayout;

import java.util.List;

public class EmoticonDeleteAdapter extends EmoticonPanelAdapter {

    public EmoticonCallback callback;
    public List<EmoticonItem> deleteEmoticonList = null;
    public EmoticonLinearLayout.EmoticonAdapter deleteEmoticonHolder;
    public boolean nightMode = false;

    public EmoticonDeleteAdapter(Context context, EmoticonCallback callback, int columm) {
        super(context, 1, columm);
        this.callback = callback;
        if (sharedViewPool != null) {
            sharedViewPool.clear();
        }
    }

    @Override
    public int getPageCount() {
        return 6;
    }

    @Override
    public int getViewType(int position) {
        return 2007;
    }

    @Override
    public void bindView(View view, int index) {
        if (view == null)
            return;
        int viewtype = getViewType(index);
        if (viewtype == 2007) {
            // Indexes from 6 upward are ignored, matching getPageCount.
            if (index >= getPageCount()) {
                return;
            }
            if (deleteEmoticonList == null)
                deleteEmoticonList = EmoticonData.getEmoticons();
            // The renderer is built once and shared by all pages. Its tail item with key "delete"
            // puts the delete key after the emoticons, while the description and preview are
            // turned off.
            if (deleteEmoticonHolder == null) {
                deleteEmoticonHolder = new EmoticonPanelAdapter.EmoticonItemRenderer(2007);
                deleteEmoticonHolder.setShowDelete(true);
                deleteEmoticonHolder.setShowDesc(false);
                deleteEmoticonHolder.setShowPreview(false);
                EmoticonItem delete = new EmoticonItem();
                delete.key = "delete";
                deleteEmoticonHolder.setTailItem(delete);
            }
            EmoticonLinearLayout lineLayout = (EmoticonLinearLayout) view;
            if (nightMode) {
                lineLayout.setNightMode();
            }
            lineLayout.setCallBack(callback);
            lineLayout.setAdapter(deleteEmoticonHolder);
            // Grid size, page and data are set again on every bind because one renderer serves all
            // pages. refresh then redraws using the page index just set.
            deleteEmoticonHolder.setGridSize(3, 7);
            deleteEmoticonHolder.setPage(index);
            deleteEmoticonHolder.setData(deleteEmoticonList);
            deleteEmoticonHolder.refresh();
        }
    }

    public void enableNightMode() {
        this.nightMode = true;
        deleteIconRes = R$drawable.delete_emo_icon;
        normalBackgroundRes = R$drawable.emoticon_normal_background_night;
    }

}
