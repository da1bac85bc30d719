/*
 * Inflates the report screen and exposes its report button, problem text field, two icons and four
 * problem-type labels as fields. inflate finds eleven IDs in a fixed order under a fresh,
 * unattached root and builds the binding only if every one is present; otherwise it throws naming
 * the first absent ID. getRoot returns the same object held in root, which callers attach
 * themselves.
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

/** 问题选项布局；activity_report.xml。 */
public final class ReportBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final Button reportButton;
    @NonNull
    public final EditText problemEditText;
    @NonNull
    public final ImageView backUpIcon;
    @NonNull
    public final ImageView upLoadIcon;
    @NonNull
    public final TextView accountProblemText;
    @NonNull
    public final TextView otherProblemText;
    @NonNull
    public final TextView productBugText;
    @NonNull
    public final TextView rechargeProblemText;

    /**
     * Arguments are positional, and seven TextView parameters sit in a row, so a reordering
     * compiles but binds the wrong labels. inflate passes them in the same order as its lookups,
     * which matches this parameter list.
     */
    public ReportBinding(@NonNull RelativeLayout rootView, @NonNull Button btReport,
            @NonNull EditText etProblem, @NonNull ImageView ivBackUp,
            @NonNull ImageView ivUpLoad, @NonNull TextView tvAccountProblem,
            @NonNull TextView tvEditInformation, @NonNull TextView tvOtherProblem,
            @NonNull TextView tvProductBug, @NonNull TextView tvRechargeProblem,
            @NonNull TextView tvSelectQuestionType, @NonNull TextView tvUploadCertificate) {
        this.root = rootView;
        this.reportButton = btReport;
        this.problemEditText = etProblem;
        this.backUpIcon = ivBackUp;
        this.upLoadIcon = ivUpLoad;
        this.accountProblemText = tvAccountProblem;
        this.otherProblemText = tvOtherProblem;
        this.productBugText = tvProductBug;
        this.rechargeProblemText = tvRechargeProblem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the returned root has no parent and carries no LayoutParams from the
        // XML. The caller must attach it before it shows.
        View root = inflater.inflate(R.layout.activity_report, null, false);
        int id;
        // The lookups are nested, so the first null ends the chain, and id was set just before
        // that lookup. For example, if tv_Product_bug is absent after seven hits, the message
        // names tv_Product_bug and the later IDs are never searched.
        missingId:
        {
            id = R.id.bt_report;
            // Explicit and inferred casts behave alike. A view found under this ID but of another
            // type throws ClassCastException rather than taking the missing-view path.
            Button btReport = (Button)root.findViewById(R.id.bt_report);
            if (btReport != null) {
                id = R.id.et_problem;
                EditText etProblem = (EditText)root.findViewById(R.id.et_problem);
                if (etProblem != null) {
                    id = R.id.iv_backUp;
                    // iv_backUp is searched only from this root, so the same ID in other layouts
                    // does not interfere. Within this tree, the first match in the search order
                    // wins.
                    ImageView ivBackUp = root.findViewById(R.id.iv_backUp);
                    if (ivBackUp != null) {
                        id = R.id.iv_upLoad;
                        ImageView ivUpLoad = root.findViewById(R.id.iv_upLoad);
                        if (ivUpLoad != null) {
                            id = R.id.tv_Account_problem;
                            TextView tvAccountProblem = root.findViewById(R.id.tv_Account_problem);
                            if (tvAccountProblem != null) {
                                id = R.id.tv_editInformation;
                                TextView tvEditInformation = root.findViewById(R.id.tv_editInformation);
                                if (tvEditInformation != null) {
                                    id = R.id.tv_Other_problem;
                                    TextView tvOtherProblem = root.findViewById(R.id.tv_Other_problem);
                                    if (tvOtherProblem != null) {
                                        id = R.id.tv_Product_bug;
                                        TextView tvProductBug = root.findViewById(R.id.tv_Product_bug);
                                        if (tvProductBug != null) {
                                            id = R.id.tv_Recharge_problem;
                                            TextView tvRechargeProblem = root.findViewById(R.id.tv_Recharge_problem);
                                            if (tvRechargeProblem != null) {
                                                id = R.id.tv_select_question_type;
                                                TextView tvSelectQuestionType = root.findViewById(R.id.tv_select_question_type);
                                                if (tvSelectQuestionType != null) {
                                                    id = R.id.tv_Upload_certificate;
                                                    TextView tvUploadCertificate = root.findViewById(R.id.tv_Upload_certificate);
                                                    if (tvUploadCertificate != null) {
                                                        // The cast throws ClassCastException if
                                                        // activity_report's root is not a RelativeLayout.
                                                        return new ReportBinding((RelativeLayout) root, btReport,
                                                                etProblem, ivBackUp, ivUpLoad, tvAccountProblem,
                                                                tvEditInformation, tvOtherProblem, tvProductBug,
                                                                tvRechargeProblem, tvSelectQuestionType,
                                                                tvUploadCertificate);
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
        }
        // getResourceName turns the int ID into its package:type/entry name so the message shows
        // which view was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources()
                .getResourceName(id)));
    }
}
