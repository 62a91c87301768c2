/*
 * A picker for reading-page backgrounds. onViewCreated builds the grid and adapter, then asks the
 * base class for the list of type 202, and the list-loaded message places the resulting card list
 * in the adapter. Tapping a row's button downloads that background and then asks the server to
 * wear it. On success every row's in-use flag is reset, the background type is saved in Config,
 * and a local broadcast announces the change. Failure messages show a toast and rebind the rows so
 * the disabled button becomes usable again. The monthStatus from the response sets the column
 * count and decides which button each member-only row shows.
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
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tencent.theme.SkinnableActivityProcesser;

import java.util.HashMap;
import java.util.List;

import unnamed.BookViewBinder;
import unnamed.CardBinder;
import unnamed.CardBuilder;
import unnamed.CardList;
import unnamed.DeviceStatData;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.SectionAdapter;
import unnamed.SkinPreviewDownloader;
import unnamed.SpeechStateListener;
import unnamed.ReaderToast;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * 阅读页背景装扮选择页
 */

public class ReadPageBGGiftSelectFragment extends RankDecoBaseFragment<SkinPreviewDownloader>{
    public View bgSelectView;
    public CardList<SkinPreviewDownloader> bgList;
    public StickyGridHeadersGridView gridView;
    public BgAdapter adapter;
    public View noMoreTipView;
    /**
     * Set again for every row getView binds, to -1, 0 or 1, so it holds the value from whichever
     * row was bound most recently.
     */
    public int selectedVipType;//0选中月会员 1选中年会员


    @Override
    public SkinnableActivityProcesser.Callback createSkinCallback() {
        return new SkinnableActivityProcesser.Callback() {

            @Override
            public void onPreThemeChanged() {
            }

            @Override
            public void onPostThemeChanged() {
                // Rebinds the visible rows after a theme change so tags, buttons and colours pick
                // up the new skin resources.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10000602:// 装扮数据获取成功
                setBgList((CardList<SkinPreviewDownloader>) msg.obj);
                // Hides the failure view that an earlier failed load may have shown, for example
                // after a retry succeeds.
                setLoadFailedVisible(false);
                break;
            case 10000605:// 阅读页背景状态更新
                SkinPreviewDownloader bgDressInfo = (SkinPreviewDownloader) msg.obj;
                // The item in msg.obj is matched to list rows by dressId, so it does not have to
                // be the same object held in bgList.
                applyBackground(bgDressInfo);
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources()
                        .getString(R.string.usercenter_bg_set_success_tip), Toast.LENGTH_SHORT).show();
                break;
            case 10000608:// 阅读页背景状态更新失败
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources()
                        .getString(R.string.common_net_error), Toast.LENGTH_SHORT).show();
                if(adapter != null){
                    // getView re-enables every row that is not in use, which undoes the
                    // setEnabled(false) done when the button was tapped.
                    adapter.notifyDataSetChanged();
                }

                break;
            case 10004:// 网络不可用
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources()
                        .getString(R.string.net_not_available), Toast.LENGTH_SHORT).show();
                if(adapter != null){
                    // This also covers a failed background download from checkAndWear, not only
                    // network errors from the wear request.
                    adapter.notifyDataSetChanged();
                }

                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    @Override
    public CardList<SkinPreviewDownloader> buildCards(List<SkinPreviewDownloader> vipDecoList, List<SkinPreviewDownloader> freeDecoList) {
        int spanCount;
        // Example: monthStatus 2 gives 4 columns and monthStatus 0 gives 2. The value is applied
        // only to the member section's builder.
        if (monthStatus == 1 || monthStatus == 2) {//现在显示4列模式
            spanCount = 4;
        } else {
            spanCount = 2;
        }
        CardList<SkinPreviewDownloader> cardList = new CardList<>();

        // A null or empty list adds no section and no title. If both are skipped the card list is
        // empty, and the base class reports a load failure.
        if (vipDecoList != null && !vipDecoList.isEmpty()) {
            CardBuilder.Builder<SkinPreviewDownloader> vipBuilder = new CardBuilder.Builder<>(cardList);
            // Card type 1 is the member section title and type 2 below is the free section title.
            // Each binder fills the shared title view with its own text and left icon.
            vipBuilder.bindLayout(1, R.layout.qr_card_layout_title, new CardBinder() {
                @Override
                public void bind(View root, int cardType) {
                    UnifyCardTitle cardTitle = (UnifyCardTitle) ViewFinder.find(root,R.id.card_title);
                    cardTitle.setTitle("会员专属");
                    cardTitle.setTitleLeftDrawableId(R.drawable.ic_month_area_title_left);
                    cardTitle.setRightPartVisibility(View.GONE);
                }
            });
            vipBuilder.setData(vipDecoList);
            vipBuilder.setSpanCount(spanCount);
            cardList.addSection(vipBuilder.build());
        }
        if (freeDecoList != null && !freeDecoList.isEmpty()) {
            CardBuilder.Builder<SkinPreviewDownloader> freeBuiler = new CardBuilder.Builder<>(cardList);
            freeBuiler.bindLayout(2, R.layout.qr_card_layout_title_divider8_top, new CardBinder() {
                @Override
                public void bind(View root, int cardType) {
                    UnifyCardTitle cardTitle = (UnifyCardTitle) ViewFinder.find(root,R.id.card_title);
                    cardTitle.setTitle("免费装扮");
                    cardTitle.setTitleLeftDrawable(null);
                    cardTitle.setRightPartVisibility(View.GONE);
                }
            });
            freeBuiler.setData(freeDecoList);
            cardList.addSection(freeBuiler.build());
        }

        // When the adapter already exists, the new card list is attached to it before being posted
        // back through the handler.
        if (adapter != null) {
            cardList.setAdapter(adapter);
        }
        return cardList;
    }

