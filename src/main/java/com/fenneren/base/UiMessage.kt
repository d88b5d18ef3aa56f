/*
 * Pairs a message text with an id that defaults to the high 64 bits of a random UUID.
 */
package com.fenneren.base

import java.util.UUID

data class UiMessage(val message: String, val id: Long = UUID.randomUUID().mostSignificantBits)
