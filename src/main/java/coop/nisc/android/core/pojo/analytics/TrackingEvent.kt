package coop.nisc.android.core.pojo.analytics

/**
 * An event reported to analytics under its name.
 */
open class TrackingEvent(eventName: String)
