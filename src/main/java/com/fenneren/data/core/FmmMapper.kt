/*
 * Converts one value of type F into one of type T.
 */
package com.fenneren.data.core

interface FmmMapper<in F, out T> {

    fun map(from: F): T
}
