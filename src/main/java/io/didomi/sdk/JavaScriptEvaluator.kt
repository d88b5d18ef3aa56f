package io.didomi.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * JavaScript evaluator class for evaluation of JavaScript scripts in a plain WebView
 */
internal class JavaScriptEvaluator(context: Context) : JavaScriptEvaluatorContract {

    /**
     * Assigned later on the main looper, so it must not be read before that posted task has run.
     */
    private lateinit var webView: WebView

    init {
        // initialize Web View asynchronously in case the method is called from a background Thread
        Handler(Looper.getMainLooper()).post {
            // Created on the main thread because a WebView must be built and used there.
            webView = WebView(context).apply {
                settings.javaScriptEnabled = true
            }
        }
    }

    /**
     * The continuation is resumed from the console callback or the evaluation callback; which one
     * runs first decides the result.
     */
    override suspend fun evaluate(script: String): EvaluationResult<String> =
        suspendCoroutine { continuation ->
            if (script.isBlank()) {
                // A blank script fails immediately without touching the WebView.
                continuation.resume(
                    EvaluationResult.factory.error(
                        "Script is invalid for evaluation"
                    )
                )
            } else {
                // make sure evaluation occurs on the main thread
                Handler(Looper.getMainLooper()).post {
                    var resumed = false
                    // Any console message, not only an error, resumes with an error result.
                    webView.webChromeClient = object : WebChromeClient() {
                        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                            val errorMessage = consoleMessage?.message()

                            if (!resumed) {
                                resumed = true
                                continuation.resume(
                                    EvaluationResult.factory.error(
                                        errorMessage ?: "Unknown error"
                                    )
                                )
                            }
                            return super.onConsoleMessage(consoleMessage)
                        }
                    }

                    // Posted to the same main looper after the init task, so webView is already
                    // assigned. The result arrives JSON-encoded; a "null" result, for a null or
                    // undefined value, resumes with an error result unless already resumed.
                    webView.evaluateJavascript(wrapScript(script)) { result ->
                        if (resumed) return@evaluateJavascript
                        resumed = true
                        if (result != "null") {
                            // Strips one pair of outer quotes, for example "\"abc\"" becomes abc;
                            // "\"\"" is left unchanged because the pattern needs at least one
                            // inner character.
                            continuation.resume(
                                EvaluationResult.factory.success(
                                    unquoteResult(result)
                                )
                            )
                        } else {
                            continuation.resume(
                                EvaluationResult.factory.error("Unknown error")
                            )
                        }
                    }
                }
            }
        }

    /**
     * Disables use of eval() inside of the evaluated scripts.
     *
     * Setting eval to undefined makes calls to eval() throw an exception instead of executing that code.
     *
     * @param script script to be evaluated
     * @return wrapped script with disabled use of eval()
     */
    private fun wrapScript(script: String): String = "var eval = undefined;'use strict';$script"

    /**
     * Removes the wrapping quotes of strings received from webView
     *
     * @param script script to be unquoted
     * @return unquoted script
     */
    private fun unquoteResult(script: String): String = script.replace("^\"(.+)\"$".toRegex(), "$1")

    companion object
}
