/*
 * Converts nullable values to Optional, mapping null to None and any other value to Some.
 */
package com.fenneren.base.extension

inline fun <reified T : Any> T?.orNone(): Optional<T> {
    return if (this != null) Optional.Some(this) else Optional.None
}

inline fun <reified T : Any> some(value: T?): Optional<T> = value.orNone()

/**
 * Yields that when the receiver is null or not Some; otherwise it unwraps the held value.
 */
inline infix fun <reified T> Optional<T?>?.or(that: T): T {
    return if (this != null && this.isSome()) this.value() as T else that
}
