/*
 * Implements Logger over android.util.Log under a single tag. Every level joins the message and
 * the non-Throwable args with spaces, and w and e also give Log the first Throwable among the
 * args, so its stack trace is printed.
 */
package com.fenneren.utils.logger

import android.util.Log
import com.fenneren.base.util.Logger
import javax.inject.Inject

/**
 * Writes to logcat under one tag; args follow the message, separated by spaces, and a Throwable
 * among them is logged with its stack trace.
 */
class LoggerImpl @Inject constructor() : Logger {
    override fun d(message: String, vararg args: Any?) {
        Log.d(TAG, format(message, args))
    }

    override fun i(message: String, vararg args: Any?) {
        Log.i(TAG, format(message, args))
    }

    override fun w(message: String, vararg args: Any?) {
        Log.w(TAG, format(message, args), args.filterIsInstance<Throwable>().firstOrNull())
    }

    override fun e(message: String, vararg args: Any?) {
        Log.e(TAG, format(message, args), args.filterIsInstance<Throwable>().firstOrNull())
    }

    /**
     * Example: message "load" with args 3, null and an exception gives "load 3 null". The
     * exception is dropped from the text here and is passed on only by w and e.
     */
    private fun format(message: String, args: Array<out Any?>): String =
        (listOf(message) + args.filterNot { it is Throwable }).joinToString(" ")

    private companion object {
        const val TAG = "Fmm"
    }
}
