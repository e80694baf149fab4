package coop.nisc.android.core.database.dao;

import androidx.room.Dao;

import coop.nisc.android.core.pojo.meter.Meter;

import java.util.List;

/**
 * Data access for the meters table. Its SQL is in OldMeterDAO_Impl.
 */
@Dao
public interface OldMeterDAO {
    void clear();

    /**
     * A meter with the same number and channel replaces the stored one.
     */
    void insertMeter(Meter meter);

    /**
     * @return the numbers of the stored meters whose external base id is mapped to the service
     * location
     */
    List<String> getMeterIdForServiceLocation(String serviceLocationNumber);

    List<Meter> getAllMeters();
}
