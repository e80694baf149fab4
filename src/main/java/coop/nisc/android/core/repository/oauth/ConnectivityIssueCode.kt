package coop.nisc.android.core.repository.oauth

/**
 * Whether a DataProviderException's result code means the cloud API could not be reached:
 * 38 NETWORK_PROBLEM or 58 OFFLINE.
 */
fun isConnectivityIssueCode(resultCode: Int): Boolean = resultCode == 38 || resultCode == 58
