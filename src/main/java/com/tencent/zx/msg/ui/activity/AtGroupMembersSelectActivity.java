/*
 * Lets the user pick a group member to mention. initData hands groupInfo to the member list view
 * and loads its members. Tapping a row returns the member's label and id to the caller with result
 * code 3 and closes the screen. Search text is debounced by 500 ms. A non-empty key filters the
 * shown members by remark, nickname or id and passes the key to the adapter, while an empty key
 * reloads the full list. The text subscription is kept in mTextChangeDisposable and disposed in
 * onDestroy.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityAtGroupMembersSelectBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.GroupMembersManageVM;
import com.tencent.zx.msg.ui.view.GroupMenberListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.ViewModelProvider;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class AtGroupMembersSelectActivity extends BaseMvvmActivity<ActivityAtGroupMembersSelectBinding, GroupMembersManageVM> {
    //是否第一次搜索
    private boolean isFirstSearch = true;
    /**
     * Captured in onSubscribe so onDestroy can stop the text-change stream before the activity
     * goes away.
     */
    private Disposable mTextChangeDisposable;
    /**
     * Debounce window in milliseconds: typing "a" then "b" within 500 ms gives one search, for
     * "ab".
     */
    private final int INTERVAL = 500;


    /**
     * Filled from the group_info intent extra; refreshData reads its id and hands it to the list
     * view.
     */
    public GroupInfo groupInfo;

    @Override
    public void initData() {
        super.initData();

        refreshData();
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);

        toolbar.setContent(getResources().getString(R.string.msg_group_at_members_select_title)).setCommonImageStyle();
    }

    @Override
    public void initView() {
        super.initView();

        mBinding.atClMembers.setOnItemClickListener(new GroupMenberListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                Intent intent = new Intent();
                // When the nickname is empty, the user id is returned as the label instead.
                if (TextUtils.isEmpty(contact.getNickname())) {
                    intent.putExtra("user_namecard_select", contact.getId());
                } else {
                    intent.putExtra("user_namecard_select", contact.getNickname());
                }
                intent.putExtra("user_id_select", contact.getId());
                // The caller reads user_namecard_select and user_id_select under result code 3.
                AtGroupMembersSelectActivity.this.setResult(3, intent);
                finish();
            }
        });

        // Text changes are debounced, then handled on the main thread.
        RxTextView.textChangeEvents(mBinding.retReferInfoList)
                .debounce(INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TextViewTextChangeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        KLog.e("ChatHistorySearchActivity_textChangeEvents", "onSubscribe");
                        mTextChangeDisposable = d;


                    }

                    @Override
                    public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
                        KLog.e("ChatHistorySearchActivity_textChangeEvents", "onNext");
                        // RxBinding's textChangeEvents emits the field's current text on
                        // subscription, and this flag drops the first event that gets past the
                        // debounce.
                        if (isFirstSearch) {
                            isFirstSearch = false;
                            return;
                        }

                        String searchKey = mBinding.retReferInfoList.getText().toString().trim();
                        KLog.e("ChatHistorySearchActivity_textChangeEvents", "searchKey\t" + searchKey);
                        if (searchKey == null || TextUtils.isEmpty(searchKey)) {
                            // Empty key: the filtered rows are cleared, the full member list is
                            // reloaded and the adapter's highlight key is reset.
                            mBinding.atClMembers.clearDataSource();
                            mBinding.atClMembers.loadDataSource();
                            doChangeColor("");
                        } else {
                            doSearch(searchKey);
                            doChangeColor(searchKey);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("ChatHistorySearchActivity_textChangeEvents", "onError");


                    }

                    @Override
                    public void onComplete() {
                        KLog.e("ChatHistorySearchActivity_textChangeEvents", "onComplete");


                    }
                });
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void onDestroy() {
        if (mTextChangeDisposable != null) {
            mTextChangeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_at_group_members_select;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<GroupMembersManageVM> onBindViewModel() {
        return GroupMembersManageVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    private void doSearch(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        KLog.e("GroupMenbersManagerActivity", "doSearch" + "\t" + searchKey);

        List<ContactItemBean> filterDataSource = new ArrayList<>();

        // The label compared is the remark, or the nickname when the remark is empty, or the id
        // when both are empty; a member with all three empty is skipped. Matching is a
        // case-sensitive substring test, so the key "an" matches the nickname "Jan" but not
        // "Anna", and it never checks the nickname of a member whose remark is set.
        List<ContactItemBean> contacts = mBinding.atClMembers.getGroupData();
        // With no loaded members, the list is left as it is.
        if (contacts != null && contacts.size() > 0) {
            for (ContactItemBean contact : contacts) {
                String name = contact.getRemark();
                if (TextUtils.isEmpty(name)) {
                    name = contact.getNickname();
                }

                if (TextUtils.isEmpty(name)) {
                    name = contact.getId();
                }

                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                if (name.contains(searchKey)) {
                    filterDataSource.add(contact);
                }
            }

            mBinding.atClMembers.clearDataSource();
            mBinding.atClMembers.setDataSource(filterDataSource);
        }
    }

    /**
     * 将搜索关键字交给列表适配器，空串时清除
     *
     * @param stringFilter 搜索关键字
     */
    private void doChangeColor(String stringFilter) {
        if ("".equals(stringFilter)) {
            mBinding.atClMembers.getAdapter().setText(null);
        } else {
            mBinding.atClMembers.getAdapter().setText(stringFilter);
        }
    }

    private void refreshData() {
        // groupInfo must be non-null here, since its id is read before the list view gets it.
        KLog.e("refreshData", "groupId" + "\t" + groupInfo.getId());
        //获取群聊成员信息
        mBinding.atClMembers.setGroupInfo(groupInfo);
        mBinding.atClMembers.loadDataSource();
    }


}