    @Override
    public int getDecoType() {
        // 阅读页背景装扮类型
        return 202;
    }

    @Override
    public void bindActionView(SkinPreviewDownloader demoInfo, TextView actionView) {
        if (actionView != null) {
            actionView.setText(ReaderApplication.getContext().getString(R.string.avatar_deco_setting));
            actionView.setEnabled(false);
        }
        // Every tap goes through download and wear, whatever the button's label says, including
        // the labels that offer to open a membership.
        checkAndWear(demoInfo);
    }

    @Override
    public SkinPreviewDownloader createItem() {
        return new SkinPreviewDownloader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The superclass view is discarded; super is still called so the base class can turn off
        // page statistics before this layout is inflated.
        super.onCreateView(inflater, container, savedInstanceState);
        bgSelectView = View.inflate(ReaderApplication.getApp(), R.layout.user_center_bg_select_layout, null);
        return bgSelectView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initAdapter();
        // The adapter must exist before the first response arrives, because buildCards attaches
        // the card list to it and setBgList calls it directly.
        reloadData();
    }

    public final void initViews() {
        gridView = (StickyGridHeadersGridView)bgSelectView.findViewById(R.id.gridview_bg_list);
        noMoreTipView = bgSelectView.findViewById(R.id.ll_no_more_tip);
        TextView tipTextView = (TextView)noMoreTipView.findViewById(R.id.tv_more_tip);
        // getNoMoreTip is public so a subclass can supply different tip text.
        tipTextView.setText(getNoMoreTip());
    }

    public String getNoMoreTip() {
        return ReaderApplication.getApp().getResources().getString(R.string.rank_readpage_bg_deco_no_more_tip);
    }

    public final void initAdapter() {
        bgList = new CardList<>();
        adapter = new BgAdapter(getActivity(), bgList);
        gridView.setAdapter(adapter);
        // Sets header stickiness to false on the grid.
        gridView.setAreHeadersSticky(false);
    }

    //将数据和adapter绑定
    public final void setBgList(CardList<SkinPreviewDownloader> bgList) {
        // A null list is ignored, so the previous list and tip visibility are kept.
        if (bgList == null) {
            return;
        }
        this.bgList = bgList;
        adapter.setDataList(this.bgList);
        // The "no more" tip shows whenever the card list's size is 2 or less and is hidden for
        // larger lists.
        if (this.bgList.size() <= 2) {
            noMoreTipView.setVisibility(View.VISIBLE);
        } else {
            noMoreTipView.setVisibility(View.GONE);
        }
    }

