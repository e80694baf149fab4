package coop.nisc.android.core.pojo.utility

/**
 * The co-op's configuration as the cloud API gives it.
 */
class CoopConfiguration {
    var settings: CoopSettings? = null
}

/**
 * The switches of a co-op's configuration.
 */
class CoopSettings {
    var enableMyServicesMobile: Boolean = false
    var mobileBidgelySettings: MobileBidgelySettings? = null
}

class MobileBidgelySettings {
    var bidgelyIntegrationEnabled: Boolean = false
}
