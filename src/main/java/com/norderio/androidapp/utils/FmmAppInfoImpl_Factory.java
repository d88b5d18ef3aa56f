/*
 * Dagger factory that builds an FmmAppInfoImpl from thirteen separately bound values. These are
 * the app name, two Boolean device flags (tablet and TV), and ten String settings such as domain,
 * token and tracking keys. The constructor and create only store providers. Every get() resolves
 * all of them afresh and passes the results positionally through newInstance into the
 * FmmAppInfoImpl constructor, so each call yields a new object.
 */
package com.norderio.androidapp.utils;

import com.fenneren.base.commun.AppName;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FmmAppInfoImpl_Factory implements Factory<FmmAppInfoImpl> {
    private final Provider<AppName> appNameProvider;
    private final Provider<String> appContextLanguageProvider;
    private final Provider<String> appIdProvider;
    private final Provider<String> apiTockenProvider;
    private final Provider<String> atInternetDomainProvider;
    private final Provider<String> batchApiKeyProvider;
    private final Provider<String> chartBeatEnvironmentProvider;
    private final Provider<String> chartBeatKeyProvider;
    private final Provider<String> didomiKeyProvider;
    private final Provider<String> domainUrlProvider;
    private final Provider<Boolean> isTabletProvider;
    private final Provider<Boolean> isTvProvider;
    private final Provider<String> skeletonSubDomainProvider;

    /**
     * Ten of these providers share the type Provider<String>. Swapping two of them in this
     * signature or in create still compiles but feeds one setting into another's slot. The order
     * must therefore stay aligned with create, get and newInstance.
     */
    public FmmAppInfoImpl_Factory(Provider<AppName> appNameProvider, Provider<Boolean> isTabletProvider, Provider<String> appIdProvider, Provider<Boolean> isTvProvider, Provider<String> domainUrlProvider, Provider<String> apiTockenProvider, Provider<String> skeletonSubDomainProvider, Provider<String> atInternetDomainProvider, Provider<String> chartBeatKeyProvider, Provider<String> chartBeatEnvironmentProvider, Provider<String> batchApiKeyProvider, Provider<String> didomiKeyProvider, Provider<String> appContextLanguageProvider) {
        this.appNameProvider = appNameProvider;
        this.isTabletProvider = isTabletProvider;
        this.appIdProvider = appIdProvider;
        this.isTvProvider = isTvProvider;
        this.domainUrlProvider = domainUrlProvider;
        this.apiTockenProvider = apiTockenProvider;
        this.skeletonSubDomainProvider = skeletonSubDomainProvider;
        this.atInternetDomainProvider = atInternetDomainProvider;
        this.chartBeatKeyProvider = chartBeatKeyProvider;
        this.chartBeatEnvironmentProvider = chartBeatEnvironmentProvider;
        this.batchApiKeyProvider = batchApiKeyProvider;
        this.didomiKeyProvider = didomiKeyProvider;
        this.appContextLanguageProvider = appContextLanguageProvider;
    }

    @Override
    public FmmAppInfoImpl get() {
        // The tablet and TV providers are unboxed with booleanValue(). If either returns null,
        // this throws NullPointerException before any FmmAppInfoImpl is built. The providers are
        // read left to right in the same positional order that newInstance expects.
        return newInstance(appNameProvider.get(), isTabletProvider.get().booleanValue(), appIdProvider.get(), isTvProvider.get().booleanValue(), domainUrlProvider.get(), apiTockenProvider.get(), skeletonSubDomainProvider.get(), atInternetDomainProvider.get(), chartBeatKeyProvider.get(), chartBeatEnvironmentProvider.get(), batchApiKeyProvider.get(), didomiKeyProvider.get(), appContextLanguageProvider.get());
    }

    public static FmmAppInfoImpl_Factory create(Provider<AppName> appNameProvider, Provider<Boolean> isTabletProvider, Provider<String> appIdProvider, Provider<Boolean> isTvProvider, Provider<String> domainUrlProvider, Provider<String> apiTockenProvider, Provider<String> skeletonSubDomainProvider, Provider<String> atInternetDomainProvider, Provider<String> chartBeatKeyProvider, Provider<String> chartBeatEnvironmentProvider, Provider<String> batchApiKeyProvider, Provider<String> didomiKeyProvider, Provider<String> appContextLanguageProvider) {
        return new FmmAppInfoImpl_Factory(appNameProvider, isTabletProvider, appIdProvider, isTvProvider, domainUrlProvider, apiTockenProvider, skeletonSubDomainProvider, atInternetDomainProvider, chartBeatKeyProvider, chartBeatEnvironmentProvider, batchApiKeyProvider, didomiKeyProvider, appContextLanguageProvider);
    }

    /**
     * Shared by get() and by callers that already hold resolved values. The arguments are
     * forwarded unchanged, so the position of each String must match the FmmAppInfoImpl
     * constructor exactly, because the compiler cannot tell the String settings apart.
     */
    public static FmmAppInfoImpl newInstance(AppName appName, boolean isTablet, String appId, boolean isTv, String domainUrl, String apiTocken, String skeletonSubDomain, String atInternetDomain, String chartBeatKey, String chartBeatEnvironment, String batchApiKey, String didomiKey, String appContextLanguage) {
        return new FmmAppInfoImpl(appName, isTablet, appId, isTv, domainUrl, apiTocken, skeletonSubDomain, atInternetDomain, chartBeatKey, chartBeatEnvironment, batchApiKey, didomiKey, appContextLanguage);
    }
}
