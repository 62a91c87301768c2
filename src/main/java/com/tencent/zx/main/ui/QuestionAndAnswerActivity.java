/*
 * Question-and-answer home screen. initData asks the view model for question categories. When
 * isGetQuestionType turns true, initTabLayout builds one list fragment per category, passing the
 * category id and the three permission flags, and binds the fragments to a ViewPager with a tab
 * strip. Text typed in the search box is forwarded to every page through setData. The add-question
 * and personal-center actions reuse the category lists and permission flags held here.
 */
package com.tencent.zx.main.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tim.uikit.utils.RouterHelper;
import com.tencent.zx.api.dto.common.QuestionCategorysBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseFragment;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainActivityQuestionAndAnswerBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.QuestionAndAnswerVM;

import java.util.ArrayList;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 功能描述：问答的主页
 */
public class QuestionAndAnswerActivity extends BaseMvvmActivity<MainActivityQuestionAndAnswerBinding, QuestionAndAnswerVM> {

    /**
     * Filled from Intent extras by the ARouter injector. initView and every forward navigation
     * read them, so they need to be set before initView runs.
     */
    public boolean hasQuestionPermission;
    public boolean hasAnswerPermission;
    public boolean hasLikeOrCommentPermission;

    /**
     * Parallel lists: index i of each describes the same category. initTabLayout refills all three
     * together, and toAddQuestion sends the names and ids as a matching pair.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private ArrayList<String> tabLists = new ArrayList<>();
    private ArrayList<String> tabListIds = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // The tabs are not built here. They are built when isGetQuestionType reports success in
        // the observer set up in initViewObservable.
        mViewModel.describeQuestionCategorys();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        // The toolbar's feature text leads to the same personal-center page as tvPersonalCenter.
        toolbar.setContent(getString(R.string.main_question_and_answer_title))
                .setFeatureVisible(true)
                .setFeatureText(getString(R.string.main_personal_center))
                .setFeatureTextColor(getColor(R.color.public_color_2163E0))
                .featureListener(this::toPersonalCenterFromToolbar)
                .setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();

        initSearchView();

        mBinding.rtvAddQuestion.setOnClickListener(this::toAddQuestion);
        mBinding.tvPersonalCenter.setOnClickListener(this::toPersonalCenter);

        // GONE rather than INVISIBLE, so without question permission the button also takes no
        // space.
        mBinding.rtvAddQuestion.setVisibility(hasQuestionPermission ? View.VISIBLE : View.GONE);

        mBinding.llReadingShareRecommend.rlReadingShare.setOnClickListener(v -> {
            RouterHelper.toShareHomePage(2);
        });
        mBinding.llReadingShareRecommend.rlReadingRecommend.setOnClickListener(v -> {
            RouterHelper.toRecommendHomePage();
        });
    }

    @Override
    public void initViewObservable() {
        mViewModel.isGetQuestionType.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only true rebuilds the tabs; false leaves the current pager as it is.
                if (aBoolean) {
                    initTabLayout();
                }
            }
        });
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_question_and_answer;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return QuestionAndAnswerVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }


    /**
     * 初始化搜索框
     */
    private void initSearchView() {
        mBinding.searchview.setHint(getString(R.string.main_search_hint));
        //监听编辑框输入内容内容
        mBinding.searchview.setInputListener(key -> {
            dispatchSearch(key);
        });
    }

    /**
     * 初始化Tablayout
     */
    private void initTabLayout() {
        // Clearing first means a repeated true emission replaces the pages instead of appending
        // duplicates, and keeps the three lists aligned by index.
        mFragments.clear();
        tabLists.clear();
        tabListIds.clear();

        for (int i = 0; i < mViewModel.questionTypes.size(); i++) {
            QuestionCategorysBean.QuestionBean questionBean = mViewModel.questionTypes.get(i);
            // Each page gets its category's bizId as "categoryType" plus the same permission keys.
            // The fragment's injector reads exactly these keys from its arguments.
            BaseFragment fragment = (BaseFragment) ARouter.getInstance()
                    .build("/main/QuestionAndAnswerListFragment")
                    .withString("categoryType", questionBean.getBizId())
                    .withBoolean("question_permission", hasQuestionPermission)
                    .withBoolean("answer_permission", hasAnswerPermission)
                    .withBoolean("like_or_comment_permission", hasLikeOrCommentPermission)
                    .navigation();
            mFragments.add(fragment);
            tabLists.add(questionBean.getCategoryName());
            tabListIds.add(questionBean.getBizId());
        }
        // behavior 1: only the current page's fragment is resumed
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
        // Copies the names into the array the tab strip needs. For example, 3 categories give an
        // array of length 3, with tabs in category order.
        String[] strings = new String[tabLists.size()];
        for (int j = 0; j < tabLists.size(); j++) {
            strings[j] = tabLists.get(j);
        }

        // With no categories the tab strip is never bound, and the no-data view is shown instead.
        if (strings.length != 0) {
            mBinding.stTab.setViewPager(mBinding.viewpager, strings);
            // The limit equals the page count, for example 4 for 4 categories, so the pager keeps
            // every page's view rather than destroying distant ones.
            mBinding.viewpager.setOffscreenPageLimit(mFragments.size());
        } else {
            showNoDataView(true);
        }
    }

    private void dispatchSearch(String key) {
        // Sends the key to every category page, not only the visible one. Before the tabs exist
        // mFragments is empty and nothing happens.
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.get(i).setData(key);
        }
    }


    /**
     * 前往新增问答页面
     */
    private void toAddQuestion(View v) {
        // If categories have not loaded yet, both lists are sent empty.
        ARouter.getInstance().build("/main/AddQuestionActivity")
                .withStringArrayList("typesName", tabLists)
                .withStringArrayList("typesId", tabListIds)
                .navigation();
    }

    /**
     * 前往个人中心的页面
     */
    private void toPersonalCenter(View v) {
        // Same route and extras as toPersonalCenterFromToolbar, so both entry points open the same
        // page with the same permissions.
        ARouter.getInstance().build("/main/PersonalActivity")
                .withInt("pageType", 2)
                .withBoolean("question_permission", hasQuestionPermission)
                .withBoolean("answer_permission", hasAnswerPermission)
                .withBoolean("like_or_comment_permission", hasLikeOrCommentPermission)
                .navigation();
    }

    /**
     * 前往个人中心的页面
     */
    private void toPersonalCenterFromToolbar(View v) {
        ARouter.getInstance().build("/main/PersonalActivity")
                .withInt("pageType", 2)
                .withBoolean("question_permission", hasQuestionPermission)
                .withBoolean("answer_permission", hasAnswerPermission)
                .withBoolean("like_or_comment_permission", hasLikeOrCommentPermission)
                .navigation();
    }
}
