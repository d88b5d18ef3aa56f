/*
 * Builds the one Retrofit instance that the app-wide Hilt component hands out, on an OkHttp client
 * with 30-second connect, write and read timeouts and a User-Agent header label chosen from the
 * configured app name.
 */
package com.fenneren.data.core

import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class AppModule {


    @Provides
    @Singleton
    fun provideRetrofit(appInfo: FmmInfo): Retrofit {
        return Retrofit.Builder()
                .client(createClient(if( appInfo.appInfo.appName == AppName.RFI || appInfo.appInfo.appName == AppName.PODCAST) "RFI" else "MCD" ))
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(appInfo.appInfo.domainUrl)
                .build()
    }


    private fun createClient(appName: String): OkHttpClient {

        return OkHttpClient.Builder()
                .addNetworkInterceptor(HeaderInterceptor(appName))
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }


}
