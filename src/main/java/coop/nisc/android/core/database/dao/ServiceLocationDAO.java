package coop.nisc.android.core.database.dao;

import androidx.room.Dao;

import coop.nisc.android.core.pojo.servicelocation.ServiceLocation;

import java.util.List;

/**
 * Data access for the service_location table. Its SQL is in ServiceLocationDAO_Impl. Only the
 * location number, account number, service type and status are stored.
 */
@Dao
public interface ServiceLocationDAO {
    void clear();

    void insertServiceLocation(ServiceLocation serviceLocation);

    List<ServiceLocation> getServiceLocationsForAccount(String accountNumber);

    List<ServiceLocation> getAllServiceLocations();
}
