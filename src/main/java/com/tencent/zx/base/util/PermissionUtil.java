/*
 * A lazily created singleton of permission helpers. It narrows a permission list to the entries
 * not yet granted, removes one entry, maps a permission to its platform group name, and opens the
 * system location or app-details settings screens. Its methods keep no state between calls.
 */
package com.tencent.zx.base.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请辅助：筛出尚未授予的权限、权限所属分组、跳转系统设置
 */
public class PermissionUtil {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PermissionUtil instance;

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        if (instance == null) {
            synchronized (PermissionUtil.class) {
                if (instance == null) {
                    instance = new PermissionUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 需要真正申请的权限：去掉已授予的
     */
    public String[] getRealRequestPermissionList(Context context, String[] permissions) {
        // Input order is kept and repeats are dropped by the contains check. A null array or
        // all-granted input gives an empty array, not null.
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                        && !list.contains(permission)) {
                    list.add(permission);
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * 去掉列表中的某一项权限
     */
    public String[] removeOnePermission(String[] permissions, String permission) {
        List<String> list = new ArrayList<>();
        if (permissions != null) {
            // Every occurrence equal to the given permission is removed, not only the first one.
            for (String p : permissions) {
                if (!p.equals(permission)) {
                    list.add(p);
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * 权限所属的权限组名，未知的权限返回其本身
     */
    public String getPermissionGroupName(String permission) {
        // A switch on a null String throws, so null is answered with "" before it.
        if (permission == null) {
            return "";
        }
        switch (permission) {
            case Manifest.permission.CAMERA:
                return Manifest.permission_group.CAMERA;
            case Manifest.permission.RECORD_AUDIO:
                return Manifest.permission_group.MICROPHONE;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return Manifest.permission_group.LOCATION;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return Manifest.permission_group.STORAGE;
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
                return Manifest.permission_group.PHONE;
            default:
                // Permissions not listed map to themselves, so grouping by the result keeps each
                // unknown permission in a group of its own.
                return permission;
        }
    }

    /**
     * 打开系统定位服务设置
     */
    public void gotoLocationService(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK allows the start from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开本应用的权限（应用详情）设置页
     */
    public void gotoPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI makes the settings screen open on this app's own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
