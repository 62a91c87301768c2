/*
 * Shows short, centered toasts. getCenterToast builds one on the application context and returns
 * it unshown for the caller, while the showToast overloads center and show text or a string
 * resource through ToastHelper.
 */
package com.tencent.zx.res.util;

import android.view.Gravity;
import android.widget.Toast;

import com.tencent.zx.res.ResBaseApplication;

import unnamed.ToastHelper;

public class ToastUtil {


    public static Toast getCenterToast(String msg) {
        Toast toast = Toast.makeText(ResBaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static void showToast(String msg) {
        ToastHelper.setGravity(Gravity.CENTER, 0, 0);
        ToastHelper.showText(msg);
    }

    public static void showToast(int strId) {
        ToastHelper.setGravity(Gravity.CENTER, 0, 0);
        ToastHelper.showRes(strId);
    }

}
