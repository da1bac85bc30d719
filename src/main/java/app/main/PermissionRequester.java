package app.main;

import common.permission.PermissionChecker;
import common.permission.PermissionHelper;

import androidx.fragment.app.FragmentActivity;

/**
 * Checks and requests runtime permissions.
 */
public class PermissionRequester implements PermissionChecker {
    @Override
    public boolean hasPermission(FragmentActivity activity, String perm) {
        return new h.o.a.e_2(activity).a(perm);
    }

    @Override
    public void requestPermissions(FragmentActivity activity, PermissionHelper.ResultCallback callback, String... perms) {
        new h.o.a.e_2(activity)
                .b(perms)
                .subscribe(granted -> {
                    if (callback != null) callback.onResult(granted);
                });
    }
}
