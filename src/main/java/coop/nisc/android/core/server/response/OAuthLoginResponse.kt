package coop.nisc.android.core.server.response

/**
 * The cloud API's answer to an OAuth login or token refresh. The expiration is in epoch seconds.
 * A refresh answer may leave out the username fields.
 */
class OAuthLoginResponse {
    var status: String? = null
    var authorizationToken: String? = null
    var expiration: Long = 0
    var username: String? = null
    var primaryUsername: String? = null
    var isSecondaryRegistration: Boolean = false
}
