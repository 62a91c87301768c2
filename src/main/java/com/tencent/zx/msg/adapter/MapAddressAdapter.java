/*
 * Binds a list of address candidates. Each row shows its distance from the current location,
 * followed by its address, or its title when the address is empty, and only the row at selectPos
 * shows the selection mark. The owner supplies the current location and the selected position;
 * these setters do not redraw the list, so the caller refreshes it after changing them.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemMapAddressBinding;
import com.tencent.zx.msg.entity.AddressBean;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.text.DecimalFormat;

public class MapAddressAdapter extends BaseBindAdapter<AddressBean, MsgItemMapAddressBinding> implements LoadMoreModule {
    private Context context;
    private boolean isSearch;
    private String searchWords;
    /**
     * Index of the row that shows ivSelect; it starts at 0, so the first row is marked until
     * setSelectPos changes it.
     */
    private int selectPos;
    private TencentLocation mCurrentLocation;

    public MapAddressAdapter(Context context, ObservableArrayList<AddressBean> items, boolean isSearch) {
        super(context, items);
        this.context = context;
        this.isSearch = isSearch;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.msg_item_map_address;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setCurrentLocation(TencentLocation getmCurrentLocation) {
        this.mCurrentLocation = getmCurrentLocation;
    }


    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public void onBindItem(MsgItemMapAddressBinding binding, AddressBean item, int position) {
        binding.setItem(item);
        //单位：米
        double distance = 0;
        // Without a current location, this method writes no distance text for the row.
        if(item != null && mCurrentLocation != null) {
            // The distance is in metres. For example, 1534.2 becomes "1.5km", while exactly 1000
            // stays "1000.0m" because the test is strictly greater than 1000.
            distance = TencentLocationUtils.distanceBetween(mCurrentLocation.getLatitude(),mCurrentLocation.getLongitude(), item.latLng.getLatitude(), item.latLng.getLongitude());
            String sizeStr;
            if (distance > 1000) {
                sizeStr = new DecimalFormat("0.0").format((distance / 1000)) + "km";
            } else {
                sizeStr = new DecimalFormat("0.0").format(distance) + "m";
            }
            binding.tvDistance.setText(sizeStr + " | " + (TextUtils.isEmpty(item.address) ? item.title : item.address));
        }

        // Each bind compares its own position, so after setSelectPos the list must be refreshed to
        // move the mark.
        binding.ivSelect.setVisibility(selectPos == position ? View.VISIBLE:View.GONE);
    }
}
