/*
 * Wraps a possibly absent value: some() turns a nullable into Some or None, and value() unwraps
 * it.
 */
package com.fenneren.base.extension

/**
 * A value that may be absent, for streams that can't carry null.
 */
sealed class Optional<out T> {
    data class Some<T>(val value: T) : Optional<T>()
    object None : Optional<Nothing>()

    fun isSome(): Boolean = this is Some

    fun value(): T = when (this) {
        is Some -> value
        // Callers need isSome first, since value() on None always throws here.
        None -> throw NoSuchElementException("Optional.None holds no value")
    }
}

fun <T> T?.some(): Optional<T> = if (this != null) Optional.Some(this) else Optional.None
