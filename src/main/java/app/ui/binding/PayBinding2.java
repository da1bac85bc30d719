/*
 * Inflates the payment layout and resolves its close icon, progress bar, payment content
 * container, payment-type recycler and usage text, throwing with the resource name of the first
 * missing view. The root view fills both the rootView and rltContent parameters, and loadingBar
 * and payTypeRecycler are exposed as fields beside the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class PayBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView payTypeRecycler;

    public PayBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
            @NonNull ProgressBar loadingBar, @NonNull RelativeLayout payContent,
            @NonNull RelativeLayout rltContent, @NonNull RecyclerView payTypeRecycler,
            @NonNull TextView usePayText) {
        this.root = rootView;
        this.loadingBar = loadingBar;
        this.payTypeRecycler = payTypeRecycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PayBinding2 inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_pay, null, false);
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = root.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // This ID comes from a dependency's R class rather than the app's, so the progress bar
            // in the layout must be declared with that library's loading ID.
            id = com.luck.picture.lib.R.id.loading;
            ProgressBar loading = root.findViewById(id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.rlt_pay_content;
            RelativeLayout rltPayContent = root.findViewById(id);
            if (rltPayContent == null) {
                break missingId;
            }

            // No lookup is done for the content container; the root itself is cast. If the
            // layout's root is not a RelativeLayout, this throws ClassCastException here, before
            // the remaining lookups.
            RelativeLayout rltContent = (RelativeLayout) root;

            id = R.id.rv_paytype;
            RecyclerView rvPaytype = root.findViewById(id);
            if (rvPaytype == null) {
                break missingId;
            }

            id = R.id.tv_usePay;
            TextView tvUsePay = root.findViewById(id);
            if (tvUsePay == null) {
                break missingId;
            }

            // rltContent is passed twice because the same root object fills both the root and
            // content parameters.
            return new PayBinding2(rltContent, ivClose, loading, rltPayContent,
                    rltContent, rvPaytype, tvUsePay);
        }
        // If only tv_usePay is missing, four lookups succeed, id stays at R.id.tv_usePay, and its
        // full resource name ends the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
