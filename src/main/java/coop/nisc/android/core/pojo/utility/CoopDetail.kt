package coop.nisc.android.core.pojo.utility

/**
 * The co-op's details as the cloud API gives them.
 */
class CoopDetail {
    var smarthubWifiEnabled: Boolean = false
    var registrationParameters: RegistrationParameters? = null
}

/**
 * The co-op's rules for registration and login.
 */
class RegistrationParameters {
    /**
     * The failed logins in a row that lock a username out; null or 0 for no lockout.
     */
    var failedLoginLockoutLimit: Int? = null
}
