package coop.nisc.android.core.database.dao;

import androidx.room.Dao;

import coop.nisc.android.core.pojo.servicelocation.MeterNumberToBaseId;

import java.util.List;

/**
 * Data access for the meter_number_to_base_id table. Its SQL is in MeterNumberToBaseIdDAO_Impl.
 */
@Dao
public interface MeterNumberToBaseIdDAO {
    void clear();

    void insertMeterBaseId(MeterNumberToBaseId meterNumberToBaseId);

    /**
     * @param serviceLocation the service location number
     */
    List<MeterNumberToBaseId> getMeterBaseIdsForAccountAndProvider(String serviceLocation, String provider);
}
