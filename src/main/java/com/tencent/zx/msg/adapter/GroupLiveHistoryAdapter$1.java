/*
 * Click listener for a live-history row's play button; it opens the replay detail screen with the
 * row's biz id and title. onClick does not navigate directly. It builds a join point and hands a
 * closure to DoubleClickAspect, and the navigation in onClickAroundBody runs only through that
 * closure. The static join-point description is built once, when the class loads.
 */
package com.tencent.zx.msg.adapter;

import android.view.View;

import com.tencent.zx.api.dto.message.GroupLiveHistoryListBean;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import com.alibaba.android.arouter.launcher.ARouter;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.alibaba.android.arouter.facade.Postcard;

public class GroupLiveHistoryAdapter$1 implements android.view.View.OnClickListener {

    public final GroupLiveHistoryAdapter adapter;

    /**
     * The row item captured at bind time, so each listener navigates for the item it was created
     * with.
     */
    public final GroupLiveHistoryListBean.GroupLiveHistoryBean item;

    public GroupLiveHistoryAdapter$1(GroupLiveHistoryAdapter adapter, GroupLiveHistoryListBean.GroupLiveHistoryBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    private static void initJoinPoints() {

        Factory factory = new Factory("GroupLiveHistoryAdapter.java", GroupLiveHistoryAdapter$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.msg.adapter.GroupLiveHistoryAdapter$1", "android.view.View", "v", "", "void"), 93);
    }

    /**
     * Passes the captured item's bizId and title as string extras on the route to the detail
     * screen.
     */
    public static final void onClickAroundBody(GroupLiveHistoryAdapter$1 listener, View view, JoinPoint joinPoint) {
        Postcard postcard = ARouter.getInstance().build("/msg/GroupLiveHistoryDetailActivity");
        postcard.withString("bizId", listener.item.getBizId());
        postcard.withString("videoTitle", listener.item.getTitle());
        postcard.navigation();
    }

    @Override
    public void onClick(View view) {
        try {
            // routes the click through DoubleClickAspect
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            // The closure reads this array back in the same order: listener, view, join point.
            Object[] args = {this, view, joinPoint};
            aspect.onClickListener(new GroupLiveHistoryAdapter$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        // clickJoinPoint must exist before any onClick, because makeJP reads it.
        initJoinPoints();
    }
}
