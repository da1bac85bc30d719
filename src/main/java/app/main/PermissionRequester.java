/*
 * Implements PermissionChecker with RxPermissions, building a new helper bound to the given
 * activity on every call.
 */
package app.main;

import common.permission.PermissionChecker;
import common.permission.PermissionHelper;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Checks and requests runtime permissions.
 */
public class PermissionRequester implements PermissionChecker {
    @Override
    public boolean hasPermission(FragmentActivity activity, String perm) {
        return new RxPermissions(activity).isGranted(perm);
    }

    @Override
    public void requestPermissions(FragmentActivity activity, PermissionHelper.ResultCallback callback, String... perms) {
        new RxPermissions(activity)
                .request(perms)
                .subscribe(granted -> {
                    if (callback != null) callback.onResult(granted);
                });
    }
}
