package coop.nisc.android.core.pojo.utility

/**
 * The co-op's configuration as the cloud API gives it.
 */
class CoopConfiguration
