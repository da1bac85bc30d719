package app.common;

import app.common.base.ContextProvider;

/**
 * Converts dp to pixels with the application's display density.
 */
public class DisplayHelper {

    public static class Holder {
        public static final DisplayHelper instance = new DisplayHelper();
    }

    public int dp2px(float dp) {
        float density = ContextProvider.Holder.context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
