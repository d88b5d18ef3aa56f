/*
 * Holds the helpers every list screen's view model shares: navigation calls delegate to Navigator,
 * Batch events go to the use case, and each instance owns its own loading counter and message
 * manager for subclasses to expose.
 */
package com.fenneren.list.light.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenneren.app.Navigator
import com.fenneren.base.LoadingCounter
import com.fenneren.base.UiMessageManager
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import kotlinx.coroutines.launch

/**
 * Base of the list screens' view models: navigation, Batch tracking, the loading counter and the
 * queue of UI messages that each screen combines into its state.
 */
abstract class LightViewModel(
    protected val navigator: Navigator,
    protected val fmmBatchTracking: BatchTrackingUseCase,
) : ViewModel() {

    protected val loadingCounter = LoadingCounter()
    protected val uiMessageManager = UiMessageManager()

    /**
     * value may be null and goes to the use case as it is.
     */
    fun trackBatch(trackingLabel: String, value: String?) {
        fmmBatchTracking.tagBatchEvent(trackingLabel, value)
    }

    fun goToRoute(route: String) {
        navigator.goToRoute(route)
    }

    fun goBack() {
        navigator.goBack()
    }

    /**
     * Launched in viewModelScope, so the clearing ends with the view model and this method returns
     * before the queue is empty.
     */
    protected fun clearAllErrorMessage() {
        viewModelScope.launch { uiMessageManager.clearAllMessage() }
    }
}
