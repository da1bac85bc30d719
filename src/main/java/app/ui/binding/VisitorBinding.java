/*
 * Inflates R.layout.activity_visitor unattached and resolves nine views: a content frame, a back
 * icon, the rl_noVIp layout, two RecyclerViews and four TextViews. All nine must exist; the first
 * null lookup breaks the labeled block and its resource name is thrown in a NullPointerException.
 * tv_guest and tv_visitor are checked but not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class VisitorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout noVipLayout;

  /**
   * Holds rv_noVipVisitor, while visitorList below holds rv_visitor, so the two RecyclerViews
   * differ only by ID.
   */
  @NonNull
  public final RecyclerView visitorGrid;

  @NonNull
  public final RecyclerView visitorList;

  /**
   * Holds the TextView with ID tv_des1.
   */
  @NonNull
  public final TextView noVipDescription;

  /**
   * Holds tv_unlockVip, which is a TextView and not a Button despite the field name.
   */
  @NonNull
  public final TextView becomeVipButton;

  /**
   * Every argument except tvGuest and tvVisitor goes to a field. flNormalView becomes
   * contentLayout and rlNoVIp becomes noVipLayout.
   */
  public VisitorBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flNormalView,
      @NonNull ImageView ivBackUp, @NonNull RelativeLayout rlNoVIp,
      @NonNull RecyclerView rvNoVipVisitor, @NonNull RecyclerView rvVisitor,
      @NonNull TextView tvDes1, @NonNull TextView tvGuest, @NonNull TextView tvUnlockVip,
      @NonNull TextView tvVisitor) {
    this.rootView = rootView;
    this.contentLayout = flNormalView;
    this.backButton = ivBackUp;
    this.noVipLayout = rlNoVIp;
    this.visitorGrid = rvNoVipVisitor;
    this.visitorList = rvVisitor;
    this.noVipDescription = tvDes1;
    this.becomeVipButton = tvUnlockVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_visitor, null, false);
    int id;
    missingId: {
      id = R.id.fl_normalView;
      FrameLayout flNormalView = rootView.findViewById(id);
      if (flNormalView == null) {
        break missingId;
      }

      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R.id.rl_noVIp;
      RelativeLayout rlNoVIp = rootView.findViewById(id);
      if (rlNoVIp == null) {
        break missingId;
      }

      id = R.id.rv_noVipVisitor;
      RecyclerView rvNoVipVisitor = rootView.findViewById(id);
      if (rvNoVipVisitor == null) {
        break missingId;
      }

      id = R.id.rv_visitor;
      RecyclerView rvVisitor = rootView.findViewById(id);
      if (rvVisitor == null) {
        break missingId;
      }

      id = R.id.tv_des1;
      TextView tvDes1 = rootView.findViewById(id);
      if (tvDes1 == null) {
        break missingId;
      }

      id = R.id.tv_guest;
      TextView tvGuest = rootView.findViewById(id);
      if (tvGuest == null) {
        break missingId;
      }

      id = R.id.tv_unlockVip;
      TextView tvUnlockVip = rootView.findViewById(id);
      if (tvUnlockVip == null) {
        break missingId;
      }

      id = R.id.tv_visitor;
      TextView tvVisitor = rootView.findViewById(id);
      if (tvVisitor == null) {
        break missingId;
      }

      return new VisitorBinding((RelativeLayout) rootView, flNormalView, ivBackUp, rlNoVIp,
          rvNoVipVisitor, rvVisitor, tvDes1, tvGuest, tvUnlockVip, tvVisitor);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup failed; for
    // example, if only tv_guest is absent, the message names tv_guest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
