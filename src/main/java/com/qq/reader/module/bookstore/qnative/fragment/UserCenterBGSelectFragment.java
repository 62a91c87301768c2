/*
 * Shows the user-center background decorations in a grid with sticky headers, lets the user put
 * one on, and tracks which one is in use. Setup runs in a fixed order: the layout is inflated,
 * initViews finds the grid, initAdapter attaches an empty DecoDataSet, and then reloadData runs.
 * buildCards turns the VIP and free lists into titled cards and always puts a default entry with
 * id -1001 at the front of the free list. Loaded data reaches setBgData through handleMessage. A
 * click on the default entry calls requestDressOn, whose network callback only posts messages to
 * the handler; on success, updateSelected changes the in-use flags, redraws the grid and
 * broadcasts an update to the user center.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.DressOnDecoTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tencent.theme.SkinnableActivityProcesser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BookViewBinder;
import unnamed.CardBinder;
import unnamed.CardBuilder;
import unnamed.DecoDataSet;
import unnamed.DressInfo;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.StickyHeaderAdapter;
import unnamed.ReaderToast;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * 排行DECO-个人中心背景选择
 */
public class UserCenterBGSelectFragment extends RankDecoBaseFragment<DressInfo> {

    /**
     * Set in onCreateView; initViews looks up every child view from it, so it must exist before
     * onViewCreated runs.
     */
    public View rootView;

    public StickyGridHeadersGridView gridView;

    public BgSelectAdapter adapter;

    /**
     * Replaced as a whole by setBgData. initAdapter starts it as an empty set, so the adapter has
     * data to read before any load finishes.
     */
    public DecoDataSet<DressInfo> bgData;

    /**
     * Written by getView for each cell that is not in use: -1 by default, 0 when the item needs a
     * monthly membership the user lacks, and 1 when it needs a yearly one.
     */
    public int selectedVipType;

    /**
     * Made visible by setBgData when the loaded set holds at most two entries, and hidden
     * otherwise.
     */
    public View noMoreTipView;


    @Override
    public int getDecoType() {
        // Passed as the type argument of DressOnDecoTask in requestDressOn.
        return 203;
    }

