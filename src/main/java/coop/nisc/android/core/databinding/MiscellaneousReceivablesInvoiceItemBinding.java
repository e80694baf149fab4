/*
 * Binds a card list item with a CardView root, eight TextViews, a Guideline and a TagPanel, all of
 * them required. Either inflate overload builds the view and passes it to bind, which looks up the
 * ten children by ID in a fixed order and throws on the first one it cannot find. The finished
 * holder keeps the card as its root so callers can add or reuse it, and the public fields give
 * direct access to each text and layout child.
 */
package coop.nisc.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coop.nisc.android.core.R;
import coop.nisc.android.core.ui.widget.TagPanel;

public final class MiscellaneousReceivablesInvoiceItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView address2;

  @NonNull
  public final TextView amountDue;

  @NonNull
  public final TextView balanceLabel;

  /**
   * A Guideline only positions other views within a ConstraintLayout, yet bind still requires it,
   * so taking it out of the layout makes bind throw.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final TextView cityStateZip;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView dueDateLabel;

  @NonNull
  public final TagPanel tagPanel;

  private MiscellaneousReceivablesInvoiceItemBinding(@NonNull CardView rootView,
      @NonNull TextView address, @NonNull TextView address2, @NonNull TextView amountDue,
      @NonNull TextView balanceLabel, @NonNull Guideline center, @NonNull TextView cityStateZip,
      @NonNull TextView description, @NonNull TextView dueDate, @NonNull TextView dueDateLabel,
      @NonNull TagPanel tagPanel) {
    this.rootView = rootView;
    this.address = address;
    this.address2 = address2;
    this.amountDue = amountDue;
    this.balanceLabel = balanceLabel;
    this.center = center;
    this.cityStateZip = cityStateZip;
    this.description = description;
    this.dueDate = dueDate;
    this.dueDateLabel = dueDateLabel;
    this.tagPanel = tagPanel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MiscellaneousReceivablesInvoiceItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout params declared on the root element, and the
    // card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiscellaneousReceivablesInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false and calling addView afterwards means the parent only shapes the root's
    // layout params. attachToParent as true is valid only with a non-null parent.
    View root = inflater.inflate(R.layout.miscellaneous_receivables_invoice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiscellaneousReceivablesInvoiceItemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run address, address2, amount_due, balance_label, center, city_state_zip,
    // description, due_date, due_date_label, tag_panel. For example, if both due_date and
    // tag_panel were absent, the error would name due_date, because the first null ends the block
    // and id still holds that ID.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address2;
      TextView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.amount_due;
      TextView amountDue = ViewBindings.findChildViewById(rootView, id);
      if (amountDue == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.city_state_zip;
      TextView cityStateZip = ViewBindings.findChildViewById(rootView, id);
      if (cityStateZip == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.due_date_label;
      TextView dueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLabel == null) {
        break missingId;
      }

      id = R.id.tag_panel;
      TagPanel tagPanel = ViewBindings.findChildViewById(rootView, id);
      if (tagPanel == null) {
        break missingId;
      }

      // This is reached only after all ten views are found. It throws ClassCastException if the
      // root is not a CardView.
      return new MiscellaneousReceivablesInvoiceItemBinding((CardView) rootView, address, address2,
          amountDue, balanceLabel, center, cityStateZip, description, dueDate, dueDateLabel,
          tagPanel);
    }
    // The resource name takes the form package:type/entry, such as one ending in id/amount_due
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
