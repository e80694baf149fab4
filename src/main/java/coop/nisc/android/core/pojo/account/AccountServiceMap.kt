package coop.nisc.android.core.pojo.account

/**
 * Handed to the account retrieval by the screens that load accounts; nothing is read from it.
 */
class AccountServiceMap
