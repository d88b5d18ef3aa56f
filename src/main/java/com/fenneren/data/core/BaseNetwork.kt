/*
 * Runs a Retrofit or OkHttp call synchronously, blocking the calling thread, and turns every
 * outcome into a Response: SUCCESS holding the transformed body, or FAILURE holding a Failure
 * kind. Every path catches Throwable, so no exception escapes to callers, including exceptions
 * thrown by the transform lambda or by executing the same Call twice.
 */
package com.fenneren.data.core

import com.fenneren.base.Response
import com.fenneren.base.commun.Failure
import com.fenneren.base.util.Logger
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import retrofit2.Call

open class BaseNetwork(open val logger: Logger) {

    /**
     * Works like the two-argument request, except that a successful response with no body falls
     * back to default; if both are null, the !! throws and the catch below turns it into
     * FeatureFailure.
     */
    fun <T, R> request(call: Call<T>, transform: (T) -> R, default: T?): Response<R> {
        return try {
            val response: retrofit2.Response<T> = call.execute()

            // networkResponse is null when the response did not come from the network, so this
            // line then logs the text null.
            logger.d(response.raw().networkResponse?.request?.url.toString())
            logger.d(response.message())

            when (response.isSuccessful) {
                true -> {
                    val response1 = response.body() ?: default!!
                    Response.SUCCESS(transform(response1))
                }
                false -> {

                    logger.w("Retrofit Exception" + response.code())
                    Response.FAILURE(Failure.FeatureFailure)
                }
            }
        } catch (exception: Throwable) {
            logger.w("Retrofit Exception$exception")
            Response.FAILURE(Failure.FeatureFailure)
        }
    }


    /**
     * Succeeds only on a 2xx code with a non-null body; an empty body, a non-2xx code or any
     * exception all give FeatureFailure.
     */
    fun <T, R> request(call: Call<T>, transform: (T) -> R): Response<R> {

        var response: Response<R>
        try {
            val response0: retrofit2.Response<T> = call.execute()
            logger.d(response0.raw().networkResponse?.request?.url.toString())
            logger.d(response0.message())
            response = when (response0.isSuccessful) {
                true -> {
                    if (response0.body() != null) {
                        Response.SUCCESS(transform(response0.body()!!))
                    } else {
                        Response.FAILURE(Failure.FeatureFailure)
                    }
                }
                false -> {

                    logger.w("Retrofit Exception" + response0.code())
                    Response.FAILURE(Failure.FeatureFailure)
                }

            }

        } catch (exception: Throwable) {
            logger.w("Retrofit Exception$exception")
            response = Response.FAILURE(Failure.FeatureFailure)
        }
        return response
    }

    /**
     * Executes through Firebase Performance so the call is timed; here non-2xx codes and
     * exceptions map to ServerError rather than FeatureFailure, and exceptions are not logged.
     */
    fun <R> requestOkHttp(call: okhttp3.Call, transform: (okhttp3.Response) -> R): Response<R> {
        return try {
            val response: okhttp3.Response = FirebasePerfOkHttpClient.execute(call)

            logger.d(response.request.url.toString())
            logger.d(response.message)



            when (response.isSuccessful) {
                true -> {
                    val response1 = transform(response)
                    Response.SUCCESS(response1)
                }
                false -> {

                    logger.d("Exception" + response.code)
                    Response.FAILURE(Failure.ServerError)
                }
            }
        } catch (exception: Throwable) {

            Response.FAILURE(Failure.ServerError)
        }
    }
}
