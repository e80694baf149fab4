package coop.nisc.android.core.pojo.servicelocation

/**
 * Locations sort by their status in this order.
 */
enum class ServiceStatus {
    ACTIVE,
    INACTIVE
}
