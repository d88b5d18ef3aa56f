/*
 * Bundles three coroutine dispatchers so callers receive them as one value.
 */
package com.fenneren.base.util

import kotlinx.coroutines.CoroutineDispatcher

data class AppCoroutineDispatchers(
    val io: CoroutineDispatcher,
    val computation: CoroutineDispatcher,
    val main: CoroutineDispatcher
)
