/*
 * Feeds an ExpandableListView with appointment groups, where each group holds a partly loaded list
 * of child groups that the user can page through in place. getGroupView toggles either the search
 * expand flag or the normal expand flag on the AppointmentGroup model and reports the new state to
 * OnGroupClickListener; the adapter never expands rows itself. getChildView draws each child. On a
 * group's last loaded child it also shows a load-more row, whose click runs loadNextPage to bump
 * that group's counter in mPageList and call getMore. getMore posts a page request, and on success
 * addData appends the results to the model and refreshes the list. mIsSearch and mSearchKey, set
 * by the constructor or setSearch, decide which expand flag is used and whether names and leaders
 * are highlighted.
 */
package com.tencent.zx.group.adapter;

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
import android.widget.TextView;

import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.group.AppointmentGroup;
import com.tencent.zx.api.dto.group.AppointmentGroupListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.group.R;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.alibaba.android.arouter.facade.Postcard;

public class AppointmentExpandListAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    /**
     * Held by reference, not copied: addData appends into these same group lists, and getAllDatas
     * returns this list, so callers see pages loaded here.
     */
    private List<AppointmentGroup> mDatas;
    //每个分类加载更多的页数
    private List<PageNumber> mPageList = new ArrayList<>();
    private OnClickListener mClickListener;
    /**
     * Defaults to 1 and is sent as Status in every page request; a value of 2 also hides the apply
     * button on every child.
     */
    private int mStatus = 1;
    private static final int MARGIN_TOP = 8;
    private static final int ITEM_SUB = 13;
    private static final int ITEM_TITLE_SIZE = 15;
    private static final int GROUP_TITLE_SIZE = 17;
    /**
     * Chooses between each group's search expand flag and its normal one, and turns on
     * highlighting of mSearchKey in child rows.
     */
    private boolean mIsSearch;
    private String mKeyWord;
    private String mSearchKey;
    //每页加载数
    public static final int PAGE_SIZE = 5;
    public static final int MAX_LENGTH = 10;
    /**
     * Holds only the latest request's handle, while mDisposables keeps every one.
     */
    private Disposable mDisposable;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private OnGroupClickListener onGroupClickListener;

    public AppointmentExpandListAdapter(final Context mContext, List<AppointmentGroup> mDatas, boolean isSearch) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mIsSearch = isSearch;

    }


    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts only the children loaded so far; the group's getChildCount total can be larger,
        // and that difference drives the load-more row.
        return mDatas.get(groupPosition).getAppointmentChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the title string rather than the AppointmentGroup itself.
        return mDatas.get(groupPosition).getTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getAppointmentChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the data changes, so they are declared
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_expand_list_title_layout, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.ivExpand = (ImageView) convertView.findViewById(R.id.iv_expand);
            holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
            AutiSizeUtils.getInstance().spSize(holder.tvTitle, GROUP_TITLE_SIZE);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow follows the model's flag, not the isExpanded argument; search mode keeps its
        // own flag, so expanding a group in search leaves its normal state unchanged.
        final AppointmentGroup group = mDatas.get(groupPosition);
        holder.tvTitle.setText(group.getTitle());
        if (mIsSearch) {
            if (group.isSearchExpend()) {
                holder.ivExpand.setImageResource(R.mipmap.expand_up);
            } else {
                holder.ivExpand.setImageResource(R.mipmap.expand_down);
            }
        } else {
            if (group.isExpend()) {
                holder.ivExpand.setImageResource(R.mipmap.expand_up);
            } else {
                holder.ivExpand.setImageResource(R.mipmap.expand_down);
            }
        }

        final GroupViewHolder finalHolder = holder;
        // The click flips the model flag and sets the arrow directly, then passes the new state to
        // onGroupClickListener; expanding or collapsing the rows is left to that listener.
        holder.llItem.setOnClickListener(v -> {
            if (mIsSearch) {
                if (group.isSearchExpend()) {
                    group.setSearchExpend(false);
                    finalHolder.ivExpand.setImageResource(R.mipmap.expand_down);
                } else {
                    group.setSearchExpend(true);
                    finalHolder.ivExpand.setImageResource(R.mipmap.expand_up);
                }
            } else {
                if (group.isExpend()) {
                    group.setExpend(false);
                    finalHolder.ivExpand.setImageResource(R.mipmap.expand_down);
                } else {
                    group.setExpend(true);
                    finalHolder.ivExpand.setImageResource(R.mipmap.expand_up);
                }
            }
            if (onGroupClickListener != null) {
                onGroupClickListener.groupClick(groupPosition,
                        mIsSearch ? group.isSearchExpend() : group.isExpend());
            }

        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        View itemView;
        if (convertView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.group_appointment_child_item, parent, false);
            holder = new ChildViewHolder();
            holder.rivHead = (ImageView) itemView.findViewById(R.id.riv_head);
            holder.tvApply = (TextView) itemView.findViewById(R.id.rtv_to_apply);
            holder.tvDetail = (TextView) itemView.findViewById(R.id.tv_detail);
            holder.tvLeader = (TextView) itemView.findViewById(R.id.tv_leader);
            holder.tvLeaderTag = (TextView) itemView.findViewById(R.id.tv_leader_tag);
            holder.tvMember = (TextView) itemView.findViewById(R.id.tv_members);
            holder.tvName = (TextView) itemView.findViewById(R.id.tv_name);
            holder.loadMore = (LinearLayout) itemView.findViewById(R.id.load_more_layout);
            AutiSizeUtils.getInstance().spSize(holder.tvName, ITEM_TITLE_SIZE);
            AutiSizeUtils.getInstance().spSize(holder.tvDetail, ITEM_SUB);
            AutiSizeUtils.getInstance().spSize(holder.tvLeader, ITEM_SUB);
            AutiSizeUtils.getInstance().spSize(holder.tvMember, ITEM_SUB);
            AutiSizeUtils.getInstance().spSize(holder.tvLeaderTag, ITEM_SUB);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ChildViewHolder) itemView.getTag();
        }
        final AppointmentGroup group = mDatas.get(groupPosition);
        final AppointmentGroupListBean.AppointmentGroupBean bean =
                group.getAppointmentChildList().get(childPosition);
        // Children of this group not yet loaded; e.g. a getChildCount of 12 with 5 loaded gives 7,
        // which is shown in the load-more text.
        int count = group.getChildCount() - group.getAppointmentChildList().size();
        // The load-more row is part of every child layout, so non-last rows and exhausted groups
        // must hide it explicitly, since a reused view may still show it.
        if (isLastChild) {
            if (count > 0) {
                holder.loadMore.setVisibility(View.VISIBLE);
                final TextView loadMore = (TextView) holder.loadMore.findViewById(R.id.tv_more_num);
                final ProgressBar progressBar = (ProgressBar) holder.loadMore.findViewById(R.id.progress);
                final ImageView iv = (ImageView) holder.loadMore.findViewById(R.id.iv_arrow);
                // The captured progress bar, arrow and text belong to this row, and the request
                // callbacks update them when the page arrives or fails.
                holder.loadMore.setOnClickListener(view ->
                        loadNextPage(groupPosition, progressBar, iv, loadMore, bean, group, view));
                loadMore.setText(String.format(mContext.getString(R.string.group_look_more), count));
            } else {
                holder.loadMore.setVisibility(View.GONE);
            }
        } else {
            holder.loadMore.setVisibility(View.GONE);
        }
        if (mIsSearch) {
            // With no search key or an empty name the name is shown plain; otherwise SearchUtil
            // colours the matches of mSearchKey.
            if (TextUtils.isEmpty(mSearchKey) || TextUtils.isEmpty(bean.getName())) {
                holder.tvName.setText(bean.getName());
            } else {
                SpannableString matcherSearchText =
                        SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0),
                                bean.getName(), mSearchKey);
                holder.tvName.setText(matcherSearchText);
            }
            // Leaders are joined with 、, so [A, B, C] gives A、B、C; only the branch with a key and
            // a non-empty leader list passes the joined text to SearchUtil for highlighting.
            if (TextUtils.isEmpty(mSearchKey) || bean.getGroupLeader().isEmpty()) {
                StringBuilder headString = new StringBuilder();
                for (int i = 0; i < bean.getGroupLeader().size(); i++) {
                    headString.append(bean.getGroupLeader().get(i));
                    if (i != bean.getGroupLeader().size() - 1) {
                        headString.append("、");
                    }
                }
                holder.tvLeader.setText(headString);
            } else {
                StringBuilder headString = new StringBuilder();
                for (int i = 0; i < bean.getGroupLeader().size(); i++) {
                    headString.append(bean.getGroupLeader().get(i));
                    if (i != bean.getGroupLeader().size() - 1) {
                        headString.append("、");
                    }
                }
                SpannableString matcherSearchText =
                        SearchUtil.matcherSearchText(mContext.getResources().getColor(R.color.public_color_2163E0),
                                headString, mSearchKey);
                holder.tvLeader.setText(matcherSearchText);
            }

        } else {
            holder.tvName.setText(bean.getName());
            StringBuilder headString = new StringBuilder();
            for (int i = 0; i < bean.getGroupLeader().size(); i++) {
                headString.append(bean.getGroupLeader().get(i));
                if (i != bean.getGroupLeader().size() - 1) {
                    headString.append("、");
                }
            }
            holder.tvLeader.setText(headString);

        }
        // Shows the default head when the image list is null or empty, otherwise loads only its
        // first entry through API.getFileUrl.
        if (bean.getHeadImg() == null || bean.getHeadImg().size() == 0) {
            holder.rivHead.setImageResource(R.mipmap.ic_group_appointment_head);
        } else {
            ImageLoaderImpl.getInstance().loadImage(mContext, ImageConfigUtil.getGroupAvatarImageConfig(mContext)
                    .load(API.getFileUrl(bean.getHeadImg().get(0))).imageView(holder.rivHead).build());
        }
        // Leading members get the group_member_tag prefix and are joined like the leaders; the
        // line is hidden when the list is empty.
        if (bean.getLeadingMember().isEmpty()) {
            holder.tvMember.setVisibility(View.GONE);
        } else {

            StringBuilder builder = new StringBuilder();
            builder.append(mContext.getResources().getString(R.string.group_member_tag));
            for (int i = 0; i < bean.getLeadingMember().size(); i++) {
                builder.append(bean.getLeadingMember().get(i));
                if (i != bean.getLeadingMember().size() - 1) {
                    builder.append("、");
                }
            }
            holder.tvMember.setText(builder);
            holder.tvMember.setVisibility(View.VISIBLE);

        }

        itemView.setOnClickListener(view -> onItemClick(bean, view));
        // Apply is offered only to groups not yet joined (joined != 1), and never while mStatus is
        // 2.
        if (bean.getJoined() == 1 || mStatus == 2) {
            holder.tvApply.setVisibility(View.GONE);
        } else {
            holder.tvApply.setVisibility(View.VISIBLE);
        }
        holder.tvApply.setOnClickListener(view -> {
            // The apply screen receives the child's bizId under the key groupID.
            Postcard postcard = ARouter.getInstance().build("/group/ApplyListActivity");
            postcard.withString("groupID", bean.getBizId());
            postcard.navigation();
        });
        // Joined groups show the enter label and the others the detail label; both open the same
        // detail route with bizId, type 6 and the joined value.
        if (bean.getJoined() == 1) {
            holder.tvDetail.setText(mContext.getString(R.string.group_appointment_enter));
        } else {
            holder.tvDetail.setText(mContext.getString(R.string.group_appointment_detail));
        }

        holder.tvDetail.setOnClickListener(view -> {
            Postcard postcard = ARouter.getInstance().build("/group/AppointmentGroupDetailActivity");
            postcard.withString("bizId", bean.getBizId());
            postcard.withInt("type", 6);
            postcard.withInt("joined", bean.getJoined());
            postcard.navigation();
        });
        return itemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps go through the row's own click listener, which
        // forwards the bean to mClickListener.
        return false;
    }

    private void onItemClick(AppointmentGroupListBean.AppointmentGroupBean bean, View view) {
        if (mClickListener != null) {
            mClickListener.itemClickListener(bean);
        }
    }

    /**
     * Bumps this group's page number before the request, so the first load-more asks for page 2.
     * Missing PageNumbers up to groupPosition start at page 1. Here group is the child bean
     * supplying the main group id, and bean is the AppointmentGroup supplying joined.
     */
    private void loadNextPage(final int groupPosition, final ProgressBar progressBar,
                              final ImageView arrow, final TextView loadMore,
                              AppointmentGroupListBean.AppointmentGroupBean group,
                              AppointmentGroup bean, View view) {
        while (mPageList.size() <= groupPosition) {
            mPageList.add(new PageNumber());
        }
        mPageList.get(groupPosition).pageNumber++;
        // The progress bar replaces the arrow and text until onComplete or onError restores them.
        progressBar.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.GONE);
        loadMore.setVisibility(View.GONE);
        getMore(group.getMainGroupId(), mPageList.get(groupPosition).pageNumber, groupPosition, progressBar,
                loadMore, arrow, bean.getJoined());

    }

    private void getMore(String mainGroupId, int pageNumber, final int index,
                         final ProgressBar progressBar,
                         final TextView loadMore,
                         final ImageView iv, int joined) {

        // Type 6, ascending order by sort and Succeed 1 are fixed; Joined comes from the group,
        // and Status is read from mStatus at request time.
        RequestBody json = JsonUtils.json("MainGroupId", mainGroupId,
                "Type", 6,
                "Order", "asc",
                "SortBy", "sort",
                "Joined", joined,
                "Status", mStatus,
                "Succeed", 1,
                "PageNumber", pageNumber,
                "PageSize", PAGE_SIZE);

        // The call goes through RxAdapter's scheduler and result transformers before subscribing,
        // and onNext receives a bean whose list holds the new page.
        RetrofitManager.getGroupService().getAppointmentGroupList(json)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<AppointmentGroupListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Every request's handle is kept, so onDestroy can cancel all of them.
                        mDisposable = disposable;
                        mDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(AppointmentGroupListBean value) {
                        // The refresh in addData runs getChildView again, which recomputes the
                        // remaining count and hides the load-more row once it reaches 0.
                        addData(value.getList(), index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the page counter is stepped back so a retry asks for the same
                        // page, and the arrow and text are shown again with the failure message.
                        if (index < mPageList.size()) {
                            mPageList.get(index).pageNumber = pageNumber - 1;
                        }
                        progressBar.setVisibility(View.GONE);
                        loadMore.setText(R.string.group_load_failure);
                        loadMore.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        // Restores the arrow and text after success; the text is set again when
                        // getChildView next binds the row.
                        loadMore.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void addData(List<AppointmentGroupListBean.AppointmentGroupBean> list, int position) {
        // Appends in place to the model list, so results are kept exactly as they arrive,
        // duplicates included.
        mDatas.get(position).getAppointmentChildList().addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties every page counter; loadNextPage recreates missing entries at page 1, so the next
     * load-more in any group asks for page 2 again.
     */
    public void clearPage() {
        mPageList.clear();
    }

    /**
     * Cancels the pending load-more requests, if any.
     */
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // clear disposes every tracked request and leaves the container usable for later requests.
        mDisposables.clear();
    }

    /**
     * Returns the live list, including pages appended by addData and the expand flags changed by
     * group clicks.
     */
    public List<AppointmentGroup> getAllDatas() {
        return mDatas;
    }

    /**
     * Indexed by group position in mPageList; the value is the last page requested for that group.
     */
    public class PageNumber {
        public int pageNumber = 1;
    }

    public class GroupViewHolder {
        public TextView tvTitle;
        public ImageView ivExpand;
        public LinearLayout llItem;

    }

    public class ChildViewHolder {
        public ImageView rivHead;
        public TextView tvName;
        public TextView tvLeader;
        public TextView tvMember;
        public TextView tvDetail;
        public TextView tvApply;
        public TextView tvLeaderTag;
        public LinearLayout loadMore;
    }

    public interface OnClickListener {
        void itemClickListener(AppointmentGroupListBean.AppointmentGroupBean bean);
    }

    public void setClickListener(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Replaces the list by reference and appends one page-1 counter per group; counters already in
     * mPageList keep their values, and only clearPage resets them.
     */
    public void setData(List<AppointmentGroup> datas) {
        mDatas = datas;
        for (int i = 0; i < mDatas.size(); i++) {
            PageNumber number = new PageNumber();
            number.pageNumber = 1;
            mPageList.add(number);
        }
        notifyDataSetChanged();
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Does not refresh the list, so the new mode and key take effect as rows are next bound.
     */
    public void setSearch(boolean isSearch, String keyword) {
        mIsSearch = isSearch;
        mSearchKey = keyword;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    public interface OnGroupClickListener {
        /**
         * 一级列表点击事件
         */
        void groupClick(int groupPosition, boolean isExpend);
    }

    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener) {
        this.onGroupClickListener = onGroupClickListener;
    }

    /**
     * Public entry to the same paging path as the load-more row; the arguments are forwarded
     * unchanged, so childList supplies the main group id and bean supplies the joined value.
     */
    public void loadMore(int position, ProgressBar progressBar, ImageView arrow, TextView numView, AppointmentGroupListBean.AppointmentGroupBean childList, AppointmentGroup bean, View view) {
        loadNextPage(position, progressBar, arrow, numView, childList, bean, view);
    }
}
