/*
 * Signs a user in. It checks the request, recovers or encrypts the password, and calls the
 * basic-auth login. It then maps the returned status to stored credentials, a returned response or
 * a thrown DataProviderException. On success it also performs an OAuth login and saves its token,
 * then rebuilds the coop configuration and user profile. Depending on that configuration, it
 * prepares a second OAuth session for the web view, a Wi-Fi token and an eligible-account list,
 * and finally starts a net-meter fetch. Passwords live in provider preferences, encrypted with a
 * saved salt and a key built from the stored user and the current domain. Failed attempts are
 * counted per lowercased username in a static map shared by every instance and compared with the
 * coop's lockout limit.
 */
package coop.nisc.android.core.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import coop.nisc.android.core.ServiceProviderContext;
import coop.nisc.android.core.application.NiscMobileApplication;
import coop.nisc.android.core.concurrent.NoOpSubscriber;
import coop.nisc.android.core.dependencyinjection.SmartHubToothpick;
import coop.nisc.android.core.model.modelcontroller.NetMeterModelController;
import coop.nisc.android.core.pojo.two_factor_auth.AuthenticationRequest;
import coop.nisc.android.core.pojo.usage.BidgelyEligibleAccountInfo;
import coop.nisc.android.core.pojo.userprofile.UserProfileManager;
import coop.nisc.android.core.pojo.utility.ConfigurationManager;
import coop.nisc.android.core.pojo.utility.CoopConfiguration;
import coop.nisc.android.core.pojo.utility.CoopDetail;
import coop.nisc.android.core.preference.PreferenceManager;
import coop.nisc.android.core.preference.ProviderPreferenceKeys;
import coop.nisc.android.core.repository.oauth.ShwaWebViewOauthTokenStorage;
import coop.nisc.android.core.server.provider.AccountProvider;
import coop.nisc.android.core.server.response.DataProviderException;
import coop.nisc.android.core.server.response.LoginResponse;
import coop.nisc.android.core.server.response.LoginResponseStatuses;
import coop.nisc.android.core.server.response.OAuthLoginResponse;
import coop.nisc.android.core.smarthubwifi.model.SubscriberRetrievalModel;
import coop.nisc.android.core.smarthubwifi.pojo.AccessToken;
import coop.nisc.android.core.smarthubwifi.pojo.MemberLoginPayload;
import coop.nisc.android.core.smarthubwifi.server.provider.WIFISetupProvider;
import coop.nisc.android.core.util.UtilAuth;
import coop.nisc.android.core.util.UtilCrypto;
import coop.nisc.android.core.util.UtilString;

import java.util.HashMap;
import java.util.Set;

import javax.inject.Inject;

public class LoginModel {

    /**
     * Message of the exception thrown when the username, or both forms of the password, are
     * missing.
     */
    static final String LOGIN_ILLEGAL_ARGUMENT_EXCEPTION_TEXT =
            "Cannot login without a username and password";

    private final PreferenceManager preferenceManager;
    private final ConfigurationManager configurationManager;
    private final AccountProvider accountProvider;
    private final UserProfileManager userProfileManager;
    private final ServiceProviderContext serviceProviderContext;
    private final Context context;
    private final NetMeterModelController netMeterModelController;
    private final WIFISetupProvider wifiSetupProvider;

    /**
     * Per-username failure counts kept in memory for the process; storeCredentials resets an entry
     * to zero and getException raises it.
     */
    private static final HashMap<String, Integer> FAILED_LOGIN_ATTEMPTS = new HashMap<>();

