/*
 * Inflates or binds the scheduled payment account layout and keeps typed references to its
 * LinearLayout root and its two text views, the account name and number and the amount. Both
 * inflate overloads end in bind, which looks up each child by resource ID and fails with a
 * NullPointerException naming the first ID it cannot find.
 */
package coop.nisc.android.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coop.nisc.android.core.R;

public final class ScheduledPaymentAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountNameAndNumber;

    @NonNull
    public final TextView amount;

    /**
     * Private, so instances come only from bind, after every child view has been found and is
     * known to be non-null.
     */
    private ScheduledPaymentAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView accountNameAndNumber,
                                           @NonNull TextView amount) {
        this.rootView = rootView;
        this.accountNameAndNumber = accountNameAndNumber;
        this.amount = amount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduledPaymentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the layout parameters of the root are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScheduledPaymentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself rather
        // than the parent; attaching is then done by hand just below.
        View root = inflater.inflate(R.layout.scheduled_payment_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduledPaymentAccountBinding bind(@NonNull View rootView) {
        int id;
        // The id variable is set before each lookup, so after a break out of this labeled block it
        // still holds the ID that was missing.
        missingId:
        {
            id = R.id.account_name_and_number;
            TextView accountNameAndNumber = ViewBindings.findChildViewById(rootView, id);
            if (accountNameAndNumber == null) {
                break missingId;
            }

            id = R.id.amount;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of any other type throws
            // ClassCastException.
            return new ScheduledPaymentAccountBinding(
                    (LinearLayout) rootView, accountNameAndNumber, amount);
        }
        // The resource name is looked up only when a view is missing, so that the error message
        // can name the absent ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
