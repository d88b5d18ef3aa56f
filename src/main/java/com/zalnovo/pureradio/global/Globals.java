/*
 * Holds the app's current selection in static fields that every caller shares. The selection
 * covers a code, language strings, the app Language, an edition id, a Product, an emission, a
 * Podcast and an int version. Each field is public, so it can be read or written directly or
 * through its static getter and setter. Nothing here synchronizes access or checks values.
 */
package com.zalnovo.pureradio.global;

import com.zalnovo.pureradio.model.Language;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.model.Product;

public class Globals {
    /**
     * Until a setter runs, object fields read as null and inAppVersion as 0, so callers must set
     * values before reading them.
     */
    public static String currentCode;
    public static String currentLang;
    public static Language currentAppLang;
    public static String editionNid;
    public static Product currentProduct;
    public static String currentEmission;
    public static Podcast currentPodcast;
    public static int inAppVersion;

    public static String getCurrentCode() {
        return currentCode;
    }

    /**
     * Stores the given language code in currentCode only; currentLang and currentAppLang are set
     * separately.
     */
    public static void setCurrentCode(String codeLanguage) {
        Globals.currentCode = codeLanguage;
    }

    public static String getEditionNid() {
        return editionNid;
    }

    public static void setEditionNid(String nid) {
        Globals.editionNid = nid;
    }

    public static String getCurrentLang() {
        return currentLang;
    }

    public static void setCurrentLang(String currentLang) {
        Globals.currentLang = currentLang;
    }

    public static Language getCurrentAppLang() {
        return currentAppLang;
    }

    public static void setCurrentAppLang(Language currentAppLang) {
        Globals.currentAppLang = currentAppLang;
    }

    public static Product getCurrentProduct() {
        return currentProduct;
    }

    public static void setCurrentProduct(Product currentProduct) {
        Globals.currentProduct = currentProduct;
    }

    public static String getCurrentEmission() {
        return currentEmission;
    }

    public static void setCurrentEmission(String currentEmission) {
        Globals.currentEmission = currentEmission;
    }

    public static Podcast getCurrentPodcast() {
        return currentPodcast;
    }

    public static void setCurrentPodcast(Podcast currentPodcast) {
        Globals.currentPodcast = currentPodcast;
    }

    public static int getInAppVersion() {
        return inAppVersion;
    }

    public static void setInAppVersion(int inAppVersion) {
        Globals.inAppVersion = inAppVersion;
    }
}
