/*
 * Carries one time-of-use data point: a timestamp with an optional read, temperature, flow
 * direction and rate, plus a flag marking the first point in a time interval.
 */
package coop.nisc.android.core.pojo.reading

import coop.nisc.android.core.pojo.usage.RateTypeAndName
import coop.nisc.android.core.pojo.weather.TemperatureSummary

data class OldTouDetail(
        var time: Long,
        var touRead: Read? = null,
        var temperature: TemperatureSummary? = null,
        var flowDirection: FlowDirection? = null,
        var rateTypeAndName: RateTypeAndName? = null,
        var isFirstInTimeInterval: Boolean = false
)
