/*
 * A single accessor through which callers read the build's AppInfo settings.
 */
package com.fenneren.base;

/**
 * Gives the build's fixed application settings. Declared in Java so Kotlin callers may read
 * both {@code appInfo} and {@code getAppInfo()}.
 */
public interface FmmInfo {
    AppInfo getAppInfo();
}