    @Inject
    // Package Level Constructor
    LoginModel(final Context context,
               final PreferenceManager preferenceManager,
               final ConfigurationManager configurationManager,
               final AccountProvider accountProvider,
               final UserProfileManager userProfileManager,
               final ServiceProviderContext serviceProviderContext,
               final NetMeterModelController netMeterModelController,
               final WIFISetupProvider wiFiSetupProvider) {

        // Keeps the application context rather than the context passed in by the caller.
        this.context = context.getApplicationContext();
        this.preferenceManager = preferenceManager;
        this.configurationManager = configurationManager;
        this.accountProvider = accountProvider;
        this.userProfileManager = userProfileManager;
        this.serviceProviderContext = serviceProviderContext;
        this.netMeterModelController = netMeterModelController;
        this.wifiSetupProvider = wiFiSetupProvider;
    }

    public LoginResponse login(
            final AuthenticationRequest authenticationRequest,
            final String emailForFindingRegistration) throws Exception {

        // && binds tighter than ||, so this throws when the username is empty, or when both the
        // plain and the encrypted password are empty; one password form is enough.
        if(UtilString.isNullOrEmpty(authenticationRequest.getUsername()) ||
                UtilString.isNullOrEmpty(authenticationRequest.getPassword()) &&
                UtilString.isNullOrEmpty(authenticationRequest.getEncryptedPassword())) {

            throw new IllegalArgumentException(LOGIN_ILLEGAL_ARGUMENT_EXCEPTION_TEXT);
        }

        // The lowercased username is used for preference writes and failure counts, while the
        // OAuth calls below receive the request's username as typed.
        final String username = authenticationRequest.getUsername().toLowerCase();
        final SharedPreferences passwordPreferences = preferenceManager.getProviderPreferences();
        // A non-empty registration email, lowercased, replaces the username as the email stored
        // and passed to the user profile.
        final String email = !UtilString.isNullOrEmpty(emailForFindingRegistration) ? emailForFindingRegistration.toLowerCase() : username;
        String encryptedPassword;

        String passwordSalt = passwordPreferences.getString(ProviderPreferenceKeys.PASSWORD_SALT_KEY, null);

        // An encrypted-only request is decrypted here, before USER_AUTH_KEY is rewritten below, so
        // its key comes from the user stored by an earlier login.
        if(UtilString.isNullOrEmpty(authenticationRequest.getPassword()) &&
                !UtilString.isNullOrEmpty(authenticationRequest.getEncryptedPassword())) {

            authenticationRequest.setPassword(
                    UtilCrypto.secureDecrypt(
                            authenticationRequest.getEncryptedPassword(),
                            getKeyPassword(),
                            passwordSalt
                    )
            );
        }

        // Saved-login path: taken when UtilAuth allows an automatic login and no registration
        // email was given; the stored password then replaces the request's password.
        if(UtilAuth.shouldLogIn(preferenceManager, serviceProviderContext, context) &&
                UtilString.isNullOrEmpty(emailForFindingRegistration)) {

            if(passwordSalt == null) { // stored password has no salt and can't be decrypted
                passwordPreferences.edit().remove(ProviderPreferenceKeys.PASSWORD_KEY).apply();

                // The undecryptable password is removed before throwing with code 59, so it is not
                // read on a later attempt.
                throw new DataProviderException("INVALID_ENCRYPTION", 59);
            }

            final SharedPreferences globalPreferences = preferenceManager.getGlobalPreferences();
            final boolean biometricLoginCanceled = globalPreferences.getBoolean(
                    "biometricLoginCanceled",
                    false
            );

            // After a canceled biometric login the request keeps the password it came with instead
            // of the stored one.
            if(!biometricLoginCanceled) {
                authenticationRequest.setPassword(
                        UtilCrypto.secureDecrypt(
                                passwordPreferences.getString(ProviderPreferenceKeys.PASSWORD_KEY, null),
                                getKeyPassword(),
                                passwordSalt
                        )
                );
            }

            // Nothing is re-encrypted on this path, so a change-password status below leaves the
            // stored password as it is.
            encryptedPassword = null;
        } else {
            passwordPreferences.edit().putString(ProviderPreferenceKeys.PRIMARY_EMAIL_KEY, email).apply();
            // SharedPreferences.apply updates memory at once, so getKeyPassword at the next
            // encryption already builds its key from this username.
            passwordPreferences.edit().putString(ProviderPreferenceKeys.USER_AUTH_KEY, username).apply();

            // A new salt is made only when none is stored; it is saved only when storeCredentials
            // receives an encrypted password.
            if(passwordSalt == null) {
                passwordSalt = UtilCrypto.getSalt();
            }

            // This value is stored only by the change-password branch; the success branch encrypts
            // the password again itself.
            encryptedPassword = UtilCrypto.secureEncrypt(authenticationRequest.getPassword(), getKeyPassword(), passwordSalt);
        }

        final LoginResponse basicAuthLoginResponse = accountProvider.basicAuthLogin(authenticationRequest);

        final String status = basicAuthLoginResponse.getStatus();

        // Success, yay!
        if("SUCCESS".equalsIgnoreCase(status)) {

            // Both flags are reset, so a later saved-login attempt reads the stored password
            // again.
            final SharedPreferences globalPreferences = preferenceManager.getGlobalPreferences();
            globalPreferences.edit().putBoolean("globallyLoggedOut", false).apply();
            globalPreferences.edit().putBoolean("biometricLoginCanceled", false).apply();

            // The salt is non-null here on both paths: the saved-login path throws without one,
            // and the other path creates one.
            storeCredentials(username, passwordSalt, UtilCrypto.secureEncrypt(authenticationRequest.getPassword(), getKeyPassword(), passwordSalt));

            NiscMobileApplication.shouldRefreshConfig = true;

            OAuthLoginResponse oAuthLoginResponse = null;

            // If this call throws, or returns null and fails at getAuthorizationToken, the catch
            // marks Wi-Fi devices unmanageable and blanks the eligible-account info; the
            // configuration steps below still run.
            try {
                oAuthLoginResponse = accountProvider.oAuthLogin(
                        authenticationRequest.getUsername(),
                        authenticationRequest.getPassword(),
                        authenticationRequest.getTwoFactorCode(),
                        authenticationRequest.getRememberTwoFactorAuth()
                );

                final Gson gson = new Gson();

                passwordPreferences.edit().putString(ProviderPreferenceKeys.OAUTH_TOKEN,
                        oAuthLoginResponse.getAuthorizationToken()).apply();
                passwordPreferences.edit().putLong(ProviderPreferenceKeys.OAUTH_TOKEN_EXPIRATION,
                        oAuthLoginResponse.getExpiration()).apply();
                passwordPreferences.edit().putString(ProviderPreferenceKeys.OAUTH_LOGIN_RESPONSE_JSON,
                        gson.toJson(oAuthLoginResponse)).apply();

                setupAdditionalUser(passwordPreferences, oAuthLoginResponse);

            } catch (final Exception exception) {
                passwordPreferences.edit().putBoolean(ProviderPreferenceKeys.WIFI_MANAGEABLE_DEVICES, false).apply();

                final String emptyBidgelyEligibleAccountInfo = "";
                passwordPreferences.edit().putString(
                        ProviderPreferenceKeys.BIDGELY_ELIGIBLE_ACCOUNT_INFO,
                        emptyBidgelyEligibleAccountInfo
                ).apply();
            }

            // The configuration is cleared and reloaded in this order before the feature checks
            // below read it; the profile is built for the possibly overridden email.
            configurationManager.clearCoopConfiguration();
            configurationManager.initCoopConfiguration();
            configurationManager.initUserPermissions();
            userProfileManager.initUserProfile(email);
            configurationManager.initCoopDetail();
            configurationManager.clearContactTrackingOptions();

            // My Services needs the coop setting and a SUCCESS status on the first OAuth response;
            // each getter is null-checked, so a missing setting gives false.
            final boolean isMyServicesEnabledAndSuccess = configurationManager.getCoopConfiguration() != null &&
                    configurationManager.getCoopConfiguration().getSettings() != null &&
                    configurationManager.getCoopConfiguration().getSettings().getEnableMyServicesMobile() &&
                    oAuthLoginResponse != null &&
                    "SUCCESS".equals(oAuthLoginResponse.getStatus());

            final CoopConfiguration coopConfiguration = configurationManager.getCoopConfiguration();
            final boolean isBidgelyIntegrationEnabled = coopConfiguration != null &&
                    coopConfiguration.getSettings() != null &&
                    coopConfiguration.getSettings().getMobileBidgelySettings() != null &&
                    coopConfiguration.getSettings().getMobileBidgelySettings().getBidgelyIntegrationEnabled();

            // Either feature gets a second OAuth session with remember-two-factor forced off, kept
            // for the web view; on failure the storage is cleared rather than left as it was.
            if(isMyServicesEnabledAndSuccess || isBidgelyIntegrationEnabled) {
                try {
                    OAuthLoginResponse nonRememberMeOauthLoginResponse;

                    nonRememberMeOauthLoginResponse = accountProvider.oAuthLogin(
                            authenticationRequest.getUsername(),
                            authenticationRequest.getPassword(),
                            authenticationRequest.getTwoFactorCode(),
                            false
                    );

                    final Gson gson = new Gson();

                    final String nonRememberMeLoginResponseJsonString = gson.toJson(nonRememberMeOauthLoginResponse);

                    ShwaWebViewOauthTokenStorage.INSTANCE.setLoginResponseJson(nonRememberMeLoginResponseJsonString);
                } catch (final Exception ignored) {
                    ShwaWebViewOauthTokenStorage.INSTANCE.clear();
                }
            }

            // Wi-Fi and eligible-account setup both read the first OAuth response, so both are
            // skipped when that login left it null.
            if(oAuthLoginResponse != null) {
                final CoopDetail coopDetail = configurationManager.getCoopDetail();
                final boolean isWifiEnabledInCoopDetail = coopDetail != null &&
                        coopDetail.getSmarthubWifiEnabled();

                if(isWifiEnabledInCoopDetail) {
                    setupWifi(passwordPreferences, oAuthLoginResponse);
                }

                if(isBidgelyIntegrationEnabled) {
                    setupBidgely(passwordPreferences, oAuthLoginResponse);
                }
            }

            // The net-meter flowable is subscribed with a NoOpSubscriber; nothing from it feeds
            // the returned response.
            fetchNetMeters(username);
        } else if("TWO_FACTOR_INVALID".equals(status)) {
            // Do nothing
        } else if(LoginResponseStatuses.CHANGE_PASSWORD_RESPONSES.contains(status)) {
            // On the saved-login path encryptedPassword is null, so only the last-used username is
            // written and its failure count reset.
            storeCredentials(username, passwordSalt, encryptedPassword);
        } else if("OFFLINE".equals(status)) {
            // OFFLINE throws with the server's message and code 58, without touching the failure
            // count.
            throw new DataProviderException(
                    basicAuthLoginResponse.getMessage(),
                    58
            );
        } else if(!"OLD_CREDENTIALS".equals(status)) {
            // OLD_CREDENTIALS falls through and returns the response without storing anything;
            // every other unlisted status becomes an exception from getException.
            throw getException(status, username);
        }

        return basicAuthLoginResponse;
    }

