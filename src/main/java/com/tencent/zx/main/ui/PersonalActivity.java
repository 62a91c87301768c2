/*
 * Shows a user's personal Q&A page: a header with avatar, name and a private-message entry, a
 * toolbar, and two tabs holding a question list and an answer list. initData asks the view model
 * for the question and answer counts. The mCountBean observer builds both tab fragments and the
 * pager on the first non-null result, and on later results only rewrites the two tab titles.
 * Event-bus events for a deleted or added answer request the counts again. mPageType decides the
 * toolbar style (2 shows a drafts button) and whether the chat header is shown (3).
 */
package com.tencent.zx.main.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.common.QACountBean;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.mvvm.BaseFragment;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainActivityPersonalBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.PersonalVM;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.KeyboardUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.Observer;
import com.alibaba.android.arouter.facade.Postcard;
import org.greenrobot.eventbus.Subscribe;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentPagerAdapter;
import com.tencent.zx.api.event.EventCode;

public class PersonalActivity extends BaseMvvmActivity<MainActivityPersonalBinding,PersonalVM> {

    /**
     * mPageType=2:个人中心，带草稿箱
     * mPageType=3:显示私信入口
     */
    public int mPageType;
    public String mUserName;
    public String mUserId;
    public String mUserHead;
    public boolean hasQuestionPermission;
    public boolean hasAnswerPermission;
    public boolean hasLikeOrCommentPermission;

