/*
 * Lets the user build or edit a list of recommended books, each with a name, an author and a
 * publisher. The starting list, title, limit and report id come from intent fields. When a report
 * id is set, the view model loads the stored books, and their arrival replaces the list and
 * switches on edit mode. Submitting checks and trims every entry. With a report id, the list is
 * sent as JSON to the modify or the create call, and the page posts the list and closes once the
 * save result is non-empty. Without a report id, the list is posted at once and the page closes.
 */
package com.tencent.zx.group.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.zx.api.dto.group.RecommendBookBean;
import com.tencent.zx.api.dto.me.OtherReadBookWayBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AndroidBug5497Workaround;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.group.BR;
import com.tencent.zx.group.R;
import com.tencent.zx.group.adapter.RecommendBookAdapter;
import com.tencent.zx.group.databinding.ActivityRecommendBookBinding;
import com.tencent.zx.group.mvvm.factory.GroupViewModelFactory;
import com.tencent.zx.group.mvvm.viewmodel.RecommendBookVM;
import com.tencent.zx.res.util.KeyboardUtils;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.ViewModelProvider;

/**
 * Description: 推荐书籍
 */
public class RecommendBookActivity extends BaseMvvmActivity<ActivityRecommendBookBinding, RecommendBookVM> implements KeyboardUtils.OnSoftKeyboardListener {
    /**
     * 最多添加20本书籍
     */
    public int mMaxBookCount = 20;
    /**
     * 原始推荐数据
     */
    public ArrayList<RecommendBookBean> mOriginBook;
    /**
     * 栏目名称
     */
    public String mTitle;
    /**
     * id
     */
    public String mRerportId;
    /**
     * 适配器
     */
    private RecommendBookAdapter mAdapter;

    /**
     * Size handed to spSize for the confirm button, the add text and the add icon.
     */
    private static final int TITLE_SIZE = 15;
    /**
     * Base dip width and height of the add icon on a phone. It is multiplied by the stored font
     * proportion.
     */
    private static final int DOT_WIDTH = 21;
    /**
     * Base dip width and height of the add icon when DeviceUtils reports a pad.
     */
    private static final int PAD_DOT_WIDTH = 26;
    /**
     * 是否为修改已有的书籍数据
     */
    private boolean mIsEditData;
    /**
     * 所有数据
     */
    private List<RecommendBookBean> allData;

