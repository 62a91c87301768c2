/*
 * Handles the confirm-remove button of the bookcase edit bar. handleClick reads the adapter's
 * selected ids. With none, it shows a please-select toast and leaves storage untouched; otherwise
 * it resets the stored edit flag and asks the view model to remove those books. onClick takes the
 * same route as the cancel listener: a JoinPoint from the static part built at class load, a
 * three-slot state array in the closure's cast order, and a call into DoubleClickAspect, so
 * handleClick runs only through the closure.
 */
package com.tencent.zx.academy.ui.activity;

import android.view.View;

import com.tencent.zx.academy.R;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.tencent.zx.res.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BookcaseActivity$3 implements View.OnClickListener {
    public final BookcaseActivity activity;
    /**
     * Built once when the class loads and shared by the clicks of every instance.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    public BookcaseActivity$3(BookcaseActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BookcaseActivity.java", BookcaseActivity$3.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.tencent.zx.academy.ui.activity.BookcaseActivity$3", "android.view.View", "v", "", "void"), 191);
    }

    /**
     * Example: with two books ticked, ids has length 2, the flag is stored as "-1" and
     * removeBookRack receives both ids. isEditState is not changed here.
     */
    public static final void handleClick(BookcaseActivity$3 $this, View v, JoinPoint joinPoint) {
        String[] ids = $this.activity.mAdapter.getSelectIds();
        // An empty selection returns early, so neither the flag nor the book list changes and the
        // screen stays in edit mode.
        if (ids.length == 0) {
            ToastUtil.showToast($this.activity.getString(R.string.academy_please_select_book));
            return;
        }
        // The flag is written before removeBookRack, so any BookCaseList update read afterwards
        // sees "-1" and clears the selection map instead of re-entering edit state.
        SPUtils.put($this.activity, "BookcaseActivityynBJ", "-1");//编辑标识:重置为不是编辑状态
        $this.activity.mViewModel.removeBookRack(ids);
    }

    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = v;
            state[2] = joinPoint;
            DoubleClickAspect.aspectOf().onClickListener(new BookcaseActivity$3$ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Exceptions thrown through the aspect, checked ones included, propagate unchanged
            // because onClick cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable itself is thrown; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

}
