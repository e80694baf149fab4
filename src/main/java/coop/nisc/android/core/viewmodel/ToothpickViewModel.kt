package coop.nisc.android.core.viewmodel

import androidx.lifecycle.ViewModel
import coop.nisc.android.core.dependencyinjection.SmartHubToothpick
import toothpick.Toothpick

/**
 * A ViewModel whose @Inject fields are filled from the application scope by initialize(), through
 * the subclass's MemberInjector. It has no @Inject members itself: Toothpick runs only the
 * subclass's injector.
 */
abstract class ToothpickViewModel : ViewModel() {

    var isInitialized = false
        private set

    protected fun initialize() {
        isInitialized = true
        Toothpick.inject(this, SmartHubToothpick.getInjector())
    }
}
