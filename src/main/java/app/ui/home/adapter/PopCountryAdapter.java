/*
 * Country list for a popup picker, each row showing a flag and a name. The first row always shows
 * the bundled all-country picture instead of a loaded flag, and the row whose code equals
 * selectedCode gets white text and a selected content layout, while the others get black text and
 * stay unselected.
 */
package app.ui.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selbetor.blink.android.R;

import app.imageload.ImageLoader;
import app.model.response.CountryInfo;
import app.ui.widget.list.ItemAdapter;
import app.ui.widget.list.ItemViewHolder;

public class PopCountryAdapter extends ItemAdapter<CountryInfo> {

  /**
   * Empty by default, so no row is selected until a code is set; rows pick up a change only when
   * rebound, and item.code must not be null.
   */
  public String selectedCode = "";
  public Fragment fragment;

  public PopCountryAdapter(Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int getLayoutId(int type) {
    return R.layout.item_pop_rv_country_home_fg;
  }

  @Override
  public ItemViewHolder<CountryInfo> createViewHolder(View root, int type) {
    return new PopCountryViewHolder(root);
  }

  public class PopCountryViewHolder extends ItemViewHolder<CountryInfo> {
    public ImageView flagView;
    public TextView nameView;
    public LinearLayout contentView;

    public PopCountryViewHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.tv_country);
      flagView = (ImageView) itemView.findViewById(R.id.iv_country);
      contentView = (LinearLayout) itemView.findViewById(R.id.ll_content);
    }

    @Override
    public void bind(CountryInfo item, int position) {
      // The check uses the bind position, so whichever item sits first gets the fixed picture,
      // whatever its flagUrl holds.
      if (position == 0) {
        flagView.setVisibility(View.VISIBLE);
        flagView.setImageResource(R.mipmap.home_all_country);
      } else {
        flagView.setVisibility(View.VISIBLE);
        ImageLoader.displayPlainInFragment(fragment, item.flagUrl, flagView);
      }
      if (item.code.equals(selectedCode)) {
        nameView.setTextColor(Color.WHITE);
        contentView.setSelected(true);
      } else {
        nameView.setTextColor(Color.BLACK);
        // Clearing the selected state matters because a recycled view keeps the state left by its
        // earlier item.
        contentView.setSelected(false);
      }
      nameView.setText(item.name);

    }
  }
}
