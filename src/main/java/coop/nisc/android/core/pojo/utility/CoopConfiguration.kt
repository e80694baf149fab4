package coop.nisc.android.core.pojo.utility

/**
 * The co-op's configuration as the cloud API gives it.
 */
class CoopConfiguration {
    var settings: CoopSettings? = null
}

class MobileBidgelySettings {
    var bidgelyIntegrationEnabled: Boolean = false
}
