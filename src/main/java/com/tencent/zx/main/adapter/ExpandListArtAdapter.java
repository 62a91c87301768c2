/*
 * Feeds an ExpandableListView with museum art groups, each holding gallery entries shown as child
 * rows with a title, media-type label, date and cover image. Group headers flip an expand flag on
 * their bean and report it through OnGroupClickListener, while child rows report taps through
 * OnClickListener. The last child of a group shows a load-more bar when the group's total count
 * exceeds its loaded entries; tapping it advances that group's page in mPageList, fetches one more
 * page with Retrofit and RxJava, and appends the result before refreshing. Search mode, set by the
 * constructor or setSearch, selects which expand flag is used and highlights the search key in
 * titles.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.ArtClassifyBean;
import com.tencent.zx.api.dto.academy.MusemAritcListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.HeadUrlBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.main.R;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 功能描述：博物馆数据列表适配器
 */
public class ExpandListArtAdapter extends BaseExpandableListAdapter {
    /**
     * Group list shared with the caller; groups are addressed by their position in it, and
     * mPageList uses the same index.
     */
    private List<ArtClassifyBean> datas;
    /**
     * Number of entries requested per load-more call.
     */
    public static final int PAGE_SIZE = 5;
    /**
     * Dates longer than this are cut to their first 11 characters in getChildView.
     */
    public static final int MAX_LENGTH = 10;
    private static final int GROUP_TITLE_SIZE = 17;
    private static final int ITEM_TITLE_SIZE = 21;
    private static final float ITEM_TIME = 15f;
    private static final int MARGIN_TOP = 8;

    private final Context mContext;
    private OnClickListener mClickListener;
    private Disposable mDisposable;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * One page counter per group position; page 1 counts as already shown, so the first load-more
     * of a group requests page 2.
     */
    private List<PageNumber> mPageList = new ArrayList<>();
    private OnGroupClickListener onGroupClickListener;
    /**
     * Keyword sent with load-more requests; separate from mSearchKey, which only drives title
     * highlighting.
     */
    private String mKeyWord;

    /**
     * Selects between the bean's search-expand and normal expand flags, and turns on title
     * highlighting.
     */
    private boolean isSearch;
    private String mSearchKey;

    public ExpandListArtAdapter(Context context, List<ArtClassifyBean> datas, boolean isSearch) {
        this.mContext = context;
        this.datas = datas;
        this.isSearch = isSearch;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), so they change whenever items
        // move.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child taps are handled by the click listener set on each row view in getChildView, not
        // through list selection.
        return false;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    /**
     * Counter kept in a holder object so it can be changed in place through mPageList.get(i).
     */
    public class PageNumber {
        public int pageNumber = 1;
    }

    /**
     * Views of one child row, looked up once at inflation and kept in the row's tag for reuse.
     */
    public class ChildViewHolder {
        public LinearLayout loadMore;
        public ImageView mIcon;
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvMediaType;
    }

    public class GroupViewHolder {
        public TextView tv_title;
        public ImageView iv_left;
        public LinearLayout item;
    }

    /**
     * Appends one page-1 counter per group without removing earlier counters, so counters from a
     * previous data set keep their values at the same indexes unless clearPage ran first.
     */
    public void setData(List<ArtClassifyBean> datas) {
        this.datas = datas;
        for (int i = 0; i < this.datas.size(); i++) {
            PageNumber p = new PageNumber();
            p.pageNumber = 1;
            mPageList.add(p);
        }
        notifyDataSetChanged();
    }

