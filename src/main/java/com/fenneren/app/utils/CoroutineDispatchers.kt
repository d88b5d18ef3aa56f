package com.fenneren.app.utils

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers that the player side takes; AppModule fills them from the same
 * AppCoroutineDispatchers the rest of the app gets.
 */
data class CoroutineDispatchers(
    val io: CoroutineDispatcher,
    val computation: CoroutineDispatcher,
    val main: CoroutineDispatcher,
)
