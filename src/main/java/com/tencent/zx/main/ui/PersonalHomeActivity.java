/*
 * Hosts a reading-share home page whose layout depends on the injected mPageType, mUserName,
 * mUserId and mUserHead. initToolbar and initView choose title and header for the page type, then
 * initFragment creates a home list and a search list fragment through ARouter, passing pageType
 * and userId to both. Both fragments stay added to one container; commitAllowingStateLoss swaps
 * them by hiding one and showing the other, with mCurrentPosition recording the visible one. An
 * empty search key returns to the home list, while the keyboard's done action switches to the
 * search list and hands it the stored key.
 */
package com.tencent.zx.main.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.config.API;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.SearchView;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.adapter.ReadingShareListAdapter;
import com.tencent.zx.main.databinding.MainActivityReadingHomePersonalBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareVM;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.fragment.app.FragmentTransaction;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.ViewModelProvider;

public class PersonalHomeActivity extends BaseMvvmActivity<MainActivityReadingHomePersonalBinding, ReadingShareVM> {
    private static final int TOOLBAR_TITLE_MAX_LINES = 2;
    private static final int TOOLBAR_TITLE_MIN_HEIGHT = 54;
    private PersonalHomeListFragment mHomeListFragment;
    private PersonalHomeSearchListFragment mHomeSearchListFragment;
    public String mUserName;
    public String mUserId;
    public String mUserHead;
    public int mPageType;

    /**
     * Indexed by INDEX_MAIN and INDEX_SEARCH; filled in initFragment and read by addFragment and
     * commitAllowingStateLoss.
     */
    private List<Fragment> mFragments;
    //当前已选中的fragment的位置
    private int mCurrentPosition = 0;
    //首页列表
    private final int INDEX_MAIN = 0;
    //搜索列表
    private final int INDEX_SEARCH = 1;
    /**
     * Set on each switch between the lists; passed to the home list's adapter in
     * onSearchKeyChanged.
     */
    private boolean mIsSearch = false;
    /**
     * Splits mUserName into a display name and a second part; e.g. "ab-cd" shows name "ab" and, on
     * page type 3, type "cd".
     */
    private final String NAME_SEPARATOR = "-";
    /**
     * Latest search box text, kept until the keyboard's done action searches with it.
     */
    private String mSearchKey;

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_reading_home_personal;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ReadingShareVM> onBindViewModel() {
        return ReadingShareVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        // Page type 2 gets a fixed title string; every other type builds the title from mUserName,
        // so the intent needs userName then.
        if (mPageType == 2) {
            toolbar.setContent(getString(R.string.main_reading_personal))
                    .setCommonImageStyle();
        } else {
            String title = "";
            if (mUserName.contains(NAME_SEPARATOR)) {
                // The -1 limit keeps empty parts, so a name containing the separator always yields
                // at least two entries; only the first goes into the title, e.g. "ab-cd-ef" gives
                // "ab".
                String[] nameArr = mUserName.split(NAME_SEPARATOR, -1);
                title = String.format(getString(R.string.main_reading_personal_other), nameArr[0]);
            } else {
                title = String.format(getString(R.string.main_reading_personal_other), mUserName);
            }
            // Allows two title lines and a 54 dp minimum height converted to pixels, and routes
            // the back arrow to onBackClick so the keyboard closes before finishing.
            toolbar.setMultiLines(TOOLBAR_TITLE_MAX_LINES, DisplayUtil.dip2px(TOOLBAR_TITLE_MIN_HEIGHT))
                    .setContent(title)
                    .setCommonImageStyle()
                    .getBack().setOnClickListener(view -> onBackClick(view));
        }
    }

    @Override
    public void initView() {
        super.initView();

        // Page type 3 shows another user's header and a chat entry instead of the search bar;
        // every other type shows the search bar plus a draft-list button in the toolbar.
        if (mPageType == 3) {
            //他人的文献阅读首页隐藏搜索编辑、显示 会话按钮
            mBinding.llSearch.setVisibility(View.GONE);
            mBinding.rlToChat.setVisibility(View.VISIBLE);
            if (mUserName.contains(NAME_SEPARATOR)) {
                String[] nameArr = mUserName.split(NAME_SEPARATOR, -1);
                mBinding.tvName.setText(nameArr[0]);
                // Index 1 always exists here because the split keeps empty parts; "ab-" sets an
                // empty type.
                mBinding.tvType.setText(nameArr[1]);
            } else{
                mBinding.tvName.setText(mUserName);
            }

            // With no stored head path the default avatar is shown; otherwise the path goes
            // through API.getFileUrl before loading.
            if (!TextUtils.isEmpty(mUserHead)) {
                //加载创建者头像
                ImageLoaderImpl.getInstance().loadImage(getContext(),
                        ImageConfigUtil.getAvatarImageConfig(getContext())
                                .load(API.getFileUrl(mUserHead))
                                .imageView(mBinding.rivHead)
                                .build());
            } else {
                mBinding.rivHead.setImageResource(R.mipmap.public_default_head);
            }

            mBinding.rtvToChat.setOnClickListener(view -> onChatClick(view));
        } else {
            //自己的文献阅读首页显示搜索编辑、隐藏 会话按钮
            mBinding.llSearch.setVisibility(View.VISIBLE);
            mBinding.rlToChat.setVisibility(View.GONE);
            getToolbar().setButtonVisible(true)
                    .setButtonText(getString(R.string.main_draft_list_title))
                    .setButtonTextColor(Color.parseColor("#FF2163E0"))
                    .btnListener(new PersonalHomeActivity$DraftClickListener(this));
        }
        //初始化搜索框
        mBinding.svSearch.setHint(getString(R.string.public_input_keyword_search));
        // Must run before the listeners below are set, since both callbacks use mFragments and the
        // two fragment fields it fills.
        initFragment();
        mBinding.svSearch.setInputListener(key -> {
            onSearchKeyChanged(key);
        });
        mBinding.svSearch.setEditorActionListener(new SearchView.OnEditorActionListener() {
            @Override
            public void onActionDone() {
                //点击键盘搜索按钮时，进行搜索
                //筛选之前判断是否为空，不为空再进行操作
                if (!TextUtils.isEmpty(mSearchKey)) {
                    // Switching first makes the search list shown and resumed before setData hands
                    // it the key.
                    mIsSearch = true;
                    commitAllowingStateLoss(INDEX_SEARCH);
                    mHomeSearchListFragment.setData(mSearchKey);
                    SoftInputUtil.hideSoftInput(PersonalHomeActivity.this, mBinding.svSearch);
                }
            }
        });
    }

