// Stand-in for YImagePicker (com.ypx.imagepicker, not served): the picker's entry. Picks go through the
// system's document picker (and camera), see PickerFragment; the items come back to the listener.
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.builder.PickerFragment;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class ImagePicker {

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /** Takes one photo with the camera app and saves it under fileName. */
    public static void takePhoto(Activity activity, String fileName, boolean isCopyInDCIM,
                                 OnImagePickCompleteListener listener) {
        PickerFragment.takePhoto(activity, fileName, isCopyInDCIM, listener);
    }
}
