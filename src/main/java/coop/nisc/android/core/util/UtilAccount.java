package coop.nisc.android.core.util;

import coop.nisc.android.core.pojo.account.Account;

import java.util.Comparator;

import javax.inject.Inject;

/**
 * Utility class for sorting Account objects.
 */
public class UtilAccount {

    /**
     * Sorts accounts by their total amount due, largest first.
     */
    public static final Comparator<Account> ACCOUNT_AMOUNT_DUE_DESC_COMPARATOR =
            (first, second) -> second.getSummary().getTotalAmtDue().compareTo(first.getSummary().getTotalAmtDue());

    @Inject
    public UtilAccount() {
    }
}
