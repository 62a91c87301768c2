/*
 * Click listener for a picker cell's checkbox, holding the adapter, the bound ImageItem and the
 * rule-check code computed when the cell was bound. onClick passes each click through
 * DoubleClickAspect as a join point built from the static part that initJoinPoint prepares when
 * the class loads. performClick carries the work: it forwards the item and code to the adapter's
 * OnItemActionListener.
 */
package unnamed;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.ypx.imagepicker.bean.ImageItem;

public class CheckBoxClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final ImageItem val$item;
    public final PickerItemAdapter this$0;
    public final int val$tipType;

    static {
        initJoinPoint();
    }

    public CheckBoxClickListener(PickerItemAdapter adapter, ImageItem imageItem, int i) {
        this.this$0 = adapter;
        this.val$item = imageItem;
        this.val$tipType = i;
    }

    @Override
    public void onClick(View view) {
        try {
            // The click is routed through DoubleClickAspect, which decides whether it proceeds
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.onClickListener(new CheckBoxClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void initJoinPoint() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("PickerItemAdapter.java", CheckBoxClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ypx.imagepicker.adapter.PickerItemAdapter$2", "android.view.View", "view", "",
                "void"), 118);
    }

    public static final void performClick(CheckBoxClickListener clickListener, View view, JoinPoint joinPoint) {
        // Without a listener the click is dropped and the adapter's clicked flag is left
        // unchanged.
        if (PickerItemAdapter.getListener(clickListener.this$0) != null) {
            // Clears the flag before notifying, whereas dispatchClick sets it to true.
            PickerItemAdapter.setClicked(clickListener.this$0, false);
            // val$tipType is the value SelectRuleChecker.validateItem returned for this item, the
            // same code that decided whether C was called on the view.
            PickerItemAdapter.getListener(clickListener.this$0).onCheckBoxClick(clickListener.val$item, clickListener.val$tipType);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
