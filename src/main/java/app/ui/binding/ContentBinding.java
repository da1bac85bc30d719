/*
 * Inflates R.layout.fragment_relation, optionally attaches it to a parent, and resolves a search
 * field, two included sub-layouts, a result container and a RecyclerView. The two includes are
 * wrapped in their own bindings, so their inner views are reachable through loading and header. A
 * lookup that returns null breaks out of the labeled block and is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class ContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageOnlyBinding header;

  @NonNull
  public final LoadingBinding loading;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final EditText searchInput;

  public ContentBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull LoadingBinding loading, @NonNull ImageOnlyBinding header,
      @NonNull LinearLayout resultLayout, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.loading = loading;
    this.header = header;
    this.resultLayout = resultLayout;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so parent only supplies LayoutParams and
    // attaching is done by hand below. When attachToParent is true, parent must not be null or
    // addView throws. The view is added before any lookup, so an absent ID throws while the view
    // is already in parent.
    View rootView = inflater.inflate(R.layout.fragment_relation, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.et_search;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.include_loading;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // LoadingBinding.bind checks its own inner ProgressBar and throws its own message if that
      // view is absent; id is not used for that check.
      LoadingBinding loading = LoadingBinding.bind(loadingView);

      id = R.id.include_error;
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }
      // The header field wraps the view whose ID is include_error.
      ImageOnlyBinding header = ImageOnlyBinding.bind(headerView);

      id = R.id.ll_search;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.rv_relation;
      RecyclerView resultList = rootView.findViewById(id);
      if (resultList == null) {
        break missingId;
      }

      return new ContentBinding((LinearLayout) rootView, searchInput, loading, header,
          resultLayout, resultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
