/*
 * Dagger factory that supplies the Boolean binding for the tablet flag. Each get() takes a Context
 * from its provider and delegates the decision to the module's provideIsTablet. The primitive
 * result is autoboxed, and it is not cached here, so it is recomputed on every call.
 */
package com.norderio.androidapp.inject;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideIsTabletFactory implements Factory<Boolean> {
    private final Provider<Context> contextProvider;
    private final AppModule module;

    public AppModule_ProvideIsTabletFactory(AppModule appModule, Provider<Context> contextProvider) {
        module = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public Boolean get() {
        return provideIsTablet(module, contextProvider.get());
    }

    public static AppModule_ProvideIsTabletFactory create(AppModule appModule, Provider<Context> contextProvider) {
        return new AppModule_ProvideIsTabletFactory(appModule, contextProvider);
    }

    /**
     * Kept static so generated components can call the module method directly with a Context,
     * without building a factory instance.
     */
    public static boolean provideIsTablet(AppModule appModule, Context context) {
        return appModule.provideIsTablet(context);
    }
}
