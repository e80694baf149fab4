/*
 * Declares the operations of the reading store: single and batch writes, deletes scoped to one
 * request, range queries over start and end times, and lookups of billing periods, flow directions
 * and rate types per meter. The range queries are keyed by service location, meter number, view
 * type, unit, industry and flow direction. Methods with Tou in their names mirror the plain ones,
 * and the WithUnbilled queries take one extra timestamp. Most arguments are ints, longs and
 * strings, so a call that swaps two of them still compiles; parameter orders differ between
 * methods and must be matched by name.
 */
package coop.nisc.android.core.database.dao;

import androidx.room.Dao;

import coop.nisc.android.core.pojo.meter.IntervalReading;
import coop.nisc.android.core.pojo.reading.FlowDirection;
import coop.nisc.android.core.pojo.reading.UnitsOfMeasure;
import coop.nisc.android.core.pojo.usage.RateTypeAndName;
import coop.nisc.android.core.pojo.usage.RateTypeNameAndColor;

import java.util.List;

/**
 * Data access for the interval_reading_storage table. Its SQL is in OldIntervalReadingDAO_Impl.
 * View types are passed as ViewTypeIntTypeConverter stores them, and units, industries and flow
 * directions as the text their converters store.
 */
@Dao
public interface OldIntervalReadingDAO {
    /**
     * Returns a long, while the batch insertIntervalReadings returns nothing.
     */
    long insertIntervalReading(IntervalReading intervalReading);

    void insertIntervalReadings(List<IntervalReading> intervalReadings);

    void deleteIntervalReading(IntervalReading intervalReading);

    void updateIntervalReading(IntervalReading intervalReading);

    /**
     * Takes viewType second and the times before meterNumber, unlike the get queries, which put
     * meterNumber second and the times last.
     */
    void deleteIntervalReadingsForRequest(String serviceLocation, int viewType, long startTime, long endTime,
                                          String meterNumber, String unitOfMeasure, String industry,
                                          String flowDirection, int channel);

    /**
     * Takes the same arguments as deleteIntervalReadingsForRequest, plus a rate type at the end.
     */
    void deleteIntervalReadingsForTouRequest(String serviceLocation, int viewType, long startTime, long endTime,
                                             String meterNumber, String unitOfMeasure, String industry,
                                             String flowDirection, int channel, String rateType);

    void clear();

    List<IntervalReading> getAllIntervalReadings();

    List<IntervalReading> getIntervalReadingsForRequest(String serviceLocation, String meterNumber, int viewType,
                                                        String unitOfMeasure, String industry, String flowDirection,
                                                        long startTime, long endTime);

    List<IntervalReading> getYearlyIntervalReadingsForRequest(String serviceLocation, String meterNumber, int viewType,
                                                              String unitOfMeasure, String industry,
                                                              String flowDirection, long startTime, long endTime);

    /**
     * Takes the same arguments as getYearlyIntervalReadingsForRequest plus unbilledTimeStamp after
     * endTime; both are longs, so their order must be kept.
     */
    List<IntervalReading> getYearlyIntervalReadingsForRequestWithUnbilled(String serviceLocation, String meterNumber,
                                                                          int viewType, String unitOfMeasure,
                                                                          String industry, String flowDirection,
                                                                          long startTime, long endTime,
                                                                          long unbilledTimeStamp);

    List<IntervalReading> getTouIntervalReadingsForRequest(String serviceLocation, String meterNumber, int viewType,
                                                           String unitOfMeasure, String industry, String flowDirection,
                                                           long startTime, long endTime);

    List<IntervalReading> getTouYearlyIntervalReadingsForRequest(String serviceLocation, String meterNumber,
                                                                 int viewType, String unitOfMeasure, String industry,
                                                                 String flowDirection, long startTime, long endTime);

    List<IntervalReading> getTouYearlyIntervalReadingsForRequestWithUnbilled(String serviceLocation,
                                                                             String meterNumber, int viewType,
                                                                             String unitOfMeasure, String industry,
                                                                             String flowDirection, long startTime,
                                                                             long endTime, long unbilledTimeStamp);

    /**
     * Takes a list of FlowDirection values rather than one flow-direction text, and returns a
     * single reading, not a list.
     */
    IntervalReading getATouYearlyReading(String serviceLocation, String meterNumber, int viewType,
                                         String unitOfMeasure, String industry,
                                         List<? extends FlowDirection> flowDirections, long startTime, long endTime);

    IntervalReading getATouNonYearlyReading(String serviceLocation, String meterNumber, int viewType,
                                            String unitOfMeasure, String industry,
                                            List<? extends FlowDirection> flowDirections, long startTime, long endTime);

    /**
     * Returns a primitive long, while getLatestStartTime and getLatestTouStartTime return a boxed
     * Long that can be null.
     */
    long getMaxEndTimeForMeter(String serviceLocation, String meterNumber, int viewType);

    /**
     * Takes UnitsOfMeasure as the type itself, not as the text the other methods pass.
     */
    Long getLatestStartTime(String serviceLocation, UnitsOfMeasure unitOfMeasure);

    Long getLatestTouStartTime(String serviceLocation);

    /**
     * The billing-period queries are keyed by meter number and have no service location parameter.
     */
    List<IntervalReading> getBillingPeriods(String meterNumber, String unitOfMeasure, String industry, int viewType);

    List<IntervalReading> getTouBillingPeriods(String meterNumber, String unitOfMeasure, String industry, int viewType);

    List<IntervalReading> getBillingPeriodsInTimeRange(String meterNumber, String unitOfMeasure, String industry,
                                                       int viewType, long startTime, long endTime);

    /**
     * Returns one reading for the given unbilled timestamp rather than a list.
     */
    IntervalReading getUnbilledPeriod(String meterNumber, String unitOfMeasure, String industry, int viewType,
                                      long unbilledTimeStamp);

    List<FlowDirection> getFlowDirections(String meterNumber, String industry);

    /**
     * Returns the type that RateTypeAndNameComparator orders.
     */
    List<RateTypeAndName> getRateTypesForMeter(String meterNumber);

    /**
     * Takes the flow direction as a FlowDirection object, not as text.
     */
    RateTypeNameAndColor getRateColorForMeterAndFlow(String rateType, String rateName, String meterNumber,
                                                     FlowDirection flowDirection);
}
