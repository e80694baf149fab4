/*
 * Holds a read-only set of temperature values for one time range and sends them between Android
 * components as a Parcelable. Callers fill a Builder with the four required values and the
 * optional temperature fields, then call build(). writeToParcel writes the fields in a fixed
 * order, and CREATOR reads them back in that same order through the same Builder.
 */
package coop.nisc.android.core.pojo.weather;

import android.os.Parcel;
import android.os.Parcelable;

import coop.nisc.android.core.graph.view.OldViewType;
import coop.nisc.android.core.util.EnhancedParcel;

import java.util.TreeMap;

public class OldWeatherSummary implements Parcelable {
    private final Double avgTemp;
    private final long endTime;
    private final Double highTemp;
    private final boolean isCelsius;
    private final Double lowTemp;
    private final long startTime;
    /**
     * Sorted by its Long keys in ascending order; the constructor keeps the builder's map
     * reference as it is.
     */
    private final TreeMap<Long, TemperatureSummary> temperatureSummaries;
    private final String zipCode;
    private final OldViewType viewType;

    OldWeatherSummary(Builder builder){
        zipCode = builder.zipCode;
        startTime = builder.startTime;
        endTime = builder.endTime;
        viewType = builder.viewType;
        isCelsius = builder.isCelsius;
        avgTemp = builder.avgTemp;
        lowTemp = builder.lowTemp;
        highTemp = builder.highTemp;
        temperatureSummaries = builder.temperatureSummaries;
    }

    public Double getAvgTemp() { return this.avgTemp; }

    public long getEndTime() { return this.endTime; }

    public Double getHighTemp() { return this.highTemp; }

    public boolean isCelsius() { return this.isCelsius; }

    public Double getLowTemp() { return this.lowTemp; }

    public long getStartTime() { return this.startTime; }

    /**
     * Returns the stored map itself, so changes made through it are seen by every holder of this
     * summary and of the builder's map.
     */
    public TreeMap<Long, TemperatureSummary> getTemperatureSummaries() {
        return this.temperatureSummaries;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public OldViewType getViewType() {
        return viewType;
    }

    public static final Parcelable.Creator<OldWeatherSummary> CREATOR = new Parcelable.Creator<OldWeatherSummary>() {

        public OldWeatherSummary createFromParcel(Parcel in) {
            EnhancedParcel parcel = new EnhancedParcel(in);

            TreeMap<Long, TemperatureSummary> summaries = new TreeMap<Long, TemperatureSummary>();
            // The map is read first because writeToParcel writes it first; moving either call
            // alone misaligns every field after it.
            in.readMap(summaries, TemperatureSummary.class.getClassLoader());

            // Java evaluates these constructor arguments left to right, so the string, both longs
            // and the view type are read in the order they were written.
            return new Builder(
                    in.readString(),
                    in.readLong(),
                    in.readLong(),
                    in.readParcelable(OldViewType.class.getClassLoader())
            )
                    .avgTemp(parcel.readNullableDouble())
                    .highTemp(parcel.readNullableDouble())
                    .lowTemp(parcel.readNullableDouble())
                    .isCelsius(parcel.readBoolean())
                    .temperatureSummaries(summaries)
                    .build();
        }

        public OldWeatherSummary[] newArray(int size) {
            return new OldWeatherSummary[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The write order is map, zipCode, startTime, endTime, viewType, avg, high, low, isCelsius,
     * and createFromParcel must mirror it exactly.
     */
    public void writeToParcel(Parcel out, int flags) {
        EnhancedParcel parcel = new EnhancedParcel(out);

        out.writeMap(temperatureSummaries);
        out.writeString(zipCode);
        out.writeLong(startTime);
        out.writeLong(endTime);
        out.writeParcelable(viewType, flags);
        // The boxed temperatures may be null, so the nullable helpers are used instead of plain
        // writeDouble.
        parcel.writeNullableDouble(avgTemp);
        parcel.writeNullableDouble(highTemp);
        parcel.writeNullableDouble(lowTemp);
        parcel.writeBoolean(isCelsius);
    }

    /**
     * A field not set before build() keeps its Java default: null for the temperatures and the
     * map, and false for isCelsius.
     */
    public static class Builder {
        Double avgTemp;
        Double highTemp;
        boolean isCelsius;
        Double lowTemp;
        TreeMap<Long, TemperatureSummary> temperatureSummaries;

        final String zipCode;
        final long startTime;
        final long endTime;
        final OldViewType viewType;

        public Builder(String zipCode, long startTime, long endTime, OldViewType viewType){
            this.zipCode = zipCode;
            this.startTime = startTime;
            this.endTime = endTime;
            this.viewType = viewType;
        }

        public Builder isCelsius(boolean isCelsius) {
            this.isCelsius = isCelsius;
            return this;
        }

        public Builder avgTemp(Double avgTemp) {
            this.avgTemp = avgTemp;
            return this;
        }

        public Builder lowTemp(Double lowTemp) {
            this.lowTemp = lowTemp;
            return this;
        }

        public Builder highTemp(Double highTemp) {
            this.highTemp = highTemp;
            return this;
        }

        public Builder temperatureSummaries(TreeMap<Long, TemperatureSummary> temperatureSummaries) {
            this.temperatureSummaries = temperatureSummaries;
            return this;
        }

        /**
         * Each call creates a new summary, but all of them share the builder's current map
         * reference.
         */
        public OldWeatherSummary build() {
            return new OldWeatherSummary(this);
        }
    }
}