    /**
     * initBooks uses mAdapter, so initView must already have run. The fetch for mRerportId
     * delivers its books later through loadEditBooks, which then replaces the list shown here from
     * mOriginBook.
     */
    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(mRerportId)) {
            mViewModel.getOtherReadBooks(mRerportId);
        }
        // 初始化书籍列表
        initBooks(mOriginBook);
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        // An empty title selects the recommend-book heading. Any title selects the edit-book
        // heading.
        if (TextUtils.isEmpty(mTitle)) {
            customToolbar.setCommonImageStyle().setContent(getString(R.string.group_recommed_book));
        } else {
            customToolbar.setCommonImageStyle().setContent(getString(R.string.group_edite_book));
        }
    }

    @Override
    public void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        // 添加键盘监听
        KeyboardUtils.bindKeyboardListener(mBinding.rvRecommendBookData, this);
        // 自适应大小
        AutiSizeUtils.getInstance().getSP(this).spSize(mBinding.llConfirm, TITLE_SIZE).spSize(mBinding.tvAdd, TITLE_SIZE)
                .spSize(mBinding.tvAddIcon, TITLE_SIZE);

        // With the default proportion of 1.92 on a phone, the icon is 21 × 1.92 = 40.32 dip on
        // each side before conversion to pixels. A smaller stored proportion shrinks it.
        float widthWay = (float) SPUtils.get(this, "font_size_proportion", 1.92f);
        int dotWidth = DeviceUtils.isPad(this) ? PAD_DOT_WIDTH : DOT_WIDTH;
        // 缩小字体后，加号大小也要相应缩小
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.tvAddIcon.getLayoutParams();
        layoutParams.width = ScreenUtil.dip2px(dotWidth * widthWay);
        layoutParams.height = ScreenUtil.dip2px(dotWidth * widthWay);
        //列表
        mAdapter = new RecommendBookAdapter();
        // The book limit is handed to the adapter before any rows exist.
        mAdapter.setInitShowLoadingEmptyView(false);
        mAdapter.setMaxBook(mMaxBookCount);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBinding.rvRecommendBookData.setLayoutManager(layoutManager);
        mBinding.rvRecommendBookData.setAdapter(mAdapter);
        // These child ids must be registered, or onBookItemChildClick is never called for them.
        mAdapter.addChildClickViewIds(R.id.ll_add_layout, R.id.ll_delete_layout);
        // 添加书籍信息点击事件
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onBookItemChildClick(adapter, view, position));
        mBinding.llAddLayout.setOnClickListener(this::addEmptyBook);
        mBinding.llConfirm.setOnClickListener(this::submitBooks);
    }

    /**
     * 添加空白的书籍信息条目
     *
     * @param view
     */
    private void addEmptyBook(View view) {
        // Appends a row value of 0, the same value initBooks gives each book. setBookCount then
        // counts these rows.
        mAdapter.addData(0);
        // 更新显示条目
        setBookCount();
    }

    /**
     * 提交推荐书籍
     *
     * @param view
     */
    private void submitBooks(View view) {
        //检测数据完整性
        allData = mAdapter.getBookList();
        // i is kept outside the loop so that afterwards i equals the list size only if no entry
        // failed. For example, with three books where the second lacks an author, the toast names
        // book 2 and the loop stops at i = 1, so nothing is submitted.
        int i = 0;
        for (; i < allData.size(); i++) {
            RecommendBookBean recommendBookBean = allData.get(i);
            String bookName = recommendBookBean.getBookName();
            String publish = recommendBookBean.getPublish();
            String bookAuthor = recommendBookBean.getBookAuthor();
            // Fields are checked in the order name, author, publisher. Blank-only text counts as
            // missing, and only the first gap of the first incomplete book is reported.
            if (bookName == null || TextUtils.isEmpty(bookName.trim())) {
                ToastUtil.showToast(String.format(getString(R.string.group_book), i + 1) + getString(R.string.group_hint_book_theme));
                break;
            } else if (bookAuthor == null || TextUtils.isEmpty(bookAuthor.trim())) {
                ToastUtil.showToast(String.format(getString(R.string.group_book), i + 1) + getString(R.string.group_hint_book_author));
                break;
            } else if (publish == null || TextUtils.isEmpty(publish.trim())) {
                ToastUtil.showToast(String.format(getString(R.string.group_book), i + 1) + getString(R.string.group_hint_book_publish));
                break;
            }
            // The trimmed values are written back, so the submitted list carries no surrounding
            // spaces.
            recommendBookBean.setBookName(bookName.trim());
            recommendBookBean.setBookAuthor(bookAuthor.trim());
            recommendBookBean.setPublish(publish.trim());
            allData.set(i, recommendBookBean);
        }
        //数据完整性
        if (i == allData.size()) {
            if (!TextUtils.isEmpty(mRerportId)) {
                OtherReadBookWayBean otherReadBookWayBean = new OtherReadBookWayBean();
                otherReadBookWayBean.setReportId(mRerportId);
                otherReadBookWayBean.setBooks(allData);
                String json = JsonUtils.serialize(otherReadBookWayBean);
                // mIsEditData is set only by loadEditBooks. It stays false when no report id was
                // given or when the loaded list was empty.
                if (mIsEditData) {
                    // 更新绘本信息
                    mViewModel.modifyOtherReadBooks(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json));
                } else {
                    // 第一次创建绘本信息
                    mViewModel.createOtherReadBookWay(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json));
                }
            } else {
                //关闭页面 post 书籍信息
                BaseEvent event = new BaseEvent(EventCode.GroupCode.GROUP_RECOMMEND_BOOK, allData);
                // The event carries the same list object the adapter returned, with entries
                // already trimmed.
                EventBus.getDefault().post(event);
                finish();
            }
        }
    }

    @Override
    public void initViewObservable() {
        // The first observer refills the list from the loaded books. The second reports and
        // completes a save.
        mViewModel.mEditBooks.observe(this, this::loadEditBooks);
        mViewModel.mResult.observe(this, this::handleSaveResult);
    }

    /**
     * 绘本修改初始化数据
     *
     * @param bookBeans
     */
    private void loadEditBooks(List<RecommendBookBean> bookBeans) {
        // Any loaded book means the save must modify rather than create. An empty result switches
        // to create.
        if (bookBeans.size() > 0) {
            mIsEditData = true;
        } else {
            mIsEditData = false;
        }
        initBooks(bookBeans);
    }

    /**
     * 绘本修改和创建
     *
     * @param result
     */
    private void handleSaveResult(String result) {
        // An empty result counts as failure, and the page stays open with its data.
        if (TextUtils.isEmpty(result)) {
            if (mIsEditData) {
                ToastUtil.showToast(getString(R.string.group_modify_failure));
            } else {
                ToastUtil.showToast(getString(R.string.group_create_failure));
            }
        } else {
            if (mIsEditData) {
                ToastUtil.showToast(getString(R.string.group_modify_success));
            } else {
                ToastUtil.showToast(getString(R.string.group_create_success));
            }
            //关闭页面 post 书籍信息
            BaseEvent event = new BaseEvent(EventCode.GroupCode.GROUP_RECOMMEND_BOOK, allData);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    /**
     * 计算隐藏、显示和初始化显示书籍信息
     */
    private void initBooks(List<RecommendBookBean> data) {
        // listExpand holds one 0 per book. For an empty list, a blank book is added to the passed
        // list itself, so mOriginBook or the loaded list gains that entry. For null data, no rows
        // are made and null is handed to setBookList.
        List<Integer> listExpand = new ArrayList<>();
        if (data != null) {
            if (data.isEmpty()) {

                data.add(new RecommendBookBean());
                listExpand.add(0);
            } else {
                for (int position = 0; position < data.size(); position++) {
                    listExpand.add(0);
                }
            }
        }

        // The row list is set before the book list.
        mAdapter.setNewInstance(listExpand);
        mAdapter.setBookList(data);
        // 显示书籍数量
        setBookCount();
    }

    /**
     * 删除条目信息
     *
     * @param position
     * @param view
     */
    private void removeBook(int position, View view) {
        // position is the index captured when the delete view was clicked, not re-read when the
        // dialog is confirmed.
        mAdapter.removeAt(position);
        // 更新显示条目
        setBookCount();
    }

    /**
     * 显示书籍信息条目
     */
    private void setBookCount() {
        // The count comes from the adapter's row list, not from the book list.
        int dataSize = mAdapter.getData().size();
        String recomentCount = String.format(getString(R.string.group_have_add), dataSize);
        mBinding.tvBookCount.setText(recomentCount);
        // The page-level add button appears only when no rows remain. Otherwise rows are added
        // through a row's own add view.
        if (dataSize == 0) {
            mBinding.llAddLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.llAddLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_recommend_book;
    }

    @Override
    public Class<RecommendBookVM> onBindViewModel() {
        return RecommendBookVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return GroupViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        // Returning false keeps the base activity from using pan mode, in line with the resize
        // workaround applied in initView.
        return false;
    }

    @Override
    public void onKeyboardClose() {
        // Focus in the list is cleared when the keyboard hides and requested again when it opens.
        mAdapter.clearFocusView();
    }

    @Override
    public void onKeyboardOpen(int KeyboardHeight) {
        mAdapter.requestFocusView();
    }

    /**
     * 相应点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onBookItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Adding a row behaves like addEmptyBook. Deleting first asks for confirmation through a
        // dialog, and removeBook runs only from its confirm callback.
        if (view.getId() == R.id.ll_add_layout) {
            //添加条目
            mAdapter.addData(0);
            // 更新书籍数量
            setBookCount();
        } else if (view.getId() == R.id.ll_delete_layout) {
            //删除条目
            new CommonDialog(getContext(), getString(R.string.group_hint_is_delete_the_book), view1 -> {
                // 删除当前条目
                removeBook(position, view1);
            }).show();
        }
    }

}
