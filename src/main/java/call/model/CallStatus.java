/*
 * Tracks, process-wide, whether a call is being placed or answered. The single instance is built
 * when Holder loads, with both flags false; other code sets them. Both checks test either flag,
 * and rejectIfBusy also toasts.
 */
package call.model;

import app.call.util.CallUtils;
import app.resources.ids.StringResources;

public class CallStatus {
    public boolean calling;
    public boolean answering;

    public static class Holder {
        public static CallStatus INSTANCE;

        static {
            INSTANCE = new CallStatus();
        }
    }

    private CallStatus() {
        this.calling = false;
        this.answering = false;
    }

    /**
     * Returns true and shows the busy toast when either flag is set, so callers can stop before
     * starting another call.
     */
    public boolean rejectIfBusy() {
        if (calling || answering) {
            CallUtils.showShortToast(StringResources.answer_ing);
            return true;
        }
        return false;
    }

    public boolean isActive() {
        return calling || answering;
    }
}
