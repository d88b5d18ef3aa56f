/*
 * Runs doWork on Dispatchers.IO and returns its result directly, so callers suspend instead of
 * collecting.
 */
package com.fenneren.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class UseCase<in P, R> {
    suspend operator fun invoke(params: P): R {
        return withContext(Dispatchers.IO) {
            doWork(params = params)
        }
    }

    protected abstract suspend fun doWork(params: P): R
}
