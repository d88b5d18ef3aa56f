/*
 * Four log levels, each taking a message plus optional arguments of any type.
 */
package com.fenneren.base.util

/**
 * Log output; args are appended to the message.
 */
interface Logger {
    fun d(message: String, vararg args: Any?)
    fun i(message: String, vararg args: Any?)
    fun w(message: String, vararg args: Any?)
    fun e(message: String, vararg args: Any?)
}
