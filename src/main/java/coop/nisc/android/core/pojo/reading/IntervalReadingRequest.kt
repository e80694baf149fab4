package coop.nisc.android.core.pojo.reading

import coop.nisc.android.core.graph.view.ViewType
import coop.nisc.android.core.pojo.meter.MeterId

/**
 * The readings of several meters of one service location, from startDate to endDate in epoch
 * milliseconds. Each meter id gives its meter's units and industry.
 */
class IntervalReadingRequest(
    val serviceLocationNumber: String,
    val meterIds: List<MeterId>,
    val startDate: Long,
    val endDate: Long,
    val viewType: ViewType,
)
