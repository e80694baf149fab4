package coop.nisc.android.core.database.dao;

import androidx.room.Dao;

import coop.nisc.android.core.database.type_converter.ViewTypeIntTypeConverter;
import coop.nisc.android.core.graph.view.ViewType;
import coop.nisc.android.core.pojo.weather.TemperatureSummary;

import java.util.List;

/**
 * Data access for the temperature_summaries table. Its SQL is in OldTemperatureSummaryDAO_Impl.
 */
@Dao
public interface OldTemperatureSummaryDAO {
    void insertTemperatureSummary(TemperatureSummary temperatureSummary);

    void insertTemperatureSummaries(List<TemperatureSummary> temperatureSummaries);

    void deleteTemperatureSummary(TemperatureSummary temperatureSummary);

    void updateTemperatureSummary(TemperatureSummary temperatureSummary);

    void clear();

    List<TemperatureSummary> getTemperatureSummaries();

    List<TemperatureSummary> getWeatherForRequest(String zipCode, int viewType, long start, long end);

    /**
     * Takes the view type as a ViewType and queries with the number it is stored as.
     */
    default List<TemperatureSummary> getWeatherForRequest(String zipCode, ViewType viewType, long start, long end) {
        return getWeatherForRequest(zipCode, new ViewTypeIntTypeConverter().fromViewType(viewType), start, end);
    }
}
