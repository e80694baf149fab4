package coop.nisc.android.core.pojo.account

/**
 * A provider of an account with its description, as read from the stored accounts.
 */
class ProviderDescription(val provider: String, val providerDescription: String)
