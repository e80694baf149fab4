/*
 * Declares the Room database: nine entity classes, schema version 1 with no exported schema, and
 * one abstract accessor per DAO. NiscMobileRoomDatabase_Impl supplies the accessors and the table
 * definitions, and each accessor there returns the same DAO instance on every call.
 */
package coop.nisc.android.core.database.impl;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import coop.nisc.android.core.database.dao.AccountDAO;
import coop.nisc.android.core.database.dao.AccountTimeStampDAO;
import coop.nisc.android.core.database.dao.MeterNumberToBaseIdDAO;
import coop.nisc.android.core.database.dao.OldIntervalReadingDAO;
import coop.nisc.android.core.database.dao.OldMeterDAO;
import coop.nisc.android.core.database.dao.OldPresentmentProfileDAO;
import coop.nisc.android.core.database.dao.OldTemperatureSummaryDAO;
import coop.nisc.android.core.database.dao.ServiceLocationDAO;
import coop.nisc.android.core.database.dao.ServicePointDAO;
import coop.nisc.android.core.pojo.account.Account;
import coop.nisc.android.core.pojo.account.AccountTimeStamp;
import coop.nisc.android.core.pojo.meter.IntervalReading;
import coop.nisc.android.core.pojo.meter.Meter;
import coop.nisc.android.core.pojo.reading.PresentmentProfile;
import coop.nisc.android.core.pojo.service.ServicePoint;
import coop.nisc.android.core.pojo.servicelocation.MeterNumberToBaseId;
import coop.nisc.android.core.pojo.servicelocation.ServiceLocation;
import coop.nisc.android.core.pojo.weather.TemperatureSummary;

/**
 * The app's database: the cached accounts with their service locations, service points and
 * meters, the interval readings and the temperature summaries. Room.databaseBuilder creates the
 * hand-written NiscMobileRoomDatabase_Impl, which creates the tables. Its DAOs must not be called on
 * the main thread.
 */
@Database(entities = {Account.class, AccountTimeStamp.class, ServiceLocation.class, ServicePoint.class,
        MeterNumberToBaseId.class, Meter.class, PresentmentProfile.class, IntervalReading.class,
        TemperatureSummary.class}, version = 1, exportSchema = false)
public abstract class NiscMobileRoomDatabase extends RoomDatabase {

    /**
     * The name of the database file.
     */
    public static final String DATABASE_NAME = "nisc_mobile_room.db";

    public abstract AccountDAO accountDAO();

    public abstract AccountTimeStampDAO accountTimeStampDAO();

    // Service locations are keyed by location, account number and service type together.
    public abstract ServiceLocationDAO serviceLocationDAO();

    // Service points get their _id from the database when inserted with an id of 0.
    public abstract ServicePointDAO servicePointDAO();

    public abstract MeterNumberToBaseIdDAO meterNumberToBaseIdDAO();

    // The meter DAO reads and writes the meters table and joins it to meter_number_to_base_id for
    // service-location lookups.
    public abstract OldMeterDAO oldMeterDAO();

    public abstract OldPresentmentProfileDAO oldPresentmentProfileDAO();

    public abstract OldIntervalReadingDAO oldIntervalReadingDAO();

    // The temperature summary DAO's default getWeatherForRequest overload turns a ViewType into
    // its stored number before querying.
    public abstract OldTemperatureSummaryDAO temperatureSummaryDAO();
}
