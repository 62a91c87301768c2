/*
 * Handles taps on the live message card by passing each click through DoubleClickAspect before the
 * actual logic runs. onClick builds a join point and packs this listener, the view and the join
 * point into an OnClickClosure. If the advice proceeds, the closure calls onClickBody with those
 * three values. onClickBody compares the message's anchor id with the logged-in user's id to
 * choose between starting a room and checking an existing one.
 */
package com.tencent.zx.group.ui.activity;

import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.group.info.LiveMessageInfo;
import com.tencent.qcloud.tim.uikit.login.ProfileManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ViewClickListener implements View.OnClickListener {
    public final LiveMessageInfo info;
    public final String text;
    public final String groupId;

    public ViewClickListener(LiveMessageInfo info, String text, String groupId) {
        this.info = info;
        this.text = text;
        this.groupId = groupId;
    }

    public static final void onClickBody(ViewClickListener o, View view, final JoinPoint joinPoint ) {
        if (o.info == null) {
            ToastUtil.toastShortMessage(o.text);
        } else {
            //判断群主跟当前用户是否相同，相同跳转到创建房间界面，不相同，需要先获取当前房间是否正常
            String curUser = ProfileManager.getInstance().getUserModel().userId;
            // String.valueOf turns anchorId into a string whatever its declared type; if curUser
            // is null, equals returns false and the room check path is taken.
            String anchorId = String.valueOf(o.info.anchorId);
            if (anchorId.equals(curUser)) {
                LiveGroupTIMUIController.createRoom(o.groupId);
            } else {
                LiveGroupTIMUIController.checkRoomExist(o.info);
            }
        }
    }

    // The click body runs through DoubleClickAspect, which may suppress repeated clicks
    @Override
    public void onClick(View view) {
        try {
            // Built on every click from the static part that preClinit prepares, with this
            // listener as both this and target and the view as the argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            // The order must match the indices OnClickClosure.run reads: listener at 0, view at 1,
            // join point at 2.
            Object[] state = {this, view, joinPoint};
            aspect.onClickListener(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the advice, checked ones included, is rethrown unchanged, because
            // onClick cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Set once by the static initializer before any click can happen; onClick passes it to makeJP.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    static {  preClinit();  }

    private static void preClinit() {
    Factory factory = new Factory("LiveGroupTIMUIController.java", ViewClickListener.class);
    onClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.tencent.zx.group.ui.activity.LiveGroupTIMUIController$1", "android.view.View", "v", "", "void"), 45);
    }
}
