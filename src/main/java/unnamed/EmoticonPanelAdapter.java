/*
 * Adapter for an emoticon panel that builds, binds and recycles one view per position. obtainView
 * tries a static pool shared by all instances, builds a view only if the pool has none, caches it
 * by position and binds it. recycleView removes the position from the cache and returns
 * emoticon-type views to the pool. The inner renderer fills one grid cell from an EmoticonItem and
 * picks its size, image and background.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.reader.R;
import com.qq.reader.common.emotion.EmoticonLinearLayout;

public abstract class EmoticonPanelAdapter extends BaseViewAdapter {
    public Context context;
    public SparseArray<View> viewCache;
    /**
     * Static, so views recycled by one adapter can be reused by another adapter built with a
     * different Context.
     */
    public static ViewRecycler sharedViewPool;
    public int deleteIconRes;
    public int normalBackgroundRes;

    public EmoticonPanelAdapter(Context context, int count, int extra) {
        super(count);
        this.deleteIconRes = R.drawable.delete_emo_icon;
        this.normalBackgroundRes = R.drawable.emoticon_normal_background;
        if (context == null)
            throw new IllegalArgumentException("Context MUST NOT be null!!!");
        this.context = context;
        this.viewCache = new SparseArray<>();
    }

    /**
     * Only the emoticon type builds a view; any other type returns null, and obtainView then
     * caches and binds nothing.
     */
    public View createView(int viewType) {
        EmoticonLinearLayout layout = null;
        if (isEmoticonType(viewType)) {
            layout = new EmoticonLinearLayout(this.context, null);
            layout.setPanelViewType(viewType);
        }
        return layout;
    }

    public abstract void bindView(View view, int position);

    public abstract int getViewType(int position);

    public final boolean isEmoticonType(int viewType) {
        return 2007 == viewType;
    }

    /**
     * getViewType is asked for the position after the view leaves the cache, so that position must
     * still be valid. Views of other types are dropped, not pooled.
     */
    public void recycleView(int position) {
        View view;
        if (this.viewCache == null)
            return;
        view = this.viewCache.get(position);
        if (view != null) {
            this.viewCache.remove(position);
            int viewType = getViewType(position);
            if (!isEmoticonType(viewType))
                return;
            if (sharedViewPool == null)
                sharedViewPool = new ViewRecycler();
            sharedViewPool.recycle(viewType, view);
        }
    }

    /**
     * Pooled views come back already typed. bindView must fully reset them, because the pool
     * ignores which position each view last showed.
     */
    public View obtainView(int position) {
        View view = null;
        int viewType = getViewType(position);
        if (sharedViewPool != null)
            view = sharedViewPool.obtain(viewType);
        if (view == null)
            view = createView(viewType);
        if (view != null) {
            if (this.viewCache == null)
                this.viewCache = new SparseArray<>();
            this.viewCache.put(position, view);
            bindView(view, position);
        }
        return view;
    }

    public class EmoticonItemRenderer extends EmoticonLinearLayout.EmoticonAdapter {
        /** 28dp 对应的像素尺寸 */
        public int iconSize = (int) (EmoticonPanelAdapter.this.context.getResources().getDisplayMetrics().density * 28.0F + 0.5F);

        public EmoticonItemRenderer(int position) {
        }

        @Override
        public void renderItem(int position, RelativeLayout itemLayout, ViewGroup parent) {
            ImageView imageView = (ImageView) itemLayout.findViewById(R.id.item_image);
            imageView.setVisibility(View.VISIBLE);
            // Each call resets the image's tag to false, since recycled cells may carry an old
            // value.
            imageView.setTag(Boolean.valueOf(false));
            EmoticonItem item = getItem(position);
            itemLayout.setTag(item);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            float density = EmoticonPanelAdapter.this.context.getResources().getDisplayMetrics().density;
            if (null != item) {
                int type = item.type;
                // Only type 1 is forced to the fixed icon size. Other types keep the layout params
                // they already had.
                if (1 == type) {
                    layoutParams.height = iconSize;
                    layoutParams.width = iconSize;
                }
                // Every type except -1 loads a drawable and hides the image when none loads. Type
                // -1 is handled by name below.
                if (-1 != type) {
                    Drawable drawable = item.loadDrawable(EmoticonPanelAdapter.this.context, density);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    } else {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                } else if ("delete".equals(item.name)) {
                    layoutParams.height = iconSize;
                    layoutParams.width = iconSize;
                    imageView.setImageResource(deleteIconRes);
                } else if (!"setting".equals(item.name) && !"add".equals(item.name)) {
                    imageView.setImageDrawable(null);
                    itemLayout.setBackgroundResource(normalBackgroundRes);
                }
            } else {
                // A null item makes an empty cell: normal background, no drawable, image hidden
                // but still taking up space.
                itemLayout.setBackgroundResource(normalBackgroundRes);
                imageView.setImageDrawable(null);
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
