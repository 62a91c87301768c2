package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.widget.gallery.GalleryLayoutManager;
import com.qq.reader.widget.gallery.GalleryRecyclerView;

/**
 * Draws a gallery's items so that the centred one is on top: those before it in order, those
 * after it from the last back, the centred one last.
 */
public class GalleryChildDrawingOrderCallback implements RecyclerView.ChildDrawingOrderCallback {
    public final GalleryLayoutManager layoutManager;
    public final GalleryRecyclerView recyclerView;

    public GalleryChildDrawingOrderCallback(GalleryLayoutManager layoutManager, GalleryRecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    @Override
    public int onGetChildDrawingOrder(int childCount, int i) {
        int center = layoutManager.getCenterChildIndex();
        if (center < 0 || center >= childCount || i < center) {
            return i;
        }
        if (i == childCount - 1) {
            return center;
        }
        return childCount - 1 - (i - center);
    }
}
