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
    public final Button bt_save;
    @NonNull
    public final EditText et_Confirm;
    @NonNull
    public final EditText et_newPassword;
    @NonNull
    public final ImageView iv_backUp;

    /**
     * Only the root, the button, both input fields and the clear icon are kept. The four TextViews
     * must be passed non-null but are not stored. et_Confirm and et_newPassword share a type, so
     * passing them swapped compiles.
     */
    public ProblemInputBinding(@NonNull RelativeLayout rootView, @NonNull Button btActionOk,
            @NonNull EditText etInputName, @NonNull EditText etInputName2,
            @NonNull ImageView ivCloseAndClear, @NonNull TextView tvInputHint,
            @NonNull TextView tvInputHint2, @NonNull TextView tvName2,
            @NonNull TextView tvTitleTips) {
        this.rootView = rootView;
        this.bt_save = btActionOk;
        this.et_Confirm = etInputName;
        this.et_newPassword = etInputName2;
        this.iv_backUp = ivCloseAndClear;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
