/*
 * Stores, updates, deletes and looks up interval readings in the SQLite table
 * interval_reading_storage through Room, as the implementation of OldIntervalReadingDAO. Writes go
 * through three entity adapters and three reusable delete statements, all built once in the
 * constructor, and each write runs inside its own transaction on the shared RoomDatabase. Reads
 * acquire a pooled RoomSQLiteQuery, bind arguments by position, run it with DBUtil.query and turn
 * each row into an IntervalReading or a smaller result type, using the seven converter instances
 * held in fields for the enum-like and boolean columns. Most queries split the rows into two
 * groups by whether rate_schedule_ref_type is null, and apply their time window either to start_tm
 * or to revenue_month. Each acquired statement, query and cursor is released or closed in a
 * finally block around the work that uses it.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import coop.nisc.android.core.database.type_converter.BooleanIntTypeConverter;
import coop.nisc.android.core.database.type_converter.FlowDirectionStringTypeConverter;
import coop.nisc.android.core.database.type_converter.IndustryStringTypeConverter;
import coop.nisc.android.core.database.type_converter.MeterSubTypeStringTypeConverter;
import coop.nisc.android.core.database.type_converter.RevenueMonthLongTypeConverter;
import coop.nisc.android.core.database.type_converter.UnitsOfMeasureStringTypeConverter;
import coop.nisc.android.core.database.type_converter.ViewTypeIntTypeConverter;
import coop.nisc.android.core.graph.view.ViewType;
import coop.nisc.android.core.pojo.meter.IntervalReading;
import coop.nisc.android.core.pojo.meter.MeterSubType;
import coop.nisc.android.core.pojo.reading.FlowDirection;
import coop.nisc.android.core.pojo.reading.Industry;
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure;
import coop.nisc.android.core.pojo.usage.RateTypeAndName;
import coop.nisc.android.core.pojo.usage.RateTypeNameAndColor;
import coop.nisc.android.core.pojo.usage.RevenueMonth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are final and are set either at declaration or in the constructor, and no method
 * reassigns them, so the state that changes from call to call lives only in the database. The
 * warning suppression covers the whole class, including the unchecked and deprecated library calls
 * made inside the adapters and query methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OldIntervalReadingDAO_Impl implements OldIntervalReadingDAO {
  // The database that every adapter, shared statement and query in this class is bound to. Every
  // write method begins and ends its transaction on it, and every read runs against it through
  // DBUtil.query.
  private final RoomDatabase __db;

  // Used by both insert methods. It owns the INSERT OR REPLACE text and the field-to-placeholder
  // binding, so adding or moving a column means changing its SQL and its bind method together, in
  // the same order.
  private final EntityInsertionAdapter<IntervalReading> __insertionAdapterOfIntervalReading;

  // Deletes by primary key only; no field of the passed reading other than its id is read.
  private final EntityDeletionOrUpdateAdapter<IntervalReading> __deletionAdapterOfIntervalReading;

  // Rewrites every column of the row whose _id matches the reading's id, using the same
  // placeholder order as the insertion adapter plus one extra slot for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<IntervalReading> __updateAdapterOfIntervalReading;

  // Compiled DELETE for rows without a rate schedule type. It is shared, so
  // deleteIntervalReadingsForRequest acquires it, binds all eleven slots and releases it after
  // each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIntervalReadingsForRequest;

  // Compiled DELETE with the same window and key filters as the statement above, but aimed at rows
  // whose rate_schedule_ref_type equals a given value; it has twelve slots instead of eleven.
  private final SharedSQLiteStatement __preparedStmtOfDeleteIntervalReadingsForTouRequest;

  // Compiled DELETE with no WHERE clause, used only by clear().
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Turns FlowDirection into the string stored in flow_direction and back. Besides the adapters
  // and every row reader, it converts the direction list in the two IN queries and the single
  // direction in getRateColorForMeterAndFlow.
  private final FlowDirectionStringTypeConverter __flowDirectionStringTypeConverter = new FlowDirectionStringTypeConverter();

  // Turns ViewType into the integer stored in view_type and back. Most query methods take viewType
  // as a plain int and bind it directly, so a caller has to pass the same integer this converter
  // writes for a row to match.
  private final ViewTypeIntTypeConverter __viewTypeIntTypeConverter = new ViewTypeIntTypeConverter();

  // Turns UnitsOfMeasure into the unit_of_measure string and back. Only getLatestStartTime
  // converts a caller's unit through it; the other queries take the unit as a ready-made String
  // that must equal what this converter stored.
  private final UnitsOfMeasureStringTypeConverter __unitsOfMeasureStringTypeConverter = new UnitsOfMeasureStringTypeConverter();

  // Turns RevenueMonth into the long stored in revenue_month and back. The revenue-month range
  // queries bind raw longs, so their bounds have to be in the same long form this converter
  // produces.
  private final RevenueMonthLongTypeConverter __revenueMonthLongTypeConverter = new RevenueMonthLongTypeConverter();

  // Turns Industry into the industry string and back. Queries take industry as a String, so that
  // string has to equal what fromIndustry stored for the row to be found.
  private final IndustryStringTypeConverter __industryStringTypeConverter = new IndustryStringTypeConverter();

  // Shared by is_estimated and is_edited: both are written with bindLong from fromBoolean and read
  // with getInt into toBoolean.
  private final BooleanIntTypeConverter __booleanIntTypeConverter = new BooleanIntTypeConverter();

  // Turns MeterSubType into the meter_sub_type string and back; when fromMeterSubType gives null,
  // the column is stored as SQL NULL.
  private final MeterSubTypeStringTypeConverter __meterSubTypeStringTypeConverter = new MeterSubTypeStringTypeConverter();

  // Wires each anonymous adapter and shared statement to the given database. Each one supplies its
  // SQL through createQuery and, for the three entity adapters, its argument binding through bind;
  // nothing is run against the database here.
  public OldIntervalReadingDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter shared by insertIntervalReading and insertIntervalReadings.
    this.__insertionAdapterOfIntervalReading = new EntityInsertionAdapter<IntervalReading>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder numbers used in bind: flow_direction is 1 and _id
        // is 26. INSERT OR REPLACE removes any existing row that clashes on a unique key, the
        // primary key included, and then inserts, so saving a reading whose id already exists
        // overwrites that row. nullif(?, 0) turns an id of 0 into NULL, so a reading whose id is
        // still 0 is inserted with a NULL _id rather than 0.
        return "INSERT OR REPLACE INTO `interval_reading_storage` (`flow_direction`,`meter_location`,`ami_meter_id`,`meter_channel`,`service_location`,`start_tm`,`end_tm`,`veekwh`,`min_read`,`max_read`,`avg_read`,`total_price`,`num_readings`,`view_type`,`timestamp`,`unit_of_measure`,`revenue_month`,`industry`,`is_estimated`,`is_edited`,`rate_schedule_ref_type`,`rate_schedule_name`,`color`,`parent_meter_id`,`meter_sub_type`,`_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      // Copies one reading into the 26 placeholders. Text values get an explicit null check
      // because bindString does not accept null, while numeric getters are bound directly. Each
      // index must match the column order in createQuery; two swapped indexes of the same type
      // compile and run but store values in each other's columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, IntervalReading value) {
        // Whatever string the converter returns is stored; a null result is stored as SQL NULL.
        final String _tmp = __flowDirectionStringTypeConverter.fromFlowDirection(value.getFlowDirection());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // externalBaseId is written to the column meter_location, and meterNumber below goes to
        // ami_meter_id; every row reader maps the same pairs back.
        if (value.getExternalBaseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExternalBaseId());
        }
        if (value.getMeterNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMeterNumber());
        }
        // meter_channel, start_tm and end_tm are bound as numbers with no null check, so these
        // columns always receive a number from this adapter.
        stmt.bindLong(4, value.getMeterChannel());
        if (value.getServiceLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getServiceLocation());
        }
        stmt.bindLong(6, value.getStart());
        stmt.bindLong(7, value.getEnd());
        // total is written to the column veekwh. It and min, max, avg and total price are all
        // bound with bindDouble into slots 8 through 12.
        stmt.bindDouble(8, value.getTotal());
        stmt.bindDouble(9, value.getMin());
        stmt.bindDouble(10, value.getMax());
        stmt.bindDouble(11, value.getAvg());
        stmt.bindDouble(12, value.getTotalPrice());
        stmt.bindLong(13, value.getNumReadings());
        // view_type holds the integer from the converter; the query methods compare it against a
        // caller-supplied int, so both sides must use this same encoding.
        stmt.bindLong(14, __viewTypeIntTypeConverter.fromViewType(value.getViewType()));
        stmt.bindLong(15, value.getTimeStamp());
        final String _tmp_1 = __unitsOfMeasureStringTypeConverter.fromUnitsOfMeasure(value.getUnitsOfMeasure());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        // revenue_month holds the long from the converter, and it is the column that the yearly,
        // billing-range and unbilled queries filter on.
        stmt.bindLong(17, __revenueMonthLongTypeConverter.fromRevenueMonth(value.getRevenueMonth()));
        final String _tmp_2 = __industryStringTypeConverter.fromIndustry(value.getIndustry());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        // Both flags go through the same converter and are stored as whatever number fromBoolean
        // returns; readers turn them back with toBoolean.
        stmt.bindLong(19, __booleanIntTypeConverter.fromBoolean(value.isEstimated()));
        stmt.bindLong(20, __booleanIntTypeConverter.fromBoolean(value.isEdited()));
        if (value.getRateScheduleRefType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRateScheduleRefType());
        }
        if (value.getRateScheduleName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRateScheduleName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getColor());
        }
        // parentMeterNumber is written to the column parent_meter_id.
        if (value.getParentMeterNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getParentMeterNumber());
        }
        final String _tmp_3 = __meterSubTypeStringTypeConverter.fromMeterSubType(value.getMeterSubType());
        if (_tmp_3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_3);
        }
        // The id goes to slot 26, where nullif(?, 0) in the SQL replaces 0 with NULL before the
        // insert.
        stmt.bindLong(26, value.getId());
      }
    };
    // Deletion adapter that removes the row whose _id equals the reading's id; when no row has
    // that id, the DELETE affects zero rows and raises no error.
    this.__deletionAdapterOfIntervalReading = new EntityDeletionOrUpdateAdapter<IntervalReading>(__db) {
      @Override
      public String createQuery() {
        // The primary key is the only condition, so two readings with equal fields but different
        // ids are distinct rows here.
        return "DELETE FROM `interval_reading_storage` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IntervalReading value) {
        // Only the id is bound; any other difference between the passed reading and the stored row
        // has no effect on the delete.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter used by updateIntervalReading.
    this.__updateAdapterOfIntervalReading = new EntityDeletionOrUpdateAdapter<IntervalReading>(__db) {
      @Override
      public String createQuery() {
        // Sets all 26 columns, then selects the row by the id in slot 27. OR ABORT makes a
        // constraint failure abort this statement and undo its changes, which then surfaces as an
        // exception out of updateIntervalReading. If no row has the id, nothing is changed and
        // nothing is inserted.
        return "UPDATE OR ABORT `interval_reading_storage` SET `flow_direction` = ?,`meter_location` = ?,`ami_meter_id` = ?,`meter_channel` = ?,`service_location` = ?,`start_tm` = ?,`end_tm` = ?,`veekwh` = ?,`min_read` = ?,`max_read` = ?,`avg_read` = ?,`total_price` = ?,`num_readings` = ?,`view_type` = ?,`timestamp` = ?,`unit_of_measure` = ?,`revenue_month` = ?,`industry` = ?,`is_estimated` = ?,`is_edited` = ?,`rate_schedule_ref_type` = ?,`rate_schedule_name` = ?,`color` = ?,`parent_meter_id` = ?,`meter_sub_type` = ?,`_id` = ? WHERE `_id` = ?";
      }

      // Binds slots 1 to 25 exactly as the insertion adapter does, so a column added to one
      // adapter must be added to the other at the same position.
      @Override
      public void bind(SupportSQLiteStatement stmt, IntervalReading value) {
        // A null converter result is stored as SQL NULL, as in the insertion adapter.
        final String _tmp = __flowDirectionStringTypeConverter.fromFlowDirection(value.getFlowDirection());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getExternalBaseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExternalBaseId());
        }
        if (value.getMeterNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMeterNumber());
        }
        stmt.bindLong(4, value.getMeterChannel());
        if (value.getServiceLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getServiceLocation());
        }
        stmt.bindLong(6, value.getStart());
        stmt.bindLong(7, value.getEnd());
        stmt.bindDouble(8, value.getTotal());
        stmt.bindDouble(9, value.getMin());
        stmt.bindDouble(10, value.getMax());
        stmt.bindDouble(11, value.getAvg());
        stmt.bindDouble(12, value.getTotalPrice());
        stmt.bindLong(13, value.getNumReadings());
        stmt.bindLong(14, __viewTypeIntTypeConverter.fromViewType(value.getViewType()));
        stmt.bindLong(15, value.getTimeStamp());
        final String _tmp_1 = __unitsOfMeasureStringTypeConverter.fromUnitsOfMeasure(value.getUnitsOfMeasure());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        stmt.bindLong(17, __revenueMonthLongTypeConverter.fromRevenueMonth(value.getRevenueMonth()));
        final String _tmp_2 = __industryStringTypeConverter.fromIndustry(value.getIndustry());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        stmt.bindLong(19, __booleanIntTypeConverter.fromBoolean(value.isEstimated()));
        stmt.bindLong(20, __booleanIntTypeConverter.fromBoolean(value.isEdited()));
        if (value.getRateScheduleRefType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRateScheduleRefType());
        }
        if (value.getRateScheduleName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRateScheduleName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getColor());
        }
        if (value.getParentMeterNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getParentMeterNumber());
        }
        final String _tmp_3 = __meterSubTypeStringTypeConverter.fromMeterSubType(value.getMeterSubType());
        if (_tmp_3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_3);
        }
        // Slot 26 sets _id to the reading's own id and slot 27 selects the row by that same id, so
        // an update never moves a row to another key. Example: a reading with id 42 binds 42 twice
        // and rewrites row 42 in place.
        stmt.bindLong(26, value.getId());
        stmt.bindLong(27, value.getId());
      }
    };
    // Shared delete used by deleteIntervalReadingsForRequest.
    this.__preparedStmtOfDeleteIntervalReadingsForRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // start_tm and end_tm must both fall inside the same window, so only rows lying wholly
        // inside it are removed, and rows with any rate_schedule_ref_type are never touched by
        // this statement. Every key uses '=', so a null argument binds NULL, which compares as
        // unknown and matches no row.
        final String _query = "DELETE FROM interval_reading_storage WHERE service_location = ? AND view_type = ? AND start_tm BETWEEN ? AND ? AND end_tm BETWEEN ? AND ? AND ami_meter_id = ? AND unit_of_measure = ? AND industry = ? AND flow_direction = ? AND meter_channel = ? AND rate_schedule_ref_type IS NULL";
        return _query;
      }
    };
    // Shared delete used by deleteIntervalReadingsForTouRequest.
    this.__preparedStmtOfDeleteIntervalReadingsForTouRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Differs from the non-rate-typed delete only in its last condition: it removes rows whose
        // rate_schedule_ref_type equals the bound value, so a null rate type deletes nothing.
        final String _query = "DELETE FROM interval_reading_storage WHERE service_location = ? AND view_type = ? AND start_tm BETWEEN ? AND ? AND end_tm BETWEEN ? AND ? AND ami_meter_id = ? AND unit_of_measure = ? AND industry = ? AND flow_direction = ? AND meter_channel = ? AND rate_schedule_ref_type = ?";
        return _query;
      }
    };
    // Shared statement used only by clear().
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table goes in one statement.
        final String _query = "DELETE FROM interval_reading_storage";
        return _query;
      }
    };
  }

  // Inserts or replaces one reading in its own transaction and returns the id produced by the
  // insert, which callers can keep on the reading so later updates and deletes by id find the row.
  @Override
  public long insertIntervalReading(final IntervalReading intervalReading) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    // Opens the transaction before the write so that a failure can be rolled back by
    // endTransaction.
    __db.beginTransaction();
    try {
      // The returned id is kept in a local so the transaction can be marked successful before the
      // method returns it.
      final long _result = __insertionAdapterOfIntervalReading.insertAndReturnId(intervalReading);
      // Reached only if the insert returned normally; without this call, endTransaction rolls the
      // insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on exception alike; if setTransactionSuccessful was not reached, the
      // insert is undone and the exception propagates to the caller.
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction: if any row fails, endTransaction rolls back the
  // rows already written by this call, so the table gets all of the list or none of it. An empty
  // list commits a transaction with no changes; no ids are returned.
  @Override
  public void insertIntervalReadings(final List<IntervalReading> intervalReadings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each reading is bound and run through the same INSERT OR REPLACE, so readings whose ids
      // already exist overwrite their rows.
      __insertionAdapterOfIntervalReading.insert(intervalReadings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one reading by id inside a transaction; a reading that was never saved, or has already
  // been removed, changes nothing.
  @Override
  public void deleteIntervalReading(final IntervalReading intervalReading) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE.
      __deletionAdapterOfIntervalReading.handle(intervalReading);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row with the same id inside a transaction; a reading whose id matches no
  // row leaves the table unchanged.
  @Override
  public void updateIntervalReading(final IntervalReading intervalReading) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure aborts the UPDATE here, and without setTransactionSuccessful the
      // finally block rolls back.
      __updateAdapterOfIntervalReading.handle(intervalReading);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the non-rate-typed rows that match every given key and lie wholly inside [startTime,
  // endTime]. Example: with startTime 1000 and endTime 2000, a row with start_tm 1000 and end_tm
  // 2000 is removed, because BETWEEN includes both ends, while one with start_tm 1500 and end_tm
  // 2500 stays, because its end falls outside.
  @Override
  public void deleteIntervalReadingsForRequest(final String serviceLocation, final int viewType,
      final long startTime, final long endTime, final String meterNumber,
      final String unitOfMeasure, final String industry, final String flowDirection,
      final int channel) {
    // Same suspending-transaction guard as the insert and update methods.
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the finally block below releases it so the next
    // caller can use it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIntervalReadingsForRequest.acquire();
    int _argIndex = 1;
    // A null serviceLocation binds NULL, and service_location = NULL is never true, so no row is
    // deleted.
    if (serviceLocation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, viewType);
    // startTime and endTime are each bound twice, at slots 3–4 for the start_tm range and at slots
    // 5–6 for the end_tm range, because the SQL repeats the window for each column.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, endTime);
    _argIndex = 7;
    // meterNumber goes to slot 7, after the four window slots, matching its place in the SQL
    // rather than in the parameter list.
    if (meterNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, meterNumber);
    }
    _argIndex = 8;
    if (unitOfMeasure == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 9;
    if (industry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, industry);
    }
    _argIndex = 10;
    // flowDirection arrives as the stored string form, not the FlowDirection type, so it must
    // equal what the converter wrote.
    if (flowDirection == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, flowDirection);
    }
    _argIndex = 11;
    // channel is compared with meter_channel as a number in slot 11, the last slot; no rate type
    // is bound, since the SQL tests for NULL itself.
    _stmt.bindLong(_argIndex, channel);
    // The transaction starts only after all eleven slots are bound. The row count from
    // executeUpdateDelete is not returned to the caller, and a match of zero rows commits with no
    // change.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction hands the statement back to the shared holder whether the
      // delete succeeded or threw.
      __preparedStmtOfDeleteIntervalReadingsForRequest.release(_stmt);
    }
  }

  // Same window and key rules as deleteIntervalReadingsForRequest, but removes only rows whose
  // rate_schedule_ref_type equals rateType; rows without a rate type, and rows with a different
  // one, remain.
  @Override
  public void deleteIntervalReadingsForTouRequest(final String serviceLocation, final int viewType,
      final long startTime, final long endTime, final String meterNumber,
      final String unitOfMeasure, final String industry, final String flowDirection,
      final int channel, final String rateType) {
    __db.assertNotSuspendingTransaction();
    // Borrows the twelve-slot shared statement for rate-typed rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIntervalReadingsForTouRequest.acquire();
    int _argIndex = 1;
    if (serviceLocation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, viewType);
    _argIndex = 3;
    // As in the non-rate-typed delete, both bounds are bound twice so that start_tm and end_tm are
    // each checked against the whole window.
    _stmt.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, endTime);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, endTime);
    _argIndex = 7;
    if (meterNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, meterNumber);
    }
    _argIndex = 8;
    if (unitOfMeasure == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 9;
    if (industry == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, industry);
    }
    _argIndex = 10;
    if (flowDirection == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, flowDirection);
    }
    _argIndex = 11;
    _stmt.bindLong(_argIndex, channel);
    _argIndex = 12;
    // rateType fills slot 12; a null binds NULL, and rate_schedule_ref_type = NULL is never true,
    // so nothing is deleted.
    if (rateType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rateType);
    }
    // Same transaction pattern as the non-rate-typed delete: the count from executeUpdateDelete is
    // discarded and a failure rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its holder after the transaction ends, on success or failure.
      __preparedStmtOfDeleteIntervalReadingsForTouRequest.release(_stmt);
    }
  }

  // Empties the table inside a transaction; afterwards each list query in this class returns an
  // empty list and each single-row lookup returns null.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared DELETE; it has no placeholders, so nothing is bound before running it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the shared statement is free for the next call.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Returns every stored reading with no filter and no ORDER BY, in whatever order the database
  // yields them; an empty table gives an empty list.
  @Override
  public List<IntervalReading> getAllIntervalReadings() {
    final String _sql = "SELECT * FROM interval_reading_storage";
    // The second argument is the number of placeholders, zero here; the pooled query object must
    // be released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on __db with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column makes
      // getColumnIndexOrThrow throw, so a table out of step with these names fails here instead of
      // filling wrong fields.
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      // meter_location fills externalBaseId, ami_meter_id fills meterNumber, and further down
      // veekwh fills total and parent_meter_id fills parentMeterNumber, mirroring the bind
      // methods.
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The list is presized to the cursor's row count.
      final List<IntervalReading> _result = new ArrayList<IntervalReading>(_cursor.getCount());
      // Each turn reads the current row into a new IntervalReading; the loop ends when moveToNext
      // finds no further row, so an empty cursor skips it entirely.
      while(_cursor.moveToNext()) {
        final IntervalReading _item;
        final FlowDirection _tmpFlowDirection;
        final String _tmp;
        // Nullable text columns are checked with isNull first; the null or the string then goes to
        // the converter, which decides what a null becomes.
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        // Numeric columns are read with no isNull check and passed straight into the constructor's
        // number parameters.
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_1;
        // view_type is read as an int and turned back into ViewType by the converter that wrote
        // it.
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_2);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        // revenue_month is read as a long and rebuilt into RevenueMonth.
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_3);
        final Industry _tmpIndustry;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_4);
        final boolean _tmpEstimated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEstimated);
        // is_estimated and is_edited go back through toBoolean, the inverse of the fromBoolean
        // used when binding.
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_5);
        final boolean _tmpEdited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        // meter_sub_type follows the same null-check-then-convert pattern as the other converted
        // text columns.
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_7);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Constructor arguments are positional and must stay in this order; several neighbours
        // share a type, such as min, max and avg, so a swap would compile and silently mix fields.
        _item = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on a normal return or on any
      // exception thrown inside the try.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the non-rate-typed readings for one service location, meter, view type, unit, industry
  // and flow direction whose start_tm falls in [startTime, endTime]. Unlike the delete for the
  // same keys, end_tm is not checked and meter channel is not a filter, so a row starting at
  // endTime is returned even if it ends later.
  @Override
  public List<IntervalReading> getIntervalReadingsForRequest(final String serviceLocation,
      final String meterNumber, final int viewType, final String unitOfMeasure,
      final String industry, final String flowDirection, final long startTime, final long endTime) {
    // The placeholder order differs from the parameter order: meterNumber is slot 2 and viewType
    // slot 3, so the binds below follow the SQL, not the signature.
    final String _sql = "SELECT * FROM interval_reading_storage WHERE service_location = ? AND ami_meter_id = ? AND view_type = ? AND unit_of_measure = ? AND industry = ? AND flow_direction = ? AND rate_schedule_ref_type IS NULL AND (start_tm BETWEEN ? AND ?) ORDER BY ami_meter_id";
    // Eight slots, one for each ? in the SQL text; the binds below fill slots 1 to 8.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // Every string key uses '=', so a null argument binds NULL and the query returns an empty list
    // rather than rows with a null column.
    if (serviceLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 3;
    // viewType is bound as the raw int the caller passes, not through the ViewType converter.
    _statement.bindLong(_argIndex, viewType);
    _argIndex = 4;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 5;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    _argIndex = 6;
    if (flowDirection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flowDirection);
    }
    _argIndex = 7;
    // Slots 7 and 8 bound the start_tm window. Example: startTime 100 and endTime 200 return rows
    // with start_tm from 100 through 200 inclusive; a startTime greater than endTime returns
    // nothing.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // The guard runs after binding and before the query, so a misuse is caught before any cursor
    // is opened.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup by name, as in getAllIntervalReadings; SELECT * returns all 26 columns.
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Presized to the number of matching rows.
      final List<IntervalReading> _result = new ArrayList<IntervalReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntervalReading _item;
        final FlowDirection _tmpFlowDirection;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        // A null flow_direction string is passed to the converter rather than skipped, so the
        // converter decides the field's value.
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_2);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_3);
        final Industry _tmpIndustry;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_4);
        final boolean _tmpEstimated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_5);
        final boolean _tmpEdited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_7);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same 26-field construction as getAllIntervalReadings; a change to IntervalReading's
        // constructor has to be repeated in every row reader of this class.
        _item = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query object are given back on success or exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Same keys as getIntervalReadingsForRequest, but the window applies to revenue_month instead of
  // start_tm, so startTime and endTime are compared with the long form
  // RevenueMonthLongTypeConverter writes, not with reading times.
  @Override
  public List<IntervalReading> getYearlyIntervalReadingsForRequest(final String serviceLocation,
      final String meterNumber, final int viewType, final String unitOfMeasure,
      final String industry, final String flowDirection, final long startTime, final long endTime) {
    // rate_schedule_ref_type IS NULL keeps this query on the non-rate-typed rows; start_tm and
    // end_tm are not tested at all.
    final String _sql = "SELECT * FROM interval_reading_storage WHERE service_location = ? AND ami_meter_id = ? AND view_type = ? AND unit_of_measure = ? AND industry = ? AND flow_direction = ? AND rate_schedule_ref_type IS NULL AND (revenue_month BETWEEN ? AND ?) ORDER BY ami_meter_id";
    // Eight slots, in the same order as getIntervalReadingsForRequest.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // A null serviceLocation binds NULL and yields an empty list.
    if (serviceLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, viewType);
    _argIndex = 4;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 5;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    _argIndex = 6;
    if (flowDirection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flowDirection);
    }
    _argIndex = 7;
    // Slots 7 and 8 bound the revenue_month range, inclusive at both ends. Example: bounds 10 and
    // 12 return rows with revenue_month 10, 11 or 12.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // The query runs only after all eight slots are bound.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once per call.
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<IntervalReading> _result = new ArrayList<IntervalReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntervalReading _item;
        final FlowDirection _tmpFlowDirection;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_2);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        // revenue_month, the column this query filters on, is rebuilt into RevenueMonth for each
        // returned reading.
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_3);
        final Industry _tmpIndustry;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_4);
        final boolean _tmpEstimated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_5);
        final boolean _tmpEdited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_7);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same positional construction as in the other readers.
        _item = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Widens the yearly query: a row qualifies if its revenue_month is in [startTime, endTime] or is
  // at least unbilledTimeStamp. Example: with the range 10 to 20 and unbilledTimeStamp 30, rows
  // with revenue_month 15 and 35 are returned and one with 25 is not.
  @Override
  public List<IntervalReading> getYearlyIntervalReadingsForRequestWithUnbilled(
      final String serviceLocation, final String meterNumber, final int viewType,
      final String unitOfMeasure, final String industry, final String flowDirection,
      final long startTime, final long endTime, final long unbilledTimeStamp) {
    // The OR sits inside the parentheses, so the key filters and the rate-type test still apply to
    // both alternatives.
    final String _sql = "SELECT * FROM interval_reading_storage WHERE service_location = ? AND ami_meter_id = ? AND view_type = ? AND unit_of_measure = ? AND industry = ? AND flow_direction = ? AND rate_schedule_ref_type IS NULL AND (revenue_month BETWEEN ? AND ? OR revenue_month >= ?) ORDER BY ami_meter_id";
    // Nine slots: the eight of the yearly query plus unbilledTimeStamp.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (serviceLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, viewType);
    _argIndex = 4;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 5;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    _argIndex = 6;
    if (flowDirection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flowDirection);
    }
    _argIndex = 7;
    // Slots 7 and 8 hold the range bounds as in getYearlyIntervalReadingsForRequest.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 9;
    // unbilledTimeStamp is compared with revenue_month, so it has to be in the same long form as
    // the range bounds; a row matching both alternatives is still returned once.
    _statement.bindLong(_argIndex, unbilledTimeStamp);
    __db.assertNotSuspendingTransaction();
    // Runs the nine-slot query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Presized list for the union of both alternatives.
      final List<IntervalReading> _result = new ArrayList<IntervalReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntervalReading _item;
        final FlowDirection _tmpFlowDirection;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_2);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        // revenue_month rebuilt into RevenueMonth, letting callers tell which alternative a row
        // matched.
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_3);
        final Industry _tmpIndustry;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_4);
        final boolean _tmpEstimated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_5);
        final boolean _tmpEdited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_7);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same positional construction as in the other readers.
        _item = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counterpart of getIntervalReadingsForRequest for the other group of rows: only those with a
  // rate_schedule_ref_type are returned, of any value, so rows for several rate types in the
  // window come back in one list.
  @Override
  public List<IntervalReading> getTouIntervalReadingsForRequest(final String serviceLocation,
      final String meterNumber, final int viewType, final String unitOfMeasure,
      final String industry, final String flowDirection, final long startTime, final long endTime) {
    // NOT NULL written after the column is SQLite's postfix form of IS NOT NULL; the rest of the
    // filter matches the non-rate-typed query.
    final String _sql = "SELECT * FROM interval_reading_storage WHERE service_location = ? AND ami_meter_id = ? AND view_type = ? AND unit_of_measure = ? AND industry = ? AND flow_direction = ? AND rate_schedule_ref_type NOT NULL AND (start_tm BETWEEN ? AND ?) ORDER BY ami_meter_id";
    // Eight slots in the same order as the non-rate-typed query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (serviceLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, viewType);
    _argIndex = 4;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 5;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    _argIndex = 6;
    if (flowDirection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flowDirection);
    }
    _argIndex = 7;
    // Slots 7 and 8 bound start_tm inclusively.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // Runs the query after binding.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Presized list.
      final List<IntervalReading> _result = new ArrayList<IntervalReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntervalReading _item;
        final FlowDirection _tmpFlowDirection;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_2);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_3);
        final Industry _tmpIndustry;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_4);
        final boolean _tmpEstimated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_5);
        final boolean _tmpEdited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          // For this query rate_schedule_ref_type is never NULL, so this field always gets the
          // stored string; the isNull check is kept for the shared pattern.
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_7);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same positional construction as in the other readers.
        _item = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counterpart of getYearlyIntervalReadingsForRequest for rate-typed rows: revenue_month must lie
  // in [startTime, endTime] and rate_schedule_ref_type must be present, with no restriction on its
  // value.
  @Override
  public List<IntervalReading> getTouYearlyIntervalReadingsForRequest(final String serviceLocation,
      final String meterNumber, final int viewType, final String unitOfMeasure,
      final String industry, final String flowDirection, final long startTime,
      final long endTime) {
    // Same as the yearly non-rate-typed SQL with IS NULL replaced by NOT NULL.
    final String _sql = "SELECT * FROM interval_reading_storage WHERE service_location = ? AND ami_meter_id = ? AND view_type = ? AND unit_of_measure = ? AND industry = ? AND flow_direction = ? AND rate_schedule_ref_type NOT NULL AND (revenue_month BETWEEN ? AND ?) ORDER BY ami_meter_id";
    // Eight slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (serviceLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, viewType);
    _argIndex = 4;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 5;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    _argIndex = 6;
    if (flowDirection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flowDirection);
    }
    _argIndex = 7;
    // Slots 7 and 8 are revenue_month bounds, not reading times.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // Runs the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Presized list.
      final List<IntervalReading> _result = new ArrayList<IntervalReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntervalReading _item;
        final FlowDirection _tmpFlowDirection;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_2);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_3);
        final Industry _tmpIndustry;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_4);
        final boolean _tmpEstimated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_5);
        final boolean _tmpEdited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_7);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same positional construction as in the other readers.
        _item = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rate-typed counterpart of getYearlyIntervalReadingsForRequestWithUnbilled: a rate-typed row
  // qualifies if its revenue_month is in [startTime, endTime] or at least unbilledTimeStamp.
  @Override
  public List<IntervalReading> getTouYearlyIntervalReadingsForRequestWithUnbilled(
      final String serviceLocation, final String meterNumber, final int viewType,
      final String unitOfMeasure, final String industry, final String flowDirection,
      final long startTime, final long endTime, final long unbilledTimeStamp) {
    // Both alternatives sit in one parenthesised group, so the NOT NULL test and the key filters
    // apply to each.
    final String _sql = "SELECT * FROM interval_reading_storage WHERE service_location = ? AND ami_meter_id = ? AND view_type = ? AND unit_of_measure = ? AND industry = ? AND flow_direction = ? AND rate_schedule_ref_type NOT NULL AND (revenue_month BETWEEN ? AND ? OR revenue_month >= ?) ORDER BY ami_meter_id";
    // Nine slots, the last being unbilledTimeStamp.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (serviceLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, viewType);
    _argIndex = 4;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 5;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    _argIndex = 6;
    if (flowDirection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flowDirection);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 8;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 9;
    // Slot 9 takes unbilledTimeStamp, compared with revenue_month.
    _statement.bindLong(_argIndex, unbilledTimeStamp);
    __db.assertNotSuspendingTransaction();
    // Runs the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Presized list.
      final List<IntervalReading> _result = new ArrayList<IntervalReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntervalReading _item;
        final FlowDirection _tmpFlowDirection;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_2);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_3);
        final Industry _tmpIndustry;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_4);
        final boolean _tmpEstimated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_5);
        final boolean _tmpEdited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_7);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same positional construction as in the other readers.
        _item = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one rate-typed reading that matches the keys, whose flow_direction is any of the given
  // directions and whose revenue_month lies in [startTime, endTime], or null when none matches.
  // The SQL is built on each call because the number of IN placeholders depends on the list size.
  @Override
  public IntervalReading getATouYearlyReading(final String serviceLocation,
      final String meterNumber, final int viewType, final String unitOfMeasure,
      final String industry, final List<? extends FlowDirection> flowDirections, final long startTime,
      final long endTime) {
    // Every value still goes through a ? placeholder; only the count of placeholders in the IN
    // list changes from call to call.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM interval_reading_storage WHERE service_location = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ami_meter_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND view_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND unit_of_measure = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND industry = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND flow_direction IN (");
    // The list size decides both the placeholder count and the slot numbers below; a null list
    // throws NullPointerException here, before any query object is acquired.
    final int _inputSize = flowDirections.size();
    // Appends one ? per list element, separated by commas. Example: two directions give IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // IS NOT NULL keeps only rate-typed rows. LIMIT 1 comes without ORDER BY, so when several rows
    // qualify, which one is returned is up to the database.
    _stringBuilder.append(") AND rate_schedule_ref_type IS NOT NULL AND (revenue_month BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(") LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // Five fixed keys, one slot per direction, then the two range bounds. Example: with two
    // directions the count is 5 + 2 + 2 = 9.
    final int _argCount = 5 + _inputSize + 2;
    // The query object is sized to the computed count, so it always matches the placeholders just
    // appended.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serviceLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, viewType);
    _argIndex = 4;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 5;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    // Directions fill slots from 6 onward in list order, each converted to its stored string; a
    // null from the converter binds NULL, which never matches inside an IN list.
    _argIndex = 6;
    for (FlowDirection _item : flowDirections) {
      final String _tmp = __flowDirectionStringTypeConverter.fromFlowDirection(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // The index is recomputed from the list size rather than taken from the loop counter. Example:
    // with two directions the list uses slots 6 and 7, so startTime goes to 8 and endTime to 9.
    _argIndex = 6 + _inputSize;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6 + _inputSize + 1;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // Runs the query built for this call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name even though at most one row is read.
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Holds the single reading, or null when the cursor is empty.
      final IntervalReading _result;
      // Only the first row is read; LIMIT 1 means there is at most one.
      if(_cursor.moveToFirst()) {
        final FlowDirection _tmpFlowDirection;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        // Local names here are shifted by one (_tmp_1 onward) because _tmp was taken by the
        // binding loop above.
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp_1);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_2);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_3);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_4);
        final Industry _tmpIndustry;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_5);
        final boolean _tmpEstimated;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final boolean _tmpEdited;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_7);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_8);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same positional construction as the list readers.
        _result = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
      } else {
        // No matching row gives null rather than an exception, so callers must handle a null
        // return.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as getATouYearlyReading, except that the window applies to start_tm, so startTime and
  // endTime are reading times here rather than revenue-month values.
  @Override
  public IntervalReading getATouNonYearlyReading(final String serviceLocation,
      final String meterNumber, final int viewType, final String unitOfMeasure,
      final String industry, final List<? extends FlowDirection> flowDirections, final long startTime,
      final long endTime) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM interval_reading_storage WHERE service_location = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ami_meter_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND view_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND unit_of_measure = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND industry = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND flow_direction IN (");
    // A null list throws NullPointerException here, before anything is acquired.
    final int _inputSize = flowDirections.size();
    // One ? per direction, comma-separated.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // IS NOT NULL keeps only rate-typed rows; LIMIT 1 without ORDER BY returns whichever matching
    // row the database reaches first.
    _stringBuilder.append(") AND rate_schedule_ref_type IS NOT NULL AND (start_tm BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(") LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // Same count rule as the yearly version: 5 + list size + 2. Example: three directions give 10
    // slots.
    final int _argCount = 5 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serviceLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, viewType);
    _argIndex = 4;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 5;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    // Directions fill slots starting at 6, in list order.
    _argIndex = 6;
    for (FlowDirection _item : flowDirections) {
      final String _tmp = __flowDirectionStringTypeConverter.fromFlowDirection(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Window bounds follow the direction slots. Example: with three directions startTime goes to
    // slot 9 and endTime to slot 10.
    _argIndex = 6 + _inputSize;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6 + _inputSize + 1;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // Runs the query built for this call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final IntervalReading _result;
      // Reads the first row only, if there is one.
      if(_cursor.moveToFirst()) {
        final FlowDirection _tmpFlowDirection;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp_1);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_2);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_3);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_4);
        final Industry _tmpIndustry;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_5);
        final boolean _tmpEstimated;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final boolean _tmpEdited;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_7);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_8);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same positional construction as the other single-row readers.
        _result = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
      } else {
        // No match gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest start_tm among rows for one location, meter and view type whose veekwh is
  // above zero; rows with zero or negative veekwh are ignored, and rows of every rate type and
  // unit are included, since neither is tested.
  @Override
  public long getMaxEndTimeForMeter(final String serviceLocation, final String meterNumber,
      final int viewType) {
    // MAX without GROUP BY is an aggregate over the whole match, so the result has one row even
    // when no reading matches, and that row's value is then NULL.
    final String _sql = "SELECT MAX(start_tm) AS MAX FROM interval_reading_storage WHERE service_location = ? AND ami_meter_id = ? AND view_type = ? AND veekwh > 0";
    // Three slots: location, meter and view type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (serviceLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 3;
    // viewType is the raw int, compared with view_type as stored.
    _statement.bindLong(_argIndex, viewType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Column 0 is the MAX alias; it is read with getLong and no isNull check.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // Reached only if the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the largest start_tm for a service location and unit among rows whose view_type equals
  // the literal '4' and whose veekwh is above zero, or null when nothing matches. Unlike
  // getMaxEndTimeForMeter it returns a boxed Long and checks isNull, so an empty match shows up as
  // null.
  @Override
  public Long getLatestStartTime(final String serviceLocation,
      final UnitsOfMeasure unitOfMeasure) {
    // The view type is fixed in the SQL text, so this method has no viewType parameter and rows of
    // other view types never count.
    final String _sql = "SELECT MAX(start_tm) AS MAX FROM interval_reading_storage WHERE service_location = ? AND unit_of_measure = ? AND view_type = '4' AND veekwh > 0";
    // Two slots: location and unit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serviceLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceLocation);
    }
    _argIndex = 2;
    // The unit arrives as the enum and is converted here, unlike the methods that take the unit as
    // a string; a null from the converter binds NULL and matches nothing.
    final String _tmp = __unitsOfMeasureStringTypeConverter.fromUnitsOfMeasure(unitOfMeasure);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // MAX over no matching rows yields one row holding NULL, so this branch is the usual empty
        // case.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        // Only reached if the cursor has no row at all.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as getLatestStartTime, but the unit is fixed to the literal 'KWH' and only rows with a
  // rate type count; only the service location is bound.
  @Override
  public Long getLatestTouStartTime(final String serviceLocation) {
    // view_type '4' and veekwh > 0 apply as in getLatestStartTime.
    final String _sql = "SELECT MAX(start_tm) AS MAX FROM interval_reading_storage WHERE service_location = ? AND unit_of_measure = 'KWH' AND view_type = '4' AND veekwh > 0 AND rate_schedule_ref_type IS NOT NULL";
    // One slot: the service location.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceLocation == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceLocation);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // A NULL maximum, meaning no qualifying row, becomes a null return.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all non-rate-typed rows for a meter, unit, industry and view type, with no time filter
  // and no service-location filter, so rows for the same meter under different service locations
  // all come back, in no fixed order.
  @Override
  public List<IntervalReading> getBillingPeriods(final String meterNumber,
      final String unitOfMeasure, final String industry, final int viewType) {
    // Four slots; meterNumber comes first here, since no service location is bound.
    final String _sql = "SELECT * FROM interval_reading_storage WHERE ami_meter_id = ? AND unit_of_measure = ? AND industry = ? AND view_type = ? AND rate_schedule_ref_type IS NULL";
    // Slot count matches the four ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 2;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 3;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    _argIndex = 4;
    // viewType is the raw int in slot 4.
    _statement.bindLong(_argIndex, viewType);
    __db.assertNotSuspendingTransaction();
    // Runs the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Presized list.
      final List<IntervalReading> _result = new ArrayList<IntervalReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntervalReading _item;
        final FlowDirection _tmpFlowDirection;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_2);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_3);
        final Industry _tmpIndustry;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_4);
        final boolean _tmpEstimated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_5);
        final boolean _tmpEdited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_7);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same positional construction as in the other readers.
        _item = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as getBillingPeriods but for rate-typed rows: every row with a rate type for the meter,
  // unit, industry and view type, of any rate type and in no fixed order.
  @Override
  public List<IntervalReading> getTouBillingPeriods(final String meterNumber,
      final String unitOfMeasure, final String industry, final int viewType) {
    // Only the rate-type test differs from getBillingPeriods.
    final String _sql = "SELECT * FROM interval_reading_storage WHERE ami_meter_id = ? AND unit_of_measure = ? AND industry = ? AND view_type = ? AND rate_schedule_ref_type IS NOT NULL";
    // Four slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 2;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 3;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, viewType);
    __db.assertNotSuspendingTransaction();
    // Runs the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Presized list.
      final List<IntervalReading> _result = new ArrayList<IntervalReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntervalReading _item;
        final FlowDirection _tmpFlowDirection;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_2);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_3);
        final Industry _tmpIndustry;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_4);
        final boolean _tmpEstimated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_5);
        final boolean _tmpEdited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_7);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same positional construction as in the other readers.
        _item = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like getBillingPeriods but limited to revenue_month in [startTime, endTime] and sorted by
  // revenue_month ascending, so the list runs from the earliest period to the latest.
  @Override
  public List<IntervalReading> getBillingPeriodsInTimeRange(final String meterNumber,
      final String unitOfMeasure, final String industry, final int viewType, final long startTime,
      final long endTime) {
    // ORDER BY revenue_month is the only sort in this class that puts results in a time order.
    final String _sql = "SELECT * FROM interval_reading_storage WHERE ami_meter_id = ? AND unit_of_measure = ? AND industry = ? AND view_type = ? AND rate_schedule_ref_type IS NULL AND (revenue_month BETWEEN ? AND ?) ORDER BY revenue_month";
    // Six slots: four keys and two range bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 2;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 3;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, viewType);
    _argIndex = 5;
    // startTime and endTime bound revenue_month, inclusive. Example: bounds 5 and 7 return rows
    // with revenue_month 5, 6 and 7, in that order.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 6;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    // Runs the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // Presized list; the cursor already yields rows in revenue_month order, and the loop keeps
      // that order.
      final List<IntervalReading> _result = new ArrayList<IntervalReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IntervalReading _item;
        final FlowDirection _tmpFlowDirection;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_2);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_3);
        final Industry _tmpIndustry;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_4);
        final boolean _tmpEstimated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_5);
        final boolean _tmpEdited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_7);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same positional construction as in the other readers.
        _item = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one non-rate-typed row for the meter, unit, industry and view type whose revenue_month
  // is at least unbilledTimeStamp, or null. Example: with stored revenue_month values 10 and 30
  // and unbilledTimeStamp 20, only the row with 30 qualifies.
  @Override
  public IntervalReading getUnbilledPeriod(final String meterNumber, final String unitOfMeasure,
      final String industry, final int viewType, final long unbilledTimeStamp) {
    // LIMIT 1 without ORDER BY: if several rows qualify, which one is returned is up to the
    // database.
    final String _sql = "SELECT * FROM interval_reading_storage WHERE ami_meter_id = ? AND unit_of_measure = ? AND industry = ? AND view_type = ? AND rate_schedule_ref_type IS NULL AND (revenue_month >= ?) LIMIT 1";
    // Five slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 2;
    if (unitOfMeasure == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unitOfMeasure);
    }
    _argIndex = 3;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, viewType);
    _argIndex = 5;
    // unbilledTimeStamp in slot 5 is compared with revenue_month, so it must use the same long
    // form the revenue-month converter writes.
    _statement.bindLong(_argIndex, unbilledTimeStamp);
    __db.assertNotSuspendingTransaction();
    // Runs the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFlowDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "flow_direction");
      final int _cursorIndexOfExternalBaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_location");
      final int _cursorIndexOfMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final int _cursorIndexOfMeterChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_channel");
      final int _cursorIndexOfServiceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "service_location");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start_tm");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end_tm");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "veekwh");
      final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min_read");
      final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max_read");
      final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_read");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price");
      final int _cursorIndexOfNumReadings = CursorUtil.getColumnIndexOrThrow(_cursor, "num_readings");
      final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "view_type");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measure");
      final int _cursorIndexOfRevenueMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "revenue_month");
      final int _cursorIndexOfIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
      final int _cursorIndexOfEstimated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_estimated");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edited");
      final int _cursorIndexOfRateScheduleRefType = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_ref_type");
      final int _cursorIndexOfRateScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "rate_schedule_name");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfParentMeterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_meter_id");
      final int _cursorIndexOfMeterSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "meter_sub_type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final IntervalReading _result;
      // Reads only the first row, if any.
      if(_cursor.moveToFirst()) {
        final FlowDirection _tmpFlowDirection;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFlowDirection)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFlowDirection);
        }
        _tmpFlowDirection = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        final String _tmpExternalBaseId;
        if (_cursor.isNull(_cursorIndexOfExternalBaseId)) {
          _tmpExternalBaseId = null;
        } else {
          _tmpExternalBaseId = _cursor.getString(_cursorIndexOfExternalBaseId);
        }
        final String _tmpMeterNumber;
        if (_cursor.isNull(_cursorIndexOfMeterNumber)) {
          _tmpMeterNumber = null;
        } else {
          _tmpMeterNumber = _cursor.getString(_cursorIndexOfMeterNumber);
        }
        final int _tmpMeterChannel;
        _tmpMeterChannel = _cursor.getInt(_cursorIndexOfMeterChannel);
        final String _tmpServiceLocation;
        if (_cursor.isNull(_cursorIndexOfServiceLocation)) {
          _tmpServiceLocation = null;
        } else {
          _tmpServiceLocation = _cursor.getString(_cursorIndexOfServiceLocation);
        }
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        final double _tmpMin;
        _tmpMin = _cursor.getDouble(_cursorIndexOfMin);
        final double _tmpMax;
        _tmpMax = _cursor.getDouble(_cursorIndexOfMax);
        final double _tmpAvg;
        _tmpAvg = _cursor.getDouble(_cursorIndexOfAvg);
        final double _tmpTotalPrice;
        _tmpTotalPrice = _cursor.getDouble(_cursorIndexOfTotalPrice);
        final long _tmpNumReadings;
        _tmpNumReadings = _cursor.getLong(_cursorIndexOfNumReadings);
        final ViewType _tmpViewType;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfViewType);
        _tmpViewType = __viewTypeIntTypeConverter.toViewType(_tmp_1);
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        final UnitsOfMeasure _tmpUnitsOfMeasure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUnitsOfMeasure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        }
        _tmpUnitsOfMeasure = __unitsOfMeasureStringTypeConverter.toUnitsOfMeasure(_tmp_2);
        final RevenueMonth _tmpRevenueMonth;
        final long _tmp_3;
        _tmp_3 = _cursor.getLong(_cursorIndexOfRevenueMonth);
        _tmpRevenueMonth = __revenueMonthLongTypeConverter.toRevenueMonth(_tmp_3);
        final Industry _tmpIndustry;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIndustry)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIndustry);
        }
        _tmpIndustry = __industryStringTypeConverter.toIndustry(_tmp_4);
        final boolean _tmpEstimated;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfEstimated);
        _tmpEstimated = __booleanIntTypeConverter.toBoolean(_tmp_5);
        final boolean _tmpEdited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
        _tmpEdited = __booleanIntTypeConverter.toBoolean(_tmp_6);
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(_cursorIndexOfRateScheduleRefType)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(_cursorIndexOfRateScheduleRefType);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(_cursorIndexOfRateScheduleName)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(_cursorIndexOfRateScheduleName);
        }
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpParentMeterNumber;
        if (_cursor.isNull(_cursorIndexOfParentMeterNumber)) {
          _tmpParentMeterNumber = null;
        } else {
          _tmpParentMeterNumber = _cursor.getString(_cursorIndexOfParentMeterNumber);
        }
        final MeterSubType _tmpMeterSubType;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMeterSubType)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMeterSubType);
        }
        _tmpMeterSubType = __meterSubTypeStringTypeConverter.toMeterSubType(_tmp_7);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // Same positional construction as the other single-row readers.
        _result = new IntervalReading(_tmpFlowDirection,_tmpExternalBaseId,_tmpMeterNumber,_tmpMeterChannel,_tmpServiceLocation,_tmpStart,_tmpEnd,_tmpTotal,_tmpMin,_tmpMax,_tmpAvg,_tmpTotalPrice,_tmpNumReadings,_tmpViewType,_tmpTimeStamp,_tmpUnitsOfMeasure,_tmpRevenueMonth,_tmpIndustry,_tmpEstimated,_tmpEdited,_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor,_tmpParentMeterNumber,_tmpMeterSubType,_tmpId);
      } else {
        // No qualifying row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists each distinct flow_direction value stored for a meter and industry, across all view
  // types, units and rate types. A stored NULL is passed to toFlowDirection, so the list holds
  // whatever that converter returns for null.
  @Override
  public List<FlowDirection> getFlowDirections(final String meterNumber, final String industry) {
    // DISTINCT works on the stored strings, before conversion.
    final String _sql = "SELECT DISTINCT flow_direction FROM interval_reading_storage WHERE ami_meter_id = ? AND industry = ?";
    // Two slots: meter and industry.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 2;
    if (industry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, industry);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the number of distinct values.
      final List<FlowDirection> _result = new ArrayList<FlowDirection>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FlowDirection _item;
        final String _tmp;
        // Column 0 is the only selected column.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        // Each stored string becomes a FlowDirection through the same converter used for writing.
        _item = __flowDirectionStringTypeConverter.toFlowDirection(_tmp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns each distinct pair of rate type and rate name stored for the meter. Rows without a
  // rate type are excluded, so the type in each result is never null, while the name may be.
  @Override
  public List<RateTypeAndName> getRateTypesForMeter(final String meterNumber) {
    // DISTINCT applies to the pair, so one rate type with two names gives two entries.
    final String _sql = "SELECT DISTINCT rate_schedule_ref_type , rate_schedule_name FROM interval_reading_storage WHERE rate_schedule_ref_type NOT NULL AND ami_meter_id = ?";
    // One slot: the meter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RateTypeAndName> _result = new ArrayList<RateTypeAndName>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RateTypeAndName _item;
        final String _tmpRateScheduleRefType;
        // Columns are read by position: 0 is the rate type and 1 the rate name, as in the SELECT
        // list.
        if (_cursor.isNull(0)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(0);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(1)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(1);
        }
        // Builds the result from the two columns only; no other field is read.
        _item = new RateTypeAndName(_tmpRateScheduleRefType,_tmpRateScheduleName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the color stored with a rate type and name for one meter and flow direction,
  // returning null when no row matches. Any null argument matches nothing, because each filter
  // uses '='.
  @Override
  public RateTypeNameAndColor getRateColorForMeterAndFlow(final String rateType,
      final String rateName, final String meterNumber, final FlowDirection flowDirection) {
    // Selects only three columns; LIMIT 1 without ORDER BY means that if rows disagree on color,
    // which one comes back is up to the database.
    final String _sql = "SELECT rate_schedule_ref_type , rate_schedule_name, color FROM interval_reading_storage WHERE rate_schedule_ref_type = ? AND rate_schedule_name = ? AND ami_meter_id = ? AND flow_direction = ? LIMIT 1";
    // Four slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (rateType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rateType);
    }
    _argIndex = 2;
    if (rateName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rateName);
    }
    _argIndex = 3;
    if (meterNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meterNumber);
    }
    _argIndex = 4;
    // The flow direction is the enum here and is converted to its stored string before binding.
    final String _tmp = __flowDirectionStringTypeConverter.fromFlowDirection(flowDirection);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final RateTypeNameAndColor _result;
      // Columns are read by position: 0 rate type, 1 rate name, 2 color, matching the SELECT list.
      if(_cursor.moveToFirst()) {
        final String _tmpRateScheduleRefType;
        if (_cursor.isNull(0)) {
          _tmpRateScheduleRefType = null;
        } else {
          _tmpRateScheduleRefType = _cursor.getString(0);
        }
        final String _tmpRateScheduleName;
        if (_cursor.isNull(1)) {
          _tmpRateScheduleName = null;
        } else {
          _tmpRateScheduleName = _cursor.getString(1);
        }
        final String _tmpColor;
        if (_cursor.isNull(2)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(2);
        }
        // The color column may be NULL even when the row matches, giving a result with a null
        // color.
        _result = new RateTypeNameAndColor(_tmpRateScheduleRefType,_tmpRateScheduleName,_tmpColor);
      } else {
        // No matching row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list: none of this class's converters has to be supplied from outside, since
  // all seven are created in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
