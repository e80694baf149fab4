package coop.nisc.android.core.dependencyinjection.provider

import android.app.Application

import toothpick.Factory
import toothpick.Scope

/**
 * The factory builds a new provider on each request; the providers share one database.
 */
class `NiscMobileRoomDatabaseProvider$$Factory` : Factory<NiscMobileRoomDatabaseProvider> {
    override fun createInstance(scope: Scope) = NiscMobileRoomDatabaseProvider(
        getTargetScope(scope).getInstance(Application::class.java)
    )
    override fun getTargetScope(scope: Scope) = scope
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
