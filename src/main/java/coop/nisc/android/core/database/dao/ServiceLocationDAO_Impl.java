/*
 * Stores and reads service locations in the service_location table. The insertion adapter flattens
 * a ServiceLocation into four columns. Both read methods hand their bound statement to the private
 * query helper, which rebuilds each ServiceLocation and releases the statement. clear deletes
 * every row. Writes run in their own transactions on the shared RoomDatabase.
 */
package coop.nisc.android.core.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import coop.nisc.android.core.pojo.servicelocation.ServiceLocation;
import coop.nisc.android.core.pojo.servicelocation.ServiceLocationId;
import coop.nisc.android.core.pojo.servicelocation.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceLocationDAO_Impl implements ServiceLocationDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServiceLocation> __insertionAdapterOfServiceLocation;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ServiceLocationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServiceLocation = new EntityInsertionAdapter<ServiceLocation>(__db) {
      @Override
      public String createQuery() {
        // The primary key is location, account number and service type together, so inserting the
        // same three values again replaces the row and updates its status.
        return "INSERT OR REPLACE INTO `service_location` (`service_location`,`account_number`,`service_type`,`service_status`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceLocation value) {
        // Only the string inside the ServiceLocationId is stored; query wraps it back in a new
        // ServiceLocationId.
        stmt.bindString(1, value.getServiceLocationId().getServiceLocation());
        if (value.getAccountNumber() == null) {
          stmt.bindNull(2);
        } else {
          // The account number is a nullable Long; null becomes SQL NULL.
          stmt.bindLong(2, value.getAccountNumber());
        }
        stmt.bindString(3, value.getServiceType());
        if (value.getServiceStatus() == null) {
          stmt.bindNull(4);
        } else {
          // The status is stored by its enum constant name, which query turns back into the
          // constant with ServiceStatus.valueOf.
          stmt.bindString(4, value.getServiceStatus().name());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM service_location";
      }
    };
  }

  @Override
  public void insertServiceLocation(final ServiceLocation serviceLocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Success is marked only after the insert returns, so an exception makes endTransaction roll
      // back.
      __insertionAdapterOfServiceLocation.insert(serviceLocation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement comes back
    // even if the delete fails.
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
  public List<ServiceLocation> getServiceLocationsForAccount(final String accountNumber) {
    // The text is compared as a number, because account_number is an INTEGER column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM service_location WHERE account_number = ?", 1);
    // A null account number binds NULL; as = NULL is never true in SQL, no row matches and the
    // list is empty.
    if (accountNumber == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, accountNumber);
    }
    // query releases this statement in its own finally block, so it is not released here.
    return query(_statement);
  }

  @Override
  public List<ServiceLocation> getAllServiceLocations() {
    return query(RoomSQLiteQuery.acquire("SELECT * FROM service_location", 0));
  }

  // Runs the bound statement and maps every row, closing the cursor and releasing the statement in
  // finally, even on error. The caller gives it ownership of the statement and must not reuse it
  // afterwards.
  private List<ServiceLocation> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
      final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_type");
      final int _cursorIndexOfServiceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "service_status");
      final List<ServiceLocation> _result = new ArrayList<ServiceLocation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // A NULL account number or status stays null. ServiceStatus.valueOf throws
        // IllegalArgumentException if the stored text is not one of the constant names.
        _result.add(new ServiceLocation(new ServiceLocationId(_cursor.getString(_cursorIndexOfServiceLocation)),
            _cursor.isNull(_cursorIndexOfAccountNumber) ? null : _cursor.getLong(_cursorIndexOfAccountNumber),
            _cursor.getString(_cursorIndexOfServiceType),
            _cursor.isNull(_cursorIndexOfServiceStatus) ? null : ServiceStatus.valueOf(_cursor.getString(_cursorIndexOfServiceStatus))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
