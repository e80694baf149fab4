/*
 * A view binding for a list item whose root is a LinearLayout and which exposes no child views;
 * bind wraps a root that has already been inflated.
 */
package coop.nisc.android.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgramFormListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ProgramFormListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramFormListItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a LinearLayout.
    return new ProgramFormListItemBinding((LinearLayout) rootView);
  }
}