    /**
     * 筛选关键字改变
     *
     * @param key
     */
    private void onSearchKeyChanged(String key) {
        // A non-empty key is only stored here; the search waits for the keyboard's done action.
        mSearchKey = key;
        //如果关键字为空的话，就加载首页
        if (TextUtils.isEmpty(key)) {
            // Returns to the home list and tells its adapter, which PersonalHomeListFragment
            // creates as a ReadingShareListAdapter, that search is off.
            mIsSearch = false;
            commitAllowingStateLoss(INDEX_MAIN);
            ((ReadingShareListAdapter)mHomeListFragment.getAdapter()).setSearch(mIsSearch,key);
        }
    }

    @Override
    public void initViewObservable() {
    }

    // 添加所有子Fragment
    private void addFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            // Fragments the system restored under tags "0" and "1" are removed first so the new
            // instances do not stack on them in frameLayout.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("" + i);
            if (restored != null) {
                ft.remove(restored);
            }
            ft.add(R.id.frameLayout, fragment, "" + i);
            // Only the fragment at mCurrentPosition may reach RESUMED; the other is held at
            // CREATED until commitAllowingStateLoss shows it.
            if (i == mCurrentPosition) {
                ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                ft.setMaxLifecycle(fragment, Lifecycle.State.CREATED);
            }
        }
        // Commits even after state has been saved, accepting that this transaction can be lost on
        // restore.
        ft.commitAllowingStateLoss();
    }

    // 切换子fragment
    private void commitAllowingStateLoss(int position) {
        // Switching to the visible position does nothing, so repeated empty keys or repeated
        // searches build no transaction.
        if (mCurrentPosition == position) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //先隐藏当前fragment
        Fragment currentFragment = mFragments.get(mCurrentPosition);
        ft.hide(currentFragment);
        // The hidden fragment is capped at STARTED so it pauses while staying added.
        ft.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
        //在展示新的fragment
        Fragment newFragment = mFragments.get(position);
        ft.show(newFragment);
        ft.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED);
        ft.commitAllowingStateLoss();
        // The next call hides whatever this call showed.
        mCurrentPosition = position;
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        //首页列表
        Postcard postcardHome = ARouter.getInstance().build("/main/PersonalHomeListFragment");
        postcardHome.withInt("pageType", mPageType);
        postcardHome.withString("userId", mUserId);
        mHomeListFragment = (PersonalHomeListFragment) postcardHome.navigation();

        Postcard postcardSearch = ARouter.getInstance().build("/main/PersonalHomeSearchListFragment");
        postcardSearch.withInt("pageType", mPageType);
        postcardSearch.withString("userId", mUserId);
        mHomeSearchListFragment = (PersonalHomeSearchListFragment) postcardSearch.navigation();

        mFragments.add(INDEX_MAIN, mHomeListFragment);
        mFragments.add(INDEX_SEARCH, mHomeSearchListFragment);

        addFragment();
        // mCurrentPosition starts at 0, so on first setup this returns at once, with addFragment
        // having already left the home list resumed.
        commitAllowingStateLoss(INDEX_MAIN);
    }

    /**
     * 返回按钮点击
     *
     * @param v
     */
    private void onBackClick(View v) {
        // Closes a showing soft keyboard before finishing, going by KeyboardUtils' shared flag.
        if (KeyboardUtils.keyboardIsShowing) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    private void onChatClick(View v) {
        //发起会话
        ChatInfo chatInfo = new ChatInfo();
        // The chat is keyed by mUserId and named with the full mUserName, including any part after
        // the separator.
        chatInfo.setType(1);
        chatInfo.setId(mUserId);
        chatInfo.setChatName(mUserName);
        Postcard chatActivity = ARouter.getInstance().build("/msg/ChatActivity");
        // ChatInfo travels to the chat route as a Serializable extra under "chatInfo".
        chatActivity.withSerializable("chatInfo", chatInfo);
        chatActivity.navigation();
    }
}
