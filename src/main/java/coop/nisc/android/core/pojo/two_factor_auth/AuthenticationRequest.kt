package coop.nisc.android.core.pojo.two_factor_auth

/**
 * The credentials of a login. The password may be left out when the encrypted password stored
 * after an earlier login is given instead; the two-factor fields are for users who have it on.
 */
data class AuthenticationRequest(
    val username: String?,
    var password: String?,
    val encryptedPassword: String? = null,
    val twoFactorCode: String? = null,
    val rememberTwoFactorAuth: Boolean = false
)
