/*
 * Inflates fragment_homepage into an optional parent and binds six views: a refresh layout, a
 * page-state view, a country-change image and its layout, and two recycler lists. Unlike the
 * activity bindings, inflate takes a parent and an attach flag, so the root gets the parent's
 * layout params and can be added to it. Lookups then proceed in order, and the first missing view
 * ends with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;
import com.selbetor.blink.android.common.view.BlinkRefreshLayout;
import com.selbetor.blink.android.common.view.PageStateView;

public final class HomepageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Comes from BRL_anchor; anchorList and countryList come from rv_anchorList and rv_country
   * respectively.
   */
  @NonNull
  public final BlinkRefreshLayout refreshLayout;

  @NonNull
  public final PageStateView pageStateView;

  @NonNull
  public final ImageView countryChangeImage;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final RecyclerView anchorList;

  @NonNull
  public final RecyclerView countryList;

  public HomepageBinding(@NonNull RelativeLayout rootView, @NonNull BlinkRefreshLayout brlAnchor,
      @NonNull PageStateView pageStateView, @NonNull ImageView ivCountryChange,
      @NonNull LinearLayout llCountry, @NonNull RecyclerView rvAnchorList,
      @NonNull RecyclerView rvCountry) {
    this.rootView = rootView;
    this.refreshLayout = brlAnchor;
    this.pageStateView = pageStateView;
    this.countryChangeImage = ivCountryChange;
    this.countryLayout = llCountry;
    this.anchorList = rvAnchorList;
    this.countryList = rvCountry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build layout params
    // suited to the parent without adding the view yet. With a null parent, those params are not
    // produced.
    View rootView = inflater.inflate(R.layout.fragment_homepage, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The root is added before the lookups below, so a missing view throws after the
    // root is already in parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If BRL_anchor and PageStateView resolve but iv_countryChange does not, id remains
    // iv_countryChange at the break, and the message names that entry.
    missingId: {
      id = R.id.BRL_anchor;
      BlinkRefreshLayout brlAnchor = rootView.findViewById(id);
      if (brlAnchor == null) {
        break missingId;
      }

      id = R.id.PageStateView;
      PageStateView pageStateView = rootView.findViewById(id);
      if (pageStateView == null) {
        break missingId;
      }

      id = R.id.iv_countryChange;
      ImageView ivCountryChange = rootView.findViewById(id);
      if (ivCountryChange == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.rv_anchorList;
      RecyclerView rvAnchorList = rootView.findViewById(id);
      if (rvAnchorList == null) {
        break missingId;
      }

      id = R.id.rv_country;
      RecyclerView rvCountry = rootView.findViewById(id);
      if (rvCountry == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout for this cast to succeed.
      return new HomepageBinding((RelativeLayout) rootView, brlAnchor, pageStateView, ivCountryChange,
          llCountry, rvAnchorList, rvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
