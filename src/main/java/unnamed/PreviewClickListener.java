/*
 * Handles a click on an image thumbnail by routing it through DoubleClickAspect. A join-point
 * description is built once in the static initializer and shared. Each click wraps the listener,
 * the view and a fresh join point in a PreviewClickClosure that is handed to the aspect.
 * handlePreviewClick calls onPreviewItemClick with the clicked item only when the adapter's
 * context is a MultiImagePreviewActivity.
 */
package unnamed;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.ypx.imagepicker.activity.preview.MultiImagePreviewActivity;
import com.ypx.imagepicker.bean.ImageItem;

public class PreviewClickListener implements View.OnClickListener {

  public final ImageSelectAdapter adapter;

  public final ImageItem item;


  public PreviewClickListener(ImageSelectAdapter adapter, ImageItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  public static void initJoinPoints() {
    JoinPointFactory factory = new JoinPointFactory("MultiPreviewAdapter.java", PreviewClickListener.class);
    sharedJoinPoint = factory
      .makeStaticPart(
        "method-execution",
        factory.makeMethodSignature(
          "1",
          "onClick",
          "com.ypx.imagepicker.adapter.MultiPreviewAdapter$1",
          "android.view.View", "v", "", "void"),
        67);
  }

  @Override
  public void onClick(View v) {
    try {
      TaskParams joinPoint = JoinPointFactory.makeJoinPoint(sharedJoinPoint, this, this, v);
      DoubleClickAspect aspectOf = DoubleClickAspect
        .aspectOf();
      Object[] args = new Object[] {
        this,
        v,
        joinPoint
      };
      aspectOf.onClickListener(new PreviewClickClosure(args)
        .linkClosureAndJoinPoint(
          69648));
    } catch (Throwable th) {
      // rethrow lets a checked Throwable escape onClick, whose signature declares none, without
      // wrapping it.
      throw rethrow(th);
    }
  }

  public static final void handlePreviewClick(PreviewClickListener listener, View v, TaskParams thisJoinPoint) {
    // Any other context, including null before the adapter has created a view, leaves the click
    // unhandled.
    if (ImageSelectAdapter.getContext(listener.adapter) instanceof MultiImagePreviewActivity) {
      ((MultiImagePreviewActivity) ImageSelectAdapter.getContext(listener.adapter))
        .onPreviewItemClick(listener.item);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * This null initializer runs before the static block below because static initializers execute
   * in textual order, so the value set by initJoinPoints is kept; moving this declaration below
   * the block would reset it to null.
   */
  public static TaskParams.Describable sharedJoinPoint = null;

  static {
    initJoinPoints();
  }
}
