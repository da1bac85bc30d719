/*
 * Ends a report upload for ReportActivity. Both outcomes show a toast and hide the loading view.
 * Failure also logs an error, and success closes the report screen.
 */
package app.main.core.feature.ui.module.media.report;

import android.util.Log;

import com.selbetor.blink.android.R;

import app.base.common.kit.utils.AppUtils;
import app.net2.UploadCallback;

public class ReportUploadCallback implements UploadCallback {

    public final ReportActivity reportActivity;

    public ReportUploadCallback(ReportActivity reportActivity) {
        this.reportActivity = reportActivity;
    }

    @Override
    public void onFailure() {
        AppUtils.showToast(R.string.report_failed);
        reportActivity.dismissLoading();
        Log.e("report", "error");
    }

    @Override
    public void onSuccess(String url) {
        AppUtils.showToast(R.string.report_suc);
        reportActivity.dismissLoading();
        reportActivity.finish();
    }

}
