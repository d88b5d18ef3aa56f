/*
 * Hosts the whole app in one Compose tree: onCreate wires ads, push tracking, analytics and the
 * privacy prompt, then renders HomeScreen from HomeViewModel's state. Links from the launching
 * intent, from later intents and from the push listener all pass through openDeepLink, which
 * parses the path and parks the result in the view model until the shown home takes it. A
 * DownloadManager receiver registered in onCreate and removed in onDestroy writes each ended
 * download's status to the download store. changeLanguage saves the choice and recreates the
 * activity, so attachBaseContext applies the new locale.
 */
package com.norderio.androidapp.home

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import com.fenneren.ads.AdsManager
import com.fenneren.app.Constants
import com.fenneren.base.BatchDeeplink
import com.fenneren.base.DidomiListener
import com.fenneren.base.util.AppPreference
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.domain.repository.tracking.PrivacyManager
import com.fenneren.domain.usecase.interactors.DeleteDownload
import com.fenneren.domain.usecase.interactors.UpdateDownload
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase
import com.fenneren.utils.utils.`PreferencesManager$$ExternalSyntheticApiModelOutline0`
import com.norderio.androidapp.FmmApplication
import com.norderio.androidapp.inject.setting
import com.norderio.androidapp.settings.SettingsScreen
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The app's only activity: the home tabs and every screen under them, the mini player, the
 * privacy choices, the Piano analytics SDK and the interstitial at start, deep links, and the
 * end of downloads.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity() {

    @Inject
    lateinit var privacy: PrivacyManager

    @Inject
    lateinit var getSkeletonCacheUseCase: GetSkeletonCacheUseCase

    @Inject
    lateinit var preferencesManager: AppPreference

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var fmmBatchTracking: BatchTrackingUseCase

    @Inject
    lateinit var updateDownload: UpdateDownload

    @Inject
    lateinit var deleteDownload: DeleteDownload

    @Inject
    lateinit var pianoTrackingUseCase: PianoTrackingUseCase

    private val viewModel: HomeViewModel by viewModels()

    /** DownloadManager's broadcast at the end of each download. */
    private val downloadCompleteReceiver = object : BroadcastReceiver() {
        // A broadcast without the id extra yields -1 and is ignored. The status query runs on the
        // receiving thread, and only the store update is launched on lifecycleScope, so that
        // update is cancelled if the activity is destroyed first.
        override fun onReceive(context: Context, intent: Intent) {
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (downloadId < 0) return
            val status = downloadStatus(context, downloadId)
            lifecycleScope.launch { onDownloadComplete(downloadId, status, updateDownload, deleteDownload) }
        }
    }

    /**
     * The base context is wrapped with the locale from FmmApplication's localeManager when one
     * exists, so the resources of a recreated activity follow the saved language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(FmmApplication.localeManager?.getContextWithLocale(newBase) ?: newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered first in onCreate; onDestroy unregisters it, so that call
        // relies on this registration having happened.
        registerDownloadReceiver()
        adsManager.init(this)
        // The launching intent goes to push tracking first. The listener set next sends links that
        // the push SDK opens through the same openDeepLink as the intent's own data.
        fmmBatchTracking.registerNewIntent(this, intent)
        fmmBatchTracking.setDeeplinkListener(object : BatchDeeplink {
            override fun deeplink(deeplink: String) = openDeepLink(Uri.parse(deeplink))
        })
        // This runs only on a fresh start. After a configuration change or recreate() the bundle
        // is non-null, and the link already handed to the view model, which outlives the activity,
        // is not queued again.
        if (savedInstanceState == null) openDeepLink(intent?.data)
        // Analytics starts with the site key read by name from the string resources, the saved
        // language, the saved opt-in flag and the tablet flag of the app info.
        pianoTrackingUseCase.initSdk(
            application = application,
            atInternetKey = setting("piano_site"),
            language = preferencesManager.appLanguage,
            isTablet = viewModel.fmmInfo.appInfo.isTablet,
            isOptIn = preferencesManager.isAtOptIn,
        )
        // The interstitial is requested only from the consent listener's agree callback, which
        // ignores the status string.
        privacy.showPrivacy(this, object : DidomiListener {
            override fun onAgreeDidomi(status: String) = showInterstitial()
        })

        // The nav controller is remembered inside the theme, so it lives as long as this
        // composition. The settings lambda is composed by HomeNavHost for the settings route under
        // every root, and its back action pops that entry.
        setContent {
            FmmRedTheme {
                val navController = rememberNavController()
                val state by viewModel.state.collectAsStateWithLifecycle()
                HomeScreen(
                    state = state,
                    navController = navController,
                    events = viewModel.navigationEvents,
                    onRetry = viewModel::refresh,
                    changeLanguage = ::changeLanguage,
                    share = ::share,
                    takeDeepLink = viewModel::takeDeepLink,
                    finish = ::finish,
                    settings = {
                        SettingsScreen(
                            preferences = preferencesManager,
                            onBack = { navController.popBackStack() },
                            showPrivacy = { privacy.showPreferences(this) }
                        )
                    }
                )
            }
        }
    }

    /**
     * setIntent keeps getIntent() current for later reads. Unlike in onCreate, every new intent's
     * link is opened, because no saved state can have handled it already.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        fmmBatchTracking.registerNewIntent(this, intent)
        openDeepLink(intent.data)
    }

    override fun onResume() {
        super.onResume()
        // The ads manager is told the app is in the foreground from onResume until onPause, where
        // the flag is cleared before the pause proceeds.
        adsManager.isInApp(true)
    }

    override fun onPause() {
        adsManager.isInApp(false)
        super.onPause()
    }

    override fun onDestroy() {
        unregisterReceiver(downloadCompleteReceiver)
        super.onDestroy()
    }

    private fun registerDownloadReceiver() {
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Android 13 (TIRAMISU) and later require receivers registered at runtime to declare
        // whether they are exported. Both branches pass the exported flag, so DownloadManager's
        // broadcast can reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            `PreferencesManager$$ExternalSyntheticApiModelOutline0`.m(
                this, downloadCompleteReceiver, filter, Context.RECEIVER_EXPORTED
            )
        } else {
            ContextCompat.registerReceiver(this, downloadCompleteReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    /** Hands the screen a link opens to the home, which opens it (LoadDeeplink). */
    private fun openDeepLink(uri: Uri?) {
        // A null uri returns here. Any other path, even one that parses to UNKNOWN, is recorded as
        // a deep-link visit with its full URL and handed to the view model; for example, the path
        // /show/abc gives SHOW("abc").
        val params = uri?.let { deepLinkParams(it.pathSegments) } ?: return
        pianoTrackingUseCase.setIsFromDeeplink(true, hashMapOf("url" to uri.toString()))
        viewModel.setDeepLink(params)
    }

    private fun showInterstitial() {
        // The skeleton cache's language code is used first. A missing cache or an empty code falls
        // back to the saved app language.
        val language = getSkeletonCacheUseCase()?.code?.takeIf { it.isNotEmpty() } ?: preferencesManager.appLanguage
        adsManager.showInterstitial(
            language = language,
            application = this,
            debugMode = false,
            orientation = resources.configuration.orientation,
            onAdClosed = {},
        )
    }

    /** Saves the language (LocaleManager applies it to the recreated activity) and reloads the skeleton in it. */
    private fun changeLanguage(language: String) {
        // The preference is written before recreate(), so the new activity's attachBaseContext
        // reads it. refresh() reloads the skeleton in the view model, which survives the
        // recreation.
        preferencesManager.setLanguage(language)
        viewModel.refresh()
        recreate()
    }

    private fun share(url: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        // A null chooser title leaves the system's default title.
        startActivity(Intent.createChooser(send, null))
    }
}

/** DownloadManager's status of a download (Constants.STATUS_*), or STATUS_FAILED when it is unknown. */
fun downloadStatus(context: Context, downloadId: Long): Int {
    // The query is filtered to this one id, and use closes the cursor. A null cursor or an empty
    // one both end in Constants.STATUS_FAILED.
    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    return manager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
        if (cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
        else null
    } ?: Constants.STATUS_FAILED
}

/** Records the end of a download: a finished one gets its new status, a failed one is removed. */
suspend fun onDownloadComplete(downloadId: Long, status: Int, updateDownload: UpdateDownload, deleteDownload: DeleteDownload) {
    // STATUS_FAILED, which also covers a download that DownloadManager no longer knows, deletes
    // the record by its DownloadManager id. Any other status is stored unchanged.
    if (status == Constants.STATUS_FAILED) deleteDownload.deleteByDownloadId(downloadId)
    else updateDownload.update(downloadId, status)
}
