package app.common.base;

import android.content.Context;

/**
 * The application context for helpers that have no context of their own.
 */
public class ContextProvider {
    public static class Holder {
        public static Context context;
    }
}
