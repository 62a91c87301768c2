/*
 * Shows one group message taken from the intent, with a two-tab pager beneath it. Each tab is a
 * MsgReadStateFragment built through the router and given the message, the group name and its
 * read_filter: the first tab lists readers and the second lists non-readers. showMessage fills the
 * header and picks one of three content views by the message's element type.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.search.SearchFuntionUtils;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityGroupMsgReadStateBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMsgReadStateVM;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A group message the user sent ("v2_tim_message") with the members who have read it and those
 * who have not, one tab each.
 */
public class GroupMsgReadStateActivity extends BaseMvvmActivity<ActivityGroupMsgReadStateBinding, GroupMsgReadStateVM> {

    /**
     * read_filter of MsgReadStateFragment: 0 read, 1 unread.
     */
    private static final int FILTER_READ = 0;
    private static final int FILTER_UNREAD = 1;

    public V2TIMMessage timMessage;
    public String groupName;

    /**
     * Filled once in initView, read tab first, then unread. The adapter's positions and the tab
     * titles both rely on this order.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    public int onBindLayout() {
        return R.layout.activity_group_msg_read_state;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupMsgReadStateVM> onBindViewModel() {
        return GroupMsgReadStateVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.msg_read_state_title)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();
        // Both values feed showMessage and every tab fragment, so they are read before either
        // runs.
        timMessage = (V2TIMMessage) getIntent().getSerializableExtra("v2_tim_message");
        groupName = getIntent().getStringExtra("groupName");
        // Without a message the screen stays empty: no header, no pager adapter and no tabs.
        if (timMessage == null) {
            return;
        }
        showMessage();
        mFragments.add(readStateFragment(FILTER_READ));
        mFragments.add(readStateFragment(FILTER_UNREAD));
        // With this behaviour only the visible tab's fragment is resumed; the other one stays
        // merely started.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        mBinding.slidingTab.setViewPager(mBinding.viewPager, new String[]{getString(R.string.has_read), getString(R.string.unread)});
    }

    /**
     * Each call builds a new fragment with the same message and group name; only read_filter
     * differs.
     */
    private Fragment readStateFragment(int filter) {
        Postcard postcard = ARouter.getInstance().build("/msg/MsgReadStateFragment");
        postcard.withSerializable("v2_tim_message", timMessage);
        postcard.withString("groupName", groupName);
        postcard.withInt("read_filter", filter);
        // For a fragment route, the router's navigation builds and returns the instance instead of
        // opening a screen.
        return (Fragment) postcard.navigation();
    }

    /**
     * The message: sender, time and its content as text, picture/video or file.
     */
    private void showMessage() {
        // Name card first, then nickname, then sender ID. With an empty card and a set nickname,
        // the nickname shows.
        String name = !TextUtils.isEmpty(timMessage.getNameCard()) ? timMessage.getNameCard()
                : !TextUtils.isEmpty(timMessage.getNickName()) ? timMessage.getNickName() : timMessage.getSender();
        mBinding.tvName.setText(name);
        // The timestamp is in seconds, and times 1000 gives the milliseconds Date needs: 90
        // becomes 90000.
        mBinding.tvTime.setText(DateTimeUtil.getTimeFormatText(new Date(timMessage.getTimestamp() * 1000)));
        int type = timMessage.getElemType();
        if (type == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE || type == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            mBinding.rlPicOrVideo.setVisibility(View.VISIBLE);
            // Videos show a play button over their snapshot; images hide it.
            mBinding.videoPlayBtn.setVisibility(type == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO ? View.VISIBLE : View.GONE);
            String path = type == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO ? timMessage.getVideoElem().getSnapshotPath()
                    : imagePath(timMessage.getImageElem());
            Glide.with(this).load(path).into(mBinding.ivPicOrVideo);
        } else if (type == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
            mBinding.llFile.setVisibility(View.VISIBLE);
            mBinding.tvMsgFile.setText(timMessage.getFileElem().getFileName());
        } else {
            // Every other element type falls back to the text view, filled with the search
            // utility's text for the message.
            mBinding.tvMsgContent.setVisibility(View.VISIBLE);
            mBinding.tvMsgContent.setText(SearchFuntionUtils.getMessageText(timMessage));
        }
    }

    private static String imagePath(V2TIMImageElem elem) {
        if (elem == null) {
            return null;
        }
        // A local path wins. Otherwise the URL of the first image list entry is used, or null when
        // there is no element or no entry.
        if (!TextUtils.isEmpty(elem.getPath())) {
            return elem.getPath();
        }
        return elem.getImageList() == null || elem.getImageList().isEmpty() ? null : elem.getImageList().get(0).getUrl();
    }

    @Override
    public void initViewObservable() {
    }
}
