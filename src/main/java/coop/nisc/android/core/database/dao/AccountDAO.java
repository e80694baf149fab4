package coop.nisc.android.core.database.dao;

import androidx.room.Dao;

import coop.nisc.android.core.pojo.account.Account;
import coop.nisc.android.core.pojo.account.ProviderDescription;

import java.util.List;

/**
 * Data access for the account table. Its SQL is in AccountDAO_Impl. Accounts are stored without
 * their service locations.
 */
@Dao
public interface AccountDAO {
    void clear();

    void insertAccount(Account account);

    List<Account> getAllAccounts();

    boolean isEmpty();

    void updateBankDraftDate(long bankDraftTimestamp, long acctNbr);

    void updatePrintedBillsOn(boolean printedBillOn, long acctNbr);

    void turnPrintedBillsOffForEveryAccount();

    List<ProviderDescription> getProviderDescriptions(long acctNbr);
}
