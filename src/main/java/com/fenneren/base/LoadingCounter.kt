/*
 * Counts active loaders and publishes whether any are active as a boolean flow. The flag stays
 * true until each added loader has been removed again.
 */
package com.fenneren.base

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LoadingCounter {
    private val count = AtomicInteger()
    private val loadingState = MutableStateFlow(count.get())

    // True while at least one loader is active
    val observable: Flow<Boolean> =
        loadingState.map { it > 0 }.distinctUntilChanged()

    fun addLoader() {
        loadingState.value = count.incrementAndGet()
    }

    /**
     * A count of zero or below maps to false in observable.
     */
    fun removeLoader() {
        loadingState.value = count.decrementAndGet()
    }
}
