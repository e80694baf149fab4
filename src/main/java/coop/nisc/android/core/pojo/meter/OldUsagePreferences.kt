package coop.nisc.android.core.pojo.meter

/**
 * Which values the usage detail lists show.
 */
class OldUsagePreferences(
    var showWeather: Boolean = false,
    var showUsage: Boolean = true,
    var showCost: Boolean = false,
    var showDemand: Boolean = false,
)
