package coop.nisc.android.core.database.repository

import coop.nisc.android.core.dependencyinjection.provider.NiscMobileRoomDatabaseProvider

import toothpick.Factory
import toothpick.Scope

/**
 * The factory builds a new AccountRepository on each request. Every one of them reads the same
 * database, which the provider caches.
 */
class `AccountRepository$$Factory` : Factory<AccountRepository> {
    override fun createInstance(scope: Scope) = AccountRepository(
        getTargetScope(scope).getInstance(NiscMobileRoomDatabaseProvider::class.java)
    )
    override fun getTargetScope(scope: Scope) = scope
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
