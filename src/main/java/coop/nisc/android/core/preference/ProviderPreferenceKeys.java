package coop.nisc.android.core.preference;

/**
 * A simple list of keys used to store and retrieve values from {@link android.content.SharedPreferences}.
 */
public final class ProviderPreferenceKeys {
	/**
	 * The string values, not the constant names, are what is stored on the device. Renaming a
	 * constant is harmless, but changing its value orphans whatever was saved under the old key.
	 * Values must also stay distinct when they share a preferences file, or two settings overwrite
	 * each other.
	 */
	public static final String USER_HAS_MULTIPLE_ACCOUNTS_KEY = "userHasMultipleAccounts";
	public static final String PASSWORD_SALT_KEY = "passwordSalt";
	public static final String USER_PERMISSIONS = "userPermissions";
	public static final String COOP_CONFIG_JSON = "coopConfigJson";
	public static final String COOP_DETAIL_JSON = "coopDetail";
	/**
	 * Each _AGE key is named after the JSON key with the same prefix. Keep the pair in step when
	 * either one changes.
	 */
	public static final String COOP_CONFIG_JSON_AGE = "coopConfigJsonAge";
	public static final String USER_PROFILE_JSON = "userProfileJson";
	public static final String USER_PROFILE_JSON_AGE = "userProfileJsonAge";
	public static final String CONTACT_TRACKING_JSON = "contactTrackingJson";
	public static final String CONTACT_TRACKING_JSON_AGE = "contactTrackingJsonAge";
	public static final String SUBSCRIBER_REPORT_CDS_JSON = "subscriberReportCdsJson";
	public static final String SUBSCRIBER_REPORT_CDS_JSON_AGE = "subscriberReportCdsJsonAge";
	public static final String TMS_SUBSCRIBER_REPORT_CDS_JSON = "tmsSubscriberReportCdsJson";
	public static final String TMS_SUBSCRIBER_REPORT_CDS_JSON_AGE = "tmsSubscriberReportCdsJsonAge";
	public static final String USAGE_FETCH_AGE = "usageFetchAge";

	/**
	 * Stored values do not always match the constant names; for example, PRIMARY_EMAIL_KEY is
	 * "email". Go by the value, not the name, when reading existing data.
	 */
	public static final String PASSWORD_KEY = "password";
	public static final String PRIMARY_EMAIL_KEY = "email";
	public static final String SECONDARY_EMAIL_KEY = "secondaryEmail";

	/**
	 * Some values use snake_case, such as this one and "auth_source". They must keep that form to
	 * match entries already stored.
	 */
	public static final String LAST_USED_EMAIL_KEY = "last_used_email";
	public static final String COOP_NAME_KEY = "coopName";
	public static final String COOP_IMAGE_RESOURCE_KEY = "coopImageResource";
	
	public static final String PREPAID_LAST_UPDATED = "prepaidLastUpdated";
	
	public static final String WEB_OAUTH_LOGIN_RESPONSE_JSON = "webOauthLoginResponseJson";
	public static final String OAUTH_LOGIN_RESPONSE_JSON = "oauthLoginResponseJson";
	public static final String OAUTH_TOKEN = "oauthToken";
    public static final String OAUTH_TOKEN_EXPIRATION = "oauthTokenExpiration";
	public static final String COOKIE_STORE = "cookieStore";
	
	public static final String USAGE_DEFAULT_COLOR_INDEX = "usageDefaultColorIndex";
	
	public static final String COOP_EMAIL_KEY = "coopEmail";
	public static final String COOP_PHONE_NUMBER_KEY = "coopPhone";

	public static final String COOP_HOSTNAME = "coopHostname";

	public static final String WIFI_TOKEN = "wifiToken";
	public static final String WIFI_REFRESH_TOKEN = "wifiRefreshToken";
	public static final String WIFI_TOKEN_LATEST_REFRESH_TIME = "wifiTokenLatestRefreshTime";
	
