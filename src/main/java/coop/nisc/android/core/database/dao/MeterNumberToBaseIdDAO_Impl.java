/*
 * Implements MeterNumberToBaseIdDAO on a Room database, where each row holds a service location,
 * provider, meter number and base id. Inserts and the table-wide delete each run in their own
 * transaction. The lookup binds a service location and a provider and maps every matching row back
 * into a MeterNumberToBaseId.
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

import coop.nisc.android.core.pojo.servicelocation.MeterNumberToBaseId;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MeterNumberToBaseIdDAO_Impl implements MeterNumberToBaseIdDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MeterNumberToBaseId> __insertionAdapterOfMeterNumberToBaseId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public MeterNumberToBaseIdDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeterNumberToBaseId = new EntityInsertionAdapter<MeterNumberToBaseId>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on the table's key replaces the stored one rather than failing the
        // insert.
        return "INSERT OR REPLACE INTO `meter_number_to_base_id` (`service_location`,`provider`,`meter_number`,`base_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeterNumberToBaseId value) {
        // All four values are bound with bindString and no null check, so every field must be set
        // before the insert.
        stmt.bindString(1, value.getServiceLocation());
        stmt.bindString(2, value.getProvider());
        stmt.bindString(3, value.getMeterNumber());
        stmt.bindString(4, value.getBaseId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM meter_number_to_base_id";
      }
    };
  }

  @Override
  public void insertMeterBaseId(final MeterNumberToBaseId meterNumberToBaseId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throw from insert skips setTransactionSuccessful, so endTransaction rolls the insert
      // back.
      __insertionAdapterOfMeterNumberToBaseId.insert(meterNumberToBaseId);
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
      // Deletes every row of the table; nothing is bound.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<MeterNumberToBaseId> getMeterBaseIdsForAccountAndProvider(final String serviceLocation,
      final String provider) {
    // A row is returned only when both placeholders match it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM meter_number_to_base_id WHERE service_location = ? AND provider = ?", 2);
    // A null binds SQL NULL, and "= NULL" is never true in SQL, so a null service location or
    // provider returns an empty list rather than the rows holding NULL there.
    if (serviceLocation == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serviceLocation);
    }
    if (provider == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, provider);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in the table doesn't matter; a missing column
      // throws at once.
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_number");
      final int _cursorIndexOfBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_id");
      final List<MeterNumberToBaseId> _result = new ArrayList<MeterNumberToBaseId>(_cursor.getCount());
      // Every matching row is kept, so one service location and provider can give several meter
      // numbers.
      while(_cursor.moveToNext()) {
        _result.add(new MeterNumberToBaseId(_cursor.getString(_cursorIndexOfServiceLocation),
            _cursor.getString(_cursorIndexOfProvider), _cursor.getString(_cursorIndexOfMeterNumber),
            _cursor.getString(_cursorIndexOfBaseId)));
      }
      return _result;
    } finally {
      // Cursor and query are released in finally, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
