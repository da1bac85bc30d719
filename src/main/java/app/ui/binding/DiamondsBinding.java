/*
 * Inflates the activity_diamonds layout, looks up its views by id and wraps them in a binding
 * whose public fields give direct access to the back image, the diamond list and three text views.
 * The static inflate method does the lookups and the constructor only stores references. If any
 * required view is absent, inflation stops with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class DiamondsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from the view with id iv_backUp; the other fields come from rv_diamonds,
   * tv_AvailableDiamonds, tv_diamondsNum and tv_getDiamonds.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView diamondsList;

  @NonNull
  public final TextView availableDiamondsText;

  @NonNull
  public final TextView diamondsNumText;

  @NonNull
  public final TextView getDiamondsText;

  public DiamondsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackUp,
      @NonNull RelativeLayout rltTitle, @NonNull RecyclerView rvDiamonds,
      @NonNull TextView tvAvailableDiamonds, @NonNull TextView tvDiamondsNum,
      @NonNull TextView tvGetDiamonds) {
    this.rootView = rootView;
    this.backImage = ivBackUp;
    this.diamondsList = rvDiamonds;
    this.availableDiamondsText = tvAvailableDiamonds;
    this.diamondsNumText = tvDiamondsNum;
    this.getDiamondsText = tvGetDiamonds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached root whose own layout_ attributes are
    // not turned into layout params.
    View rootView = inflater.inflate(R.layout.activity_diamonds, null, false);
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order, and the first missing view breaks out of this block past the
    // return to the throw. For example, if iv_backUp and rlt_title resolve but rv_diamonds does
    // not, id is left at rv_diamonds and the message names that entry.
    missingId: {
      id = R.id.iv_backUp;
      ImageView ivBackUp = rootView.findViewById(id);
      if (ivBackUp == null) {
        break missingId;
      }

      id = R.id.rlt_title;
      RelativeLayout rltTitle = rootView.findViewById(id);
      if (rltTitle == null) {
        break missingId;
      }

      id = R.id.rv_diamonds;
      RecyclerView rvDiamonds = rootView.findViewById(id);
      if (rvDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_AvailableDiamonds;
      TextView tvAvailableDiamonds = rootView.findViewById(id);
      if (tvAvailableDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_diamondsNum;
      TextView tvDiamondsNum = rootView.findViewById(id);
      if (tvDiamondsNum == null) {
        break missingId;
      }

      id = R.id.tv_getDiamonds;
      TextView tvGetDiamonds = rootView.findViewById(id);
      if (tvGetDiamonds == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // fails here with a ClassCastException.
      return new DiamondsBinding((RelativeLayout) rootView, ivBackUp, rltTitle, rvDiamonds,
          tvAvailableDiamonds, tvDiamondsNum, tvGetDiamonds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
