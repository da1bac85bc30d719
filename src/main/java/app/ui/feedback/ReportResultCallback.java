/*
 * Receives the outcome of the report upload started by ReportActivity2. On success it shows a
 * confirmation toast, hides loading and finishes the screen. On failure it shows an error toast,
 * hides loading and logs the error, leaving the form open.
 */
package app.ui.feedback;

import android.util.Log;

import com.selbetor.blink.android.R;

import app.net2.UploadCallback;
import app.util.common.android.tools.AppUtils;

public class ReportResultCallback implements UploadCallback {
    public final ReportActivity2 reportActivity;

    public ReportResultCallback(final ReportActivity2 reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public void onSuccess(final String bin) {
        AppUtils.showToast(R.string.report_suc);
        reportActivity.dismissLoading();
        reportActivity.finish();
    }

    @Override
    public void onFailure() {
        AppUtils.showToast(R.string.report_failed);
        reportActivity.dismissLoading();
        Log.e("report", "error");
    }
}