    @Override
    public SkinnableActivityProcesser.Callback createSkinCallback() {
        // Only the post-theme hook does any work. Redrawing the grid makes getView read theme
        // resources again, such as the tag text colour.
        return new SkinnableActivityProcesser.Callback() {

            @Override
            public void onPreThemeChanged() {
            }

            @Override
            public void onPostThemeChanged() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }


    //----------------------------------------------------------------------
    // life cycle
    //----------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent; the returned view is the one the fragment shows.
        rootView = View.inflate(ReaderApplication.getApp(), R.layout.user_center_bg_select_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initAdapter needs gridView from initViews, and reloadData runs only once
        // the adapter is in place so that built cards can attach to it.
        initViews();
        initAdapter();
        reloadData();
    }


    public final void initViews() {
        gridView = (StickyGridHeadersGridView) rootView.findViewById(R.id.gridview_bg_list);
        noMoreTipView = rootView.findViewById(R.id.ll_no_more_tip);
        TextView tipTv = (TextView) noMoreTipView.findViewById(R.id.tv_more_tip);
        tipTv.setText(getNoMoreTip());
    }

    public final void initAdapter() {
        bgData = new DecoDataSet<>();
        adapter = new BgSelectAdapter(getActivity(), bgData);
        gridView.setAdapter(adapter);
        // Headers scroll away with the content instead of staying pinned at the top.
        gridView.setAreHeadersSticky(false);
    }

    public final DressInfo createDefaultItem() {
        // Id -1001 is the marker that getView, updateDefaultSelected and the click handler all
        // test. This entry has no preview image, so getView shows a local drawable for it.
        DressInfo defaultDress = new DressInfo();
        defaultDress.dressId = -1001;
        defaultDress.dressName = ReaderApplication.getApp().getResources().getString(R.string.rank_gift_user_center_bg_name_default);
        return defaultDress;
    }


    /**
     * 更新是否使用的状态
     *
     * @param selectedDress 被选中的装饰
     */
    public final void updateSelected(DressInfo selectedDress) {
        // Nothing changes before data has loaded or when no dress is given.
        if (bgData == null || selectedDress == null) {
            return;
        }
        List<DressInfo> items = bgData.getItems();
        // A null item list is treated as empty.
        for (int i = 0; items != null && i < items.size(); i++) {
            DressInfo item = items.get(i);
            if (item == null) {
                continue;
            }
            // Matching is by id alone, so every item with the chosen id is set to 1 and all others
            // to 0. For example, choosing id 7 in [default, 7, 9] gives isUsing 0, 1, 0.
            if (selectedDress.dressId == item.dressId) {
                //使用
                item.isUsing = 1;
                Map<String, String> map = new HashMap<>();
                map.put("origin", String.valueOf(item.dressId));
                // A statistics event with the chosen id fires once for each matching item.
                RDM.stat("event_Z143", map, ReaderApplication.getApp());
            } else {
                item.isUsing = 0;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // 通知个人中心更新
        LocalBroadcastManager.getInstance(ReaderApplication.getApp()).sendBroadcast(new Intent("BROADCAST_USER_CENTER_BG_UPDATE"));
    }


    public final void requestDressOn(final DressInfo dress) {
        // The dress is captured so the success message can carry it back to handleMessage. The
        // callbacks post messages and do not touch views themselves.
        DressOnDecoTask longRankDressOnTask = new DressOnDecoTask(new ProtocolTaskListener() {

            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                // If getHandler returns null, the error is dropped without any feedback.
                if (getHandler() != null) {
                    getHandler().sendEmptyMessage(10004);
                }
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String result, long elapsed) {
                try {
                    JSONObject data = new JSONObject(result);
                    // A missing code reads as -1 and counts as failure; only 0 means success.
                    int code = data.optInt("code", -1);
                    if (getHandler() != null) {
                        if (code == 0) {
                            Message msg = getHandler().obtainMessage(10000607);
                            //将被选中的dressInfo传回主线程。
                            msg.obj = dress;
                            getHandler().sendMessage(msg);
                        } else {
                            getHandler().sendEmptyMessage(10000608);
                        }
                    }
                } catch (Exception e2) {
                    Logger.e("Error", e2.getMessage());
                    if (getHandler() != null) {
                        getHandler().sendEmptyMessage(10000608);
                    }
                }
            }
        }, getDecoType());
        ReaderTaskExecutor.getInstance().execute(longRankDressOnTask);
    }

    public final void setBgData(DecoDataSet<DressInfo> data) {
        // A null set is ignored, and the current data stays on screen.
        if (data == null) {
            return;
        }
        this.bgData = data;
        // 更新默认装扮
        updateDefaultSelected();

        adapter.setData(bgData);
        // 数量不超过2（默认+一条数据）时显示没有更多的文字提示
        if (data.size() <= 2) {
            noMoreTipView.setVisibility(View.VISIBLE);
        } else {
            noMoreTipView.setVisibility(View.GONE);
        }
    }


    /**
     * 检测当前默认装扮是否是选中的
     */
    public final void updateDefaultSelected() {
        if (bgData == null) {
            return;
        }
        // The default entry counts as in use only when no other entry has isUsing 1. For example,
        // [default, A=0, B=1] sets the default to 0, while all zeros set it to 1. If there is no
        // default entry, nothing changes; if there are several, only the last one found is
        // updated.
        List<DressInfo> items = bgData.getItems();
        DressInfo normal = null;
        //是否选中的默认的背景
        int isNormal = 1;
        for (DressInfo info : items) {
            if (info == null) {
                continue;
            }
            if (info.dressId == -1001) {
                normal = info;
            } else {
                if (info.isUsing == 1) {
                    isNormal = 0;
                }
            }
        }
        if (normal != null) {
            normal.isUsing = isNormal;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for each code handled here; any other code is passed to the base class.
        switch (msg.what) {
            case 10000602:
                // Loaded card data: install it and hide the load-failure view.
                setBgData((DecoDataSet<DressInfo>) msg.obj);
                setLoadFailedVisible(false);
                break;

            case 10000605:
                // The message object carries the chosen DressInfo, which becomes the in-use item,
                // followed by the regular success toast.
                DressInfo dress = (DressInfo) msg.obj;
                updateSelected(dress);
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources().getString(R.string.usercenter_bg_set_success_tip), Toast.LENGTH_SHORT).show();
                break;

            // Posted by requestDressOn when the connection fails; the grid is redrawn and then the
            // no-network toast is shown.
            case 10004:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getString(R.string.net_not_available), Toast.LENGTH_SHORT).show();
                break;
            // A refusal or unreadable reply from requestDressOn; the grid is redrawn and the
            // common network-error toast is shown.
            case 10000608:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getString(R.string.common_net_error), Toast.LENGTH_SHORT).show();
                break;
            case 10000607:
                // The success message from requestDressOn. The click handler calls requestDressOn
                // only for the default entry, so this shows the back-to-default toast.
                DressInfo defaultBG = (DressInfo) msg.obj;
                updateSelected(defaultBG);
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources().getString(R.string.usercenter_bg_set_default_success_tip), Toast.LENGTH_SHORT).show();
                break;

            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    public void onRefresh() {

    }

    @Override
    public void onRelease() {

    }


    @Override
    public DressInfo createItem() {
        return new DressInfo();
    }

    public String getNoMoreTip() {
        return ReaderApplication.getApp().getResources().getString(R.string.rank_usercenter_bg_deco_no_more_tip);
    }

    public void initData() {

    }

    @Override
    public DecoDataSet<DressInfo> buildCards(List<DressInfo> vipList, List<DressInfo> freeList) {

        // Two columns normally, four when monthStatus is 1 or 2. Only the VIP card receives this
        // span count.
        int columnNum = 2;
        if (monthStatus == 1 || monthStatus == 2) {
            columnNum = 4;
        }

        DecoDataSet<DressInfo> data = new DecoDataSet<>();

        // The VIP card with its title is added only when vipList has entries.
        if (vipList != null && !vipList.isEmpty()) {
            CardBuilder.Builder<DressInfo> builder = new CardBuilder.Builder<>(data);
            builder.addType(1, R.layout.qr_card_layout_title, new CardBinder() {

                @Override
                public void bind(View itemView, int position) {
                    UnifyCardTitle title = (UnifyCardTitle) ViewFinder.find(itemView, R.id.card_title);
                    title.setTitle("会员专属");
                    title.setTitleLeftDrawableId(R.drawable.ic_month_area_title_left);
                    title.setRightPartVisibility(View.GONE);
                }
            });

            builder.setData(vipList);
            builder.setSpanCount(columnNum);
            data.addCard(builder.build());
        }

        // A null free list still produces a free card that holds just the default entry.
        if (freeList == null) {
            freeList = new ArrayList<>();
        }

        // 将默认值加进去
        freeList.add(0, createDefaultItem());

        CardBuilder.Builder<DressInfo> builder = new CardBuilder.Builder<>(data);
        builder.addType(2, R.layout.qr_card_layout_title_divider8_top, new CardBinder() {

            @Override
            public void bind(View itemView, int position) {
                UnifyCardTitle title = (UnifyCardTitle) ViewFinder.find(itemView, R.id.card_title);
                title.setTitle("免费装扮");
                title.setTitleLeftDrawable(null);
                title.setRightPartVisibility(View.GONE);
            }
        });
        builder.setData(freeList);
        data.addCard(builder.build());

        // Lets the data set notify the grid. This step is skipped when buildCards runs before
        // initAdapter has created the adapter.
        if (adapter != null) {
            data.attachAdapter(adapter);
        }
        return data;
    }


    @Override
    public void bindActionView(DressInfo deco, TextView actionView) {

        // A null deco leaves the button unchanged and nothing is sent.
        if (deco == null) {
            return;
        }

        // The button shows the "setting" label and is disabled before wearDeco(deco, 1) is called.
        // A later notifyDataSetChanged, like the one in the failure handlers, redraws the cell
        // through getView, which enables the button again if the item is still not in use.
        if (actionView != null) {
            actionView.setText(ReaderApplication.getContext().getString(R.string.avatar_deco_setting));
            actionView.setEnabled(false);
        }
        wearDeco(deco, 1);
    }

    /**
     * 适配器
     */
    public class BgSelectAdapter extends BaseAdapter implements StickyHeaderAdapter {

        public Context context;

        public DecoDataSet<DressInfo> data;

        public int paddingLeft;

        public int paddingRight;

        public int paddingTop;

        public int paddingBottom;

        public BgSelectAdapter(Context context, DecoDataSet<DressInfo> data) {
            this.context = context;
            this.data = data;
            // The tag padding is converted from dp once: 2.5dp on the sides and 1dp at the top and
            // bottom. Only tags with a superscriptType use it.
            int horizontalPadding = Utility.dip2px(2.5f);
            paddingRight = paddingLeft = horizontalPadding;
            int verticalPadding = Utility.dip2px(1f);
            paddingBottom = paddingTop = verticalPadding;
        }

        public void setData(DecoDataSet<DressInfo> data) {
            this.data = data;
            // Redraws the grid so it reads counts and headers from the new set.
            notifyDataSetChanged();
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            return data.getView(context, position, convertView, parent);
        }

        @Override
        public long getHeaderId(int position) {
            return data.getHeaderId(position);
        }

        @Override
        public int getHeaderCount() {
            return data.getHeaderCount();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids change whenever the data set changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses the cell the grid passes in; a new one is inflated only when there is none.
            if (view == null) {
                view = View.inflate(ReaderApplication.getApp(), R.layout.user_center_bg_select_item_layout, null);
            }
            final ImageView imgBg = (ImageView) view.findViewById(R.id.img_bg);
            final TextView bgTag = (TextView) view.findViewById(R.id.tv_tag_usercenter_bg);
            final TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            final TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            final DressInfo dress = (DressInfo) getItem(position);

            // A null item returns the cell without binding anything to it.
            if (dress == null) {
                return view;
            }

            final boolean isDefault = dress.dressId == -1001;

            if (isDefault) {
                imgBg.setImageResource(R.drawable.rank_bg_select_default);
            } else {
                ImageLoader3.with(context).load(dress.previewImage, imgBg, ImageOptions.getInstance().getDefaultOptions());
            }

            // First pass: the tag shows superscriptDesc when there is one. The monthType and
            // superscriptType checks below can override this.
            if (!TextUtils.isEmpty(dress.superscriptDesc)) {
                bgTag.setVisibility(View.VISIBLE);
                bgTag.setText(dress.superscriptDesc);
            } else {
                bgTag.setVisibility(View.GONE);
            }

            // Membership tags show only an image. The text is cleared and the padding set to zero
            // so the drawable fills the tag.
            if (dress.monthType == 1) {
                bgTag.setText("");
                bgTag.setVisibility(View.VISIBLE);
                bgTag.setBackgroundResource(R.drawable.tag_month_vip);
                bgTag.setPadding(0, 0, 0, 0);
            } else if (dress.monthType == 2) {
                bgTag.setText("");
                bgTag.setVisibility(View.VISIBLE);
                bgTag.setBackgroundResource(R.drawable.tag_year_vip);
                bgTag.setPadding(0, 0, 0, 0);
            } else {
                // Free items get a text tag whose background depends on superscriptType 1 or 2;
                // any other type hides the tag, even if superscriptDesc is set.
                if (dress.superscriptType == 1) {
                    bgTag.setVisibility(View.VISIBLE);
                    bgTag.setText(dress.superscriptDesc);
                    bgTag.setBackgroundResource(R.drawable.chat_list_assistant_bg);
                    bgTag.setTextColor(getResources().getColor(R.color.text_color_c104));
                    bgTag.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                } else if (dress.superscriptType == 2) {
                    bgTag.setVisibility(View.VISIBLE);
                    bgTag.setText(dress.superscriptDesc);
                    bgTag.setBackgroundResource(R.drawable.bg_month_bonus);
                    bgTag.setTextColor(getResources().getColor(R.color.text_color_c104));
                    bgTag.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                } else {
                    bgTag.setVisibility(View.GONE);
                }
            }

            tvName.setText(dress.dressName);

            // An item in use shows a disabled "using" button.
            if (dress.isUsing == 1) {
                tvConfirm.setText(ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_using));
                tvConfirm.setEnabled(false);
            } else {

                // 默认为dress事件点击
                selectedVipType = -1;
                //状态,0月票会员，1年票会员
                if (dress.monthType == 1) {
                    // Monthly items can be used with monthStatus 1 or 2, yearly items only with 2.
                    // Otherwise the button offers to open a membership; for example, a yearly item
                    // with monthStatus 1 shows the open-yearly text and sets selectedVipType to 1.
                    // The default entry always shows the back-to-default text.
                    if (monthStatus == 1 || monthStatus == 2) {
                        tvConfirm.setBackgroundResource(R.drawable.selector_round_blue_button);
                        tvConfirm.setText(isDefault ? ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_back_to_default) : ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_ready_to_use));
                    } else {
                        tvConfirm.setBackgroundResource(R.drawable.charge_open_vip_btn_bg);
                        tvConfirm.setText(isDefault ? ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_back_to_default) : ReaderApplication.getApp().getResources().getString(R.string.rank_deco_bg_open_vip_month));
                        selectedVipType = 0;
                    }
                } else if (dress.monthType == 2) {
                    if (monthStatus == 2) {
                        tvConfirm.setBackgroundResource(R.drawable.selector_round_blue_button);
                        tvConfirm.setText(isDefault ? ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_back_to_default) : ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_ready_to_use));
                    } else {
                        tvConfirm.setBackgroundResource(R.drawable.charge_open_vip_btn_bg);
                        tvConfirm.setText(isDefault ? ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_back_to_default) : ReaderApplication.getApp().getResources().getString(R.string.rank_deco_bg_open_vip_year));
                        selectedVipType = 1;
                    }
                } else {
                    tvConfirm.setBackgroundResource(R.drawable.selector_round_blue_button);
                    tvConfirm.setText(isDefault ? ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_back_to_default) : ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_ready_to_use));
                }

                // Every cell not in use is enabled again here, which undoes the disabling done in
                // bindActionView.
                tvConfirm.setEnabled(true);
            }


            BookViewBinder.bind(tvConfirm, dress);
            tvConfirm.setOnClickListener(new ViewClickListener() {

                @Override
                public void onViewClick(View v) {
                    // The default entry goes straight to requestDressOn; every other entry goes
                    // through bindActionView.
                    if (isDefault) {
                        requestDressOn(dress);
                    } else {
                        bindActionView(dress, tvConfirm);
                    }
                }
            });
            // A statistics event with the dress id fires each time the cell is drawn, including
            // redraws caused by notifyDataSetChanged.
            Map<String, String> map = new HashMap<>();
            map.put("gift_id", "" + dress.dressId);
            RDM.stat("event_Z675", map, ReaderApplication.getApp());

            return view;
        }
    }
}