    /**
     * Exchanges the OAuth token for a Wi-Fi access token, stores it with the refresh time, then
     * starts loading subscribers through the injector.
     */
    private void setupWifi(SharedPreferences passwordPreferences, final OAuthLoginResponse oAuthLoginResponse) {
        try {
            // The force-live-update flag is written before the token request, so it stays set even
            // when the catch runs.
            preferenceManager.getProviderPreferences().edit().putBoolean(
                    ProviderPreferenceKeys.WIFI_FORCE_LIVE_UPDATE,
                    true
            ).apply();


            // Get and store wifi token so that it will be ready to go when we query Subscribers
            final MemberLoginPayload memberLoginPayload = new MemberLoginPayload(
                    oAuthLoginResponse.getAuthorizationToken()
            );
            AccessToken accessToken = wifiSetupProvider.memberLogin(memberLoginPayload);

            String token = "";
            // A missing token is stored as an empty string, replacing any earlier token instead of
            // keeping it.
            if (accessToken != null && accessToken.getAccessToken() != null) {
                token = accessToken.getAccessToken();
            }
            preferenceManager.getProviderPreferences().edit().putString(
                    ProviderPreferenceKeys.WIFI_TOKEN,
                    token
            ).apply();

            preferenceManager.getProviderPreferences().edit().putLong(
                    ProviderPreferenceKeys.WIFI_TOKEN_LATEST_REFRESH_TIME,
                    System.currentTimeMillis()
            ).apply();
            SmartHubToothpick.getInjector().getInstance(
                    SubscriberRetrievalModel.class).initSubscribers();

        } catch (Exception e) {
            // Any failure, including one in initSubscribers, marks devices unmanageable; writes
            // already made in the try are kept.
            passwordPreferences.edit().putBoolean(
                    ProviderPreferenceKeys.WIFI_MANAGEABLE_DEVICES,
                    false
            ).apply();
        }
    }

