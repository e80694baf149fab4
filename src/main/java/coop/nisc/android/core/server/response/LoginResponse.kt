package coop.nisc.android.core.server.response

/**
 * The cloud API's answer to a basic auth login: a status (see LoginResponseStatuses and LoginModel)
 * and a message telling why when the login failed.
 */
class LoginResponse {
    var status: String? = null
    var message: String? = null
}
