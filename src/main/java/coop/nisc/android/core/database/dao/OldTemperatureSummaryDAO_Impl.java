/*
 * Implements OldTemperatureSummaryDAO on top of a Room database, storing TemperatureSummary
 * objects in the temperature_summaries table. The constructor builds one reusable adapter or
 * statement per kind of write (insert-or-replace, delete by _id, update by _id, delete all), and
 * each write method wraps its call in its own transaction. The two readers run a SELECT, map each
 * cursor row back into a TemperatureSummary, then close the cursor and release the query before
 * returning. Two converter instances, shared by every bind and read, turn the three WeatherReading
 * values into doubles and the ViewType into an int, and back.
 */
package coop.nisc.android.core.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import coop.nisc.android.core.database.type_converter.ViewTypeIntTypeConverter;
import coop.nisc.android.core.database.type_converter.WeatherReadingDoubleTypeConverter;
import coop.nisc.android.core.graph.view.ViewType;
import coop.nisc.android.core.pojo.weather.TemperatureSummary;
import coop.nisc.android.core.pojo.weather.WeatherReading;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class OldTemperatureSummaryDAO_Impl implements OldTemperatureSummaryDAO {
  /**
   * Database that every statement and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by both insert methods.
   */
  private final EntityInsertionAdapter<TemperatureSummary> __insertionAdapterOfTemperatureSummary;

  /**
   * Deletes a single row chosen only by the summary's _id.
   */
  private final EntityDeletionOrUpdateAdapter<TemperatureSummary> __deletionAdapterOfTemperatureSummary;

  /**
   * Rewrites every column of the row whose _id matches the summary's id.
   */
  private final EntityDeletionOrUpdateAdapter<TemperatureSummary> __updateAdapterOfTemperatureSummary;

  /**
   * Shared DELETE-all statement; clear must acquire it before use and release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Converts each of the three WeatherReading fields to a nullable Double for binding, and back
   * when reading; a null Double is stored as SQL NULL.
   */
  private final WeatherReadingDoubleTypeConverter __weatherReadingDoubleTypeConverter = new WeatherReadingDoubleTypeConverter();

  /**
   * Maps ViewType to the int kept in view_type and back; that int is bound directly with no null
   * branch.
   */
  private final ViewTypeIntTypeConverter __viewTypeIntTypeConverter = new ViewTypeIntTypeConverter();

  public OldTemperatureSummaryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemperatureSummary = new EntityInsertionAdapter<TemperatureSummary>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders follow the column list in order; nullif turns an id of 0 into NULL,
        // so a summary without an id is not stored under key 0. OR REPLACE means a row that
        // clashes on a unique key is deleted and replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `temperature_summaries` (`date_time`,`avg_tmp`,`low_tmp`,`high_tmp`,`zip_code`,`view_type`,`request_date_time`,`_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureSummary value) {
        // Bind indexes are 1-based and match the column order in createQuery; reordering either
        // side would write values into the wrong columns.
        stmt.bindLong(1, value.getDateTime());
        final Double _tmp = __weatherReadingDoubleTypeConverter.fromWeatherReading(value.getAvgRead());
        // A null converter result becomes SQL NULL, because bindDouble takes a primitive and
        // unboxing null would throw.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, _tmp);
        }
        final Double _tmp_1 = __weatherReadingDoubleTypeConverter.fromWeatherReading(value.getLowRead());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, _tmp_1);
        }
        final Double _tmp_2 = __weatherReadingDoubleTypeConverter.fromWeatherReading(value.getHighRead());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, _tmp_2);
        }
        // A null zip code binds NULL; otherwise the text is bound.
        if (value.getZipCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getZipCode());
        }
        stmt.bindLong(6, __viewTypeIntTypeConverter.fromViewType(value.getViewTypes()));
        stmt.bindLong(7, value.getRequestDateTime());
        // Bound as the eighth value, which nullif in the query compares against 0.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__deletionAdapterOfTemperatureSummary = new EntityDeletionOrUpdateAdapter<TemperatureSummary>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `temperature_summaries` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureSummary value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTemperatureSummary = new EntityDeletionOrUpdateAdapter<TemperatureSummary>(__db) {
      @Override
      public String createQuery() {
        // The _id appears twice: once in SET, where it is rewritten to its own value, and once in
        // WHERE to pick the row. OR ABORT makes a constraint violation fail this statement, and
        // the exception escapes the DAO method.
        return "UPDATE OR ABORT `temperature_summaries` SET `date_time` = ?,`avg_tmp` = ?,`low_tmp` = ?,`high_tmp` = ?,`zip_code` = ?,`view_type` = ?,`request_date_time` = ?,`_id` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TemperatureSummary value) {
        stmt.bindLong(1, value.getDateTime());
        final Double _tmp = __weatherReadingDoubleTypeConverter.fromWeatherReading(value.getAvgRead());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, _tmp);
        }
        final Double _tmp_1 = __weatherReadingDoubleTypeConverter.fromWeatherReading(value.getLowRead());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, _tmp_1);
        }
        final Double _tmp_2 = __weatherReadingDoubleTypeConverter.fromWeatherReading(value.getHighRead());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, _tmp_2);
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getZipCode());
        }
        stmt.bindLong(6, __viewTypeIntTypeConverter.fromViewType(value.getViewTypes()));
        stmt.bindLong(7, value.getRequestDateTime());
        stmt.bindLong(8, value.getId());
        // Ninth placeholder is the WHERE key; a summary whose id matches no row updates nothing
        // and raises no error.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM temperature_summaries";
        return _query;
      }
    };
  }

  @Override
  public void insertTemperatureSummary(final TemperatureSummary temperatureSummary) {
    // Room check run before any blocking database work on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemperatureSummary.insert(temperatureSummary);
      // Marking success before endTransaction commits; if insert throws, this line is skipped and
      // endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTemperatureSummaries(final List<TemperatureSummary> temperatureSummaries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so if any element fails, rows already inserted for
      // earlier elements are rolled back too; an empty list inserts nothing and commits.
      __insertionAdapterOfTemperatureSummary.insert(temperatureSummaries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTemperatureSummary(final TemperatureSummary temperatureSummary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id only; other fields of the passed object are ignored, and an id with no
      // matching row removes nothing.
      __deletionAdapterOfTemperatureSummary.handle(temperatureSummary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTemperatureSummary(final TemperatureSummary temperatureSummary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same commit-or-roll-back pattern as the inserts; an OR ABORT failure skips
      // setTransactionSuccessful, so the update is undone.
      __updateAdapterOfTemperatureSummary.handle(temperatureSummary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the shared slot whether the delete succeeds or throws.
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
  public List<TemperatureSummary> getTemperatureSummaries() {
    final String _sql = "SELECT * FROM temperature_summaries";
    // Zero bind arguments; the query object is pooled and must be released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks a column.
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfAvgRead = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_tmp");
      final int _cursorIndexOfLowRead = CursorUtil.getColumnIndexOrThrow(_cursor, "low_tmp");
      final int _cursorIndexOfHighRead = CursorUtil.getColumnIndexOrThrow(_cursor, "high_tmp");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
      final int _cursorIndexOfViewTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfRequestDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_date_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Capacity is the row count; an empty table yields an empty list, never null.
      final List<TemperatureSummary> _result = new ArrayList<TemperatureSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemperatureSummary _item;
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        final WeatherReading _tmpAvgRead;
        final Double _tmp;
        // The isNull check comes first because getDouble on a NULL cell does not return null; this
        // way the converter receives null for a missing reading.
        if (_cursor.isNull(_cursorIndexOfAvgRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfAvgRead);
        }
        _tmpAvgRead = __weatherReadingDoubleTypeConverter.toWeatherReading(_tmp);
        final WeatherReading _tmpLowRead;
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLowRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfLowRead);
        }
        _tmpLowRead = __weatherReadingDoubleTypeConverter.toWeatherReading(_tmp_1);
        final WeatherReading _tmpHighRead;
        final Double _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHighRead)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getDouble(_cursorIndexOfHighRead);
        }
        _tmpHighRead = __weatherReadingDoubleTypeConverter.toWeatherReading(_tmp_2);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        final ViewType _tmpViewTypes;
        final int _tmp_3;
        // view_type is read as a plain int with no null check before conversion.
        _tmp_3 = _cursor.getInt(_cursorIndexOfViewTypes);
        _tmpViewTypes = __viewTypeIntTypeConverter.toViewType(_tmp_3);
        final long _tmpRequestDateTime;
        _tmpRequestDateTime = _cursor.getLong(_cursorIndexOfRequestDateTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Builds the summary with its id last, in the same field order the insert binds its
        // columns.
        _item = new TemperatureSummary(_tmpDateTime,_tmpAvgRead,_tmpLowRead,_tmpHighRead,_tmpZipCode,_tmpViewTypes,_tmpRequestDateTime,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, both on the return path and when
      // an exception is thrown.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TemperatureSummary> getWeatherForRequest(final String zipCode, final int viewType,
      final long start, final long end) {
    // BETWEEN is inclusive at both ends: with start 100 and end 200, rows whose date_time is 100
    // or 200 both match.
    final String _sql = "SELECT * FROM temperature_summaries WHERE zip_code = ? AND view_type = ? AND date_time BETWEEN ? AND ? and request_date_time == ?";
    // Five placeholders; each one must be bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null zipCode binds NULL, and since zip_code = NULL is never true in SQL, such a call
    // returns an empty list.
    if (zipCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zipCode);
    }
    _argIndex = 2;
    // viewType is bound as a raw int, so callers must pass the same number the converter stores
    // for the wanted ViewType.
    _statement.bindLong(_argIndex, viewType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end);
    _argIndex = 5;
    _statement.bindLong(_argIndex, start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
      final int _cursorIndexOfAvgRead = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_tmp");
      final int _cursorIndexOfLowRead = CursorUtil.getColumnIndexOrThrow(_cursor, "low_tmp");
      final int _cursorIndexOfHighRead = CursorUtil.getColumnIndexOrThrow(_cursor, "high_tmp");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
      final int _cursorIndexOfViewTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfRequestDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "request_date_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Row mapping below repeats getTemperatureSummaries exactly; a change to the columns must be
      // made in both loops.
      final List<TemperatureSummary> _result = new ArrayList<TemperatureSummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TemperatureSummary _item;
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        final WeatherReading _tmpAvgRead;
        final Double _tmp;
        if (_cursor.isNull(_cursorIndexOfAvgRead)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getDouble(_cursorIndexOfAvgRead);
        }
        _tmpAvgRead = __weatherReadingDoubleTypeConverter.toWeatherReading(_tmp);
        final WeatherReading _tmpLowRead;
        final Double _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLowRead)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getDouble(_cursorIndexOfLowRead);
        }
        _tmpLowRead = __weatherReadingDoubleTypeConverter.toWeatherReading(_tmp_1);
        final WeatherReading _tmpHighRead;
        final Double _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHighRead)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getDouble(_cursorIndexOfHighRead);
        }
        _tmpHighRead = __weatherReadingDoubleTypeConverter.toWeatherReading(_tmp_2);
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        final ViewType _tmpViewTypes;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfViewTypes);
        _tmpViewTypes = __viewTypeIntTypeConverter.toViewType(_tmp_3);
        final long _tmpRequestDateTime;
        _tmpRequestDateTime = _cursor.getLong(_cursorIndexOfRequestDateTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new TemperatureSummary(_tmpDateTime,_tmpAvgRead,_tmpLowRead,_tmpHighRead,_tmpZipCode,_tmpViewTypes,_tmpRequestDateTime,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because the converters above are created directly as fields instead of
   * being supplied by the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
