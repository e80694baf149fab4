/*
 * Holds one point in time with optional usage and demand reads, temperature and flow direction.
 */
package coop.nisc.android.core.pojo.reading

import coop.nisc.android.core.pojo.weather.TemperatureSummary

class OldIntervalDetail(
    var time: Long,
    var usageRead: Read? = null,
    var demandRead: Read? = null,
    var temperature: TemperatureSummary? = null,
    var flowDirection: FlowDirection? = null,
    var isFirstInTimeInterval: Boolean = false,
)
