/*
 * Inflates the login layout and resolves its required child views in one pass, so the account
 * field, password field, login button and back icon are reachable as typed final fields. inflate
 * checks each ID in a fixed order inside a labelled block and returns a binding only if every
 * lookup succeeds. Otherwise it leaves the block and reports the first ID that was not found.
 * getRoot hands back the inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class LoginBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText accountNumberInput;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final EditText passwordInput;

    /**
     * Arguments are positional, and the two EditText parameters share a type, so swapping account
     * and password would still compile; inflate passes account first, then password.
     */
    public LoginBinding(@NonNull RelativeLayout rootView, @NonNull Button loginButton,
            @NonNull EditText accountNumberInput, @NonNull EditText passwordInput,
            @NonNull ImageView backIcon, @NonNull TextView accountNumberLabel,
            @NonNull TextView passwordLabel, @NonNull TextView loginLabel) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.accountNumberInput = accountNumberInput;
        this.passwordInput = passwordInput;
        this.backIcon = backIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no LayoutParams for the root, so the root
        // element's layout_ attributes are dropped until a container assigns its own.
        View root = inflater.inflate(R.layout.activity_login, null, false);
        // id always holds the last ID tried, which is how the code after the block knows which
        // view was missing.
        int id;
        missingId: {
            id = R.id.bt_login;
            Button btLogin = root.findViewById(id);
            if (btLogin == null) {
                break missingId;
            }

            id = R.id.et_accountNumber;
            EditText etAccountNumber = root.findViewById(id);
            if (etAccountNumber == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = root.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.iv_backUp;
            ImageView ivBackUp = root.findViewById(id);
            if (ivBackUp == null) {
                break missingId;
            }

            id = R.id.tv_account_numberStr;
            TextView tvAccountNumberStr = root.findViewById(id);
            if (tvAccountNumberStr == null) {
                break missingId;
            }

            id = R.id.tv_passwordStr;
            TextView tvPasswordStr = root.findViewById(id);
            if (tvPasswordStr == null) {
                break missingId;
            }

            id = R.id.tv_userLoginStr;
            TextView tvUserLoginStr = root.findViewById(id);
            if (tvUserLoginStr == null) {
                break missingId;
            }

            return new LoginBinding((RelativeLayout) root, btLogin, etAccountNumber,
                    etPassword, ivBackUp, tvAccountNumberStr, tvPasswordStr, tvUserLoginStr);
        }
        // Reached only through a break. If et_password is absent, the first two lookups succeed,
        // id is left at R.id.et_password, and the message ends with that resource's full
        // package:type/entry name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
