/*
 * Pager adapter that shows each ImageItem in its own PhotoView, loaded through ImagePicker's image
 * loader at the screen size captured at construction. Pages are built in instantiateItem and
 * removed in destroyItem; taps and long presses pass the view and item to an optional
 * PhotoActionListener.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.module.imgpicker.ImagePicker;
import com.qq.reader.module.imgpicker.bean.ImageItem;
import com.qq.reader.module.imgpicker.view.PhotoView;

import java.util.ArrayList;

public class ImagePreviewAdapter extends BasePagerAdapter {

    public ArrayList<ImageItem> images = new ArrayList<>();
    public Activity context;
    public ImagePicker imagePicker;
    public int screenWidth, screenHeight;
    public PhotoActionListener listener;

    public ImagePreviewAdapter(Activity context, ArrayList<ImageItem> images) {
        this.context = context;
        // The list is kept by reference, so later changes to it reach getCount and newly built
        // pages.
        this.images = images;
        // Screen size is read once here and passed as the target size for every image load.
        DisplayMetrics dm = DisplayUtil2.getDisplayMetrics(context);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        imagePicker = ImagePicker.getInstance();

    }

    public void setItemListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PhotoView photoView = new PhotoView(context);
        photoView.enable();
        final ImageItem item = images.get(position);
        imagePicker.getImageLoader().displayImagePreview(context, item.path, photoView, screenWidth, screenHeight);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after pages exist still receives
                // events.
                if (listener != null) {
                    listener.onItemClick(photoView, item);
                }
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(photoView, item);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        container.addView(photoView);
        return photoView;
    }

    @Override
    public int getItemPosition(Object object) {
        // no fixed position: pages are always recreated
        return -2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the PhotoView itself, so identity comparison
        // matches a page to its view.
        return view == object;
    }


    public interface PhotoActionListener {

        void onItemClick(View v, ImageItem item);

        void onItemLongClick(View v, ImageItem item);
    }
}