    public final void checkAndWear(final SkinPreviewDownloader demoInfo) {//下载背景资源，成功后设置背景
        demoInfo.download(ReaderApplication.getApp(), new SpeechStateListener() {
            @Override
            public void onDone(boolean isSuccess) {
                if (isSuccess) {
                    // The wear request always passes 1 as isMonthGift on this path.
                    wearDeco(demoInfo, 1);
                } else {
                    if (getHandler() != null) {
                        // A failed download reuses the network-unavailable message, so the user
                        // sees that toast and the row buttons are rebound.
                        getHandler().sendEmptyMessage(10004);
                    }
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 应用选中阅读页背景
     *
     * @param demoInfo
     */
    public final void applyBackground(SkinPreviewDownloader demoInfo) {
        if (bgList == null || demoInfo == null) {
            return;
        }
        List<SkinPreviewDownloader> list = bgList.getItems();
        // Exactly the rows whose dressId equals the applied one get isUsing 1, and each such row
        // sends a stat event. Every other non-null row is set to 0.
        for (int i = 0; list != null && i < list.size(); i++) {
            SkinPreviewDownloader si = list.get(i);
            if (si != null) {
                if (demoInfo.dressId == si.dressId) {//点按钮变化状态
                    si.isUsing = 1;
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("origin", String.valueOf(si.dressId));
                    RDM.stat("event_Z144", map, ReaderApplication.getApp());
                } else {
                    si.isUsing = 0;
                }
            }
        }
        // Background type 8 is what getView checks together with isUsing to show a row as in use.
        // If the saved type later changes, no row shows as in use any more.
        Config.instance.setBgType(ReaderApplication.getApp(), 8);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Readers of this broadcast learn of the change without holding a reference to this
        // fragment.
        LocalBroadcastManager.getInstance(ReaderApplication.getApp()).sendBroadcast(
                new Intent("BROADCAST_DECO_READING_BG_UPDATE"));

    }

    public class BgAdapter extends BaseAdapter implements SectionAdapter {
        public Context context;
        public CardList<SkinPreviewDownloader> dataList;
        public int paddingRight;
        public int paddingLeft;
        public int paddingBottom;
        public int paddingTop;

        public BgAdapter(Context context, CardList<SkinPreviewDownloader> data) {
            this.context = context;
            this.dataList = data;
            // Padding applies only to superscript tags. The member tags below reset their padding
            // to zero because they use an image background.
            paddingLeft = paddingRight = Utility.dip2px(2.5f);//定义padding
            paddingTop = paddingBottom = Utility.dip2px(1);
        }

        public void setDataList(CardList<SkinPreviewDownloader> bgList) {
            this.dataList = bgList;
            this.notifyDataSetChanged();
        }

        @Override
        public View getSectionView(int position, View convertView, ViewGroup parent) {//分区显示
            // Section rows and their view types come from the card list rather than from this
            // adapter.
            return dataList.getView(context, position, convertView, parent);
        }

        @Override
        public int getSectionViewType(int position) {
            return dataList.getViewType(position);
        }

        @Override
        public int getSectionViewTypeCount() {
            return dataList.getViewTypeCount();
        }


        @Override
        public int getCount() {
            // Returns the card list's size, whatever the card list counts in it.
            return dataList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return dataList.getItem(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            if (convertView == null) {
                // Recycled rows keep the state of their previous item, so every branch below sets
                // the tag's visibility, text and background again.
                convertView = View.inflate(ReaderApplication.getApp(), R.layout.user_center_bg_select_item_layout, null);
            }
            ImageView ivBg = (ImageView) convertView.findViewById(R.id.img_bg);
            TextView tvTag = (TextView) convertView.findViewById(R.id.tv_tag_usercenter_bg);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            final TextView tvConfirm = (TextView) convertView.findViewById(R.id.tv_confirm);
            final SkinPreviewDownloader disInfo = (SkinPreviewDownloader) getItem(position);
            if (disInfo != null) {
                ImageLoader3.with(context).load(disInfo.previewImage, ivBg, ImageOptions.getInstance().getDefaultOptions());
                //下标
                if (!TextUtils.isEmpty(disInfo.superscriptDesc)) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText(disInfo.superscriptDesc);
                } else {
                    tvTag.setVisibility(View.GONE);
                }
                // A monthType of 1 or 2 always wins over the superscript settings. Such rows show
                // only a membership image tag with no text.
                if (disInfo.monthType == 1) {
                    tvTag.setText("");
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setBackgroundResource(R.drawable.tag_month_vip);
                    tvTag.setPadding(0, 0, 0, 0);
                } else if (disInfo.monthType == 2) {
                    tvTag.setText("");
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setBackgroundResource(R.drawable.tag_year_vip);
                    tvTag.setPadding(0, 0, 0, 0);
                } else {
                    if (disInfo.superscriptType == 1) {
                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setText(disInfo.superscriptDesc);
                        tvTag.setBackgroundResource(R.drawable.chat_list_assistant_bg);
                        tvTag.setTextColor(getResources().getColor(R.color.text_color_c104));
                        tvTag.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    } else if (disInfo.superscriptType == 2) {
                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setText(disInfo.superscriptDesc);
                        tvTag.setBackgroundResource(R.drawable.bg_month_bonus);
                        tvTag.setTextColor(getResources().getColor(R.color.text_color_c104));
                        tvTag.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    } else {
                        tvTag.setVisibility(View.GONE);

                    }
                }
                tvName.setText(disInfo.dressName);
                // In use needs both the row flag and the saved background type 8, so a flagged row
                // still offers "use" if another background type is active.
                if (disInfo.isUsing == 1 && Config.instance.getBgType(ReaderApplication.getApp()) == 8) {
                    tvConfirm.setBackgroundResource(R.drawable.selector_round_blue_button);
                    tvConfirm.setText(ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_using));
                    tvConfirm.setEnabled(false);
                } else {
                    selectedVipType = -1;
                    // Example: monthType 1 with monthStatus 0 shows the open-monthly button and
                    // sets selectedVipType 0. monthType 2 with monthStatus 1 shows the open-yearly
                    // button and sets 1, and only monthStatus 2 makes a monthType 2 row directly
                    // usable.
                    if (disInfo.monthType == 1) {
                        if(monthStatus != 2 && monthStatus != 1){
                            tvConfirm.setBackgroundResource(R.drawable.charge_open_vip_btn_bg);
                            tvConfirm.setText(ReaderApplication.getApp().getResources().getString(R.string.rank_deco_bg_open_vip_month));
                            selectedVipType = 0;
                        }else{
                            tvConfirm.setBackgroundResource(R.drawable.selector_round_blue_button);
                            tvConfirm.setText(ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_ready_to_use));
                        }
                    }  else if(disInfo.monthType == 2) {
                        if(monthStatus == 2){
                            tvConfirm.setBackgroundResource(R.drawable.selector_round_blue_button);
                            tvConfirm.setText(ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_ready_to_use));
                        }else {
                            tvConfirm.setBackgroundResource(R.drawable.charge_open_vip_btn_bg);
                            tvConfirm.setText(ReaderApplication.getApp().getResources().getString(R.string.rank_deco_bg_open_vip_year));
                            selectedVipType = 1;
                        }
                    } else {
                        tvConfirm.setBackgroundResource(R.drawable.selector_round_blue_button);
                        tvConfirm.setText(ReaderApplication.getApp().getResources().getString(R.string.rank_gift_confirm_ready_to_use));
                    }
                    tvConfirm.setEnabled(true);
                }
                // The key joins dressId with the current button label, so dressId 5 gives "5"
                // followed by the label text.
                BookViewBinder.bind(tvConfirm, new DeviceStatData("dressid", disInfo.dressId + tvConfirm.getText().toString()));
                tvConfirm.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The tapped button is passed in, so bindActionView can change its text
                        // and disable it until a result message rebinds the row.
                        bindActionView(disInfo, tvConfirm);
                    }
                });
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("gift_id", disInfo.dressId + "");
                // Sent each time getView binds a non-null item, so it also fires again when
                // recycled rows are rebound.
                RDM.stat("event_Z675", map, ReaderApplication.getApp());
            }

            return convertView;
        }

    }

    /**
     * Left empty, like the base class. Loading starts in onViewCreated instead.
     */
    @Override
    public void onPrepare() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void onRelease() {

    }
}
