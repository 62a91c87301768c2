package com.tencent.zx.res.util;

import android.view.Gravity;
import android.widget.Toast;

import com.tencent.zx.res.ResBaseApplication;

public class ToastUtil {


    /**
     * Returns a toast centred on screen and built on the application context. It is not shown
     * until the caller calls show().
     */
    public static Toast getCenterToast(String msg) {
        Toast toast = Toast.makeText(ResBaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    /**
     * Shows the message centred on screen.
     */
    public static void showToast(String msg) {
        getCenterToast(msg).show();
    }

    public static void showToast(int strId) {
        getCenterToast(ResBaseApplication.getInstance().getString(strId)).show();
    }

}
