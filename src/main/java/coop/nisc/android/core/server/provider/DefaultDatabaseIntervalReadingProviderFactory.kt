package coop.nisc.android.core.server.provider

import coop.nisc.android.core.dependencyinjection.provider.NiscMobileRoomDatabaseProvider

import toothpick.Factory
import toothpick.Scope

/**
 * Builds a new DefaultDatabaseIntervalReadingProvider on each request, resolving
 * NiscMobileRoomDatabaseProvider from the given scope. DefaultModule binds the provider interface
 * to it as a singleton.
 */
class `DefaultDatabaseIntervalReadingProvider$$Factory` : Factory<DefaultDatabaseIntervalReadingProvider> {
    override fun createInstance(scope: Scope) = DefaultDatabaseIntervalReadingProvider(
        getTargetScope(scope).getInstance(NiscMobileRoomDatabaseProvider::class.java)
    )
    override fun getTargetScope(scope: Scope) = scope
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
