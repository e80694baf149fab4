package coop.nisc.android.core.util

import coop.nisc.android.core.database.repository.AccountRepository

import toothpick.Factory
import toothpick.Scope

/**
 * Builds a new UtilAccount2 on each request; DefaultModule binds it as a singleton in scope.
 */
class `UtilAccount2$$Factory` : Factory<UtilAccount2> {
    override fun createInstance(scope: Scope) = UtilAccount2(
        getTargetScope(scope).getInstance(AccountRepository::class.java)
    )
    override fun getTargetScope(scope: Scope) = scope
    override fun hasProvidesSingletonInScopeAnnotation() = false
    override fun hasScopeAnnotation() = false
}
