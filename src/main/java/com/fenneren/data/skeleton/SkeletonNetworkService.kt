/*
 * Singleton that implements the API interface by forwarding each call to a Retrofit-generated
 * proxy and returning its Call unexecuted.
 */
package com.fenneren.data.skeleton

import com.fenneren.data.skeleton.model.WsResponseDto
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class SkeletonNetworkService @Inject constructor(retrofit: Retrofit) : SkeletonApiService {

    /**
     * Created on first access, not when the service is injected.
     */
    private val networkApi by lazy {
        retrofit.create(SkeletonApiService::class.java)
    }

    override fun provideListLanguages(wsAppNid: String, wsAppToken: String): Call<WsResponseDto> {
        return networkApi.provideListLanguages(wsAppNid, wsAppToken)
    }
}
