/*
 * Handles the result of the report upload started by ReportActivity2. Both outcomes show a toast
 * and dismiss the loading indicator, but only success closes the screen, so after a failure the
 * user can submit the same form again.
 */
package app.feedback.ui;

import android.util.Log;

import com.selbetor.blink.android.R;

import app.net2.UploadCallback;
import app.util.AppUtils;

public class ReportResultCallback implements UploadCallback{
    public final ReportActivity2 activity;

    public ReportResultCallback(ReportActivity2 activity) {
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
