/*
 * Handles the cancel button of the bookcase edit bar by leaving edit mode and resetting the stored
 * edit flag and feature-button text to their non-editing values. onClick does no work itself. It
 * builds an AspectJ JoinPoint from the static part created once in the class initializer. It then
 * packs listener, View and JoinPoint into a three-slot array in the order the closure casts them
 * and passes the linked closure to DoubleClickAspect. handleClick is reached only through that
 * closure's run().
 */
package com.tencent.zx.academy.ui.activity;

import android.view.View;

import com.tencent.zx.academy.R;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BookcaseActivity$2 implements View.OnClickListener {
    public final BookcaseActivity activity;
    /**
     * Built once when the class loads and shared by the clicks of every instance.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    static {
        initJoinPoints();
    }

    public BookcaseActivity$2(BookcaseActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BookcaseActivity.java", BookcaseActivity$2.class);
        // Describes the execution of onClick(View v) returning void, which is the join point the
        // aspect receives.
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.tencent.zx.academy.ui.activity.BookcaseActivity$2", "android.view.View", "v", "", "void"), 182);
    }

    /**
     * Setting isEditState to false fires the activity's observer, which hides the bottom bar,
     * restores the edit label and re-enables refresh. The two preference writes make the next
     * restore start outside edit mode too.
     */
    public static final void handleClick(BookcaseActivity$2 $this, View v, JoinPoint joinPoint) {
        $this.activity.mViewModel.isEditState.setValue(false);
        SPUtils.put($this.activity, "BookcaseActivityynBJ", "-1");//编辑标识:重置为不是编辑状态
        SPUtils.put($this.activity, "BookcaseActivitytextChoose",$this.activity.getString(R.string.academy_edit));//点击编辑没有进行操作直接退出页面还原
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = v;
            state[2] = joinPoint;
            DoubleClickAspect.aspectOf().onClickListener(new BookcaseActivity$2$ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Exceptions thrown through the aspect, checked ones included, propagate unchanged
            // rather than wrapped, since onClick cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable itself is thrown; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
