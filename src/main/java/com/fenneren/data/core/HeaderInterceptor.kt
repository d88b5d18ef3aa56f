/*
 * Rewrites the User-Agent of each outgoing request; for an app name A the header becomes
 * Android-A-FMM, replacing any value already set.
 */
package com.fenneren.data.core

import java.io.IOException
import okhttp3.Interceptor

class HeaderInterceptor(
        private var appName: String
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {

        val original = chain.request()
        val requestBuilder = original.newBuilder().header("User-Agent", "Android-$appName-FMM")
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
