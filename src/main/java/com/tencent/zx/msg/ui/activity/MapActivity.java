/*
 * Lets the user pick a place on a map and returns it to the calling screen, together with an
 * uploaded thumbnail of the map. Once location permission is granted, a one-time fix centres the
 * map and a reverse-geocode query fills a paged list of nearby places. Later camera moves that did
 * not come from tapping a row, and that happen while no search text is set, reload that list
 * around the new centre. A search panel runs paged keyword searches into a second list and ignores
 * replies for text that has since changed. Sending waits for the camera to stop, then snapshots
 * the map and crops it to 600 by 200 for upload by the view model; the uploaded URL, observed back
 * from the view model, finishes the activity with the chosen place.
 */
package com.tencent.zx.msg.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Parcel;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.zx.api.aspect.permission.PermissionHelper;
import com.tencent.zx.api.aspect.permission.PermissionTrace;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.util.location.LocationCallBack;
import com.tencent.zx.base.util.location.LocationManager;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.adapter.MapAddressAdapter;
import com.tencent.zx.msg.databinding.ActivityMapBinding;
import com.tencent.zx.msg.entity.AddressBean;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.MapVM;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.lifecycle.ViewModelProvider;

/**
 * 搜索地址界面
 */
public class MapActivity extends BaseMvvmActivity<ActivityMapBinding, MapVM> implements LocationSource {

    private static final String TAG = "MapActivity";
    /**
     * Limit for snapShotAndSend: the send gives up once snapShotRetryTimes exceeds 2, so at most
     * three snapshot requests are made (counts 0, 1 and 2) before the failure toast.
     */
    private static final int REPEATE_COUNT = 2;
    /**
     * A single space; filterOne compares the typed text against it.
     */
    private static final String EMPTY = " ";

    TencentMap tencentMap;
    private MapView mapView;
    private MapAddressAdapter mAdapter;
    private MapAddressAdapter mExpandAdapter;
    LocationSource.OnLocationChangedListener mOnLocationChangedListener;
    TencentLocation mTencentLocation;
    //腾讯搜索核心类
    private TencentSearch tencentSearch;
    //地址数据
    private ObservableArrayList<AddressBean> mDatas = new ObservableArrayList<>();
    /**
     * Results of the keyword search, shown in the search panel; mDatas holds the nearby places
     * around the map centre.
     */
    private ObservableArrayList<AddressBean> mExpandDatas = new ObservableArrayList<>();
    //地址搜索页码
    private int mExpandPageNum = 1;
    //地址加载页码
    private int mPageNum = 1;
    /**
     * Set by the first successful location fix; until then camera moves neither reload the list
     * nor mark the camera as settled.
     */
    boolean isLocationSuccess;
    /**
     * True while a send is waiting for the camera to stop; onCameraChangeFinished then runs the
     * snapshot.
     */
    private boolean isNeedReSnapShot;
    private Bitmap cropBitmap;
    private int snapShotRetryTimes = 0;
    /**
     * False while the camera is moving; a snapshot is only taken when this is true.
     */
    private boolean isCameraChangeFinished;
    /**
     * Set before a nearby-list row moves the camera, so the resulting camera stop does not reload
     * the list and reset the selection.
     */
    private boolean isClickItem;
    /**
     * True while the search box holds text; it decides which list the sent place comes from and
     * stops camera stops from reloading the nearby list.
     */
    private boolean isSearchState;
    /**
     * True while the search panel is open; onSnapShotReady uses it to pick the crop branch.
     */
    private boolean ynSearch;

