// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): runtime permission requests as an
// Observable. Permissions already held are answered at once; the others are asked through a headless
// fragment of the activity (or fragment) and answered from its result, one Permission each, in the order
// asked, then the Observable completes.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentManager fragmentManager;
    private final Context context;

    public RxPermissions(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.context = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.fragmentManager = fragment.getChildFragmentManager();
        this.context = fragment.requireContext();
    }

    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            Map<String, Permission> answers = new LinkedHashMap<>();
            List<String> ask = new ArrayList<>();
            for (String name : permissions) {
                answers.put(name, null);
                if (ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED) {
                    answers.put(name, new Permission(name, true, false));
                } else {
                    ask.add(name);
                }
            }
            Runnable emitAll = () -> {
                for (Permission permission : answers.values()) {
                    if (permission != null) emitter.onNext(permission);
                }
                emitter.onComplete();
            };
            // With no permissions passed, this branch just completes the Observable without
            // emitting anything, whereas RxPermissions itself throws IllegalArgumentException when
            // asked for no permission.
            if (ask.isEmpty()) {
                emitAll.run();
                return;
            }
            fragment().request(ask.toArray(new String[0]), results -> {
                for (Permission permission : results) answers.put(permission.name, permission);
                emitAll.run();
            });
        });
    }

    private RxPermissionsFragment fragment() {
        Fragment found = fragmentManager.findFragmentByTag(TAG);
        if (found instanceof RxPermissionsFragment) return (RxPermissionsFragment) found;
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        return fragment;
    }
}
