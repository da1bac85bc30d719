/*
 * Binds an existing relative-layout price item: bind treats the root itself as one of the required
 * layouts, then finds an image, two linear layouts and four text views beneath it, throwing
 * NullPointerException with the first missing ID's name. All seven children are kept in final
 * fields with the root; the extra root-layout parameter is accepted by the constructor but not
 * stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class VipPriceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bigPineappleIcon;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final TextView firstVipTimeText;

  @NonNull
  public final TextView vipMoneyText;

  @NonNull
  public final TextView vipMonthlyMoneyText;

  /**
   * When called from bind, rlVipBindingLayout is the same object as rootView.
   */
  public VipPriceBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlVipBindingLayout,
      @NonNull ImageView ivBigPineapple, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llPrice, @NonNull TextView tvDiscountLabel,
      @NonNull TextView tvSelectFirstVipTime, @NonNull TextView tvSelectVIPMoney,
      @NonNull TextView tvSelectVIPMoneyMonthly) {
    this.rootView = rootView;
    this.bigPineappleIcon = ivBigPineapple;
    this.parentLayout = llParent;
    this.priceLayout = llPrice;
    this.discountLabel = tvDiscountLabel;
    this.firstVipTimeText = tvSelectFirstVipTime;
    this.vipMoneyText = tvSelectVIPMoney;
    this.vipMonthlyMoneyText = tvSelectVIPMoneyMonthly;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-RelativeLayout root fails with
      // ClassCastException before any ID is checked, and this step never breaks out.
      RelativeLayout rlVipBindingLayout = (RelativeLayout) rootView;

      // From here each lookup sets id first; if ll_price is absent, the image and ll_parent were
      // found and the message names ll_price.
      id = R.id.iv_bigPineapple;
      ImageView ivBigPineapple = rootView.findViewById(id);
      if (ivBigPineapple == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_discountLabel;
      TextView tvDiscountLabel = rootView.findViewById(id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_selectFirstVipTime;
      TextView tvSelectFirstVipTime = rootView.findViewById(id);
      if (tvSelectFirstVipTime == null) {
        break missingId;
      }

      // The three tv_select lookups run in the order first-time, money, monthly money, so with all
      // three absent only tv_selectFirstVipTime is reported.
      id = R.id.tv_selectVIPMoney;
      TextView tvSelectVIPMoney = rootView.findViewById(id);
      if (tvSelectVIPMoney == null) {
        break missingId;
      }

      id = R.id.tv_selectVIPMoneyMonthly;
      TextView tvSelectVIPMoneyMonthly = rootView.findViewById(id);
      if (tvSelectVIPMoneyMonthly == null) {
        break missingId;
      }

      return new VipPriceBinding((RelativeLayout) rootView, rlVipBindingLayout, ivBigPineapple,
          llParent, llPrice, tvDiscountLabel, tvSelectFirstVipTime, tvSelectVIPMoney,
          tvSelectVIPMoneyMonthly);
    }
    // Only reached via a break, and id is always assigned before the first possible break, so it
    // is set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
