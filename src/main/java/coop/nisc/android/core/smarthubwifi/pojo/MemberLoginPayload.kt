package coop.nisc.android.core.smarthubwifi.pojo

/**
 * Logs the member in to the Wi-Fi service with the cloud API's OAuth token.
 */
class MemberLoginPayload(val authorizationToken: String?)
