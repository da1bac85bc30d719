/*
 * Holds typed references to a linear-layout root and two of its text views, filled by bind, which
 * checks that an image and both texts exist under the root before building the holder. The image
 * is required by bind but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class DiamondsBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView diamondsNumText;

  @NonNull
  public final TextView moneyText;

  public DiamondsBinding2(@NonNull LinearLayout rootView, @NonNull ImageView ivDiamonds,
      @NonNull TextView tvDiamondsNum, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.diamondsNumText = tvDiamondsNum;
    this.moneyText = tvMoney;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondsBinding2 bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and leaves id set to the lookup that
    // failed; for example, if tv_diamondsNum is absent, id still holds R.id.tv_diamondsNum when
    // the exception message is built.
    missingId: {
      id = R.id.iv_diamonds;
      ImageView ivDiamonds = rootView.findViewById(id);
      if (ivDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_diamondsNum;
      TextView tvDiamondsNum = rootView.findViewById(id);
      if (tvDiamondsNum == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      return new DiamondsBinding2((LinearLayout) rootView, ivDiamonds, tvDiamondsNum, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
