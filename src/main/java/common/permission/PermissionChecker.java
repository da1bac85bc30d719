package common.permission;

import androidx.fragment.app.FragmentActivity;

/**
 * Checks and asks for runtime permissions on behalf of a screen.
 */
public interface PermissionChecker {

    boolean hasPermission(FragmentActivity activity, String perm);

    void requestPermissions(FragmentActivity activity, PermissionHelper.ResultCallback callback, String... perms);
}
