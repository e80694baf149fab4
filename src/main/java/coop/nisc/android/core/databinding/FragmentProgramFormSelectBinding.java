/*
 * Binds a selection screen whose ScrollView root holds five included list items and a description
 * TextView. Each included item is found by its own ID and then wrapped in a
 * ProgramFormListItemBinding, so callers reach an item's inner views through item1 to item5 rather
 * than through raw views. Both inflate overloads lead into bind, which does its six lookups in a
 * fixed order before it builds the holder.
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

public final class FragmentProgramFormSelectBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * item1 through item5 are nested bindings. Each one is bound from the view that carries the
   * matching include ID, not from the whole screen.
   */
  @NonNull
  public final ProgramFormListItemBinding item1;

  @NonNull
  public final ProgramFormListItemBinding item2;

  @NonNull
  public final ProgramFormListItemBinding item3;

  @NonNull
  public final ProgramFormListItemBinding item4;

  @NonNull
  public final ProgramFormListItemBinding item5;

  @NonNull
  public final TextView programFormSelectDescription;

  private FragmentProgramFormSelectBinding(@NonNull ScrollView rootView,
      @NonNull ProgramFormListItemBinding item1, @NonNull ProgramFormListItemBinding item2,
      @NonNull ProgramFormListItemBinding item3, @NonNull ProgramFormListItemBinding item4,
      @NonNull ProgramFormListItemBinding item5, @NonNull TextView programFormSelectDescription) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.programFormSelectDescription = programFormSelectDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramFormSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramFormSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and attaching is done afterwards, so a parent here only supplies
    // layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_program_form_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramFormSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run item1 through item5 and then the description. Each item's nested binding is
    // created right after its view is found and before the next ID is tried. id keeps the last ID
    // attempted, which is the one reported when a lookup returns null.
    missingId: {
      id = R.id.item1;
      // This is held as a plain View because an included layout is turned into its own binding
      // class rather than cast to a widget type.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      ProgramFormListItemBinding binding_item1 = ProgramFormListItemBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ProgramFormListItemBinding binding_item2 = ProgramFormListItemBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ProgramFormListItemBinding binding_item3 = ProgramFormListItemBinding.bind(item3);

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }
      ProgramFormListItemBinding binding_item4 = ProgramFormListItemBinding.bind(item4);

      id = R.id.item5;
      View item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }
      ProgramFormListItemBinding binding_item5 = ProgramFormListItemBinding.bind(item5);

      id = R.id.program_form_select_description;
      TextView programFormSelectDescription = ViewBindings.findChildViewById(rootView, id);
      if (programFormSelectDescription == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. The root must be a ScrollView or the
      // cast throws.
      return new FragmentProgramFormSelectBinding((ScrollView) rootView, binding_item1, binding_item2,
          binding_item3, binding_item4, binding_item5, programFormSelectDescription);
    }
    // The ID is reported as package:type/entry. For example, a missing fifth item gives a message
    // ending in id/item5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
