/*
 * Binds a screen whose ScrollView root exposes one TextView and one CustomButton. Both inflate
 * overloads hand the inflated view to bind, which requires both children and throws on the first
 * one it cannot find.
 */
package coop.nisc.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coop.nisc.android.core.R;
import coop.nisc.android.core.ui.widget.CustomButton;

public final class FragmentPaymentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final CustomButton returnBtn;

  private FragmentPaymentConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull TextView message, @NonNull CustomButton returnBtn) {
    this.rootView = rootView;
    this.message = message;
    this.returnBtn = returnBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False goes to the inflater and attaching is done by hand, so the parent only contributes
    // layout params. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // message is checked before return_btn. If both are absent, the exception names message,
    // because id is never advanced past the first failure.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.return_btn;
      CustomButton returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView, or ClassCastException is
      // thrown.
      return new FragmentPaymentConfirmationBinding((ScrollView) rootView, message, returnBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