    /**
     * Splits mUserName into a display name and a tag, e.g. "Name-Tag" shows "Name" with the tag
     * "Tag".
     */
    private final String NAME_SEPARATOR = "-";
    /**
     * Tab pages in tab order: index 0 is questions and index 1 is answers. Being non-empty is what
     * marks the tabs as built.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Formatted tab titles, kept parallel to mFragments.
     */
    private ArrayList<String> tabLists = new ArrayList<>();
    private static final int TOOLBAR_TITLE_MIN_HEIGHT = 54;
    private static final int TOOLBAR_TITLE_MAX_LINES = 2;
    /**
     * Set by an answer-delete event so that the next tab build opens on the answer tab. It is read
     * and cleared only in initTabLayout.
     */
    private boolean isDeleteRefresh;

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_personal;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<PersonalVM> onBindViewModel() {
        return PersonalVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initViewObservable() {
        // Null results are ignored. Title view indexes 0 and 1 rely on initTabLayout adding the
        // question tab before the answer tab.
        mViewModel.mCountBean.observe(PersonalActivity.this, new Observer<QACountBean>() {
            @Override
            public void onChanged(QACountBean bean) {
                if (bean != null) {
                    if (!mFragments.isEmpty()) {
                        String questionStr = getString(R.string.main_question_count);
                        mBinding.stTab.getTitleView(0).setText(String.format(questionStr, bean.getQuestionCount()));
                        String answerStr = getString(R.string.main_answer_count);
                        mBinding.stTab.getTitleView(1).setText(String.format(answerStr, bean.getAnswerCount()));
                    } else {
                        initTabLayout(bean);
                    }
                }
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseActivityEvent<T> event) {
        // A delete also raises isDeleteRefresh. The tab build reads that flag only while
        // mFragments is empty; once tabs exist, a new count only updates the titles.
        if (event.getCode() == EventCode.MainCode.QA_PERSONAL_ANSWER_DELETE) {
            mViewModel.describeQuestionAnswerCount(mPageType,mUserId);
            isDeleteRefresh = true;
        } else if (event.getCode() == EventCode.MainCode.QA_ADD_ANSWER) {
            mViewModel.describeQuestionAnswerCount(mPageType,mUserId);
        }
    }

    @Override
    public void initData() {
        mViewModel.describeQuestionAnswerCount(mPageType,mUserId);
    }

    /**
     * Clearing both lists first keeps them parallel if this runs again. Both fragments get the
     * same page type, user id and three permission flags under identical keys.
     */
    private void initTabLayout(QACountBean bean) {
        mFragments.clear();
        tabLists.clear();
        //tab问题
        Postcard postcard = ARouter.getInstance().build("/main/PersonalQuestionFragment");
        postcard.withInt("pageType",mPageType);
        postcard.withString("userId",mUserId);
        postcard.withBoolean("question_permission",hasQuestionPermission);
        postcard.withBoolean("answer_permission",hasAnswerPermission);
        postcard.withBoolean("like_or_comment_permission",hasLikeOrCommentPermission);
        // The navigation() result is cast to BaseFragment, so the route must resolve to a fragment
        // of that type.
        BaseFragment questionFragment = ((BaseFragment) postcard.navigation());
        mFragments.add(questionFragment);
        String question = getString(R.string.main_question_count);
        // The title is the count format string filled with the count, so it changes whenever the
        // count does.
        tabLists.add(String.format(question, bean.getQuestionCount()));
        //tab回答
        Postcard postcardAnswer = ARouter.getInstance().build("/main/PersonalAnswerFragment");
        postcardAnswer.withInt("pageType",mPageType);
        postcardAnswer.withString("userId",mUserId);
        postcardAnswer.withBoolean("question_permission",hasQuestionPermission);
        postcardAnswer.withBoolean("answer_permission",hasAnswerPermission);
        postcardAnswer.withBoolean("like_or_comment_permission",hasLikeOrCommentPermission);
        BaseFragment answerFragment = ((BaseFragment) postcardAnswer.navigation());
        mFragments.add(answerFragment);
        String answer = getString(R.string.main_answer_count);
        tabLists.add(String.format(answer, bean.getAnswerCount()));
        // 1: 只有当前页面的 Fragment 进入 resumed 状态
        mBinding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        });
        // The tab strip takes a String[], so the title list is copied into an array of the same
        // length.
        String[] array = new String[tabLists.size()];
        for (int i=0;i < tabLists.size();i++){
            array[i] = tabLists.get(i);
        }
        mBinding.stTab.setViewPager(mBinding.viewpager,array);
        // The limit equals the page count (2), so neither tab page is destroyed when the user
        // swipes away from it.
        mBinding.viewpager.setOffscreenPageLimit(mFragments.size());
        if (isDeleteRefresh){
            // The strip and the pager are both moved to index 1, the answer tab, so they stay in
            // step.
            mBinding.stTab.setCurrentTab(1);
            mBinding.viewpager.setCurrentItem(1);
            isDeleteRefresh = false;
        }
    }

    @Override
    public void initView() {
        // Only page type 3 shows the avatar, name and chat button; every other type hides the
        // whole block.
        if (mPageType == 3) {
            mBinding.rlToChat.setVisibility(View.VISIBLE);
            //改变头像+昵称+标签
            if (!TextUtils.isEmpty(mUserName) && mUserName.contains(NAME_SEPARATOR)) {
                // The limit of -1 keeps trailing empty parts, so "abc-" gives ["abc", ""] and
                // split[1] exists. "a-b-c" shows "a" as the name and "b" as the tag, and drops
                // "c".
                String[] split = mUserName.split(NAME_SEPARATOR, -1);
                mBinding.tvName.setText(split[0]);
                mBinding.tvType.setText(split[1]);
            }else {
                mBinding.tvName.setText(mUserName);
            }
            // Uses the remote avatar when a path is set, otherwise the bundled default head.
            if (!TextUtils.isEmpty(mUserHead)) {
                ImageLoaderImpl.getInstance().loadImage(getContext(),
                        ImageConfigUtil.getAvatarImageConfig(getContext()).load(API.getFileUrl(mUserHead)).imageView(mBinding.rivHead).build());
            } else {
                mBinding.rivHead.setImageResource(R.mipmap.public_default_head);
            }
            //点击还要私信
            mBinding.rtvToChat.setOnClickListener(view -> startChat(view));
        } else {
            mBinding.rlToChat.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the draft list with the same three permission flags this page received.
     */
    private void openDraftList(View view) {
        Postcard postcard = ARouter.getInstance().build("/main/QADraftListActivity");
        postcard.withBoolean("question_permission",hasQuestionPermission);
        postcard.withBoolean("answer_permission",hasAnswerPermission);
        postcard.withBoolean("like_or_comment_permission",hasLikeOrCommentPermission);
        postcard.navigation();
    }

    /**
     * The chat partner is identified by mUserId and labelled with the full, unsplit mUserName.
     */
    private void startChat(View view) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);//单聊或者群聊
        chatInfo.setId(mUserId);//设置聊天对方或者群的 ID
        chatInfo.setChatName(mUserName);//设置聊天相对方的昵称或者群的名称
        Postcard postcard = ARouter.getInstance().build("/msg/ChatActivity");
        postcard.withSerializable("chatInfo", chatInfo);
        postcard.navigation();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        // Type 2 gets a fixed title and a blue "drafts" action. Every other type gets a title
        // built from the user's name and a back button that closes the keyboard first.
        if (mPageType == 2) {
            toolbar.setContent(getString(R.string.main_personal_center_title)).setCommonImageStyle()
                    .setFeatureText(getString(R.string.main_draft)).setFeatureTextColor(getResources().getColor(R.color.public_color_2163E0)).setFeatureVisible(true)
                    .featureListener(this::openDraftList);
        } else {
            String name;
            // Only the part before the first "-" goes into the title, e.g. "Name-Tag" is formatted
            // with "Name".
            if (!TextUtils.isEmpty(mUserName) && mUserName.contains(NAME_SEPARATOR)){
                String[] split = mUserName.split(NAME_SEPARATOR, -1);
                name = String.format(getString(R.string.main_personal_center_other),split[0]);
            }else {
                name = String.format(getString(R.string.main_personal_center_other),mUserName);
            }

            // The title may wrap to 2 lines, and the toolbar height is 54dp converted to pixels.
            toolbar.setMultiLines(TOOLBAR_TITLE_MAX_LINES, DisplayUtil.dip2px(TOOLBAR_TITLE_MIN_HEIGHT))
                    .setContent(name).setCommonImageStyle()
                    .getBack().setOnClickListener(view -> closeKeyboardAndFinish(view));
        }
    }

    private void closeKeyboardAndFinish(View view) {
        // toggleSoftInput flips the keyboard state, so it is called only when the keyboard is
        // reported as showing; otherwise it would open the keyboard.
        if (KeyboardUtils.keyboardIsShowing) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }
}
