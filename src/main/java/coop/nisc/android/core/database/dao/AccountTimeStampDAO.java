package coop.nisc.android.core.database.dao;

import androidx.room.Dao;

import coop.nisc.android.core.pojo.account.AccountTimeStamp;

/**
 * Data access for the account_time_stamp table. Its SQL is in AccountTimeStampDAO_Impl.
 */
@Dao
public interface AccountTimeStampDAO {
    void clear();

    void insertAccountTimeStamp(AccountTimeStamp accountTimeStamp);

    /**
     * @return the stored timestamp, or null when there is none
     */
    AccountTimeStamp getAccountTimeStamp();
}