    //空格过滤器
    public InputFilter filterOne = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only a piece of input that is exactly one space is dropped; longer input that
            // contains spaces passes unchanged.
            if (EMPTY.equals(source)) {
                //阻止输入空格
                return "";
            }
            // Returning null keeps the input as typed.
            return null;
        }
    };

    //过滤特定字符
    public InputFilter filterTwo = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Accepts input made only of ASCII letters, the CJK range U+4E00 to U+9FA5, and '|',
            // which is a literal character inside the brackets.
            String speChat = "[a-zA-Z|\\u4E00-\\u9FA5]+";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source);
            // matches() needs the whole inserted text to fit, so a paste with a single digit in it
            // is rejected as a whole.
            if (!matcher.matches()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Timeout task posted by snapShotAndSend; it runs if the snapshot callback has not removed it
     * within 1000 ms.
     */
    private Runnable snapShotRunnable = () -> {
        retrySnapShot();
    };

    private void onSendClick(View view) {
        if (DoubleClickAspect.isDoubleClick()) {
            return;
        }

        // When the camera is still moving, the send is only flagged here, and
        // onCameraChangeFinished takes the snapshot when the camera stops.
        if (isCameraChangeFinished) {
            isNeedReSnapShot = false;
            snapShotAndSend();
        } else {
            isNeedReSnapShot = true;
        }
    }

    private void showSearchInput() {
        SoftInputUtil.showSoftInput(getContext(), mBinding.svSearch.getSearchView());
    }

    private void enterSearchMode(View view) {
        // The send button stays disabled until a search reply arrives, because searchPoi's success
        // path is what enables it again.
        ynSearch = true;
        mBinding.llAddress.setVisibility(View.GONE);
        mBinding.llExpandSearch.setVisibility(View.VISIBLE);
        mBinding.ivLocation.setVisibility(View.GONE);
        mBinding.rtvSend.setEnabled(false);
        mBinding.svSearch.setCursorVisible(true);
        mBinding.svSearch.getSearchView().requestFocus();
        // The keyboard is requested 500 ms later, not at once, after the focus request above.
        mBinding.svSearch.postDelayed(() -> showSearchInput(), 500);
    }

    private void exitSearchMode(View view) {
        ynSearch = false;
        isSearchState = false;
        // Removes the pin that onExpandItemClick placed for a search result.
        tencentMap.clearAllOverlays();
        mBinding.svSearch.getSearchView().setText("");
        mExpandDatas.clear();
        mExpandAdapter.notifyDataSetChanged();
        mBinding.llAddress.setVisibility(View.VISIBLE);
        mBinding.llExpandSearch.setVisibility(View.GONE);
        // The guard skips the camera move when the nearby list is empty. With both isSearchState
        // and isClickItem false, the camera stop that follows reloads the nearby list around the
        // selected place and selects its first row.
        if (mAdapter.getData() != null && mAdapter.getData().size() != 0)
            tencentMap.animateCamera(CameraUpdateFactory.newLatLng(mAdapter.getData().get(mAdapter.getSelectPos()).latLng));
        mBinding.ivLocation.setVisibility(View.VISIBLE);
        SoftInputUtil.hideSoftInput(MapActivity.this, mBinding.svSearch.getSearchView());
    }

    private void onExpandItemClick(BaseQuickAdapter adapter, View view, int position) {
        tencentMap.clearAllOverlays();
        // Only one search pin is kept: the earlier overlays are cleared first.
        tencentMap.addMarker(new MarkerOptions(mExpandAdapter.getData().get(position).latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.public_location_pin)));
        // While search text is set, this camera move does not reload the nearby list, because
        // isSearchState is true.
        tencentMap.animateCamera(CameraUpdateFactory.newLatLng(mExpandAdapter.getData().get(position).latLng));
        mExpandAdapter.setSelectPos(position);
        // Every row is refreshed so the old row loses its selected state as well as the new one
        // gaining it.
        mExpandAdapter.notifyItemRangeChanged(0, mExpandAdapter.getData().size());
    }

    private void loadMoreSearchResults() {
        // Requests the next page for the text now in the search box; searchPoi appends it, because
        // it clears only on page 1.
        mExpandPageNum++;
        searchPoi(mBinding.svSearch.getSearchView().getText().toString(), mExpandPageNum);
    }

    private void onAddressItemClick(BaseQuickAdapter adapter, View view, int position) {
        isClickItem = true;
        // isClickItem is set first, so when this move ends the list keeps its rows and the chosen
        // selection.
        tencentMap.animateCamera(CameraUpdateFactory.newLatLng(mAdapter.getData().get(position).latLng));
        mAdapter.setSelectPos(position);
        mAdapter.notifyItemRangeChanged(0, mAdapter.getData().size());
    }

    private void loadMoreAddresses() {
        mPageNum++;
        // Later pages are fetched around the selected row's position, not the camera centre, and
        // are appended by queryLocationList.
        queryLocationList(new LatLng(mAdapter.getData().get(mAdapter.getSelectPos()).latLng), mPageNum);
    }

    private void returnLocationResult(String bitmapUrl) {
        AddressBean sendLocation = null;
        int expandSelectPos = mExpandAdapter.getSelectPos();
        // The search list is used only when search text is set and a search row was chosen (select
        // position -1 means none); otherwise the selected nearby place is sent. If the chosen list
        // is empty, sendLocation stays null and nothing is returned.
        if (isSearchState && expandSelectPos > -1) {
            if (mExpandAdapter.getData().size() > 0)
                sendLocation = mExpandAdapter.getItem(expandSelectPos);
        } else {
            if (mAdapter.getData().size() > 0)
                sendLocation = mAdapter.getItem(mAdapter.getSelectPos());
        }
        if (sendLocation != null) {
            sendLocation.bitmapUrl = bitmapUrl;
            sendLocation.timeStamp = System.currentTimeMillis();
            // 构建Intent对象
            Intent intent = new Intent();
            intent.putExtra("send_location", sendLocation);
            // 将返回的Intent对象传递给调用方
            setResult(104, intent);
            finish();
        }
    }

    private void onUploadFailed(Boolean failed) {
        // The failure flag is not read; any upload failure rebuilds the map setup through
        // initMapView.
        resetMap();
    }

    // 开始定位，成功后移动地图并加载附近地址
    private void startLocation() {
        LocationManager.getInstance().startLocation(new LocationCallBack() {
            @Override
            public void onLocationFailed() {
                ToastUtil.showToast(getString(R.string.msg_location_failed));
            }

            @Override
            public void onLocationSuccess(TencentLocation tencentLocation) {
                // Setting this flag lets camera stops count as settled and trigger list reloads
                // from now on.
                isLocationSuccess = true;
                mBinding.rtvSend.setEnabled(true);
                mTencentLocation = tencentLocation;

                LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                // Centres the map on the fix. Because isLocationSuccess is already true, the
                // camera stop that follows may also start a page-1 reload through
                // onCameraChangeFinished.
                tencentMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));

                Location currentLocation = new Location(tencentLocation.getProvider());
                currentLocation.setLatitude(tencentLocation.getLatitude());
                currentLocation.setLongitude(tencentLocation.getLongitude());
                currentLocation.setAccuracy(tencentLocation.getAccuracy());
                // When the map has not called activate yet, the blue-dot update and the explicit
                // address load below are skipped.
                if (mOnLocationChangedListener == null) {
                    return;
                } else {
                    mOnLocationChangedListener.onLocationChanged(currentLocation);
                }

                initAddressList(tencentLocation);
            }
        });
    }

    private void retrySnapShot() {
        // Counts each timeout. Clicking the button runs the send path again, which gives up once
        // the count exceeds REPEATE_COUNT.
        snapShotRetryTimes++;
        mBinding.rtvSend.performClick();
    }

    private void onSnapShotReady(Bitmap bitmap) {
        // A snapshot has arrived, so the pending timeout retry is cancelled.
        mapView.removeCallbacks(snapShotRunnable);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int llHeight = 200;
        int thumbnailWidth =  600;
        // Scales the shot to 200 px high and centre-crops 600 px of width. Example: 2400 by 600
        // becomes 800 by 200 (2400 × 200 / 600 = 800), and the crop starts at x = (800 - 600) / 2
        // = 100.
        if (mPreOrientation != Configuration.ORIENTATION_PORTRAIT && ynSearch) {     //横屏的情况
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap,
                    new BigDecimal(bitmapWidth).multiply(new BigDecimal(llHeight)).divide(new BigDecimal(bitmapHeight), BigDecimal.ROUND_HALF_UP).intValue(),
                    llHeight, true);
            cropBitmap = Bitmap.createBitmap(scaleBitmap, (scaleBitmap.getWidth() - thumbnailWidth) / 2, 0, thumbnailWidth, llHeight);
        } else {
            // Scales the shot to 600 px wide and centre-crops 200 px of height. Example: 1080 by
            // 1920 gives 1920 × 600 / 1080 = 1066.67, rounded half up by BigDecimal at scale 0 to
            // 1067; the crop starts at y = 867 / 2 = 433.
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap,
                    thumbnailWidth,
                    new BigDecimal(bitmapHeight).multiply(new BigDecimal(thumbnailWidth)).divide(new BigDecimal(bitmapWidth), BigDecimal.ROUND_HALF_UP).intValue(),
                    true);
            cropBitmap = Bitmap.createBitmap(scaleBitmap, 0, (scaleBitmap.getHeight() - llHeight) / 2, thumbnailWidth, llHeight);
        }
        // The view model uploads the crop; its mHeadUrl or uploadFailed update continues the flow
        // in initViewObservable.
        mViewModel.uploadPic(cropBitmap);
    }

    final void initAddressList(TencentLocation tencentLocation) {
        // Both adapters get the same fix before the list reload starts.
        mAdapter.setCurrentLocation(tencentLocation);
        mExpandAdapter.setCurrentLocation(tencentLocation);
        // Page 1 makes queryLocationList replace the list instead of appending to it.
        mPageNum = 1;
        queryLocationList(new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude()), mPageNum);
    }

    private void initAddressView() {
        // initMapView reads this field, so this method has to run before it, as initView does.
        mapView = mBinding.mapView;
        StatusBarUtils.setPaddingStateBar(this, findViewById(R.id.ll_top));

        initRecyclerView();
        initExpandSearchRecyclerView();

        mBinding.svSearch.setInputListener(text -> onSearchTextChanged(text));

        mBinding.svSearch.getSearchView().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mBinding.tvCancel.setOnClickListener(view -> onCancelClick(view));
        mBinding.rtvSend.setOnClickListener(view -> onSendClick(view));
        mBinding.rllSearch.setOnClickListener(this::enterSearchMode);
        mBinding.tvSearchCancel.setOnClickListener(this::exitSearchMode);
    }

    private void initExpandSearchRecyclerView() {
        mBinding.rvExpandAddress.setLayoutManager(new LinearLayoutManager(this));
        mExpandAdapter = new MapAddressAdapter(this, mExpandDatas, false);
        // -1 means no search row is selected; returnLocationResult relies on that value.
        mExpandAdapter.setSelectPos(-1);
        mBinding.rvExpandAddress.setAdapter(mExpandAdapter);
        mBinding.rvExpandAddress.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_line_EAEAEA).size(DisplayUtil.dip2px(1)).showLastDivider(true).build());
        mExpandAdapter.setOnItemClickListener((adapter, view, position) -> onExpandItemClick(adapter, view, position));
        initLoadMore(mExpandAdapter);
        //监听加载更多
        mExpandAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreSearchResults());
    }

    private void initLoadMore(MapAddressAdapter adapter) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire when a page does not fill the screen, and it starts when one row
        // from the end is reached.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        adapter.getLoadMoreModule().setPreLoadNumber(1);
    }

    private void initMapView() {
        tencentMap = mapView.getMap();
        // One search client serves both the reverse-geocode and the keyword queries.
        tencentSearch = new TencentSearch(this);
        tencentMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        // 设置定位资源。
        tencentMap.setLocationSource(this);
        // 设置定位样式
        MyLocationStyle locationStyle = new MyLocationStyle().myLocationType(0);
        locationStyle.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_init));
        tencentMap.setMyLocationStyle(locationStyle);
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Any camera motion marks the camera unsettled, which holds back sends until
                // onCameraChangeFinished.
                isCameraChangeFinished = false;
            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                if (isLocationSuccess) {
                    isCameraChangeFinished = true;
                    if (isNeedReSnapShot) {
                        //移动完地图再截屏发送
                        isNeedReSnapShot = false;
                        // Runs a send that was flagged while the camera was moving.
                        snapShotAndSend();
                    }
                    // Only camera moves not caused by a nearby-row tap, made while no search text
                    // is set, reload page 1 around the new centre and select the first row. Send
                    // stays disabled until that query's reply re-enables it.
                    if (!isClickItem && !isSearchState) {
                        mPageNum = 1;
                        mAdapter.setSelectPos(0);
                        mBinding.rtvSend.setEnabled(false);
                        queryLocationList(cameraPosition.target, mPageNum);
                    }
                    // The tap flag covers exactly one camera stop.
                    isClickItem = false;
                }
            }
        });
    }

    private void initRecyclerView() {
        mBinding.rvAddress.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MapAddressAdapter(this, mDatas, false);
        mAdapter.setSelectPos(0);
        mBinding.rvAddress.setAdapter(mAdapter);
        mBinding.rvAddress.addItemDecoration(new DividerItemDecoration.Builder(getContext())
                .color(R.color.public_color_line_EAEAEA).size(DisplayUtil.dip2px(1)).showLastDivider(true).build());
        mAdapter.setOnItemClickListener((adapter, view, position) -> onAddressItemClick(adapter, view, position));
        initLoadMore(mAdapter);
        //监听加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreAddresses());
    }

    //动态获取位置权限
    @PermissionTrace(isMustAllRequest = true, isNeedDialog = true,
            value = Manifest.permission.ACCESS_FINE_LOCATION)
    private void locationPermissionCheck() {
        PermissionHelper.with(this).requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, true,
                getString(R.string.msg_tips_get_location_service), () -> {
                    // Location starts only once the permission request succeeds.
                    startLocation();
                });
    }

    private void queryLocationList(LatLng queryLatLng, int pageNum) {
        Geo2AddressParam param = new Geo2AddressParam(queryLatLng);
        param.getPoi(true);
        Geo2AddressParam.PoiOptions poiOptions = new Geo2AddressParam.PoiOptions();
        poiOptions.setPolicy(5);
        // A reply with fewer than 10 places marks the end of paging below.
        poiOptions.setPageSize(10);
        poiOptions.setPageIndex(pageNum);
        param.setPoiOptions(poiOptions);

        tencentSearch.geo2address(param, new HttpResponseListener<BaseObject>() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // On failure, send stays usable only if places are already listed.
                mAdapter.getLoadMoreModule().loadMoreFail();
                mBinding.rtvSend.setEnabled(!mDatas.isEmpty());
            }

            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                if (null == baseObject) {
                    return;
                }
                Geo2AddressResultObject obj = (Geo2AddressResultObject) baseObject;
                if (obj.result == null) {
                    return;
                }
                // Page 1 replaces the list and later pages append to it. mDatas is the same list
                // the adapter was built on and is handed back through setNewInstance.
                if (pageNum == 1) {
                    mDatas.clear();
                }
                for (Poi poi : obj.result.pois) {
                    String addressContent = "title:" + poi.title + ";" + poi.address;
                    //创建一个Parcel内容容器
                    Parcel parcel = Parcel.obtain();
                    AddressBean addressBean = AddressBean.CREATOR.createFromParcel(parcel);
                    addressBean.address = poi.address;
                    addressBean.latLng = poi.latLng;
                    addressBean.title = poi.title;
                    mDatas.add(addressBean);
                }
                if (mDatas.isEmpty()) {
                    mBinding.rtvSend.setEnabled(false);
                } else {
                    mBinding.rtvSend.setEnabled(true);
                }
                mAdapter.setSelectPos(mAdapter.getSelectPos() != 0 ? mAdapter.getSelectPos() : 0);
                mAdapter.setNewInstance(mDatas);
                // A short page means no further pages, so load-more stops; a full page of 10 keeps
                // it active.
                if (obj.result.pois.size() < 10) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void resetMap() {
        initMapView();
    }

    private void onSearchTextChanged(String content) {
        KLog.e(TAG, "setInputListener content=" + content);
        // An empty box ends the search state, so the nearby list is used for sending again.
        isSearchState = !TextUtils.isEmpty(content);
        // New text always starts again from page 1 and disables send until a reply arrives.
        mExpandPageNum = 1;
        mBinding.rtvSend.setEnabled(false);
        searchPoi(content, mExpandPageNum);
    }

    private void searchPoi(String keyword, int pageIndex) {
        String region = getString(R.string.msg_region_example_changsha);
        // The region comes from a string resource, and autoExtend lets the search reach beyond it.
        SearchParam.Region searchRegion = new SearchParam.Region(region).autoExtend(true);
        SearchParam searchParam = new SearchParam(keyword, searchRegion);
        searchParam.pageSize(10);
        searchParam.pageIndex(pageIndex);
        tencentSearch.search(searchParam, new HttpResponseListener<BaseObject>() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                ToastUtil.showToast(getString(R.string.msg_search_location_failed));
                mExpandAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                if (null == baseObject) {
                    return;
                }
                SearchResultObject obj = (SearchResultObject) baseObject;
                if (obj.data == null) {
                    return;
                }
                // Drops stale replies. For example, when "a" and then "ab" are typed quickly, a
                // late reply for "a" is ignored because the box now reads "ab".
                if (!keyword.equals(mBinding.svSearch.getSearchView().getText().toString())) {
                    return;
                }
                mBinding.rtvSend.setEnabled(true);
                // The list is cleared only when the requested page is the first one.
                if (pageIndex == 1) {
                    mExpandDatas.clear();
                    // A new search clears the earlier choice, so nothing is sent from this list
                    // until a row is tapped.
                    mExpandAdapter.setSelectPos(-1);
                }
                for (SearchResultObject.SearchResultData parent : obj.data) {
                    String addressContent = "title:" + parent.title + ";" + parent.address;
                    //创建一个Parcel内容容器
                    Parcel parcel = Parcel.obtain();
                    AddressBean addressBean = AddressBean.CREATOR.createFromParcel(parcel);
                    addressBean.address = parent.address;
                    addressBean.latLng = parent.latLng;
                    addressBean.title = parent.title;
                    mExpandDatas.add(addressBean);
                }
                mExpandAdapter.setSelectPos(mExpandAdapter.getSelectPos() != -1 ? mExpandAdapter.getSelectPos() : -1);
                mExpandAdapter.setNewInstance(mExpandDatas);
                // As with the nearby list, fewer than 10 results ends paging.
                if (obj.data.size() < 10) {
                    mExpandAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mExpandAdapter.getLoadMoreModule().loadMoreComplete();
                }
                mExpandAdapter.notifyDataSetChanged();
            }
        });
    }

    private void snapShotAndSend() {
        // Gives up after the retries, hides the loading view, shows a toast, resets the counter so
        // the next send starts fresh, and rebuilds the map setup.
        if (snapShotRetryTimes > REPEATE_COUNT) {
            snapShotRetryTimes = 0;
            mViewModel.postShowTransLoadingViewEvent(false);
            ToastUtil.showToast(getString(R.string.msg_send_location_failure));
            resetMap();
            return;
        }
        //这里想对地图截屏，但是需要把地图上的其它图层去掉，所以先清除其它图层
        mViewModel.postShowTransLoadingViewEvent(true);
        // Overlays such as the search pin are removed before the shot, so they do not appear in
        // the thumbnail.
        tencentMap.clearAllOverlays();
        if (isCameraChangeFinished) {
            isNeedReSnapShot = false;
            tencentMap.snapshot(bitmap -> onSnapShotReady(bitmap), Bitmap.Config.ARGB_8888);
            //如果在规定时间内没有执行截屏回调，重新截屏
            mapView.postDelayed(snapShotRunnable, 1000);
        } else {
            // The camera is still moving, so the shot waits for onCameraChangeFinished.
            isNeedReSnapShot = true;
        }
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * 调用此方法来激活定位供应
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map gives this listener once it starts showing the location layer. startLocation
        // needs it before it loads addresses.
        mOnLocationChangedListener = listener;
    }

    /**
     * 调用此方法来关闭定位供应
     */
    @Override
    public void deactivate() {

    }

    @Override
    public boolean enableToolbar() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Permission is requested first. The location it starts needs tencentMap and the adapters,
        // which the next two calls set up.
        locationPermissionCheck();
        initAddressView();
        initMapView();
    }

    @Override
    public void initViewObservable() {
        // A successful upload gives back the image URL, which is attached to the chosen place
        // before the activity finishes.
        mViewModel.mHeadUrl.observe(this, url -> returnLocationResult(url));
        mViewModel.uploadFailed.observe(this, failed -> onUploadFailed(failed));
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_map;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return MapVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view gets each lifecycle callback from this activity, as the map SDK needs.
        mapView.onDestroy();
        SoftInputUtil.hideSoftInput(this, mBinding.svSearch.getSearchView());
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }
}
