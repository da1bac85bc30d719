package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** 输入与清除按钮。 */
public final class ProblemInputBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btActionOk;
    @NonNull
    public final EditText etInputName;
    @NonNull
    public final EditText etInputName2;
    @NonNull
    public final ImageView ivCloseAndClear;

    /**
     * Only the root, the button, both input fields and the clear icon are kept. The four TextViews
     * must be passed non-null but are not stored. etInputName and etInputName2 share a type, so
     * passing them swapped compiles.
     */
    public ProblemInputBinding(@NonNull RelativeLayout rootView, @NonNull Button btActionOk,
            @NonNull EditText etInputName, @NonNull EditText etInputName2,
            @NonNull ImageView ivCloseAndClear, @NonNull TextView tvInputHint,
            @NonNull TextView tvInputHint2, @NonNull TextView tvName2,
            @NonNull TextView tvTitleTips) {
        this.rootView = rootView;
        this.btActionOk = btActionOk;
        this.etInputName = etInputName;
        this.etInputName2 = etInputName2;
        this.ivCloseAndClear = ivCloseAndClear;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