    /**
     * 获得当前对象下的子对象数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts only loaded entries, so it grows after each successful load-more.
        return datas.get(groupPosition).getArtGalleryList().size();
    }

    /**
     * 返回当前指定下标的group
     */
    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's name string, not the bean.
        return datas.get(groupPosition).getClassifyName();
    }

    /**
     * 返回group模块的总数
     */
    @Override
    public int getGroupCount() {
        return datas.size();
    }

    /**
     * 返回group的id
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 返回当前指定group/item下标的view对象
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_expand_list_title_layout, parent, false);
            holder = new GroupViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.iv_left = convertView.findViewById(R.id.iv_left);
            holder.item = convertView.findViewById(R.id.rl_item);
            //根据字号适配iv_left间距
            float proportion = (float) SPUtils.get(mContext, "font_size_proportion", 1.92F);
            ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) holder.iv_left.getLayoutParams();
            // At 1.32 the margin stays at plain 8dp; any other factor scales it, e.g. 1.5 gives
            // dip2px(12). This runs only on inflation, so a recycled header keeps the margin it
            // was created with.
            if (proportion == 1.32F) {
                params.topMargin = DisplayUtil.dip2px(MARGIN_TOP);
            } else {
                params.topMargin = DisplayUtil.dip2px(MARGIN_TOP * proportion);
            }
            AutiSizeUtils.getInstance().spSize(holder.tv_title, GROUP_TITLE_SIZE);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ArtClassifyBean group = datas.get(groupPosition);
        holder.tv_title.setText(group.getClassifyName());
        // The listener is set on every bind so it captures the current group and position rather
        // than those of the view's earlier use.
        holder.item.setOnClickListener(v -> {
            toggleGroupExpend(group, groupPosition, v);
        });

        return convertView;
    }

    /**
     * 返回当前指定下标的child
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the group's whole entry list, whatever childPosition is.
        return datas.get(groupPosition).getArtGalleryList();
    }

    /**
     * 返回当前指定group/item下标的child id
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 返回当前group/item的指定child下标的view对象
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        View childView = convertView;
        if (convertView == null) {
            childView = LayoutInflater.from(mContext).inflate(R.layout.main_audio_book_museum, parent, false);
            holder = new ChildViewHolder();
            holder.loadMore = childView.findViewById(R.id.load_more_layout);
            holder.tvTime = childView.findViewById(R.id.tv_date);
            holder.tvMediaType = childView.findViewById(R.id.tv_media_type);
            holder.mIcon = childView.findViewById(R.id.iv_book_icon);
            holder.tvTitle = childView.findViewById(R.id.tv_title);
            AutiSizeUtils.getInstance().spSize(holder.tvTitle, ITEM_TITLE_SIZE);
            AutiSizeUtils.getInstance().spSize(holder.tvTime, ITEM_TIME);
            AutiSizeUtils.getInstance().spSize(holder.tvMediaType, ITEM_TIME);
            childView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        ArtClassifyBean group = datas.get(groupPosition);
        // Entries still on the server, e.g. count 12 with 5 loaded gives 7, which the load-more
        // text shows.
        int moreValue = group.getCount() - group.getArtGalleryList().size();
        // Only the last row can show the load-more bar; every other row hides it because a
        // recycled view may still have it visible.
        if (isLastChild) {
            if (moreValue > 0) {
                holder.loadMore.setVisibility(View.VISIBLE);
                TextView moreTitle = holder.loadMore.findViewById(R.id.tv_more_num);
                ProgressBar progress = holder.loadMore.findViewById(R.id.progress);
                ImageView ivArrow = holder.loadMore.findViewById(R.id.iv_arrow);
                // The progress, arrow and text views passed on belong to this row view, and
                // getArtMore updates them when the request ends.
                holder.loadMore.setOnClickListener(v -> {
                    onLoadMoreClick(groupPosition, progress, ivArrow, moreTitle, group, v);
                });
                moreTitle.setText(String.format(mContext.getString(R.string.main_look_more), moreValue));
            } else {
                holder.loadMore.setVisibility(View.GONE);
            }
        } else {
            holder.loadMore.setVisibility(View.GONE);
        }

        // 获取具体的子数据
        ArtClassifyBean.ArtGalleryListDTO item = group.getArtGalleryList().get(childPosition);
        if (isSearch) {
            // Highlighting needs both a search key and a title; otherwise the plain title is
            // shown.
            if (!TextUtils.isEmpty(mSearchKey) && !TextUtils.isEmpty(item.getTitle())) {
                SpannableString textView = SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0), item.getTitle(), mSearchKey);
                holder.tvTitle.setText(textView);
            } else {
                holder.tvTitle.setText(item.getTitle());
            }
        } else {
            holder.tvTitle.setText(item.getTitle());
        }

        // Picture text is the fallback, so a type outside 1 to 7 is labeled as a picture.
        String mediaType = BaseApplication.getInstance().getString(R.string.main_pic_text);
        switch (item.getType()) {
            case 1:
                mediaType = BaseApplication.getInstance().getString(R.string.main_pic_text);
                break;
            case 2:
                mediaType = BaseApplication.getInstance().getString(R.string.main_video);
                break;
            case 3:
                mediaType = BaseApplication.getInstance().getString(R.string.main_file);
                break;
            case 4:
                mediaType = BaseApplication.getInstance().getString(R.string.main_url);
                break;
            case 5:
                mediaType = BaseApplication.getInstance().getString(R.string.main_voice);
                break;
            case 6:
                mediaType = BaseApplication.getInstance().getString(R.string.main_videos);
                break;
            case 7:
                mediaType = BaseApplication.getInstance().getString(R.string.main_voices);
                break;
            default:
                break;
        }
        holder.tvMediaType.setText(mediaType);

        String temp = item.getCreateTime();
        String time;
        // A value longer than 10 characters keeps its first 11, e.g. a 19-character value becomes
        // 11 characters; shorter values are shown whole.
        if (temp.length() > MAX_LENGTH) {
            time = temp.substring(0, 11);
        } else {
            time = temp;
        }
        holder.tvTime.setText(time);

        String createHeadUrl = "";
        // The cover field may hold JSON with a url member or a plain path; if deserializing or
        // reading it throws, the raw field is used as the path.
        try {
            HeadUrlBean headUrlBean = JsonUtils.deserialize(item.getCoverUrl(), HeadUrlBean.class);
            createHeadUrl = headUrlBean.getUrl();
        } catch (Exception e) {
            e.printStackTrace();
            createHeadUrl = item.getCoverUrl();
        }

        // The path is turned into a full address by API.getFileUrl before loading into the icon.
        ImageLoaderImpl.getInstance().loadImage(BaseApplication.getInstance(), ImageConfigUtil.getBookImageConfig(BaseApplication.getInstance()).load(API.getFileUrl(createHeadUrl)).imageView(holder.mIcon).build());
        childView.setOnClickListener(v -> {
            onItemClick(item, v);
        });
        return childView;
    }

    /**
     * Advances the group's page before the request and swaps the arrow and text for a spinner;
     * onError in getArtMore rolls the page back.
     */
    private void onLoadMoreClick(int i, ProgressBar progress, ImageView ivArrow, TextView moreTitle, ArtClassifyBean classify, View view) {
        // mPageList is indexed by group position; missing entries up to this group index are
        // added here starting at page 1.
        while (mPageList.size() <= i) {
            mPageList.add(new PageNumber());
        }
        PageNumber pageNumber = mPageList.get(i);
        // From page 1 this requests page 2; if that fails, onError sets it back to 1 so the next
        // tap asks for page 2 again.
        pageNumber.pageNumber += 1;
        progress.setVisibility(View.VISIBLE);
        ivArrow.setVisibility(View.GONE);
        moreTitle.setVisibility(View.GONE);
        getArtMore(classify.getClassifyId(), mPageList.get(i).pageNumber, i, progress, moreTitle, ivArrow);
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void onItemClick(ArtClassifyBean.ArtGalleryListDTO item, View v) {
        if (mClickListener != null) {
            mClickListener.itemClickListener(item);
        }
    }

    /**
     * Flips only the flag matching the current mode; the adapter doesn't expand or collapse the
     * list view itself, it reports the new state to onGroupClickListener if one is set.
     */
    private void toggleGroupExpend(ArtClassifyBean group, int groupPosition, View v) {
        if (isSearch) {
            if (group.isSearchExpend()) {
                group.setSearchExpend(false);
            } else {
                group.setSearchExpend(true);
            }
        } else {
            if (group.isExpend()) {
                group.setExpend(false);
            } else {
                group.setExpend(true);
            }
        }
        if (onGroupClickListener != null) {
            onGroupClickListener.groupClick(groupPosition, isSearch ? group.isSearchExpend() : group.isExpend());
        }
    }

    /**
     * Appends to group i in place and rebinds, which recomputes moreValue and hides the load-more
     * bar once every entry is loaded.
     */
    private void addData(List<ArtClassifyBean.ArtGalleryListDTO> upData, int i) {
        datas.get(i).getArtGalleryList().addAll(upData);
        notifyDataSetChanged();
    }

    /**
     * Builds a JSON body from the class id, page, PAGE_SIZE and mKeyWord, passes the call through
     * the shared scheduler and result transformers, and updates the given row views from the
     * callbacks.
     */
    public void getArtMore(String classifyId, int page, int i, ProgressBar progress, TextView moreTitle, ImageView ivArrow) {
        RequestBody params = JsonUtils.json("ClassifyId", classifyId, "PageNumber", page, "PageSize", PAGE_SIZE, "Keywords", mKeyWord);
        RetrofitManager.getMainService().getArtmMore(params)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<MusemAritcListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every load-more subscription is kept, so onDestroy cancels all of them.
                        mDisposable = d;
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(MusemAritcListBean musemAritcListBean) {
                        //把数据转成适配器的数据结构
                        List<ArtClassifyBean.ArtGalleryListDTO> upData = new ArrayList<>();
                        // Copies the five fields the child rows read into the adapter's entry
                        // type.
                        for (MusemAritcListBean.MuesemArtic artic : musemAritcListBean.getList()) {
                            ArtClassifyBean.ArtGalleryListDTO RowsDTO = new ArtClassifyBean.ArtGalleryListDTO();
                            RowsDTO.setBizId(artic.getBizId());
                            RowsDTO.setTitle(artic.getTitle());
                            RowsDTO.setCoverUrl(artic.getCoverUrl());
                            RowsDTO.setCreateTime(artic.getCreateTime());
                            RowsDTO.setType(artic.getType());
                            upData.add(RowsDTO);
                        }
                        addData(upData, i);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Guards against counters emptied by clearPage while the request was
                        // running.
                        if (i < mPageList.size()) {
                            mPageList.get(i).pageNumber = page - 1;
                        }
                        progress.setVisibility(View.GONE);
                        // The failure text replaces the count, and the arrow stays hidden.
                        moreTitle.setText(R.string.main_load_failure);
                        moreTitle.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        // Restores the arrow and text hidden in onLoadMoreClick; the count text
                        // itself is refreshed by getChildView after addData's rebind.
                        moreTitle.setVisibility(View.VISIBLE);
                        ivArrow.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Empties the page counters; setData and onLoadMoreClick add them back at page 1.
     */
    public void clearPage() {
        mPageList.clear();
    }

    /**
     * 设置点击监听
     */
    public void setClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface OnClickListener {
        void itemClickListener(ArtClassifyBean.ArtGalleryListDTO item);
    }

    /**
     * Returns 0 instead of failing when no data has been set.
     */
    public int getAllDataSize() {
        if (datas == null) {
            return 0;
        } else {
            return datas.size();
        }
    }

    /**
     * Returns the adapter's own list, so changes to it show after the next notify.
     */
    public List<ArtClassifyBean> getAllDatas() {
        return datas;
    }

    /**
     * Disposing the latest subscription and then clearing the composite cancels every pending
     * load-more, so no callback touches the row views afterwards.
     */
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposables.clear();
    }

    public interface OnGroupClickListener {
        void groupClick(int i, boolean isExpend);
    }

    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
        this.onGroupClickListener = onGroupClickListener;
    }

    /**
     * Changes mode and highlight key without notifying; rows pick them up on their next bind.
     */
    public void setSearch(boolean search, String searchKey) {
        this.isSearch = search;
        this.mSearchKey = searchKey;
    }

}
