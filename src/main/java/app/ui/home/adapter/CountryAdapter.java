/*
 * Lists countries for a home-page picker and marks the row whose code matches selectedCode with a
 * visible location icon, a lighter colour and 15sp text, against 13sp for the rest. Styling is
 * decided only when a row binds, so after selectedCode changes the rows must be rebound to update.
 */
package app.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbetor.blink.android.R;

import app.model.response.CountryInfo;
import app.ui.widget.list.ItemAdapter;
import app.ui.widget.list.ItemViewHolder;

public class CountryAdapter extends ItemAdapter<CountryInfo> {

  /**
   * Empty by default, so no row is marked until a code is set; CountryInfo.code must not be null.
   */
  public String selectedCode = "";
  public Context context;
  public CountryAdapter(Context context) {
    this.context = context;
  }

  @Override
  public int getLayoutId(int type) {
    return R.layout.item_rv_country_home_fg;
  }

  @Override
  public ItemViewHolder<CountryInfo> createViewHolder(View root, int type) {
    return new CountryViewHolder(root);
  }

  public class CountryViewHolder extends ItemViewHolder<CountryInfo> {
    public ImageView flagView;
    public TextView nameView;

    public CountryViewHolder(View itemView) {
      super(itemView);
      flagView = (ImageView) itemView.findViewById(R.id.iv_countryLocation);
      nameView = (TextView) itemView.findViewById(R.id.tv_countryName);
    }

    @Override
    public void bind(CountryInfo data, int position) {
      bindItem(data);
    }

    public void bindItem(CountryInfo item) {
      if(item.code.equals(selectedCode)){
        flagView.setVisibility(View.VISIBLE);
        nameView.setTextColor(context.getResources().getColor(R.color.mE5E4E4));
        nameView.setTextSize(15);
      }else{
        // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or not
        // a row is marked.
        flagView.setVisibility(View.INVISIBLE);
        nameView.setTextColor(context.getResources().getColor(R.color.m9D9D9D));
        nameView.setTextSize(13);
      }
      nameView.setText(item.name);
    }


  }
}
