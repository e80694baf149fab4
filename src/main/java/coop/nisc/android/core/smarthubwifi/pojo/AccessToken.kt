package coop.nisc.android.core.smarthubwifi.pojo

/**
 * The Wi-Fi service's token for the member.
 */
class AccessToken {
    var accessToken: String? = null
}
