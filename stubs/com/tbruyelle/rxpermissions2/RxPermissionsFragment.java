// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served): the headless fragment that asks the
// system for permissions and turns the answer into Permission objects.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsFragment extends Fragment {
    interface Answer {
        void onAnswer(List<Permission> permissions);
    }

    private final SparseArray<Answer> pending = new SparseArray<>();
    private int nextRequest = 42;

    void request(String[] permissions, Answer answer) {
        // Codes count up from 42, masked to 0-255; RxPermissions' own fragment always asks with
        // the one fixed code 42.
        int code = nextRequest++ & 0xff;
        pending.put(code, answer);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Answer answer = pending.get(requestCode);
        if (answer == null) return;
        pending.remove(requestCode);
        List<Permission> result = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            result.add(new Permission(permissions[i], granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
        }
        answer.onAnswer(result);
    }
}
