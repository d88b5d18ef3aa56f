/*
 * Retrofit contract for one GET with appNid as the path and token_application as the query,
 * returning an unexecuted Call.
 */
package com.fenneren.data.skeleton

import com.fenneren.data.skeleton.model.WsResponseDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SkeletonApiService {
    @GET("{appNid}")
    fun provideListLanguages(@Path("appNid") wsAppNid: String, @Query("token_application") wsAppToken: String): Call<WsResponseDto>
}