    /**
     * Stores the eligible accounts of the primary username as JSON; on failure it writes an empty
     * string, the same value the failed-OAuth branch writes.
     */
    private void setupBidgely(SharedPreferences passwordPreferences, final OAuthLoginResponse oAuthLoginResponse) {
        try {
            final Set<BidgelyEligibleAccountInfo> bidgelyEligibleAccounts =
                    accountProvider.bidgelyEligibleAccountInfo(oAuthLoginResponse.getPrimaryUsername());

            final Gson gson = new Gson();

            final String jsonBidgelyEligibleAccounts = gson.toJson(bidgelyEligibleAccounts);

            passwordPreferences.edit().putString(
                    ProviderPreferenceKeys.BIDGELY_ELIGIBLE_ACCOUNT_INFO,
                    jsonBidgelyEligibleAccounts
            ).apply();

        } catch (Exception e) {
            final String emptyBidgelyEligibleAccountInfo = "";
            passwordPreferences.edit().putString(
                    ProviderPreferenceKeys.BIDGELY_ELIGIBLE_ACCOUNT_INFO,
                    emptyBidgelyEligibleAccountInfo
            ).apply();
        }
    }

    private static void setupAdditionalUser(final SharedPreferences passwordPreferences,
                                            final OAuthLoginResponse oAuthLoginResponse) {
        // A secondary registration is stored under the primary account's email
        if(oAuthLoginResponse.isSecondaryRegistration()) {
            // Overwrites the PRIMARY_EMAIL_KEY written earlier in login; both puts share one
            // editor and one apply.
            passwordPreferences.edit().putString(ProviderPreferenceKeys.PRIMARY_EMAIL_KEY, oAuthLoginResponse.getPrimaryUsername())
                    .putString(ProviderPreferenceKeys.SECONDARY_EMAIL_KEY, oAuthLoginResponse.getUsername()).apply();
        }
    }

