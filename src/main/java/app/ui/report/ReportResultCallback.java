/*
 * Upload result handler that ReportActivity2 builds per submission. Both outcomes show a toast and
 * hide the activity's loading indicator.
 */
package app.ui.report;

import android.util.Log;

import com.selbetor.blink.android.R;

import app.util.AppUtils;
import app.net2.UploadCallback;

public class ReportResultCallback implements UploadCallback {

    public final ReportActivity2 activity;

    public ReportResultCallback(ReportActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        AppUtils.showToast(R.string.report_suc);
        activity.dismissLoading();
        // Only success closes the report screen; on failure the form stays filled so the user can
        // submit again.
        activity.finish();
    }

    @Override
    public void onFailure() {
        AppUtils.showToast(R.string.report_failed);
        activity.dismissLoading();
        Log.e("report", "error");
    }

}
