/*
 * Builds the SQLite open helper for this database and hands out a lazily created, shared instance
 * of each DAO. createOpenHelper wires a RoomOpenHelper delegate whose callbacks create, drop, open
 * and pre-migrate the schema. TABLE_NAMES drives dropping, clearing and the invalidation tracker,
 * so a new table must be added there as well as in createAllTables. The DAO fields are volatile
 * and set under a lock, so all callers share one instance of each DAO per database.
 */
package coop.nisc.android.core.database.impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import coop.nisc.android.core.database.dao.AccountDAO;
import coop.nisc.android.core.database.dao.AccountDAO_Impl;
import coop.nisc.android.core.database.dao.AccountTimeStampDAO;
import coop.nisc.android.core.database.dao.AccountTimeStampDAO_Impl;
import coop.nisc.android.core.database.dao.MeterNumberToBaseIdDAO;
import coop.nisc.android.core.database.dao.MeterNumberToBaseIdDAO_Impl;
import coop.nisc.android.core.database.dao.OldIntervalReadingDAO;
import coop.nisc.android.core.database.dao.OldIntervalReadingDAO_Impl;
import coop.nisc.android.core.database.dao.OldMeterDAO;
import coop.nisc.android.core.database.dao.OldMeterDAO_Impl;
import coop.nisc.android.core.database.dao.OldPresentmentProfileDAO;
import coop.nisc.android.core.database.dao.OldPresentmentProfileDAO_Impl;
import coop.nisc.android.core.database.dao.OldTemperatureSummaryDAO;
import coop.nisc.android.core.database.dao.OldTemperatureSummaryDAO_Impl;
import coop.nisc.android.core.database.dao.ServiceLocationDAO;
import coop.nisc.android.core.database.dao.ServiceLocationDAO_Impl;
import coop.nisc.android.core.database.dao.ServicePointDAO;
import coop.nisc.android.core.database.dao.ServicePointDAO_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Creates the tables of every entity and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NiscMobileRoomDatabase_Impl extends NiscMobileRoomDatabase {
  // Written to room_master_table when the tables are created and checked on every open; change it
  // with the schema.
  private static final String IDENTITY_HASH = "7c1d0a4b6f3e48b2a9d5e01f2c3b4a61";

  // Lists every table createAllTables makes except room_master_table. dropAllTables,
  // clearAllTables and the invalidation tracker all iterate this list, so a table left out would
  // keep its rows through clearAllTables and go untracked.
  private static final String[] TABLE_NAMES = {"account", "account_time_stamp", "service_location",
      "service_point", "meter_number_to_base_id", "meters", "presentment_profiles",
      "interval_reading_storage", "temperature_summaries"};

  // Each DAO field starts null and is set once by its accessor. volatile makes the new instance
  // visible to threads that read it without taking the lock.
  private volatile AccountDAO _accountDAO;

  private volatile AccountTimeStampDAO _accountTimeStampDAO;

  private volatile ServiceLocationDAO _serviceLocationDAO;

  private volatile ServicePointDAO _servicePointDAO;

  private volatile MeterNumberToBaseIdDAO _meterNumberToBaseIdDAO;

  private volatile OldMeterDAO _oldMeterDAO;

  private volatile OldPresentmentProfileDAO _oldPresentmentProfileDAO;

  private volatile OldIntervalReadingDAO _oldIntervalReadingDAO;

  private volatile OldTemperatureSummaryDAO _oldTemperatureSummaryDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the @Database version. The identity hash is passed as both
    // the current and the legacy hash, and RoomOpenHelper compares them with the hash stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Accounts are keyed by number, provider and service together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`acct_nbr` INTEGER NOT NULL, `provider` TEXT NOT NULL, `provider_description` TEXT NOT NULL, `system_of_record` TEXT, `enterprise_id` TEXT, `company_id` TEXT, `service` TEXT NOT NULL, `bank_draft_timestamp` INTEGER NOT NULL, `printed_bill_on` INTEGER NOT NULL, `account_balance` TEXT NOT NULL, `total_amt_due` TEXT NOT NULL, `cons_class_cd` TEXT, `past_amt_due` TEXT NOT NULL, `allow_cc_pymnt` INTEGER NOT NULL, `allow_chk_pymnt` INTEGER NOT NULL, `providers` TEXT NOT NULL, `customer` INTEGER, `account` INTEGER, PRIMARY KEY(`acct_nbr`, `provider`, `service`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_time_stamp` (`time_stamp` INTEGER NOT NULL, PRIMARY KEY(`time_stamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_location` (`service_location` TEXT NOT NULL, `account_number` INTEGER, `service_type` TEXT NOT NULL, `service_status` TEXT, PRIMARY KEY(`service_location`, `account_number`, `service_type`))");
        // The AUTOINCREMENT _id is what the nullif(?, 0) insert in ServicePointDAO_Impl depends on
        // to assign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_point` (`account_number` INTEGER, `service_location_number` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meter_number_to_base_id` (`service_location` TEXT NOT NULL, `provider` TEXT NOT NULL, `meter_number` TEXT NOT NULL, `base_id` TEXT NOT NULL, PRIMARY KEY(`service_location`, `provider`, `meter_number`))");
        // Meters are keyed by ami_meter_id and meter_channel, which the INSERT OR REPLACE in
        // OldMeterDAO_Impl uses to replace a stored meter.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meters` (`ami_meter_id` TEXT NOT NULL, `parent_meter_id` TEXT, `meter_channel` INTEGER NOT NULL, `unit_of_measure` TEXT, `industry` TEXT, `meter_location` TEXT NOT NULL, `meter_sub_type` TEXT, `last_read_dt` INTEGER NOT NULL, `is_net` INTEGER NOT NULL, PRIMARY KEY(`ami_meter_id`, `meter_channel`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `presentment_profiles` (`ami_meter_id` TEXT NOT NULL, PRIMARY KEY(`ami_meter_id`))");
        // view_type is an INTEGER column, so the queries' view_type = '4' compares as the number 4.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `interval_reading_storage` (`flow_direction` TEXT, `meter_location` TEXT, `ami_meter_id` TEXT, `meter_channel` INTEGER NOT NULL, `service_location` TEXT, `start_tm` INTEGER NOT NULL, `end_tm` INTEGER NOT NULL, `veekwh` REAL NOT NULL, `min_read` REAL NOT NULL, `max_read` REAL NOT NULL, `avg_read` REAL NOT NULL, `total_price` REAL NOT NULL, `num_readings` INTEGER NOT NULL, `view_type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `unit_of_measure` TEXT, `revenue_month` INTEGER NOT NULL, `industry` TEXT, `is_estimated` INTEGER NOT NULL, `is_edited` INTEGER NOT NULL, `rate_schedule_ref_type` TEXT, `rate_schedule_name` TEXT, `color` TEXT, `parent_meter_id` TEXT, `meter_sub_type` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `temperature_summaries` (`date_time` INTEGER NOT NULL, `avg_tmp` REAL, `low_tmp` REAL, `high_tmp` REAL, `zip_code` TEXT, `view_type` INTEGER NOT NULL, `request_date_time` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Room's master table and its identity hash row are written in the same pass as the entity
        // tables, so a newly created database already carries the hash that is checked on later
        // opens.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the tables in TABLE_NAMES; room_master_table is left in place.
        for (String _table : TABLE_NAMES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added when the database was built; it is null when there
        // are none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts the invalidation tracker before the callbacks run,
        // so callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Version 1 has no migrations to validate.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views; only the tables in TABLE_NAMES are
    // tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0),
        new HashMap<String, Set<String>>(0), TABLE_NAMES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so a failure partway leaves every table as it was.
      super.beginTransaction();
      for (String _table : TABLE_NAMES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint writes the log back into the database file
      // and VACUUM then shrinks it. VACUUM is skipped while the connection is still inside an
      // outer transaction, because SQLite cannot vacuum within one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AccountDAO accountDAO() {
    // Double-checked locking: the fast path returns without the lock, and the second check inside
    // the lock makes two racing threads create only one instance. The accessors below follow the
    // same pattern.
    if (_accountDAO != null) {
      return _accountDAO;
    }
    synchronized(this) {
      if(_accountDAO == null) {
        _accountDAO = new AccountDAO_Impl(this);
      }
      return _accountDAO;
    }
  }

  @Override
  public AccountTimeStampDAO accountTimeStampDAO() {
    if (_accountTimeStampDAO != null) {
      return _accountTimeStampDAO;
    }
    synchronized(this) {
      if(_accountTimeStampDAO == null) {
        _accountTimeStampDAO = new AccountTimeStampDAO_Impl(this);
      }
      return _accountTimeStampDAO;
    }
  }

  @Override
  public ServiceLocationDAO serviceLocationDAO() {
    if (_serviceLocationDAO != null) {
      return _serviceLocationDAO;
    }
    synchronized(this) {
      if(_serviceLocationDAO == null) {
        _serviceLocationDAO = new ServiceLocationDAO_Impl(this);
      }
      return _serviceLocationDAO;
    }
  }

  @Override
  public ServicePointDAO servicePointDAO() {
    if (_servicePointDAO != null) {
      return _servicePointDAO;
    }
    synchronized(this) {
      if(_servicePointDAO == null) {
        _servicePointDAO = new ServicePointDAO_Impl(this);
      }
      return _servicePointDAO;
    }
  }

  @Override
  public MeterNumberToBaseIdDAO meterNumberToBaseIdDAO() {
    if (_meterNumberToBaseIdDAO != null) {
      return _meterNumberToBaseIdDAO;
    }
    synchronized(this) {
      if(_meterNumberToBaseIdDAO == null) {
        _meterNumberToBaseIdDAO = new MeterNumberToBaseIdDAO_Impl(this);
      }
      return _meterNumberToBaseIdDAO;
    }
  }

  @Override
  public OldMeterDAO oldMeterDAO() {
    if (_oldMeterDAO != null) {
      return _oldMeterDAO;
    }
    synchronized(this) {
      if(_oldMeterDAO == null) {
        _oldMeterDAO = new OldMeterDAO_Impl(this);
      }
      return _oldMeterDAO;
    }
  }

  @Override
  public OldPresentmentProfileDAO oldPresentmentProfileDAO() {
    if (_oldPresentmentProfileDAO != null) {
      return _oldPresentmentProfileDAO;
    }
    synchronized(this) {
      if(_oldPresentmentProfileDAO == null) {
        _oldPresentmentProfileDAO = new OldPresentmentProfileDAO_Impl(this);
      }
      return _oldPresentmentProfileDAO;
    }
  }

  @Override
  public OldIntervalReadingDAO oldIntervalReadingDAO() {
    if (_oldIntervalReadingDAO != null) {
      return _oldIntervalReadingDAO;
    }
    synchronized(this) {
      if(_oldIntervalReadingDAO == null) {
        _oldIntervalReadingDAO = new OldIntervalReadingDAO_Impl(this);
      }
      return _oldIntervalReadingDAO;
    }
  }

  // The temperature summary DAO is created and cached the same way as the others.
  @Override
  public OldTemperatureSummaryDAO temperatureSummaryDAO() {
    if (_oldTemperatureSummaryDAO != null) {
      return _oldTemperatureSummaryDAO;
    }
    synchronized(this) {
      if(_oldTemperatureSummaryDAO == null) {
        _oldTemperatureSummaryDAO = new OldTemperatureSummaryDAO_Impl(this);
      }
      return _oldTemperatureSummaryDAO;
    }
  }
}
