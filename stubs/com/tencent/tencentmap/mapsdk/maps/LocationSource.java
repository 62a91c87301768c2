// Stand-in for the Tencent map SDK (not served): the app-side source of the own location; the map
// activates it with a listener to feed fixes to.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
