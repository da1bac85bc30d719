/*
 * Receives the upload result of a submitted report and updates the report screen with a toast and
 * the loading state.
 */
package app.feedback;

import android.util.Log;

import com.selbetor.blink.android.R;

import app.net2.UploadCallback;
import common.util.AppUtils;

    public class ReportCallback implements UploadCallback {
    
        public final ReportActivity2 activity;
    
        public ReportCallback(ReportActivity2 activity) {
            this.activity = activity;
        }
    
        @Override
        public void onSuccess(String data) {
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
