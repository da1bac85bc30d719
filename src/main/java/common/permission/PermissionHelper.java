package common.permission;

public class PermissionHelper {

    public interface ResultCallback {
        /**
         * True when every permission asked for is granted.
         */
        void onResult(boolean granted);
    }
}
