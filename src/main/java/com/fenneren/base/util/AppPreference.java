/*
 * Declares the stored app settings as Java getters and setters: product lookup bases, consent and
 * opt-in flags, launcher and timeline guids, ads and TargetSpot setup, YouTube keys and display
 * settings. Most settings pair a getter with a setter of the same name; a few are read-only here
 * and written through a save or set method of another name, and some have only one side. Values
 * are Strings or booleans, and nothing here states defaults or what a getter returns before the
 * first write.
 */
package com.fenneren.base.util;

/**
 * Declared in Java so Kotlin callers may use both the property form ({@code appLanguage}) and the
 * accessor form ({@code getAppLanguage()}, {@code setJingleUrl(..)}) that the implementation writes.
 */
public interface AppPreference {

    /**
     * Base strings for the six product lookups, each a plain String getter and setter pair.
     */
    String getProductBySerial();
    void setProductBySerial(String value);
    String getProductByNidBase();
    void setProductByNidBase(String value);
    String getProductByUrlBase();
    void setProductByUrlBase(String value);
    String getProductByTagBase();
    void setProductByTagBase(String value);
    String getProductByTagSlugBase();
    void setProductByTagSlugBase(String value);
    String getProductByEpisodic();
    void setProductByEpisodic(String value);
    /**
     * Batch opt-in is only readable here; no setter for it is declared, and setIsBatchOptChoice
     * further down has no getter.
     */
    boolean getIsBatchOptIn();
    boolean getIsAtOptIn();
    void setIsAtOptIn(boolean enable);

    /**
     * use to determinate if an other page opened in webView
     */
    String getDidomiWebViewPref();
    void setDidomiWebViewPref(String value);

    /**
     * These three are read-only here and written through saveSearchGuid, saveSkeletonTemp and
     * saveSkipUrl.
     */
    String getSearchGuid();

    String getSkeletonTemp();
    String getSkipUrl();

    /**
     * Four boolean getter and setter pairs for the consent-related switches.
     */
    boolean getIsDidomiEnable();
    void setIsDidomiEnable(boolean enable);
    boolean getIsFacebookEnable();
    void setIsFacebookEnable(boolean enable);
    boolean getIsPianoOptin();
    void setIsPianoOptin(boolean enable);
    boolean getIsFirstRunWithDidomi();
    void setIsFirstRunWithDidomi(boolean enable);
    String getJingleUrl();
    void setJingleUrl(String value);
    /**
     * Used to save guid of the breaking news
     *
     * @param guid breaking news guid
     *
     */
    void saveBreakingNews(String guid);
    /**
     * The skeleton passes through as a String both ways, so any JSON parsing happens outside this
     * interface.
     */
    void saveSkeletonTemp(String json);
    void saveSkipUrl(String value);
    void saveSearchGuid(String value);

    /**
     * @return breaking news guid
     *
     */
    String getBreakingNews();
    /**
     * Read-only here; changed through setLanguage.
     */
    String getAppLanguage();
    /**
     * Used to save language of application
     *
     */
    void setLanguage(String lg);

    String getLauncherGuid();
    void setLauncherGuid(String value);
    String getTimeLineGuid();
    void setTimeLineGuid(String value);
    String getMockParamVariant();
    void setMockParamVariant(String value);
    /**
     * Two independent flags, so both or neither may be set at the same time.
     */
    boolean getShowOldGrpd();
    void setShowOldGrpd(boolean value);
    boolean getShowNewGrpd();
    void setShowNewGrpd(boolean value);
    /**
     * These names do not match: setCanShowAds pairs with the canShowAdsFirstStart getter.
     */
    void setCanShowAds(boolean canShow);
    boolean canShowAdsFirstStart();
    /**
     * This interface has a setter for this choice but no getter.
     */
    void setIsBatchOptChoice(boolean enable);
    String getTargetSpotUrl();
    void setTargetSpotUrl(String value);
    boolean getIsAdsEnable();
    void setIsAdsEnable(boolean enable);
    String getConsentForTargetSpot();
    void setConsentForTargetSpot(String value);
    String getVideoListApi();
    void setVideoListApi(String value);
    String getAppImgRes();
    void setAppImgRes(String value);
    /**
     * A stored flag, distinct from AppFeature.isTargetSpotEnabled, which has no setter at all.
     */
    boolean getIsTargetSpotEnabled();
    void setIsTargetSpotEnabled(boolean enable);
    /**
     * These consent strings are read-only here and cannot be set through this interface.
     */
    String getIAbtcfAddTlConsent();
    String getIabConsent();
    boolean getIsOldUserHasOptIn();
    void setIsOldUserHasOptIn(boolean value);
    /**
     * Kept as a String rather than a boolean, so it can hold more than two modes.
     */
    String getDayNightMode();
    void setDayNightMode(String value);
    /**
     * Unlike the other switches, this flag is a String and not a Boolean.
     */
    String getIsAtDebugerActive();
    void setIsAtDebugerActive(String enable);
    boolean getBatchSendUserInfoChoice();
    void setBatchSendUserInfoChoice(boolean value);
    String getYoutubeApiKey();
    void setYoutubeApiKey(String value);
    String getYoutubeResolverId();
    void setYoutubeResolverId(String value);
    String getLauncherTitle();
    void setLauncherTitle(String value);
    String getPublicIpAfterCheckingConsent();
    void setPublicIpAfterCheckingConsent(String value);
    String getThemaUrlPrefix();
    void setThemaUrlPrefix(String value);
    String getAdIdStringValue();
    void setAdIdStringValue(String value);
    boolean getDebugAds();
    void setDebugAds(boolean value);
}
