/*
 * Implements the meter DAO on top of Room's SQLite statements. insertMeter turns a Meter's nine
 * fields into one meters row, passing the typed fields through the type converters, and
 * getAllMeters maps rows back through the same converters. clear empties the table.
 * getMeterIdForServiceLocation joins meters to meter_number_to_base_id on the base id. Each write
 * runs in its own transaction on the shared RoomDatabase, and each read releases its cursor and
 * query in a finally block.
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

import coop.nisc.android.core.database.type_converter.BooleanIntTypeConverter;
import coop.nisc.android.core.database.type_converter.IndustryStringTypeConverter;
import coop.nisc.android.core.database.type_converter.MeterSubTypeStringTypeConverter;
import coop.nisc.android.core.database.type_converter.UnitsOfMeasureStringTypeConverter;
import coop.nisc.android.core.pojo.meter.Meter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OldMeterDAO_Impl implements OldMeterDAO {
  // The database whose transactions and query helper all four methods use.
  private final RoomDatabase __db;

  // Prepares the INSERT OR REPLACE once and binds each meter into it on every insertMeter call.
  private final EntityInsertionAdapter<Meter> __insertionAdapterOfMeter;

  // Reused DELETE statement; clear acquires it and hands it back on every call.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // One converter per field type, shared by the insert binding and getAllMeters, so a value is
  // written and read back through the same mapping.
  private final UnitsOfMeasureStringTypeConverter __unitsOfMeasureStringTypeConverter = new UnitsOfMeasureStringTypeConverter();

  private final IndustryStringTypeConverter __industryStringTypeConverter = new IndustryStringTypeConverter();

  private final MeterSubTypeStringTypeConverter __meterSubTypeStringTypeConverter = new MeterSubTypeStringTypeConverter();

  private final BooleanIntTypeConverter __booleanIntTypeConverter = new BooleanIntTypeConverter();

  public OldMeterDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeter = new EntityInsertionAdapter<Meter>(__db) {
      @Override
      public String createQuery() {
        // The key is the meter number and channel, so storing a meter again replaces it.
        return "INSERT OR REPLACE INTO `meters` (`ami_meter_id`,`parent_meter_id`,`meter_channel`,`unit_of_measure`,`industry`,`meter_location`,`meter_sub_type`,`last_read_dt`,`is_net`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Meter value) {
        // Columns 1 and 6 (meter number and external base id) are NOT NULL in the meters table, so
        // they are bound without a null check. The nullable text columns go through
        // bindNullableString.
        stmt.bindString(1, value.getMeterNumber());
        bindNullableString(stmt, 2, value.getParentMeterNumbers());
        stmt.bindLong(3, value.getChannel());
        bindNullableString(stmt, 4, __unitsOfMeasureStringTypeConverter.fromUnitsOfMeasure(value.getUnitsOfMeasure()));
        bindNullableString(stmt, 5, __industryStringTypeConverter.fromIndustry(value.getIndustry()));
        stmt.bindString(6, value.getExternalBaseId());
        bindNullableString(stmt, 7, __meterSubTypeStringTypeConverter.fromMeterSubType(value.getMeterSubType()));
        stmt.bindLong(8, value.getLastReadDT());
        // The boolean becomes an integer through the converter, to fit the is_net INTEGER NOT NULL
        // column.
        stmt.bindLong(9, __booleanIntTypeConverter.fromBoolean(value.isNet()));
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM meters";
      }
    };
  }

  // Binds SQL NULL for a null value, so the nullable columns hold NULL rather than text, and binds
  // the string otherwise.
  private static void bindNullableString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertMeter(final Meter meter) {
    // Room checks that no coroutine transaction is suspended on this thread before the blocking
    // write starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if insert returns, so an exception lets
      // endTransaction roll the row back.
      __insertionAdapterOfMeter.insert(meter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared statement even if the delete throws.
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
  public List<String> getMeterIdForServiceLocation(final String serviceLocationNumber) {
    // DISTINCT collapses repeats. For example, meter "A" stored for channels 1 and 2 with
    // meter_location "B", plus a mapping row (service location "L", base id "B"), gives two join
    // rows for "L" but returns ["A"] once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT meters.ami_meter_id FROM meters INNER JOIN meter_number_to_base_id ON meters.meter_location = meter_number_to_base_id.base_id WHERE meter_number_to_base_id.service_location = ?", 1);
    // A null service location binds NULL, and since = NULL is never true in SQL, the result is
    // then an empty list.
    if (serviceLocationNumber == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, serviceLocationNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized by the row count so it doesn't grow while reading; an empty join gives
      // an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Meter> getAllMeters() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM meters", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here
      // instead of failing per row.
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfParentMeterNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfLastReadDT = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_dt");
      final int _cursorIndexOfIsNet = CursorUtil.getColumnIndexOrThrow(_cursor, "is_net");
      final List<Meter> _result = new ArrayList<Meter>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Nullable columns are checked with isNull first, so the converters receive null for an
        // empty cell. The meter_location column fills the external base id, and the is_net integer
        // goes back through the boolean converter.
        _result.add(new Meter(_cursor.getString(_cursorIndexOfMeterNumber),
            _cursor.isNull(_cursorIndexOfParentMeterNumbers) ? null : _cursor.getString(_cursorIndexOfParentMeterNumbers),
            _cursor.getInt(_cursorIndexOfChannel),
            __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_cursor.isNull(_cursorIndexOfUnitsOfMeasure) ? null : _cursor.getString(_cursorIndexOfUnitsOfMeasure)),
            __industryStringTypeConverter.toIndustry(_cursor.isNull(_cursorIndexOfIndustry) ? null : _cursor.getString(_cursorIndexOfIndustry)),
            _cursor.getString(_cursorIndexOfExternalBaseId),
            __meterSubTypeStringTypeConverter.toMeterSubType(_cursor.isNull(_cursorIndexOfMeterSubType) ? null : _cursor.getString(_cursorIndexOfMeterSubType)),
            _cursor.getLong(_cursorIndexOfLastReadDT),
            __booleanIntTypeConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsNet))));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally happens on return and on exceptions
      // alike.
      _cursor.close();
      _statement.release();
    }
  }
}
