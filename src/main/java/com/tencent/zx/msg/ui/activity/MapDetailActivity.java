/*
 * Shows one shared location on a map with its place name and detail text, and also feeds the
 * device's own position into the map's location layer. initView starts location updates first,
 * then binds the views, then sets up the map. The map gets fixes through this activity as its
 * LocationSource, so activate and the location callback share the listener field. The shared
 * location comes from the serialized "map_info" intent extra; its coordinates centre the camera
 * and place a pin. Each activity lifecycle callback is passed on to the map view.
 */
package com.tencent.zx.msg.ui.activity;

import android.location.Location;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.zx.base.helper.CustomLocationMessage;
import com.tencent.zx.base.mvvm.BaseActivity;
import com.tencent.zx.base.util.location.LocationCallBack;
import com.tencent.zx.base.util.location.LocationManager;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.R;

/**
 * 地图定位详情页
 */
public class MapDetailActivity extends BaseActivity implements LocationSource {

    private MapView mapView;
    private TencentMap tencentMap;
    /**
     * The map hands this listener over in activate. It is null until then, and location fixes that
     * arrive while it is null are dropped.
     */
    private OnLocationChangedListener mOnLocationChangedListener;
    private CustomLocationMessage locationMessage;
    private TextView tvTitle;
    private TextView tvContent;


    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.msg_title_location));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Location updates start before the map is set up, which is why the callback checks the
        // listener for null instead of assuming the map is ready.
        locationCurrent();
        //地址
        initAddressView();
        //地图
        initMapView();
    }


    @Override
    public int onBindLayout() {
        return R.layout.activity_map_detail;
    }

    private void initAddressView() {
        mapView = findViewById(R.id.map_view);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
    }

    private void initMapView() {
        tencentMap = mapView.getMap();
        UiSettings uiSettings = tencentMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);// 显示默认的定位按钮

        // Registering this activity makes the map call activate with the listener that receives
        // the forwarded fixes.
        tencentMap.setLocationSource(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(3); // 设置定位蓝点的 Style
        myLocationStyle
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_init));
        tencentMap.setMyLocationStyle(myLocationStyle);
        tencentMap.setMyLocationEnabled(true); // 启动显示定位蓝点

        locationMessage = (CustomLocationMessage) getIntent().getSerializableExtra("map_info");
        if (locationMessage != null) {
            tvTitle.setText(locationMessage.site);
            tvContent.setText(locationMessage.detail);

            // Parsing happens before the camera moves. A bad value such as lat "abc" throws at the
            // LatLng line and skips both the camera move and the marker, and a null lat or lon
            // fails the same way inside parseDouble.
            try {
            LatLng latlng = new LatLng(Double.parseDouble(locationMessage.lat), Double.parseDouble(locationMessage.lon));
            CameraUpdate update = CameraUpdateFactory.newLatLng(latlng);
            tencentMap.animateCamera(update);

            // 标记
            MarkerOptions markerOptions = new MarkerOptions(latlng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.public_location_pin))
                    ;
            tencentMap.addMarker(markerOptions);
            } catch (NumberFormatException | NullPointerException e) {
                // 坐标无效时不显示标记
            }
        }
    }

    private void locationCurrent() {
        LocationManager.getInstance().startLocation(new LocationCallBack() {
            @Override
            public void onLocationSuccess(TencentLocation tencentLocation) {
                if (mOnLocationChangedListener == null) {
                    return;
                }
                // Copies the provider, latitude, longitude and accuracy of the SDK fix into a
                // platform Location, the type the map's listener accepts.
                Location location = new Location(tencentLocation.getProvider());
                //设置测位纬度
                location.setLatitude(tencentLocation.getLatitude());
                //设置测位经度
                location.setLongitude(tencentLocation.getLongitude());
                //设置测位精度
                location.setAccuracy(tencentLocation.getAccuracy());
                //将位置信息返回给地图
                mOnLocationChangedListener.onLocationChanged(location);
            }

            @Override
            public void onLocationFailed() {

            }
        });
    }

    /**
     * Each lifecycle callback calls super first and then the MapView method of the same name,
     * keeping the map's rendering and resources in step with the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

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


    /**
     * Once the map calls this, each successful fix from locationCurrent is passed through to it.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.mOnLocationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
    }

}
