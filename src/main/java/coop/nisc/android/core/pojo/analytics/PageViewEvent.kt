/*
 * Describes a page-view tracking event, carrying the page's name and class and passing the fixed
 * event name to TrackingEvent. The SECTION_ constants are shared identifier strings for the app's
 * screens, kept next to the event for use as page names.
 */
package coop.nisc.android.core.pojo.analytics

class PageViewEvent(val pageName: String, val pageClass: String) : TrackingEvent(EVENT_NAME) {

    companion object {
        const val SECTION_HOME = "homeScreen"
        const val SECTION_USAGE = "usage"
        const val SECTION_DEVICES = "manageDevices"
        const val SECTION_DOCUMENTS = "documentVault"
        const val SECTION_MAP = "locationMap"
        const val SECTION_CONTACT_US = "contactUs"
        const val SECTION_MY_SERVICES = "myServices"
        const val SECTION_BILLING = "billPay"
        const val SECTION_NOTIFICATIONS = "notifications"
        const val SECTION_MANAGE_NOTIFICATIONS = "manageNotifications"
        const val SECTION_CUSTOM_LINK = "mobileCustomLink"
        const val SECTION_WELCOME = "welcome"
        const val SECTION_SETTINGS = "settings"
        const val SECTION_PUSH_NOTIFICATION = "pushNotification"

        /**
         * This value is passed to the TrackingEvent constructor for every instance.
         */
        const val EVENT_NAME = "page_view"
    }
}
