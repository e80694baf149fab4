package coop.nisc.android.core.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import coop.nisc.android.core.pojo.account.AccountTimeStamp;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountTimeStampDAO_Impl implements AccountTimeStampDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AccountTimeStamp> __insertionAdapterOfAccountTimeStamp;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AccountTimeStampDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountTimeStamp = new EntityInsertionAdapter<AccountTimeStamp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `account_time_stamp` (`time_stamp`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountTimeStamp value) {
        stmt.bindLong(1, value.getTimeStamp());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM account_time_stamp";
      }
    };
  }

  @Override
  public void insertAccountTimeStamp(final AccountTimeStamp accountTimeStamp) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountTimeStamp.insert(accountTimeStamp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public AccountTimeStamp getAccountTimeStamp() {
    // The newest one, should the table ever hold more than one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_time_stamp ORDER BY time_stamp DESC LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? new AccountTimeStamp(_cursor.getLong(0)) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
