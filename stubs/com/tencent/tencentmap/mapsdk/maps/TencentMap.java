// Stand-in for the Tencent map SDK (not served). Plain map: no tiles are drawn; it keeps the
// camera target, the markers and the own location it is fed, reports each camera move as started
// and finished on the main looper, and snapshots the map view as it is drawn.
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real SDK map, nothing is rendered: markers and the own location fed through the
 * LocationSource are only stored. animateCamera jumps straight to its target and reports both the
 * change and its finish together on the next main-looper turn, instead of easing the camera across
 * several frames.
 */
public class TencentMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle;
    private OnCameraChangeListener cameraChangeListener;
    private LatLng cameraTarget;
    private Location myLocation;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(location -> myLocation = location);
        } else {
            locationSource.deactivate();
            myLocation = null;
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
        final CameraPosition position = new CameraPosition(cameraTarget);
        handler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinished(position);
            }
        });
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        mapView.invalidate();
    }

    public void clearAllOverlays() {
        markers.clear();
        mapView.invalidate();
    }

    public void snapshot(SnapshotReadyCallback callback, Bitmap.Config config) {
        handler.post(() -> {
            int width = mapView.getWidth() > 0 ? mapView.getWidth() : 600;
            int height = mapView.getHeight() > 0 ? mapView.getHeight() : 400;
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            mapView.draw(new Canvas(bitmap));
            callback.onSnapshotReady(bitmap);
        });
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
