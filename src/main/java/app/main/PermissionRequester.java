package app.main;

import common.permission.PermissionChecker;
import common.permission.PermissionHelper;

import f.n.a.d;

/**
 * Checks and requests runtime permissions.
 */
public class PermissionRequester implements PermissionChecker {
    @Override
    public boolean hasPermission(d activity, String perm) {
        return new h.o.a.e_2(activity).a(perm);
    }

    @Override
    public void requestPermissions(d activity, PermissionHelper.ResultCallback callback, String... perms) {
        new h.o.a.e_2(activity)
                .b(perms)
                .f(granted -> {
                    if (callback != null) callback.onResult(granted);
                });
    }
}
