package coop.nisc.android.core.pojo.servicelocation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;

import coop.nisc.android.core.pojo.meter.Meter;
import coop.nisc.android.core.pojo.service.ServicePoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A service location of an account. The account cache stores the location number, account number,
 * service type and status; it joins the meters, service points and meter base ids back in from
 * their own tables. Parcelable, so that it can travel in navigation arguments.
 */
@Entity(tableName = "service_location", primaryKeys = {"service_location", "account_number", "service_type"})
public class ServiceLocation implements Parcelable {
    private ServiceLocationId serviceLocationId = new ServiceLocationId();
    private Long accountNumber;
    private String serviceType = "";
    private ServiceStatus serviceStatus;
    private List<Meter> meters;
    private List<ServicePoint> servicePoints = new ArrayList<>();
    private Map<String, String> meterNumbersToExternalMeterBaseIds = new HashMap<>();

    public ServiceLocation() {
    }

    public ServiceLocation(ServiceLocationId serviceLocationId, Long accountNumber, String serviceType,
                           ServiceStatus serviceStatus) {
        this.serviceLocationId = serviceLocationId;
        this.accountNumber = accountNumber;
        this.serviceType = serviceType;
        this.serviceStatus = serviceStatus;
    }

    public ServiceLocationId getServiceLocationId() { return serviceLocationId; }

    public void setServiceLocationId(ServiceLocationId serviceLocationId) { this.serviceLocationId = serviceLocationId; }

    public Long getAccountNumber() { return accountNumber; }

    public void setAccountNumber(Long accountNumber) { this.accountNumber = accountNumber; }

    public String getServiceType() { return serviceType; }

    public void setServiceType(String serviceType) { this.serviceType = serviceType; }

    public ServiceStatus getServiceStatus() { return serviceStatus; }

    public void setServiceStatus(ServiceStatus serviceStatus) { this.serviceStatus = serviceStatus; }

    public List<Meter> getMeters() { return meters; }

    public void setMeters(List<Meter> meters) { this.meters = meters; }

    public List<ServicePoint> getServicePoints() { return servicePoints; }

    public void setServicePoints(List<ServicePoint> servicePoints) { this.servicePoints = servicePoints; }

    /**
     * Meter number to external meter base id.
     */
    public Map<String, String> getMeterNumbersToExternalMeterBaseIds() { return meterNumbersToExternalMeterBaseIds; }

    public void setMeterNumbersToExternalMeterBaseIds(Map<String, String> meterNumbersToExternalMeterBaseIds) {
        this.meterNumbersToExternalMeterBaseIds = meterNumbersToExternalMeterBaseIds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceLocation that = (ServiceLocation) o;
        return Objects.equals(serviceLocationId, that.serviceLocationId)
                && Objects.equals(accountNumber, that.accountNumber)
                && Objects.equals(serviceType, that.serviceType)
                && serviceStatus == that.serviceStatus
                && Objects.equals(meters, that.meters)
                && Objects.equals(servicePoints, that.servicePoints)
                && Objects.equals(meterNumbersToExternalMeterBaseIds, that.meterNumbersToExternalMeterBaseIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serviceLocationId, accountNumber, serviceType, serviceStatus, meters, servicePoints,
                            meterNumbersToExternalMeterBaseIds);
    }

    public static final Parcelable.Creator<ServiceLocation> CREATOR = new Parcelable.Creator<ServiceLocation>() {
        // Reads follow the order of writeToParcel.
        @SuppressWarnings("unchecked")
        public ServiceLocation createFromParcel(Parcel in) {
            ServiceLocation location = new ServiceLocation(in.readParcelable(ServiceLocationId.class.getClassLoader()),
                                                           (Long) in.readValue(Long.class.getClassLoader()),
                                                           in.readString(),
                                                           (ServiceStatus) in.readValue(ServiceStatus.class.getClassLoader()));
            location.meters = in.readArrayList(Meter.class.getClassLoader());
            in.readTypedList(location.servicePoints, ServicePoint.CREATOR);
            in.readMap(location.meterNumbersToExternalMeterBaseIds, String.class.getClassLoader());
            return location;
        }

        public ServiceLocation[] newArray(int size) {
            return new ServiceLocation[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(serviceLocationId, flags);
        out.writeValue(accountNumber);
        out.writeString(serviceType);
        out.writeValue(serviceStatus);
        out.writeList(meters);
        out.writeTypedList(servicePoints);
        out.writeMap(meterNumbersToExternalMeterBaseIds);
    }
}
