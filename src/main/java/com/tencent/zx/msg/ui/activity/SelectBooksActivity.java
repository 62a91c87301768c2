/*
 * Shows a group's books with checkboxes next to a delivery address, and lets the user claim the
 * checked books or trigger the add-to-e-shelf request. initView builds the list, adapter and click
 * listeners. initData asks the view model for addresses, group detail and claim status. The
 * LiveData observers in initViewObservable then redraw the address card and the two buttons. Which
 * address is shown depends on mSelectId, which an EventBus event with code 5005 sets before
 * addresses are fetched again. The view model's observable book list is shared with the adapter
 * through a change callback that is added in initView and removed in onDestroy.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.api.dto.message.BookListBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.SelectBookAdapter;
import com.tencent.zx.msg.databinding.ActivitySelectBooksBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.SelectBooksVM;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.ObservableListUtil;
import com.tencent.zx.res.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.ObservableList;

public class SelectBooksActivity extends BaseMvvmActivity<ActivitySelectBooksBinding, SelectBooksVM> {

    /**
     * Request code passed when the address list screen is opened for a result.
     */
    private static final int REQUEST_SELECT_ADDRESS = 100;
    /**
     * Public so the routing injector can assign it directly from the "groupID" extra. Every view
     * model request here uses it.
     */
    public String mGroupId;
    private SelectBookAdapter mAdapter;
    private ObservableList.OnListChangedCallback mListChangedCallback;
    /**
     * Read from SharedPreferences key "BizId" in initView, with "" as the default. It is sent with
     * both address fetches and the claim request.
     */
    public String userId;
    /**
     * Address last drawn in the card. submitFetchBooks reads its zip code, or falls back to the
     * first list entry while this is still null.
     */
    private AddressBean.UserAddressListBean mCurrentAddress;
    /**
     * Id of the address chosen through event 5005. It stays null until then, so
     * getSelectAddressPos falls back to index 0.
     */
    private String mSelectId;
    private String mCurrentAddressId;

    @Override
    public int onBindLayout() {
        return R.layout.activity_select_books;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return SelectBooksVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    /**
     * view model获取到影响ui的数据，调用databing进行更新
     */
    @Override
    public void initViewObservable() {
        // The posted Boolean is ignored. Only the size of the address list decides whether the
        // "add address" prompt or the filled address card is shown.
        mViewModel.getAddress.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (mViewModel.getList().size() == 0) {
                    mBinding.tvAddAddress.setVisibility(View.VISIBLE);
                    mBinding.rllAddress.setVisibility(View.GONE);
                } else {
                    mBinding.tvAddAddress.setVisibility(View.GONE);
                    mBinding.rllAddress.setVisibility(View.VISIBLE);
                    //设置地址的信息
                    AddressBean.UserAddressListBean userAddressListBean =
                        mViewModel.getList().get(getSelectAddressPos());
                    // Card text comes from the entry that matches mSelectId. submitFetchBooks
                    // later checks these same TextViews for emptiness.
                    mBinding.tvName.setText(userAddressListBean.getName());
                    mBinding.tvPhone.setText(userAddressListBean.getPhone());
                    mBinding.tvAddress.setText(userAddressListBean.getAddress());
                    // Remembered so the zip-code check on submit uses the address the user
                    // actually sees.
                    mCurrentAddress = userAddressListBean;
                }
            }
        });

        // Each remaining flag drives one UI action: a true commit result closes the screen, isAdd
        // toggles the e-shelf button, and bookListIsGet recomputes the commit button.
        mViewModel.isCommit.observe(this, aBoolean -> finishOnCommitSuccess(aBoolean));
        mViewModel.isAdd.observe(this, aBoolean -> updateAddToEShelfButton(aBoolean));
        mViewModel.bookListIsGet.observe(this, aBoolean -> updateCommitButton(aBoolean));
    }

    private void openAddressList(View view) {
        Postcard postcard = ARouter.getInstance().build("/msg/AddressListForBookActivity");
        postcard.withString("groupID", mGroupId);
        // groupID is forwarded so the address list works on the same group, and the request code
        // marks the result.
        postcard.navigation(this, REQUEST_SELECT_ADDRESS);
    }

    private void finishOnCommitSuccess(Boolean aBoolean) {
        if (aBoolean) {
            finish();
        }
    }

    private void updateAddToEShelfButton(Boolean aBoolean) {
        // Enabled uses the full color. Disabled uses the alpha_30 variant of the same blue, so the
        // button looks faded.
        if (aBoolean) {
            mBinding.rtvAddToEShelf.setEnabled(true);
            mBinding.rtvAddToEShelf.setTextColor(getColor(R.color.public_color_2163E0));
        } else {
            mBinding.rtvAddToEShelf.setEnabled(false);
            mBinding.rtvAddToEShelf.setTextColor(getColor(R.color.public_color_2163E0_alpha_30));
        }
    }

    private void updateCommitButton(Boolean aBoolean) {
        HashMap<String, Object> map = new HashMap<>();
        // A false value leaves the commit button in its previous state.
        if (aBoolean) {
            ArrayList<BookListBean> bookList = mViewModel.getBookList();
            boolean allFetched = true;
            //检查是否所有的书都已申领过
            int size = bookList.size();
            // Stops at the first book whose isFetch is 0. For isFetch values [1,1,0], allFetched
            // turns false at i=2 and the commit button is enabled. An empty book list keeps
            // allFetched true and disables the button.
            for (int i = 0; i < size; i++) {
                if (bookList.get(i).getIsFetch() == 0) {
                    allFetched = false;
                    break;
                }
            }
            mBinding.rtvCommit.setEnabled(!allFetched);
        }
    }

    /**
     * Linear search by id, using TextUtils.equals so a null mSelectId does not throw. For ids
     * [a,b,c], "b" gives 1, while "z" or null gives 0. Callers must make sure the list is
     * non-empty before they index it.
     */
    private int getSelectAddressPos() {
        List<AddressBean.UserAddressListBean> list = mViewModel.getList();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getId(), mSelectId)) {
                return i;
            }
        }
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(BaseEvent event) {
        // Code 5005 carries the chosen address id as its data. Fetching again makes the getAddress
        // observer redraw the card with that entry. ThreadMode.MAIN lets the handler touch views.
        if (event.getCode() == 5005) {
            mSelectId = (String) event.getData();
            //刷新列表
            mViewModel.getDescribeUserAddresses(this.mGroupId, userId);
        }
    }

    private void submitFetchBooks(View view) {
        //判断是否有地址，如果没有地址则提示
        List<AddressBean.UserAddressListBean> addressList = mViewModel.getList();
        // With no address there is nothing to ship to, so the user is prompted and nothing is
        // sent.
        if (addressList.size() == 0) {
            ToastUtil.showToast(getString(R.string.msg_please_add_address));
            return;
        }

        //遍历所有书的item ,选择勾选的并生成subjectIdList
        boolean hasChecked = false;
        List<String> subjectIdList = new ArrayList<>();
        ArrayList<BookListBean> bookList = mViewModel.getBookList();
        int size = bookList.size();
        // Each checked book's name is added to subjectIdList. That list is what the claim request
        // receives.
        for (int i = 0; i < size; i++) {
            if (bookList.get(i).isChecked()) {
                subjectIdList.add(bookList.get(i).getBookName());
                hasChecked = true;
            }
        }

        // If nothing is checked, a toast asks the user to select a book and no request is sent.
        if (!hasChecked || subjectIdList.size() == 0) {
            ToastUtil.showToast(getString(R.string.msg_please_select_book));
            return;
        }

        //判断地址有没有完善
        AddressBean.UserAddressListBean userAddressListBean =
            mCurrentAddress != null ? mCurrentAddress : mViewModel.getList().get(0);
        // Name, phone and address are checked from the displayed card, but the zip code comes from
        // the bean, because the card has no field for it.
        String zipCode = userAddressListBean.getZipCode();
        // If any of the four values is empty, the user is told the address is incomplete and the
        // claim is not sent.
        if (TextUtils.isEmpty(mBinding.tvName.getText()) || TextUtils.isEmpty(
            mBinding.tvPhone.getText()) || TextUtils.isEmpty(
            mBinding.tvAddress.getText()) || TextUtils.isEmpty(
            zipCode)) {
            ToastUtil.showToast(getString(R.string.msg_address_not_complete));
            return;
        }
        //提交
        mViewModel.createEnrollFetchBook(mGroupId,
            TextUtils.isEmpty(
            mCurrentAddressId
        ) ? mViewModel.getList().get(getSelectAddressPos()).getBizId() : mCurrentAddressId, subjectIdList,
            userId);
    }

    private void addBooksToEShelf(View view) {
        // Same group-detail request as in initData, but with the flag set to true.
        mViewModel.getGroupDetail(mGroupId, true);
    }

    @Override
    public void initData() {
        // Depends on mGroupId being injected and on userId, which initView reads from
        // SharedPreferences. The three requests are independent, and each result reaches the UI
        // through the observers.
        super.initData();
        //获取后台的地址列表
        mViewModel.getDescribeUserAddresses(this.mGroupId, userId);
        //查询群详情
        mViewModel.getGroupDetail(this.mGroupId, false);
        //查询是否申领过
        mViewModel.describeEnrollFetchBook(mGroupId);
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        customToolbar
            .setContent(getResources().getString(R.string.msg_address_list_for_book_title))
            .setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();

        // The cast assumes SPUtils returns the stored String or the "" default.
        userId = (String) SPUtils.get(this, "BizId", "");
        //init 列表
        mBinding.recyclerView.setLayoutManager(new ZLinearLayoutManager(this));
        // The adapter gets the view model's own list instance. The callback added next forwards
        // each list change to the adapter, so rows update without manual notify calls.
        mAdapter = new SelectBookAdapter(this, mViewModel.getBookList());
        mBinding.recyclerView.setAdapter(mAdapter);
        mListChangedCallback = ObservableListUtil.getListChangedCallback(mAdapter);
        mViewModel.getBookList().addOnListChangedCallback(mListChangedCallback);
        // One-dp line-colored divider, drawn after the last row as well.
        mBinding.recyclerView.addItemDecoration(
            new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_line_EAEAEA)
                .size(DisplayUtil.dip2px(1.0F))
                .showLastDivider(true)
                .build());
        //申领按钮监听
        mBinding.rtvCommit.setOnClickListener(this::submitFetchBooks);
        //添加教材按钮监听
        mBinding.rtvAddToEShelf.setOnClickListener(this::addBooksToEShelf);
        //跳转至选择地址
        mBinding.rllAddress.setOnClickListener(this::openAddressList);
        //跳转至添加地址
        mBinding.tvAddAddress.setOnClickListener(v -> {
            // Opens the add-address screen without a group id or request code.
            ARouter.getInstance().build("/msg/AddAddressForBookActivity").navigation();
        });
    }

    @Override
    public void onDestroy() {
        // Detaches the callback so the view model's list no longer refers to this activity's
        // adapter. The null check covers the case where initView never ran.
        if (mListChangedCallback != null) {
            mViewModel.getBookList().removeOnListChangedCallback(mListChangedCallback);
            mListChangedCallback = null;
        }
        super.onDestroy();
    }
}
