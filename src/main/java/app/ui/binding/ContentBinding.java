package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Search screen: an input, a result list and its layout, plus nested header and loading bindings,
 * which must exist before this one is built.
 */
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

  /**
   * The argument order differs from the field order (searchInput, loading, header first), so
   * positional calls need care.
   */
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
}
