package com.fenneren.base

import com.fenneren.base.commun.AppName

/**
 * The application settings handed out by FmmInfo, in the order the app's FmmAppInfoImpl takes them.
 */
data class AppInfo(
    val appName: AppName,
    val isTablet: Boolean,
    val appId: String,
    val isTv: Boolean,
    val domainUrl: String,
    val apiToken: String,
    val skeletonSubDomain: String,
    val atInternetDomain: String,
    val chartBeatKey: String,
    val chartBeatEnvironment: String,
    val batchApiKey: String,
    val didomiKey: String,
    val appContextLanguage: String,
)
