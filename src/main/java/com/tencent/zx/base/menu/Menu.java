/*
 * Builds a popup list of actions, chosen by menu type, and shows it in the top-right corner of an
 * activity. The constructor fills mActions once through initActions; show then creates a new
 * PopupWindow bound to that list, dims the activity window while it is open and restores it on
 * dismiss. All actions share one click listener that picks its behaviour by comparing the action's
 * name with string resources, and then closes the window. Group settings are handed back to the
 * caller through OnMenuListener; the other actions show a toast, post an EventBus event, navigate
 * by ARouter path or do nothing.
 */
package com.tencent.zx.base.menu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAdapter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.base.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * menu，类似微信右上角点击弹出的内容
 */
public class Menu {

    /**
     * Menu type for group actions; MENU_TYPE_MSG selects the message actions, and any other value
     * yields an empty menu that show never displays.
     */
    public final static int MENU_TYPE_GROUP = 1;//群
    public final static int MENU_TYPE_MSG = 2;//消息
    private List<PopMenuAction> mActions = new ArrayList<>();
    private Activity mActivity;
    private PopupWindow mMenuWindow;
    private View mAttachView;
    private ListView mMenuList;
    private PopMenuAdapter mMenuAdapter;
    private OnMenuListener onMenuListener;
    /**
     * Passed to the digest screen as its groupId extra.
     */
    private String mGroupId;

    public interface OnMenuListener {

        void onGroupSetting();
    }

    public Menu(Activity activity, View view, int menuType, String groupId) {
        mActivity = activity;
        mAttachView = view;
        mGroupId = groupId;
        initActions(menuType);
    }

    public void setOnMenuListener(OnMenuListener onMenuListener) {
        this.onMenuListener = onMenuListener;
    }

