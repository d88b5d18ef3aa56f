/*
 * A base class for use cases that turns a stream of params into a stream of results.
 */
package com.fenneren.domain

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * A use case whose results come through [flow]: invoke hands in new params, and the flow then
 * switches to doWork's flow for them, dropping the one for older params. The last params are
 * kept, so a collector that starts after invoke still gets their results.
 */
abstract class ResultInteractor<in P, R> {
    /**
     * Replay 1 keeps the last params for late collectors; with DROP_OLDEST and a spare slot
     * tryEmit never fails, so a burst of invokes keeps only the newest.
     */
    private val paramState = MutableSharedFlow<P>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    operator fun invoke(params: P) {
        paramState.tryEmit(params)
    }

    /**
     * Each collector of flow runs its own doWork, so two collectors do the work twice.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val flow: Flow<R> = paramState.flatMapLatest { doWork(it) }

    protected abstract suspend fun doWork(params: P): Flow<R>
}
