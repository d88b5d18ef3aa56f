/*
 * Gathers the thirteen named values the injector supplies and packs them into one AppInfo at
 * construction; getAppInfo returns that same object on every call.
 */
package com.norderio.androidapp.utils

import com.fenneren.base.AppInfo
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import javax.inject.Inject
import javax.inject.Named

/** The app's fixed settings, as AppModule provides them (FmmAppInfoImpl_Factory builds it). */
class FmmAppInfoImpl @Inject constructor(
    @Named("app-name") appName: AppName,
    @Named("isTablet") isTablet: Boolean,
    @Named("appId") appId: String,
    @Named("isTv") isTv: Boolean,
    @Named("domainUrl") domainUrl: String,
    @Named("apiToken") apiTocken: String,
    @Named("skeletonSubDomain") skeletonSubDomain: String,
    @Named("atInternetDomain") atInternetDomain: String,
    @Named("chartBeatKey") chartBeatKey: String,
    @Named("chartBeatEnvironment") chartBeatEnvironment: String,
    @Named("batchApiKey") batchApiKey: String,
    @Named("didomiKey") didomiKey: String,
    @Named("appContextLanguage") appContextLanguage: String,
) : FmmInfo {

    private val appInfo = AppInfo(
        appName = appName,
        isTablet = isTablet,
        appId = appId,
        isTv = isTv,
        domainUrl = domainUrl,
        apiToken = apiTocken,
        skeletonSubDomain = skeletonSubDomain,
        atInternetDomain = atInternetDomain,
        chartBeatKey = chartBeatKey,
        chartBeatEnvironment = chartBeatEnvironment,
        batchApiKey = batchApiKey,
        didomiKey = didomiKey,
        appContextLanguage = appContextLanguage,
    )

    override fun getAppInfo(): AppInfo = appInfo
}
