/*
 * Sets up app-wide state when the process starts: it stores a static application context and a
 * Handler on the main looper, then initializes the Didomi SDK and swallows any exception it
 * throws. runOnUIThread posts work through that handler, so it can only be called after onCreate
 * has assigned it. attachBaseContext installs MultiDex before onCreate runs.
 */
package com.zalnovo.pureradio.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import io.didomi.sdk.Didomi;

public class MainApp extends Application {

    public static volatile Handler applicationHandler;
    public static Context applicationContext;
    @Override
    public void onCreate() {
        super.onCreate();

        applicationContext = getApplicationContext();
        applicationHandler = new Handler(applicationContext.getMainLooper());
        try {
             io.didomi.sdk.Didomi.getInstance().initialize(
                    this,
                    "YOUR_DIDOMI_API_KEY",
                    null,
                    null,
                    null,
                    false);

             Didomi.getInstance().onReady(() -> {

             });
        }catch (Exception e){

        }


    }

    public static void runOnUIThread(Runnable runnable){
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay){
        // A zero delay still goes through post, so the runnable is queued rather than run inline,
        // even when the caller is already on the main thread.
        if(delay == 0){
            applicationHandler.post(runnable);
        } else {
            applicationHandler.postDelayed(runnable, delay);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
