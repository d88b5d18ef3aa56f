/*
 * Single-method callback; the implementer decides how each deeplink string is handled.
 */
package com.fenneren.base

/**
 * Receives the deeplinks that Batch intercepts.
 */
interface BatchDeeplink {
    fun deeplink(deeplink: String)
}
