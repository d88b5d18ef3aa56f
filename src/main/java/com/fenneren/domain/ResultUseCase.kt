/*
 * Wraps a suspending doWork in a cold Flow that emits its single result each time the Flow is
 * collected.
 */
package com.fenneren.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class ResultUseCase<in P, R> {
    operator fun invoke(params: P): Flow<R> = flow {
        emit(
            doWork(params = params)
        )
    }

    protected abstract suspend fun doWork(params: P): R
}