    /**
     * Saves password and salt together only when an encrypted password is given, always records
     * the last-used username, and resets that user's failure count to zero.
     */
    private void storeCredentials(String username, String passwordSalt, String encryptedPassword) {
        final SharedPreferences providerPreferences = preferenceManager.getProviderPreferences();
        if(encryptedPassword != null) {
            providerPreferences.edit().putString(ProviderPreferenceKeys.PASSWORD_KEY, encryptedPassword).putString(ProviderPreferenceKeys.PASSWORD_SALT_KEY, passwordSalt).apply();
        }
        providerPreferences.edit().putString(ProviderPreferenceKeys.LAST_USED_EMAIL_KEY, username).apply();
        FAILED_LOGIN_ATTEMPTS.put(username, 0);
    }

    /**
     * The key depends on USER_AUTH_KEY at call time, so it changes once login rewrites that
     * preference; a missing user is passed to UtilAuth as null.
     */
    private String getKeyPassword() {
        final String userFromPreferences = preferenceManager.getProviderPreferences().getString(ProviderPreferenceKeys.USER_AUTH_KEY, null);
        final String domain = serviceProviderContext.getCurrentDomain();

        return UtilAuth.generateKeyPassword(userFromPreferences, domain);
    }

    /**
     * Maps a failed status to an exception with its code; LOCKED_OUT is reported as NO_ACCESS, and
     * that remapped status decides whether the attempt is counted.
     */
    private DataProviderException getException(final String status, final String username) {
        DataProviderException dataProviderException;
        String finalStatus = status;
        if("NO_ACCESS".equalsIgnoreCase(status)) {
            dataProviderException =
                    new DataProviderException(finalStatus, 39);
        } else if("NETWORK_PROBLEM".equalsIgnoreCase(status)) {
            dataProviderException =
                    new DataProviderException(finalStatus, 38);
        } else if("INVALID_PASSWORD".equalsIgnoreCase(status)) {
            dataProviderException =
                    new DataProviderException(finalStatus, 404);
        } else if("LOCKED_OUT".equalsIgnoreCase(status)) {
            finalStatus = "NO_ACCESS";
            dataProviderException =
                    new DataProviderException(finalStatus, 39);
        } else if("DISABLED".equalsIgnoreCase(status)){
            dataProviderException =
                    new DataProviderException(finalStatus, 41);
        } else {
            // Unrecognised statuses get a generic message and code 999, while finalStatus keeps
            // the original status for the lockable check.
            dataProviderException =
                    new DataProviderException(
                            "An Error has occurred while logging in, please try again later!",
                            999
                    );
        }

        // The failure is counted before the limit check, so with a limit of 3 the third counted
        // failure for one username returns LOCKED_OUT with code 40 in place of the status's own
        // exception.
        if (LoginResponseStatuses.LOCKABLE_RESPONSES.contains(finalStatus)) {
            incrementFailCount(username);
            if(isLockedOut(username, configurationManager)) {
                dataProviderException =
                        new DataProviderException("LOCKED_OUT", 40);
            }
        }

        return dataProviderException;
    }

