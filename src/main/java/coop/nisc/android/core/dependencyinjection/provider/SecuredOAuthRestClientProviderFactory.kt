package coop.nisc.android.core.dependencyinjection.provider

import toothpick.Factory
import toothpick.Scope

/**
 * Builds the provider and injects its fields from the given scope. No singleton annotation, so
 * get() runs on each injection and reads the current token.
 */
class `SecuredOAuthRestClientProvider$$Factory` : Factory<SecuredOAuthRestClientProvider> {
    override fun createInstance(scope: Scope) = SecuredOAuthRestClientProvider().also {
        `SecuredOAuthRestClientProvider$$MemberInjector`().inject(it, getTargetScope(scope))
    }
    override fun getTargetScope(scope: Scope) = scope
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
