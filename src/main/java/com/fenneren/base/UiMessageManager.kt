/*
 * Queues UI messages in a state flow and exposes only the oldest one. The exposed message changes
 * only after it is cleared by id or all messages are cleared. Every update runs under a mutex, so
 * concurrent read-modify-write calls don't lose messages.
 */
package com.fenneren.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UiMessageManager {
    private val mutex = Mutex()
    private val _messages = MutableStateFlow<List<UiMessage>>(emptyList())

    // Emits the oldest pending message, or null when none is queued
    val message: Flow<UiMessage?> = _messages.map { it.firstOrNull() }.distinctUntilChanged()

    suspend fun emitMessage(message: UiMessage) {
        mutex.withLock {
            _messages.value = _messages.value + message
        }
    }

    suspend fun clearAllMessage() {
        mutex.withLock {
            _messages.value = ArrayList()
        }
    }

    /**
     * Removes every queued message with this id, and an unknown id leaves the queue unchanged.
     */
    suspend fun clearMessage(id: Long) {
        mutex.withLock {
            _messages.value = _messages.value.filter { it.id != id }
        }
    }
}