	/**
	 * The tag used to store any changes to the mobile notifications settings performed before userSettings are fetched.
	 */
	public static final String BLOCKED_NOTIFICATIONS_JSON = "blockedNotifications";
	public static final String LAST_SEEN_SERVICE_LOCATION = "lastSeenServiceLocation";
	public static final String BIDGELY_ELIGIBLE_ACCOUNT_INFO = "bidgelyEligibleAccountInfo";
	public static final String ISP_OPTIONS = "ispOptions";

	// This key is used to store the default RSS feed type
	public static final String DEFAULT_RSS_FEED_TYPE_KEY = "defaultRSSFeed";
	
	// This key is used to determine if we should launch the browser to a different web page or logout the user.
	public static final String SHOULD_LOGOUT = "shouldLogout";
	
	// These keys are used to determine what usage information is displayed on the WebView User Settings page
	public static final String SHOW_USAGE = "showUsage";
	public static final String SHOW_COST = "showCost";
	public static final String SHOW_DEMAND = "showDemand";
	public static final String SHOW_CONSUMPTION = "showConsumption";
	public static final String SHOW_TIME_OF_USE = "showTimeOfUse";
	public static final String SHOW_GENERATION = "showGeneration";
	public static final String SHOW_NET = "showNet";
	public static final String SHOW_WEATHER = "showWeather";
	
	// These keys are used to store settings changes the user made for time of use in the WebView
	public static final String TOU_RATE_PREFERENCES = "touRatePreferences";

	// These keys are used to store the timestamp of the last time the app checked for notifications
	public static final String TIMESTAMP_OF_LAST_NOTIFICATION_CHECK = "timestampOfLastNotificationCheck";

	// This key is used to store the server timezone of the CloudPortal sent file
	public static final String SERVER_TIMEZONE = "serverTimeZone";
	
	public static final String SHOW_OFFICES_ON_MAP = "showOffices";
	public static final String SHOW_DROPBOXES_ON_MAP = "showDropboxes";
    public static final String SHOW_MY_LOCATION_ON_MAP = "showCurrentLocation";

    /**
     * These two are separators, not keys. "|" is the regex alternation operator, so it must be
     * quoted before it is passed to String.split. ";" needs no quoting.
     */
    public static final String RSS_FEED_DELIMITER = ";";
    public static final String RSS_FEED_TYPE_DELIMITER = "|";
    public static final String COMPANY_ID_KEY = "companyId";
    public static final String GATEWAY_COMPANY_ID_KEY = "gatewayCompanyId";
	public static final String AUTH_SOURCE_KEY = "auth_source";
	public static final String GATEWAY_URL_KEY = "gatewayURL";

	/**
	 *  This key is used to store the selected usage meter hash string in preferences for the case where the app is closed and
	 *  subsequently reopened.
	 */
	public static final String SELECTED_USAGE_METER_HASH_STRING = "selectedUsageMeterHash";

	public static final String SENT_PUSH_TOKEN_TO_CLOUD_PORTAL = "sentPushTokenToCloudPortal";

	public static final String USER_AUTH_KEY = "user";

    public static final String WIFI_MANAGEABLE_DEVICES = "wifiManageableDevices";

	public static final String PAPERLESS_BILLING_PROMPTED_IN_CURRENT_SESSION = "paperlessBillingPrompted";
	public static final String PAPERLESS_BILLING_PROMPTED_USERS = "paperlessBillingPromptedUsers";

	public static final String WIFI_FORCE_LIVE_UPDATE = "wifiForceLiveUpdate";

	public static final String CHANGE_EMAIL_IN_PROGRESS = "changeEmailInProgress";

	public static final String REFRESH_OUTAGES = "refreshOutages";

	public static final String NO_SERVICE_LOCATIONS = "noServiceLocations";

	/**
	 * This class holds constants only; the private constructor blocks instantiation.
	 */
	private ProviderPreferenceKeys() {}
}
