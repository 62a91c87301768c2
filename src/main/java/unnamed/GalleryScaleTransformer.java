package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.widget.gallery.GalleryLayoutManager;

/**
 * Shrinks a gallery's items by their distance from its centre: the centred one at full size, one
 * an item's size away by scaleDelta, none below half; the gallery is redrawn so that its drawing
 * order (the centred item on top) follows.
 */
public class GalleryScaleTransformer implements GalleryLayoutManager.ItemTransformer {
    public final float scaleDelta;
    public final RecyclerView recyclerView;

    public GalleryScaleTransformer(float scaleDelta, RecyclerView recyclerView) {
        this.scaleDelta = scaleDelta;
        this.recyclerView = recyclerView;
    }

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float scale = Math.max(0.5f, 1 - scaleDelta * Math.abs(fraction));
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
        recyclerView.invalidate();
    }
}
