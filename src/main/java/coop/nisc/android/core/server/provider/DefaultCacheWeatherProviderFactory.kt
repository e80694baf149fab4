package coop.nisc.android.core.server.provider

import coop.nisc.android.core.dependencyinjection.provider.NiscMobileRoomDatabaseProvider

import toothpick.Factory
import toothpick.Scope

/**
 * The factory builds a new DefaultCacheWeatherProvider on each request, as the unscoped
 * CacheWeatherProvider binding asks.
 */
class `DefaultCacheWeatherProvider$$Factory` : Factory<DefaultCacheWeatherProvider> {
    override fun createInstance(scope: Scope) = DefaultCacheWeatherProvider(
        getTargetScope(scope).getInstance(NiscMobileRoomDatabaseProvider::class.java)
    )
    override fun getTargetScope(scope: Scope) = scope
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
