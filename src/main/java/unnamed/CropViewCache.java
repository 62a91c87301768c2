/*
 * Keeps one CropImageView per picked image, keyed by the item. getCropView builds or reuses the
 * view for an item and places it in a weakly held container. cacheCropView registers a view,
 * showOtherCropViews attaches the other cached views to a hidden container, and cropAll saves each
 * cached view as a JPEG. A view built by getCropView is not cached until cacheCropView is called
 * with it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.widget.cropimage.CropImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CropViewCache {

    /**
     * Weak, so the cache does not keep the container alive; getContainer returns null once it is
     * collected.
     */
    public WeakReference<ViewGroup> container;
    public HashMap<ImageItem, CropImageView> cropViews = new HashMap<>();

    public CropViewCache(ViewGroup container) {
        this.container = new WeakReference<>(container);
    }

    public void cacheCropView(CropImageView cropImageView, ImageItem item) {
        // The first view cached for an item wins; later calls for that item are ignored.
        if (!cropViews.containsKey(item)) {
            cropViews.put(item, cropImageView);
        }
    }

    // Renders every cached crop view to a JPEG file and stores its path on the item
    public ArrayList<ImageItem> cropAll(List<ImageItem> list, int cropMode) {
        for (ImageItem item : list) {
            CropImageView citem = cropViews.get(item);
            // Items with no cached view are left unchanged.
            if (citem == null) continue;
            citem.requestLayout();
            Bitmap bitmap;
            if (item.getCropMode() == ErrorCodes.errorMinusEight) {
                bitmap = citem.U0(Color.WHITE);
            } else {
                bitmap = citem.T0();
            }
            String cropUrl = PickerFileUtil.saveBitmapToFile(citem.getContext(), bitmap, "crop_" + System.currentTimeMillis(), Bitmap.CompressFormat.JPEG);
            // The old crop file is deleted only after the new one is written, and the new path
            // replaces it.
            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                new File(item.getCropUrl()).delete();
            }
            item.setCropUrl(cropUrl);
            item.setCropMode(cropMode);
            item.setPress(false);
        }
        return (ArrayList<ImageItem>) list;
    }

    public interface CropViewCallback {
        void onCropViewAdded(CropImageView view);
    }

    public void showOtherCropViews(ImageItem currentItem, List<ImageItem> list, ViewGroup container, boolean fitCenter, CropViewCallback callback) {
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        for (ImageItem item : list) {
            // Compared by reference, so only that exact item object is skipped.
            if (item == currentItem) continue;
            CropImageView view = cropViews.get(item);
            if (view == null) continue;
            container.addView(view);
            if (callback != null) callback.onCropViewAdded(view);
            if (fitCenter) {
                item.setCropMode(ErrorCodes.errorMinusSeven);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            cropViews.put(item, view);
        }
        // Unlike GONE, INVISIBLE hides the container while its views still take part in layout.
        container.setVisibility(View.INVISIBLE);
    }

    public CropImageView currentCropView;

    public CropImageView getCropView(Context context, final ImageItem item, int size, IPickerPresenter presenter, final CropLoadListener loadListener) {
        final ImageItem imageItem = item;
        // The context must be an Activity, or this cast throws ClassCastException.
        final Activity activity = (Activity) context;
        if (cropViews.containsKey(item) && cropViews.get(item) != null) {
            currentCropView = cropViews.get(item);
        } else {
            currentCropView = new CropImageView(context);
            currentCropView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            currentCropView.R0();
            currentCropView.setMaxScale(7f);
            currentCropView.setCanShowTouchLine(true);
            currentCropView.setShowImageRectLine(true);
            // The load listener is set only when the item's size is unknown; it stores the loaded
            // width and height, truncated to int, before notifying loadListener.
            if (imageItem.width == 0 || imageItem.height == 0) {
                currentCropView.setOnImageLoadListener(new CropImageView.n() {
                    @Override
                    public void a(float width, float height) {
                        imageItem.width = (int) width;
                        imageItem.height = (int) height;
                        if (loadListener != null) {
                            loadListener.onImageLoaded();
                        }
                    }
                });
            }
            CropImageLoader.loadImage(true, currentCropView, presenter, imageItem);
        }
        if (getContainer() != null) {
            getContainer().removeAllViews();
            // A View can have only one parent, so a reused view is detached from any earlier
            // parent, such as the container used by showOtherCropViews, before it is added.
            if (currentCropView.getParent() != null) {
                ((ViewGroup) currentCropView.getParent()).removeView(currentCropView);
            }
            // The view is a size-by-size square, centred in the container.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.gravity = Gravity.CENTER;
            getContainer().addView(currentCropView, params);
        }
        return currentCropView;
    }

    public void removeCropView(ImageItem item) {
        cropViews.remove(item);
    }

    public final ViewGroup getContainer() {
        return container == null || container.get() == null ? null : container.get();
    }

    public interface CropLoadListener {
        void onImageLoaded();
    }
}