    private void initActions(int menuType) {
        // One listener serves every action and matches by display name. Because the label and the
        // comparison read the same string resource, changing a resource keeps both in step, and
        // two actions with equal names would run the same branch.
        PopActionClickListener listener = new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                PopMenuAction action = (PopMenuAction) data;
                if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.login_platform))) {
                    ToastUtil.toastLongMessage("建设中...");
                } else if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.group_look))) {
                    // Posts a SWITCH_FRAGMENT event with data 3 on the default EventBus, for
                    // subscribers elsewhere to handle.
                    BaseEvent maintabEvent = new BaseActivityEvent<>(EventCode.MainCode.SWITCH_FRAGMENT);
                    maintabEvent.setData(3);
                    EventBus.getDefault().post(maintabEvent);
                } else if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.video_meeting))) {
                    // 视频会议暂无操作
                } else if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.read_report))) {
                    ARouter.getInstance().build("/msg/AnnualReportActivity").navigation();
                } else if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.digest))) {
                    Postcard postcard = ARouter.getInstance().build("/msg/DigestActivity");
                    // The digest route is the only one that receives the group id.
                    postcard.withString("groupId", mGroupId);
                    postcard.navigation();
                } else if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.public_address_list_for_book))) {
                    ARouter.getInstance().build("/msg/SelectBooksActivity").navigation();
                } else if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.public_signup))) {
                    ARouter.getInstance().build("/msg/SignUpListActivity").navigation();
                } else if (TextUtils.equals(action.getActionName(), mActivity.getResources().getString(R.string.public_settings_group))) {
                    // Group settings run only through the listener given to setOnMenuListener;
                    // with none set, the tap just closes the menu.
                    if (null != onMenuListener){
                        onMenuListener.onGroupSetting();
                    }
                }
                // Runs after every branch, including names that match nothing, so any tap closes
                // the window.
                mMenuWindow.dismiss();
            }
        };

        List<PopMenuAction> list = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        // Message type yields login platform, group look, video meeting and read report, in that
        // order.
        if (menuType == MENU_TYPE_MSG) {
            action = new PopMenuAction();
            action.setActionName(mActivity.getResources().getString(R.string.login_platform));
            action.setIconResId(R.mipmap.ic_login_platform);
            action.setActionClickListener(listener);
            list.add(action);

            action = new PopMenuAction();
            action.setActionName(mActivity.getResources().getString(R.string.group_look));
            action.setIconResId(R.mipmap.ic_group_look);
            action.setActionClickListener(listener);
            list.add(action);

            action = new PopMenuAction();
            action.setActionName(mActivity.getResources().getString(R.string.video_meeting));
            action.setActionClickListener(listener);
            action.setIconResId(R.mipmap.ic_video_meeting);
            list.add(action);

            action = new PopMenuAction();
            action.setActionName(mActivity.getResources().getString(R.string.read_report));
            action.setIconResId(R.mipmap.ic_read_report);
            action.setActionClickListener(listener);
            list.add(action);
        } else if (menuType == MENU_TYPE_GROUP) {
            action = new PopMenuAction();
            action.setActionName(mActivity.getResources().getString(R.string.digest));
            action.setIconResId(R.mipmap.ic_group_digest);
            action.setActionClickListener(listener);
            list.add(action);

            action = new PopMenuAction();
            action.setActionName(mActivity.getResources().getString(R.string.public_address_list_for_book));
            action.setIconResId(R.mipmap.ic_get_book);
            action.setActionClickListener(listener);
            list.add(action);

            action = new PopMenuAction();
            action.setActionName(mActivity.getResources().getString(R.string.public_signup));
            action.setIconResId(R.mipmap.ic_signup_activity);
            action.setActionClickListener(listener);
            list.add(action);

            action = new PopMenuAction();
            action.setActionName(mActivity.getResources().getString(R.string.public_settings_group));
            action.setIconResId(R.mipmap.ic_group_settings);
            action.setActionClickListener(listener);
            list.add(action);
        }
        // Replaces rather than appends, so the list holds only the actions for menuType.
        mActions.clear();
        mActions.addAll(list);
    }

    /**
     * Requires a prior show, since mMenuWindow is created there.
     */
    public void hide() {
        mMenuWindow.dismiss();
    }

    /**
     * Returns false before the first show as well as after dismissal.
     */
    public boolean isShowing() {
        if (null == mMenuWindow) {
            return false;
        } else {
            return mMenuWindow.isShowing();
        }
    }

    public void show() {
        // Returns without creating a window when the menu type produced no actions.
        if (mActions == null || mActions.size() == 0) {
            return;
        }
        // A new window and adapter are built on each call, and the previous window reference is
        // overwritten.
        mMenuWindow = new PopupWindow(mActivity);
        mMenuAdapter = new PopMenuAdapter();
        mMenuAdapter.setDataSource(mActions);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.conversation_pop_menu, null);
        mMenuWindow.setContentView(contentView);
        mMenuList = (ListView) contentView.findViewById(R.id.conversation_pop_list);
        mMenuList.setAdapter(mMenuAdapter);
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopMenuAction action = (PopMenuAction) mMenuAdapter.getItem(position);
                if (action == null || action.getActionClickListener() == null) {
                    return;
                }
                // Passes the entry at the same position in mActions, which is the list the adapter
                // was given as its data source.
                action.getActionClickListener().onActionClick(position, mActions.get(position));
            }
        });
        // The window is 160dp wide, and its height wraps the list.
        mMenuWindow.setWidth(ScreenUtil.getPxByDp(160));
        mMenuWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mMenuWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(R.mipmap.top_pop));
        // Being focusable and outside-touchable with a background set, the window is dismissed by
        // a tap outside it, which triggers the alpha restore below.
        mMenuWindow.setFocusable(true);
        mMenuWindow.setTouchable(true);
        mMenuWindow.setOutsideTouchable(true);
        // Dims the activity to half opacity before showing; onDismiss sets it back to 1.
        backgroundAlpha(0.5f);
        // Anchored at the top right of the screen, 15dp from the right edge and 80dp from the top.
        mMenuWindow.showAtLocation(mAttachView, Gravity.TOP | Gravity.RIGHT,
                ScreenUtil.getPxByDp(15), ScreenUtil.getPxByDp(80));
        mMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; FLAG_DIM_BEHIND is added on every call,
        // including the restore to 1, and is never cleared here.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mActivity.getWindow().setAttributes(lp);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
