/*
 * Shows article groups as an expandable list: each group row shows a category name, and its child
 * rows show the articles loaded so far, with a "more" footer under the last child while the
 * group's total count exceeds what is loaded. A footer tap raises that group's page counter in
 * mPageList and sends a paged request through getMusemMore. The results are appended to the
 * group's list, and the whole list is re-rendered. Group taps only flip the bean's expand flag and
 * report the new state to OnGroupClickListener. In search mode, child titles are highlighted with
 * the search key, and a separate expand flag is used.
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
import com.tencent.zx.api.dto.academy.MusemAritcListBean;
import com.tencent.zx.api.dto.academy.MusemAriticClassifyBean;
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

public class ExpandListAdapter extends BaseExpandableListAdapter {

    /**
     * The three sizes are passed to AutiSizeUtils.spSize as sp values; MARGIN_TOP is in dp and is
     * scaled by the stored font proportion in getGroupView.
     */
    private static final int GROUP_TITLE_SIZE = 17 ;
    private static final int ITEM_TITLE_SIZE = 21 ;
    private static final int ITEM_TIME = 15 ;
    private static final int MARGIN_TOP = 8 ;

    /**
     * Each group's museumList holds only the children loaded so far; addData grows it in place
     * after each load-more response.
     */
    private List<MusemAriticClassifyBean> datas;
    private final Context mContext;
    private OnGroupClickListener onGroupClickListener;
    private OnClickListener mClickListener;

    private Disposable mDisposable ;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Holds the last requested page for each group, indexed by group position, so each group pages
     * on its own.
     */
    private List<PageNumber> mPageList = new ArrayList<>();

    /**
     * Sent as PageSize in every load-more request.
     */
    public static final int PAGE_SIZE = 5 ;

    public static final int MAX_LENGTH = 10;

    /**
     * Chooses which expand flag toggleGroupExpand flips and whether child titles are highlighted
     * with mSearchKey.
     */
    private boolean isSearch ;
    private String mSearchKey ;

    public ExpandListAdapter(Context context, List<MusemAriticClassifyBean> datas , boolean isSearch) {
        mContext = context;
        this.datas = datas;
        this.isSearch = isSearch ;
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts loaded children only, not getMuseumCount, so the list grows as pages arrive.
        return datas.get(groupPosition).getMuseumList().size() ;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition).getName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getMuseumList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and change when data changes, which is why hasStableIds returns
        // false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        GroupViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.main_expand_list_title_layout, viewGroup, false);
            holder = new GroupViewHolder();
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.iv_right = (ImageView) view.findViewById(R.id.iv_right);
            holder.iv_left = (ImageView) view.findViewById(R.id.iv_left);
            holder.item=view.findViewById(R.id.rl_item);
            view.setTag(holder);


            // Read only when a row is inflated, so a recycled row keeps its margin. With the
            // default 1.92 the margin is 8 × 1.92 = 15.36 dp; only an exact 1.32 gives the plain 8
            // dp.
            float scale = (float) SPUtils.get(mContext,"font_size_proportion",1.92F);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iv_left.getLayoutParams();
            // the top margin grows with the stored font size proportion
            if (scale == 1.32f) {
                params.topMargin = DisplayUtil.dip2px(MARGIN_TOP);
            } else {
                params.topMargin = DisplayUtil.dip2px(MARGIN_TOP * scale);
            }

            AutiSizeUtils.getInstance().spSize(holder.tv_title,GROUP_TITLE_SIZE);

        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        // The click listener is set again on every bind, so a recycled row always toggles the
        // group it currently shows.
        MusemAriticClassifyBean bean = datas.get(groupPosition);
        holder.tv_title.setText(bean.getName());
        holder.iv_right.setImageResource(R.mipmap.ic_museum_right_pot);
        holder.item.setOnClickListener(v -> {
            toggleGroupExpand(bean, groupPosition, v);
        });

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int position, boolean isLastChild, View convertView, ViewGroup parent) {
       ChildViewHolder holder = null;
        View view = convertView ;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.main_audio_book_museum, parent, false);
            holder = new ChildViewHolder();
            holder.loadMore = (LinearLayout) view.findViewById(R.id.load_more_layout);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_date);
            holder.tvMediaType = (TextView) view.findViewById(R.id.tv_media_type);
            holder.mIcon = (ImageView) view.findViewById(R.id.iv_book_icon);
            holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);

            AutiSizeUtils.getInstance().spSize(holder.tvTitle,ITEM_TITLE_SIZE);
            AutiSizeUtils.getInstance().spSize(holder.tvTime,ITEM_TIME);
            AutiSizeUtils.getInstance().spSize(holder.tvMediaType,ITEM_TIME);

            view.setTag(holder);
        } else {
           holder = (ChildViewHolder) convertView.getTag();
        }

        MusemAriticClassifyBean bean = datas.get(groupPosition);

        // Worked example: a group with a count of 12 and 5 loaded children shows 7 in the footer;
        // once all 12 are loaded the value is 0 and the footer is hidden.
        int loadMore = bean.getMuseumCount() - bean.getMuseumList().size() ;
        // The footer shares the child layout and is made visible only on the last child, so every
        // other row must hide it explicitly because views are recycled.
        if (isLastChild) {
            if (loadMore > 0) {
                holder.loadMore.setVisibility(View.VISIBLE);
                TextView tv = holder.loadMore.findViewById(R.id.tv_more_num);
                ProgressBar bar = holder.loadMore.findViewById(R.id.progress);
                ImageView arrow = holder.loadMore.findViewById(R.id.iv_arrow);
                // The lambda holds this row's progress bar, arrow and count text, and the request
                // callbacks update them directly.
                holder.loadMore.setOnClickListener(v -> {
                    //查看更多
                    onLoadMoreClick(groupPosition, bar, arrow, tv, bean, v);
                });
                tv.setText(String.format(mContext.getString(R.string.main_look_more), loadMore));
            } else {
                holder.loadMore.setVisibility(View.GONE);
            }
        } else {
            holder.loadMore.setVisibility(View.GONE);
        }

        MusemAriticClassifyBean.MuseumListDTO dto = bean.getMuseumList().get(position);

        // Highlighting needs search mode, a non-empty key and a non-empty title; otherwise the
        // plain title is shown.
        if (isSearch) {
            if (!TextUtils.isEmpty(mSearchKey) && !TextUtils.isEmpty(dto.getTitle())) {
                SpannableString spannableText = SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0), dto.getTitle(), mSearchKey);
                holder.tvTitle.setText(spannableText);
            } else {
                holder.tvTitle.setText(dto.getTitle());
            }
        } else {
            holder.tvTitle.setText(dto.getTitle());
        }


        // A non-empty typeName wins. Otherwise the numeric type picks a label, and any type
        // outside 1 to 7 keeps the picture-text label set before the switch.
        if (TextUtils.isEmpty(dto.getTypeName())) {
            String mediaTypeLabel = BaseApplication.getInstance().getString(R.string.main_pic_text);
            switch (dto.getType()) {
                case 1:
                    mediaTypeLabel = BaseApplication.getInstance().getString(R.string.main_pic_text);
                    break;
                case 2:
                    mediaTypeLabel = BaseApplication.getInstance().getString(R.string.main_video);
                    break;
                case 7:
                    mediaTypeLabel = BaseApplication.getInstance().getString(R.string.main_voices);
                    break;
                case 4:
                    mediaTypeLabel = BaseApplication.getInstance().getString(R.string.main_url);
                    break;
                case 5:
                    mediaTypeLabel = BaseApplication.getInstance().getString(R.string.main_voice);
                    break;
                case 6:
                    mediaTypeLabel = BaseApplication.getInstance().getString(R.string.main_videos);
                    break;
                case 3:
                    mediaTypeLabel = BaseApplication.getInstance().getString(R.string.main_file);
                    break;
            }

            holder.tvMediaType.setText(mediaTypeLabel);
        } else {
            holder.tvMediaType.setText(dto.getTypeName());
        }


        // Keeps at most the first 11 characters: a 19-character value is cut to 11, while a
        // 10-character value is shown whole.
        String time = dto.getCreateTime() ;
        if (time.length() > 10) {
            time = time.substring(0,11);
        }

        holder.tvTime.setText(time);


        // The cover field may be a JSON object with a url field or a bare path. Any exception
        // while parsing falls back to the raw string, which is then passed through API.getFileUrl.
        String bookUrl;
        try {
            HeadUrlBean headUrlBean = JsonUtils.deserialize(dto.getCoverUrl(), HeadUrlBean.class);
             bookUrl = headUrlBean.getUrl();
        }catch (Exception e){
            e.printStackTrace();
             bookUrl = dto.getCoverUrl();
        }
        ImageLoaderImpl.getInstance().loadImage(BaseApplication.getInstance(), ImageConfigUtil.getBookImageConfig(BaseApplication.getInstance()).load(API.getFileUrl(bookUrl)).imageView(holder.mIcon).build());

        // Taps go through this view listener because isChildSelectable returns false.
        view.setOnClickListener(v -> {
            onItemClick(dto, v);
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public class GroupViewHolder {
        public TextView tv_title;
        public ImageView iv_right;
        public LinearLayout item ;
        public ImageView iv_left;
    }


    /**
     * After clearing, onLoadMoreClick rebuilds the entries at page 1, so the next tap requests
     * page 2 again.
     */
    public void clearPage(){
        mPageList.clear();
    }

    public class ChildViewHolder {
        public LinearLayout loadMore;
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvMediaType;
        public ImageView mIcon;
    }

    private void onLoadMoreClick(int position, ProgressBar progressBar, ImageView arrow, TextView tvNum, MusemAriticClassifyBean bean, View v) {
        // Page 1 counts as already shown, so the first load-more click requests page 2. This
        // indexes mPageList by group position; missing entries up to this group start at page 1.
        while (mPageList.size() <= position) {
            mPageList.add(new PageNumber());
        }
        // The counter is raised before the request; onError steps it back so a retry asks for the
        // same page.
        mPageList.get(position).pageNumber ++ ;
        progressBar.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.GONE);
        tvNum.setVisibility(View.GONE);
        getMusemMore(bean.getBizId() , mPageList.get(position).pageNumber , position , progressBar, tvNum, arrow);

    }

    private void onItemClick(MusemAriticClassifyBean.MuseumListDTO data, View v) {

        if (mClickListener != null) {
            mClickListener.itemClickListener(data);
        }

    }

    /**
     * Flips only the flag for the current mode, search or normal. This adapter itself never calls
     * expand or collapse on the list.
     */
    private void toggleGroupExpand(MusemAriticClassifyBean bean,int position, View view) {
        if (isSearch) {
            if (bean.isSearchExpend()) {
                bean.setSearchExpend(false);
            } else {
                bean.setSearchExpend(true);
            }
        }else {
            if (bean.isExpend()) {
                bean.setExpend(false);
            } else {
                bean.setExpend(true);
            }
        }

        if (onGroupClickListener != null) {
            // Reports the flag value after the flip, read from the same flag that was toggled.
            onGroupClickListener.groupClick(position, isSearch ? bean.isSearchExpend() : bean.isExpend());
        }

    }


    /**
     * Starts at 1 because the first page arrives with the group data.
     */
    public class PageNumber {
        public int pageNumber = 1;
    }

    public int getAllDataSize() {
        if (datas == null) return 0;
        return datas.size();
    }

    public List<MusemAriticClassifyBean> getAllDatas() {
        return datas;
    }

    /**
     * Requests one page of a group's children; onNext appends them to group pos, and the callbacks
     * restore or roll back the footer views passed in.
     */
    public void getMusemMore(String id, int pageNum, int pos, ProgressBar progressBar, TextView tvText, ImageView arrow) {
        // Keywords comes from mKeyWord, set through setKeyWord, which is separate from mSearchKey
        // used for highlighting.
        RequestBody requestBody = JsonUtils.json("ClassifyId" , id
                , "PageNumber" , pageNum
                , "PageSize" , PAGE_SIZE
                , "Keywords" , mKeyWord);

        RetrofitManager.getMainService().getMusemMore(requestBody)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer()).subscribe(new Observer<MusemAritcListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every request's subscription is held, so onDestroy disposes all of them.
                        mDisposable = d ;
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(MusemAritcListBean musemAritcListBean) {
                        // Only bizId, title, cover, creation time and type are copied; typeName
                        // stays unset, so these rows get their label from the numeric type switch.
                        List<MusemAriticClassifyBean.MuseumListDTO> dtos = new ArrayList<>();
                        for (MusemAritcListBean.MuesemArtic item : musemAritcListBean.getList()) {
                            MusemAriticClassifyBean.MuseumListDTO dto = new MusemAriticClassifyBean.MuseumListDTO() ;
                            dto.setBizId(item.getBizId());
                            dto.setTitle(item.getTitle());
                            dto.setCoverUrl(item.getCoverUrl());
                            dto.setCreateTime(item.getCreateTime());
                            dto.setType(item.getType());
                            dtos.add(dto);
                        }

                        // Appending and refreshing rebinds the last child, which recomputes the
                        // remaining count shown in the footer.
                        addData(dtos , pos);

                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        // Guards against the page list having been cleared while the request was
                        // running.
                        if (pos < mPageList.size()) {
                            mPageList.get(pos).pageNumber = pageNum - 1 ;
                        }
                        tvText.setText(R.string.main_load_failure);
                        tvText.setVisibility(View.VISIBLE);
                        arrow.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        tvText.setVisibility(View.VISIBLE);
                        arrow.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void addData(List<MusemAriticClassifyBean.MuseumListDTO> list,int pos){
        // Adds to the end of the group's existing list, so pages must arrive in order for children
        // to stay in server order.
        datas.get(pos).getMuseumList().addAll(list);
        notifyDataSetChanged();
    }

    private String mKeyWord ;
    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord ;
    }


    /**
     * Disposes the latest subscription, then clear disposes every subscription held in
     * mDisposables.
     */
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposables.clear();
    }

    /**
     * Appends one page entry per group to mPageList without removing old entries, so earlier
     * entries stay unless clearPage has run.
     */
    public void setData(List<MusemAriticClassifyBean> datas) {
        this.datas = datas;
        for (int i = 0; i < this.datas.size(); i++) {
            PageNumber pageNumber = new PageNumber();
            pageNumber.pageNumber = 1;
            mPageList.add(pageNumber);
        }
        notifyDataSetChanged();
    }

    public interface OnGroupClickListener {
        void groupClick(int pos, boolean isExpand);
    }

    public interface OnClickListener {
        void itemClickListener(MusemAriticClassifyBean.MuseumListDTO data);
    }

    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
        this.onGroupClickListener = onGroupClickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }


    /**
     * Affects only later binds; the rows refresh on the next notifyDataSetChanged or rebind.
     */
    public void setSearch(boolean isSearch,String key) {
        this.isSearch = isSearch;
        mSearchKey = key ;
    }


}
