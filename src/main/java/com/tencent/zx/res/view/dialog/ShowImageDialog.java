/*
 * Opens XPopup's image viewer for a single image or a list of images, loading them with Glide. The
 * single-image form is destroyed on dismiss, while the list forms keep the popup and supply a
 * callback. When the viewer moves to another position, that callback sets the viewer's source
 * view.
 */
package com.tencent.zx.res.view.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

import java.io.File;
import java.util.ArrayList;

public class ShowImageDialog extends BaseDialog {

    public ShowImageDialog(Context context, ImageView imageView, Object object) {
        super(context);
        isDestroyOnDismiss(true)
            .asImageViewer(imageView, object, new ImageLoader());
    }

    /**
     * The callback passes the same imageView for every position, so the source view never changes
     * while paging.
     */
    public ShowImageDialog(Context context, ImageView imageView, ArrayList<Object> ImagesViewList, int index) {
        super(context);
        isDestroyOnDismiss(false)
            .asImageViewer(imageView, index, ImagesViewList, (popupView, position) -> popupView.updateSrcView(imageView), new ImageLoader());
    }

    /**
     * The index is used both as the list position and as the adapter position of the item view.
     * findViewByPosition returns null when no view is laid out for that position.
     */
    public ShowImageDialog(Context context, RecyclerView rvImages, ArrayList<Object> ImagesViewList, int index) {
        // The item view at each position is cast directly, so its root view must itself be an
        // ImageView.
        super(context);
        isDestroyOnDismiss(false)
            .asImageViewer((ImageView) rvImages.getLayoutManager().findViewByPosition(index), index, ImagesViewList, (popupView, position) -> popupView.updateSrcView((ImageView) rvImages.getLayoutManager().findViewByPosition(position)), new ImageLoader());
    }

    /**
     * The constructor is private, so only ShowImageDialog creates loaders.
     */
    public class ImageLoader implements XPopupImageLoader {

        private ImageLoader() {}

        @Override
        public File getImageFile(Context context, Object uri) {
            File file = null;
            try {
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }

        @Override
        public void loadImage(int position, Object uri, ImageView imageView) {
            Glide.with(imageView.getContext())
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL))
                .into(imageView);
        }
    }
}
