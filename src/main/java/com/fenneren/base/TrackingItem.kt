/*
 * Holds one nullable key and value pair, compared by value as a data class.
 */
package com.fenneren.base

data class TrackingItem(val key: String?, val value: String?)
