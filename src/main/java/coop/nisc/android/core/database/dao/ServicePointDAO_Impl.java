/*
 * Stores and reads service points in service_point, whose _id is an autoincrement key.
 * insertServicePoint binds account number, location number and id: an id of 0 lets the database
 * assign the key, and any other id replaces or creates the row with that key.
 * getServicePointsForAccountNumber selects by account number and maps rows back with the stored
 * _id. clear deletes every row.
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

import coop.nisc.android.core.pojo.service.ServicePoint;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServicePointDAO_Impl implements ServicePointDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServicePoint> __insertionAdapterOfServicePoint;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ServicePointDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Prepared once and reused for every insertServicePoint call.
    this.__insertionAdapterOfServicePoint = new EntityInsertionAdapter<ServicePoint>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL by nullif, so the database picks a new key.
        return "INSERT OR REPLACE INTO `service_point` (`account_number`,`service_location_number`,`_id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServicePoint value) {
        // The account number is a nullable Long, stored as SQL NULL when absent.
        if (value.getAccountNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getAccountNumber());
        }
        stmt.bindString(2, value.getServiceLocationNumber());
        // With the nullif in the query, an id of 5 writes row 5 (replacing it if present), while
        // an id of 0 gets the next autoincrement key.
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM service_point";
      }
    };
  }

  @Override
  public void insertServicePoint(final ServicePoint servicePoint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Nothing is returned here, so a key assigned by the database is seen only by reading the
      // row back, for example through getServicePointsForAccountNumber.
      __insertionAdapterOfServicePoint.insert(servicePoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is reusable even if the delete throws.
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
  public List<ServicePoint> getServicePointsForAccountNumber(final long accountNumber) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM service_point WHERE account_number = ?", 1);
    // The primitive long cannot be null, so rows whose account_number is NULL never match.
    _statement.bindLong(1, accountNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "account_number");
      final int _cursorIndexOfServiceLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location_number");
      // _id is read back, so each returned point carries its stored key.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<ServicePoint> _result = new ArrayList<ServicePoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // A NULL account number becomes a null Long; the location number column is NOT NULL and is
        // read directly.
        _result.add(new ServicePoint(
            _cursor.isNull(_cursorIndexOfAccountNumber) ? null : _cursor.getLong(_cursorIndexOfAccountNumber),
            _cursor.getString(_cursorIndexOfServiceLocationNumber),
            _cursor.getLong(_cursorIndexOfId)));
      }
      return _result;
    } finally {
      // Cursor and query are freed on return and on error.
      _cursor.close();
      _statement.release();
    }
  }
}
