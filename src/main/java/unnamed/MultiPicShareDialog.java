/*
 * Shows a share dialog whose body is a ViewPager of pages built by a SharePageProvider.
 * SharePagerAdapter adds each provider view to the pager and records the page the pager marks as
 * primary. When share is clicked, the dialog finds the provider's view id inside that current page
 * and draws it into a bitmap. It then compresses the bitmap as PNG or JPEG to
 * ShareDialog.SHARE_IMAGE_PATH, the same path given to the super dialog's content.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.ShareDialog;
import com.qq.reader.widget.RankBaseViewPager;

import java.io.FileOutputStream;
import java.io.IOException;

public class MultiPicShareDialog extends ShareDialog
{
  public RankBaseViewPager viewPager;
  public SharePagerAdapter adapter;
  public SharePageProvider provider;
  /**
   * The constructor always overwrites this 1024 with its maxSize argument before any save runs.
   */
  public int maxSize = 1024;

  public MultiPicShareDialog(Activity activity, MultiPicShareDialog.SharePageProvider provider, int maxSize)
  {
    // The share content is created in a static helper, because an instance method cannot be called
    // inside the super(...) argument.
    super(activity, createShareContent());
    this.maxSize = maxSize;
    ViewGroup containerLayout = (ViewGroup)findViewById(R.id.click_layout);
    // Existing children of click_layout are removed first, so the pager layout fills the container
    // alone.
    containerLayout.removeAllViews();
    View dialogLayout = View.inflate(activity, R.layout.muilt_pics_share_dialog_pager, null);

    containerLayout.addView(dialogLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    this.viewPager = ((RankBaseViewPager)findViewById(R.id.share_vp));

    // Keeps up to three pages on each side of the current one attached, so neighbouring share
    // pages are not rebuilt on every swipe.
    this.viewPager.setOffscreenPageLimit(3);
    this.provider = provider;
    this.adapter = new SharePagerAdapter(provider, activity);
    this.viewPager.setAdapter(adapter);
  }

  private static ShareContent createShareContent() {
    ShareContent content = new DefaultShareContent();
    content.setImagePath(ShareDialog.SHARE_IMAGE_PATH);
    return content;
  }

  @Override
  public void onShareClicked() {
    // currentView is set only by setPrimaryItem, so this needs the pager to have laid out a page.
    // Before that, the findViewById call throws NullPointerException.
    View currentView = adapter.getCurrentView();
    View shareTemplate = currentView.findViewById(provider.getViewId());
    Bitmap shareBitmap = captureView(shareTemplate);
    saveBitmap(shareBitmap);
  }

  public final Bitmap captureView(View view)
  {
    if (view == null) {
      return null;
    }
    int w = view.getWidth();
    int h = view.getHeight();
    // createBitmap throws if the view has not been measured, since its width or height is then 0.
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // Shifting by the negative scroll offset makes the visible part of the view land at the
    // bitmap's origin.
    canvas.translate(-view.getScrollX(), -view.getScrollY());
    view.draw(canvas);
    return bitmap;
  }

  public final void saveBitmap(Bitmap bitmap) {
    FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(ShareDialog.SHARE_IMAGE_PATH);
      // maxSize goes to Utility.compressBitmap, and the format follows provider.usePng().
      byte[] bytes = Utility.compressBitmap(bitmap, maxSize, this.provider.usePng() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);

      fileOutputStream.write(bytes);

      System.out.println("saveBmp is here");
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (fileOutputStream != null)
        try {
          fileOutputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      // The bitmap is recycled even when writing fails, so the caller must not use it after this
      // call. Errors are only printed, so the caller cannot tell whether the file was written.
      if (bitmap != null)
        bitmap.recycle();
    }
  }

  public static abstract interface SharePageProvider
  {
    public abstract int getCount();

    public abstract View createPageView(Context context, int position);

    /**
     * Names the view inside each page that onShareClicked captures, and it must exist in every
     * page the provider creates.
     */
    public abstract int getViewId();

    public abstract boolean usePng();
  }

  public class SharePagerAdapter extends PagerAdapter
  {
    public MultiPicShareDialog.SharePageProvider provider;
    public Activity activity;
    public View currentView;

    /**
     * The first argument, named activity, is the provider, and context is the Activity used to
     * build pages.
     */
    public SharePagerAdapter (MultiPicShareDialog.SharePageProvider activity, Activity context)
    {
      this.provider = activity;
      this.activity = context;
    }

    public int getCount()
    {
      return this.provider.getCount();
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
      View pageView = this.provider.createPageView(this.activity, position);
      ViewGroup.LayoutParams params = new ViewPager.LayoutParams();
      params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      container.addView(pageView, params);

      return pageView;
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
      container.removeView((View)object);
    }

    public boolean isViewFromObject(View view, Object object)
    {
      // Identity works because instantiateItem returns the page view itself as the key object.
      return object == view;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      this.currentView = ((View)object);
    }

    public View getCurrentView() {
      return this.currentView;
    }
  }
}
