/*
 * Holds the list AccountRetrievalModel reads back from the account cache and hands out that same
 * list object, without copying or wrapping it.
 */
package coop.nisc.android.core.accounts;

import coop.nisc.android.core.pojo.account.Account;

import java.util.ArrayList;

/**
 * The accounts {@link AccountRetrievalModel} got.
 */
public class AccountRetrievalResult {

    private final ArrayList<Account> accounts;

    public AccountRetrievalResult(final ArrayList<Account> accounts) {
        this.accounts = accounts;
    }

    public ArrayList<Account> getAccounts() {
        return accounts;
    }
}
