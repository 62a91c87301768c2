// Stand-in for the Tencent theme library (not served): the bitmap drawable that themed resources
// load as; a plain BitmapDrawable.
package com.tencent.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class SkinnableBitmapDrawable extends BitmapDrawable {

    public SkinnableBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
