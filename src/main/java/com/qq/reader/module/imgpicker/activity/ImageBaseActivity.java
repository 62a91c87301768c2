package com.qq.reader.module.imgpicker.activity;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.qq.reader.activity.ReaderBaseActivity;

import unnamed.ReaderToast;

/** Base of the image picker's screens: a permission check and a short message. */
public class ImageBaseActivity extends ReaderBaseActivity {

    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void showToast(String text) {
        ReaderToast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
