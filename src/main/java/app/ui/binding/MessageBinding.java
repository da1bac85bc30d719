/*
 * Inflates fragment_message into an optional parent and requires one view, fl_contact, to exist;
 * the binding exposes only the LinearLayout root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbetor.blink.android.R;

public final class MessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public MessageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContact) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_message, parent, false);
    // parent must be non-null when attachToParent is true, and the root is added before fl_contact
    // is checked.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // With a single lookup, the id constant is used directly in the error message, so no tracking
    // variable or labelled block is needed.
    FrameLayout flContact = rootView.findViewById(R.id.fl_contact);
    if (flContact == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fl_contact);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root element to be a LinearLayout.
    return new MessageBinding((LinearLayout) rootView, flContact);
  }
}
