/*
 * Click listener for a whole picker cell, holding the adapter, the bound ImageItem, its adapter
 * position and the rule-check code from binding. Each click goes through DoubleClickAspect as a
 * join point whose static part initJoinPoint builds when the class loads. performClick then clears
 * the adapter's clicked flag and forwards the item, position and code to the adapter's
 * OnItemActionListener.
 */
package unnamed;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.ypx.imagepicker.bean.ImageItem;

public class ItemViewClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final ImageItem val$item;
    /**
     * The raw adapter position, which counts the camera cell when it is shown, unlike the position
     * onBindViewHolder sets on the item view.
     */
    public final int val$position;
    public final int val$tipType;
    public final PickerItemAdapter this$0;

    static {
        initJoinPoint();
    }

    public ItemViewClickListener(PickerItemAdapter adapter, ImageItem imageItem, int i, int i2) {
        this.this$0 = adapter;
        this.val$item = imageItem;
        this.val$position = i;
        this.val$tipType = i2;
    }

    @Override
    public void onClick(View view) {
        try {
            // The click is routed through DoubleClickAspect, which decides whether it proceeds
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.onClickListener(new ItemViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void initJoinPoint() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("PickerItemAdapter.java", ItemViewClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ypx.imagepicker.adapter.PickerItemAdapter$3", "android.view.View", "view", "",
                "void"), 129);
    }

    public static final void performClick(ItemViewClickListener clickListener, View view, JoinPoint joinPoint) {
        // With no listener the click is ignored and the clicked flag keeps its value.
        if (PickerItemAdapter.getListener(clickListener.this$0) != null) {
            PickerItemAdapter.setClicked(clickListener.this$0, false);
            PickerItemAdapter.getListener(clickListener.this$0).onItemClick(clickListener.val$item, clickListener.val$position, clickListener.val$tipType);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
