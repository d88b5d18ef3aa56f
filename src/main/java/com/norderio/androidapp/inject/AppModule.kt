/*
 * Supplies app-wide values to Hilt's singleton graph, mostly with @Named qualifiers, so that many
 * plain Strings can carry distinct settings. Every string setting goes through Context.setting,
 * which resolves a string resource by its name at run time. The device flags come from resources
 * and from the UI mode service. The two dispatcher providers are chained, so CoroutineDispatchers
 * is built from the singleton AppCoroutineDispatchers.
 */
package com.norderio.androidapp.inject

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import com.fenneren.app.utils.CoroutineDispatchers
import com.fenneren.base.commun.AppName
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.commonui.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The app's settings, its brand and the coroutine dispatchers. The settings are string resources
 * (res/values/settings.xml), looked up by name: the first commit's R class of the app does not
 * list them.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /** Called through the first commit's AppModule_ProvideIsTabletFactory (see isTablet). */
    fun provideIsTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)

    /**
     * The tablet flag, from the bool resource that values-sw600dp sets. It goes through the
     * existing AppModule_ProvideIsTabletFactory, so that the processor does not write a second
     * class of that name.
     */
    @Provides
    @Named("isTablet")
    fun isTablet(@ApplicationContext context: Provider<Context>): Boolean =
        AppModule_ProvideIsTabletFactory.create(this, context).get()

    /**
     * TV is detected from the UI mode type, not from the screen size. A missing UiModeManager
     * gives false through the safe cast.
     */
    @Provides
    @Named("isTv")
    fun provideIsTv(@ApplicationContext context: Context): Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION

    @Provides
    @Named("app-name")
    fun provideAppName(): AppName = AppName.PODCAST

    /**
     * Settings resolve when they are injected, so a name missing from the string resources fails
     * then and not at build time.
     */
    @Provides
    @Named("appId")
    fun provideAppId(@ApplicationContext context: Context): String = context.setting("app_id")

    @Provides
    @Named("domainUrl")
    fun provideDomainUrl(@ApplicationContext context: Context): String = context.setting("domain_url")

    @Provides
    @Named("apiToken")
    fun provideApiToken(@ApplicationContext context: Context): String = context.setting("api_token")

    @Provides
    @Named("skeletonSubDomain")
    fun provideSkeletonSubDomain(@ApplicationContext context: Context): String =
        context.setting("skeleton_sub_domain")

    @Provides
    @Named("atInternetDomain")
    fun provideAtInternetDomain(@ApplicationContext context: Context): String =
        context.setting("at_internet_domain")

    @Provides
    @Named("chartBeatKey")
    fun provideChartBeatKey(@ApplicationContext context: Context): String = context.setting("chartbeat_key")

    @Provides
    @Named("chartBeatEnvironment")
    fun provideChartBeatEnvironment(@ApplicationContext context: Context): String =
        context.setting("chartbeat_environment")

    @Provides
    @Named("batchApiKey")
    fun provideBatchApiKey(@ApplicationContext context: Context): String = context.setting("batch_api_key")

    @Provides
    @Named("didomiKey")
    fun provideDidomiKey(@ApplicationContext context: Context): String = context.setting("didomi_key")

    /** The language the device's configuration gives the app, e.g. "fr". */
    @Provides
    @Named("appContextLanguage")
    fun provideAppContextLanguage(@ApplicationContext context: Context): String =
        context.resources.configuration.locales[0].language

    /**
     * Maps io, computation and main to Dispatchers.IO, Dispatchers.Default and Dispatchers.Main,
     * and creates the holder once.
     */
    @Provides
    @Singleton
    fun provideAppCoroutineDispatchers(): AppCoroutineDispatchers =
        AppCoroutineDispatchers(io = Dispatchers.IO, computation = Dispatchers.Default, main = Dispatchers.Main)

    /**
     * Copies the singleton's dispatchers, so both types hand out the same three instances.
     */
    @Provides
    @Singleton
    fun provideCoroutineDispatchers(dispatchers: AppCoroutineDispatchers): CoroutineDispatchers =
        CoroutineDispatchers(io = dispatchers.io, computation = dispatchers.computation, main = dispatchers.main)
}

/**
 * getIdentifier looks the name up among this package's string resources and returns 0 when there
 * is none; getString(0) then throws Resources.NotFoundException. For example, setting("app_id")
 * reads the string resource named app_id.
 */
internal fun Context.setting(name: String): String =
    getString(resources.getIdentifier(name, "string", packageName))
