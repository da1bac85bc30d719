/*
 * Receives the result of the report upload started by ReportActivity2. On success it shows a
 * toast, ends loading and closes the screen. On failure it shows a toast and ends loading but
 * leaves the form open, so the user can submit again.
 */
package app.report.ui;

import android.util.Log;

import com.selbetor.blink.android.R;

import app.net2.UploadCallback;
import app.util.AppUtils;

public class ReportResultCallback implements UploadCallback {
    public final ReportActivity2 reportActivity;

    public ReportResultCallback(ReportActivity2 reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public void onSuccess(String response) {
        AppUtils.showToastRes(R.string.report_suc);
        reportActivity.dismissLoading();
        reportActivity.finish();
    }

    @Override
    public void onFailure() {
        AppUtils.showToastRes(R.string.report_failed);
        reportActivity.dismissLoading();
        Log.e("report", "error");
    }
}
