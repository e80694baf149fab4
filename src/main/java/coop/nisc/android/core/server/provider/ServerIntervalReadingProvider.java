package coop.nisc.android.core.server.provider;

import coop.nisc.android.core.pojo.reading.MeterLocationReadingSummary;
import coop.nisc.android.core.pojo.reading.OldIntervalReadingRequest;
import coop.nisc.android.core.server.response.DataProviderException;

import java.util.List;

/**
 * Bound in DefaultModule to {@link WebServiceIntervalReadingProvider}.
 */
public interface ServerIntervalReadingProvider {

    /**
     * @param request the meter, view and time range to get the readings of
     * @return the readings, one summary per meter location; empty when the range has none
     */
    List<MeterLocationReadingSummary> getIntervalReadings(OldIntervalReadingRequest request) throws DataProviderException;
}
