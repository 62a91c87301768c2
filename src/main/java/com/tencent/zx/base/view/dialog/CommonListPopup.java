/*
 * Builds anchored or bottom popups that show a vertical list of rows from one shared layout, each
 * constructor choosing where the popup sits and which adapter draws the rows. Every constructor
 * first chains placement and shadow settings on the inherited dialog, then hands over an anonymous
 * popup view. That view's onCreate finds the RecyclerView, gives it a linear layout and binds the
 * caller's list and click listener. The adapter is built only when the popup view is created, so
 * the rows come from the list the caller passed in, not from anything stored on this class.
 */
package com.tencent.zx.base.view.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.tencent.zx.base.R;
import com.tencent.zx.base.entity.CommonPopupBean;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.base.view.dialog.adapter.BookTimerPopupAdapter;
import com.tencent.zx.base.view.dialog.adapter.CommonPopupAdapter;
import com.tencent.zx.base.view.dialog.adapter.CommonPopupIconAdapter;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

public class CommonListPopup extends BaseDialog {


    /**
     * Opens to the right of the anchor with select-bean rows, and withGap is handed to the
     * adapter. Unlike the other anchored forms, this one adds no divider and does not close on
     * configuration changes.
     */
    public CommonListPopup(Context context, View view, ObservableArrayList<CommonSelectPopupBean> dataList, boolean withGap, OnItemClickListener onItemClickListener) {
        super(context);
        atView(view)
                .popupPosition(PopupPosition.Right)
                .hasShadowBg(true)
                .asCustom(new AttachPopupView(context) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.public_common_list_popup;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        // The layout from getImplLayoutId must hold a RecyclerView with id
                        // rv_popup; every constructor relies on it.
                        RecyclerView rvPopup = findViewById(R.id.rv_popup);
                        rvPopup.setLayoutManager(new LinearLayoutManager(context));
                        CommonPopupAdapter adapter = new CommonPopupAdapter(context, dataList);
                        adapter.withGap(withGap);
                        adapter.setOnItemClickListener(onItemClickListener);
                        rvPopup.setAdapter(adapter);
                    }
                });
    }

    /**
     * Opens to the left of the anchor, shifted sideways by offsetX, with icon rows separated by
     * dividers.
     */
    public CommonListPopup(Context context, View v, ObservableArrayList<CommonPopupBean> dataList, int offsetX, OnItemClickListener onItemClickListener) {
        super(context);
        atView(v)
                .popupPosition(PopupPosition.Left)
                .offsetX(offsetX)
                .hasShadowBg(true)
                .asCustom(new AttachPopupView(context) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.public_common_list_popup;
                    }

                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {
                        // Closes the popup before the base class handles the change, so it does
                        // not stay open after a rotation or similar change; the caller has to show
                        // it again.
                        dismiss();
                        super.onConfigurationChanged(newConfig);
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        RecyclerView rvPopup = findViewById(R.id.rv_popup);
                        rvPopup.setLayoutManager(new LinearLayoutManager(context));
                        rvPopup.addItemDecoration(new DividerItemDecoration(context));
                        BaseQuickAdapter<CommonPopupBean, BaseViewHolder> adapter = new CommonPopupIconAdapter(context, dataList);
                        adapter.setOnItemClickListener(onItemClickListener);
                        rvPopup.setAdapter(adapter);
                    }
                });
    }

    /**
     * Same as the left-anchored form with offsetX, but also shifted vertically by offsetY and
     * shown without an open or close animation.
     */
    public CommonListPopup(Context context, View v, ObservableArrayList<CommonPopupBean> dataList,
                           int offsetX, int offsetY, OnItemClickListener onItemClickListener) {
        super(context);
        atView(v)
                .popupPosition(PopupPosition.Left)
                .offsetX(offsetX)
                .offsetY(offsetY)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(true)
                .asCustom(new AttachPopupView(context) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.public_common_list_popup;
                    }

                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {
                        // A configuration change closes this popup, just as in the other
                        // left-anchored forms.
                        dismiss();
                        super.onConfigurationChanged(newConfig);
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        RecyclerView rvPopup = findViewById(R.id.rv_popup);
                        rvPopup.setLayoutManager(new LinearLayoutManager(context));
                        // Dividers separate the icon rows in every left-anchored form.
                        rvPopup.addItemDecoration(new DividerItemDecoration(context));
                        BaseQuickAdapter<CommonPopupBean, BaseViewHolder> adapter = new CommonPopupIconAdapter(context, dataList);
                        adapter.setOnItemClickListener(onItemClickListener);
                        rvPopup.setAdapter(adapter);
                    }
                });
    }

    /**
     * Most general anchored form: the caller picks the side and both offsets, and the popup
     * appears without animation.
     */
    public CommonListPopup(Context context, View v, ObservableArrayList<CommonPopupBean> dataList, PopupPosition popupPosition,
                           int offsetX, int offsetY, OnItemClickListener onItemClickListener) {
        super(context);
        atView(v)
                .popupPosition(popupPosition)
                .offsetX(offsetX)
                .offsetY(offsetY)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(true)
                .asCustom(new AttachPopupView(context) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.public_common_list_popup;
                    }

                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {
                        dismiss();
                        super.onConfigurationChanged(newConfig);
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        RecyclerView rvPopup = findViewById(R.id.rv_popup);
                        rvPopup.setLayoutManager(new LinearLayoutManager(context));
                        rvPopup.addItemDecoration(new DividerItemDecoration(context));
                        BaseQuickAdapter<CommonPopupBean, BaseViewHolder> adapter = new CommonPopupIconAdapter(context, dataList);
                        adapter.setOnItemClickListener(onItemClickListener);
                        rvPopup.setAdapter(adapter);
                    }
                });
    }

    /**
     * Unanchored form that rises from the bottom of the screen. No view is passed, so there is no
     * atView call, and type picks the row adapter.
     */
    public CommonListPopup(Context context, int type, ObservableArrayList<CommonSelectPopupBean> dataList, OnItemClickListener onItemClickListener) {
        super(context);
        popupPosition(PopupPosition.Bottom)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(context) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.public_common_list_popup;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        RecyclerView rvPopup = findViewById(R.id.rv_popup);
                        rvPopup.setLayoutManager(new LinearLayoutManager(context));
                        rvPopup.addItemDecoration(new DividerItemDecoration(context));
                        // Only type 1 is handled, with rows drawn by BookTimerPopupAdapter; for
                        // any other value no adapter is set, so the list shows nothing even when
                        // dataList has items.
                        switch (type) {
                            case 1:
                                // The bottom form takes select beans, the same element type as the
                                // right-anchored form, not the icon beans.
                                BaseQuickAdapter<CommonSelectPopupBean, BaseViewHolder> adapter = new BookTimerPopupAdapter(context, dataList);
                                adapter.setOnItemClickListener(onItemClickListener);
                                rvPopup.setAdapter(adapter);
                                break;
                        }
                    }
                });
    }
}
