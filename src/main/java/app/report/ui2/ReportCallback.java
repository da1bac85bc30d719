/*
 * Ends a report upload. Success shows a toast, hides the loading view and closes ReportActivity2.
 * Failure shows a toast, hides loading and logs, and leaves the form open for another try.
 */
package app.report.ui2;

import android.util.Log;

import com.selbetor.blink.android.R;

import app.net2.UploadCallback;
import app.shared.util.common.tools.AppUtils;

public class ReportCallback implements UploadCallback {

    public final ReportActivity2 activity;

    public ReportCallback(ReportActivity2 activity) {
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
