/*
 * Builds an OAuthRepository by resolving its AccountProvider from the scope it is given, making a
 * new repository on every createInstance call and declaring no scope or singleton annotation.
 */
package coop.nisc.android.core.repository.oauth

import coop.nisc.android.core.server.provider.AccountProvider

import toothpick.Factory
import toothpick.Scope

class `OAuthRepository$$Factory` : Factory<OAuthRepository> {
    override fun createInstance(scope: Scope) = OAuthRepository(
        getTargetScope(scope).getInstance(AccountProvider::class.java)
    )
    override fun getTargetScope(scope: Scope) = scope
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
