/*
 * Same H5 tab with isImmersive returning false, so onViewCreated pads the browser wrapper by the
 * header height instead of shifting only the spinner.
 */
package com.qq.reader.module.feed.subtab.dynamic;

import android.os.Bundle;
import android.view.View;

public class FeedH5FragmentOfUnImmersive extends FeedH5Fragment {
    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
