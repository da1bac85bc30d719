/*
 * Inflates the registration screen and exposes its matching button, the checked mark and avatar
 * for each gender option, one layout and one birthday label as typed fields. inflate looks up ten
 * IDs in a fixed order under a new, detached root. Only when all ten exist does it call the
 * constructor, whose positional arguments decide which found view lands in which field. getRoot
 * returns that root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

/** 根为 RelativeLayout；activity_registration.xml。 */
public final class RegistrationBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final Button matchingButton;
    @NonNull
    public final ImageView femaleCheckedIcon;
    @NonNull
    public final ImageView femaleAvatar;
    @NonNull
    public final ImageView maleCheckedIcon;
    @NonNull
    public final ImageView maleAvatar;
    @NonNull
    public final RelativeLayout headerImgLayout;
    @NonNull
    public final TextView birthdayText;

    /**
     * Fields are set by parameter position, not by the names used in inflate. The eighth argument
     * fills headerImgLayout and the tenth fills birthdayText, so inflate's call stores the
     * rl_timeSelector view and the tv_birthdayData view in those fields.
     */
    public RegistrationBinding(@NonNull RelativeLayout root, @NonNull Button matchingButton,
            @NonNull ImageView femaleCheckedIcon, @NonNull ImageView femaleAvatar,
            @NonNull ImageView maleCheckedIcon, @NonNull ImageView maleAvatar,
            @NonNull RelativeLayout rlHeaderImg, @NonNull RelativeLayout headerImgLayout,
            @NonNull TextView tvBirthday, @NonNull TextView birthdayText,
            @NonNull TextView tvChooseGender) {
        this.root = root;
        this.matchingButton = matchingButton;
        this.femaleCheckedIcon = femaleCheckedIcon;
        // femaleAvatar and maleAvatar receive the iv_femaleHeaderImg and iv_maleHeaderImg views
        // from inflate.
        this.femaleAvatar = femaleAvatar;
        this.maleCheckedIcon = maleCheckedIcon;
        this.maleAvatar = maleAvatar;
        this.headerImgLayout = headerImgLayout;
        this.birthdayText = birthdayText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false yields an unattached tree, and no LayoutParams are
        // generated for its root from the XML. The caller attaches it, for example through
        // setContentView(binding.getRoot()).
        View root = inflater.inflate(R.layout.activity_registration, null, false);
        int id;
        // The checks are nested, so the first null skips to the end of the block with id still
        // naming that view. For example, if rl_timeSelector is missing after six hits, the message
        // ends in id/rl_timeSelector.
        missingId:
        {
            id = R.id.bt_matching;
            Button btMatching = (Button)root.findViewById(R.id.bt_matching);
            if (btMatching != null) {
                id = R.id.iv_femaleChecked;
                ImageView ivFemaleChecked = root.findViewById(R.id.iv_femaleChecked);
                if (ivFemaleChecked != null) {
                    id = R.id.iv_femaleHeaderImg;
                    ImageView ivFemaleHeaderImg = root.findViewById(R.id.iv_femaleHeaderImg);
                    if (ivFemaleHeaderImg != null) {
                        id = R.id.iv_maleChecked;
                        ImageView ivMaleChecked = root.findViewById(R.id.iv_maleChecked);
                        if (ivMaleChecked != null) {
                            id = R.id.iv_maleHeaderImg;
                            ImageView ivMaleHeaderImg = root.findViewById(R.id.iv_maleHeaderImg);
                            if (ivMaleHeaderImg != null) {
                                id = R.id.rl_headerImg;
                                RelativeLayout rlHeaderImg = root.findViewById(R.id.rl_headerImg);
                                if (rlHeaderImg != null) {
                                    id = R.id.rl_timeSelector;
                                    RelativeLayout rlTimeSelector = root.findViewById(R.id.rl_timeSelector);
                                    if (rlTimeSelector != null) {
                                        id = R.id.tv_birthday;
                                        TextView tvBirthday = root.findViewById(R.id.tv_birthday);
                                        if (tvBirthday != null) {
                                            id = R.id.tv_birthdayData;
                                            TextView tvBirthdayData = root.findViewById(R.id.tv_birthdayData);
                                            if (tvBirthdayData != null) {
                                                id = R.id.tv_chooseGender;
                                                TextView tvChooseGender = root.findViewById(R.id.tv_chooseGender);
                                                if (tvChooseGender != null) {
                                                    // The cast throws ClassCastException if
                                                    // activity_registration's root is not a
                                                    // RelativeLayout.
                                                    return new RegistrationBinding((RelativeLayout) root, btMatching,
                                                            ivFemaleChecked, ivFemaleHeaderImg, ivMaleChecked,
                                                            ivMaleHeaderImg, rlHeaderImg, rlTimeSelector,
                                                            tvBirthday, tvBirthdayData, tvChooseGender);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown as NullPointerException, so a caller guarding inflate must catch that type.
        // getResourceName gives the ID in its package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
                .getResourceName(id)));
    }
}
