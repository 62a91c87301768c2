/*
 * Handles the commit button of AddReflectionActivity. onClick packs itself, the view and a join
 * point into a closure and hands it to DoubleClickAspect, which decides whether the closure runs.
 * The handler body then checks the title and content. If all checks pass, it asks the activity's
 * view model to modify the existing reflection in edit mode or to create a new one, both keyed by
 * mCbid.
 */
package com.tencent.zx.academy.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.tencent.zx.academy.R;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.tencent.zx.res.util.ToastUtil;

import java.util.regex.Pattern;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AddReflectionActivity$1 implements View.OnClickListener {
    public final AddReflectionActivity activity;


    /**
     * Static description of onClick, built once in the static initializer and reused by every
     * click to make its join point.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        ajc$preClinit();
    }

    public AddReflectionActivity$1(AddReflectionActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AddReflectionActivity.java", AddReflectionActivity$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.academy.ui.activity.AddReflectionActivity$1", "android.view.View", "view", "", "void"), 100);
    }

    public static final void onClick_aroundBody0(AddReflectionActivity$1 listener, View view, JoinPoint thisJoinPoint) {
        // The checks stop at the first failure and show a toast: a blank title, then a title with
        // a forbidden symbol, then blank content.
        if (TextUtils.isEmpty(listener.activity.mBinding.etTitle.getText().toString().trim())) {
            ToastUtil.showToast(listener.activity.getString(R.string.academy_please_input_title));
            return;
        }
        // matches() requires every character of the untrimmed title to be outside the listed
        // symbols, so "Week one" passes while "Done!" or "a_b" fails.
        if (!Pattern.compile("[^@$!%*#_~?&]{1,}").matcher(listener.activity.mBinding.etTitle.getText()).matches()) {
            ToastUtil.showToast(listener.activity.getString(R.string.academy_title_cannot_contain_special_character));
            return;
        }
        if (TextUtils.isEmpty(listener.activity.mBinding.retContent.getText().toString().trim())) {
            ToastUtil.showToast(listener.activity.getString(R.string.academy_input_reflection_please));
            return;
        }
        // The text sent is the untrimmed field content, even though the emptiness checks above
        // trimmed it.
        if (listener.activity.isEdit) {
            listener.activity.mViewModel.modifyReadBookThought(listener.activity.mCbid, listener.activity.mBinding.etTitle.getText().toString(), listener.activity.mBinding.retContent.getText().toString());
            return;
        }
        listener.activity.mViewModel.createReadBookThought(listener.activity.mCbid, listener.activity.mBinding.etTitle.getText().toString(), listener.activity.mBinding.retContent.getText().toString());
    }

    @Override
    public void onClick(View view) {
        try {
            // Routes the click through DoubleClickAspect before running the handler body.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.onClickListener(new AddReflectionActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping, because the unchecked
     * generic cast lets it leave onClick undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
