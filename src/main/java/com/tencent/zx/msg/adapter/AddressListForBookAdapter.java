/*
 * Binds a pickable list of delivery addresses. Each row shows contact data, a default-address
 * checkbox, and edit and delete actions whose visibility depends on allowModify and the default
 * flag. One row is marked selected: the one whose id equals selectId, or the first row while
 * selectId is empty. Checkbox changes and delete taps go to listeners set from outside. Edit opens
 * the address edit route, passing the current selectId and the row's bean.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemAddressForBookBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class AddressListForBookAdapter extends BaseBindAdapter<AddressBean.UserAddressListBean,
        MsgItemAddressForBookBinding> {

    private Context context;

    /**
     * 选中地址的Id
     */
    private String selectId;

    /**
     * Only stored and returned through the setter and getter; the selection mark in onBindItem
     * depends on selectId and position instead.
     */
    private int selectPos = 0; // 默认位置（首个）

    public AddressListForBookAdapter(Context context, ObservableArrayList<AddressBean.UserAddressListBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.msg_item_address_for_book;
    }

    public String getSelectId() {
        return selectId;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setCheckedBoxChangeListener(OnCheckedBoxChangeListener checkedBoxChangeListener) {
        mCheckedBoxChangeListener = checkedBoxChangeListener;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        mOnDeleteListener = deleteListener;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public void onBindItem(MsgItemAddressForBookBinding binding, AddressBean.UserAddressListBean item, int position) {
        binding.setItem(item);
        binding.tvName.setText(item.getName());
        binding.tvPhone.setText(item.getPhone());
        binding.tvCode.setText(context.getString(R.string.msg_code) + item.getZipCode());
        binding.tvAddress.setText(item.getAddress());
        // The default address is shown checked and disabled, so it cannot be unchecked from the
        // row.
        binding.rcbDefault.setChecked(item.getDefaulted() == 1);
        binding.rcbDefault.setText(item.getDefaulted() == 1 ? context.getString(R.string.msg_address_default) :
                context.getString(R.string.msg_set_default_address));
        binding.rcbDefault.setEnabled(item.getDefaulted() != 1);
        // && binds tighter than ||, so a row is marked when its id equals selectId, or when
        // selectId is empty and it is row 0. With selectId null, row 0 is marked and row 2 is not;
        // TextUtils.equals also matches a null id against a null selectId.
        int selectedVisible = TextUtils.equals(selectId, item.getId()) ||
                TextUtils.isEmpty(selectId) && position == 0 ? View.VISIBLE : View.GONE;
        binding.ivSelected.setVisibility(selectedVisible);
        // The select button is shown exactly when the selected mark is hidden.
        binding.rtvSelect.setVisibility(selectedVisible == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Replaced on every bind, so a recycled checkbox reports the current item and position.
        binding.rcbDefault.setOnCheckedChangeListener((button, isChecked) -> {
            notifyCheckChanged(binding, item, position, button, isChecked);
        });
        // 不允许修改时隐藏编辑
        binding.tvEdit.setVisibility(item.getAllowModify() == 0 ? View.GONE : View.VISIBLE);
        // 不允许修改或者默认地址不能删除
        binding.tvDelete.setVisibility(item.getAllowModify() == 0 ? View.GONE :
                item.getDefaulted() == 1 ? View.GONE : View.VISIBLE);
        binding.tvEdit.setOnClickListener(v -> {
            openEditAddress(item, v);
        });
        binding.tvDelete.setOnClickListener(v -> {
            notifyDelete(item, position, v);
        });
    }

    private void openEditAddress(AddressBean.UserAddressListBean item, View v) {
        Postcard postcard = ARouter.getInstance().build("/msg/AddAddressForBookActivity");
        postcard.withString("selectId", selectId);
        postcard.withParcelable("bean", item);
        postcard.navigation();
    }

    /**
     * Both stay null until their setters run; the notify methods do nothing while they are null.
     */
    public OnCheckedBoxChangeListener mCheckedBoxChangeListener;
    public OnDeleteListener mOnDeleteListener;


    private void notifyCheckChanged(MsgItemAddressForBookBinding binding, AddressBean.UserAddressListBean item,
                                    int position,
                                    CompoundButton button, boolean isChecked) {
        // isPressed filters out the setChecked call made during binding, so only a user tap
        // reaches the listener.
        if (mCheckedBoxChangeListener != null && binding.rcbDefault.isPressed()) {
            // A row that is already the default is ignored, matching its disabled checkbox.
            if (item.getDefaulted() == 1) {
                return;
            }
            mCheckedBoxChangeListener.onCheckChange(button, isChecked, position);
        }
    }

    public interface OnCheckedBoxChangeListener<E> {
        void onCheckChange(CompoundButton childView, boolean isChecked, int position);
    }


    private void notifyDelete(AddressBean.UserAddressListBean item, int position, View view) {
        if (mOnDeleteListener != null) {
            // The position passed on is the one captured when the row was last bound.
            mOnDeleteListener.onDelete(view, item, position);
        }
    }

    public interface OnDeleteListener<E> {
        void onDelete(View childView, AddressBean.UserAddressListBean item, int position);
    }
}
