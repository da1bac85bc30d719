/*
 * Ends a report upload: on success it shows a toast, removes the loading state and closes the
 * report screen; on failure it removes the loading state and logs, leaving the form open so it can
 * be sent again.
 */
package app.report;

import android.util.Log;

import com.selbetor.blink.android.R;

import app.common.AppUtils;
import app.net2.UploadCallback;

public class ReportCallback implements UploadCallback {
    public final ReportActivity activity;

    public ReportCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        AppUtils.showToast(R.string.report_suc);
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onFailure() {
        AppUtils.showToast(R.string.report_failed);
        activity.dismissLoading();
        Log.e("report", "error");
    }
}
