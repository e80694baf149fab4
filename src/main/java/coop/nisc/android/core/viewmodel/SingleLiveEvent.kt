package coop.nisc.android.core.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * The LiveData type of one-shot events. The app only sets its value and nothing here observes it,
 * so it adds nothing to MutableLiveData.
 */
class SingleLiveEvent<T> : MutableLiveData<T>()