    private static void incrementFailCount(final String userName) {
        final Integer oldFailCount = FAILED_LOGIN_ATTEMPTS.get(userName);
        final int newFailCount;
        // A username with no entry yet starts at 1.
        if (oldFailCount == null) {
            newFailCount = 1;
        } else {
            newFailCount = oldFailCount + 1;
        }

        FAILED_LOGIN_ATTEMPTS.put(userName, newFailCount);
    }
    private static boolean isLockedOut(final String userName, final ConfigurationManager configurationManager) {
        final Integer failCount = FAILED_LOGIN_ATTEMPTS.get(userName);
        final Integer lockoutLimit = getLockoutLimit(configurationManager);
        // A limit of 0 turns lockout off and short-circuits before failCount is unboxed; failCount
        // is set here because incrementFailCount runs first.
        return lockoutLimit > 0 && failCount >= lockoutLimit;
    }


    private static int getLockoutLimit(final ConfigurationManager configurationManager) {
        Integer lockoutLimit = 0;

        if (configurationManager != null &&
                configurationManager.getCoopDetail() != null &&
                configurationManager.getCoopDetail().getRegistrationParameters() != null) {

            lockoutLimit =
                    configurationManager.getCoopDetail().getRegistrationParameters().getFailedLoginLockoutLimit();
        }
        // Returns 0 when the configuration manager, coop detail, registration parameters or the
        // limit itself is null.
        return lockoutLimit != null ? lockoutLimit : 0;
    }

    private void fetchNetMeters(String username) {
        // The parameters carry the lowercased username.
        NetMeterModelController.Parameters parameters = new NetMeterModelController.Parameters(username);
        netMeterModelController.getFlowable(parameters)
                .subscribeWith(new NoOpSubscriber<>());
    }
}
