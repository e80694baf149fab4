package coop.nisc.android.core.database.dao;

import androidx.room.Dao;

import coop.nisc.android.core.pojo.service.ServicePoint;

import java.util.List;

/**
 * Data access for the service_point table. Its SQL is in ServicePointDAO_Impl.
 */
@Dao
public interface ServicePointDAO {
    void clear();

    void insertServicePoint(ServicePoint servicePoint);

    List<ServicePoint> getServicePointsForAccountNumber(long accountNumber);
}
