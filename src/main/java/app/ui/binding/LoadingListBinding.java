/*
 * Inflates a list screen layout and checks ten child views in a fixed order, stopping at the first
 * one absent and throwing with its resource name. Five of the ten are kept in fields with the
 * frame-layout root: two icons, the progress bar, the RecyclerView and the gradient title text;
 * the two LinearLayouts and three plain texts are checked but dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.GradientTextView;

public final class LoadingListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final GradientTextView titleText;

  public LoadingListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFirst,
      @NonNull ImageView ivSecond, @NonNull ProgressBar pbLoading, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llNormal, @NonNull RecyclerView rvList, @NonNull TextView tvFirst,
      @NonNull TextView tvSecond, @NonNull GradientTextView tvThird, @NonNull TextView tvUserTip) {
    this.rootView = rootView;
    this.firstIcon = ivFirst;
    this.secondIcon = ivSecond;
    this.progressBar = pbLoading;
    this.contentList = rvList;
    this.titleText = tvThird;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and attachToRoot false returns the layout's root unattached, and
    // all lookups below search only inside it.
    View root = inflater.inflate(R.layout.activity_user_level, null, false);
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the ID that just
    // failed, so the message names it; if rv_list is missing, iv_first through ll_normal were
    // found and id equals R.id.rv_list.
    missingId: {
      id = R.id.iv_first;
      ImageView ivFirst = root.findViewById(id);
      if (ivFirst == null) {
        break missingId;
      }
      id = R.id.iv_second;
      ImageView ivSecond = root.findViewById(id);
      if (ivSecond == null) {
        break missingId;
      }
      id = R.id.pb_loading;
      ProgressBar pbLoading = root.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }
      id = R.id.ll_layout;
      LinearLayout llLayout = root.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }
      id = R.id.ll_normal;
      LinearLayout llNormal = root.findViewById(id);
      if (llNormal == null) {
        break missingId;
      }
      id = R.id.rv_list;
      RecyclerView rvList = root.findViewById(id);
      if (rvList == null) {
        break missingId;
      }
      id = R.id.tv_first;
      TextView tvFirst = root.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }
      id = R.id.tv_second;
      TextView tvSecond = root.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }
      id = R.id.tv_third;
      // The cast is implicit in findViewById's generic return, so if tv_third is some other view
      // type this assignment throws ClassCastException rather than breaking out.
      GradientTextView tvThird = root.findViewById(id);
      if (tvThird == null) {
        break missingId;
      }
      id = R.id.tv_user_tip;
      TextView tvUserTip = root.findViewById(id);
      if (tvUserTip == null) {
        break missingId;
      }
      return new LoadingListBinding((FrameLayout) root, ivFirst, ivSecond, pbLoading, llLayout,
          llNormal, rvList, tvFirst, tvSecond, tvThird, tvUserTip);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the fixed
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
