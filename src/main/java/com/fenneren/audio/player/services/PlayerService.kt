/*
 * Keeps the player's media session alive as a browsable service. onCreate publishes the session
 * token and ties the player's playing-state and metadata callbacks to the foreground state, the
 * noisy receiver and the notification. Playing promotes the service to the foreground; any stop or
 * pause detaches the notification and keeps it. onDestroy saves the queue before the player is
 * released.
 */
package com.fenneren.audio.player.services

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.ServiceCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import com.fenneren.app.utils.CoroutineDispatchers
import com.fenneren.audio.player.models.toMediaId
import com.fenneren.audio.player.notification.MediaNotificationsImpl
import com.fenneren.audio.player.notification.NOTIFICATION_ID
import com.fenneren.audio.player.players.FmmPlayerImpl
import com.fenneren.audio.player.queue.MediaQueueBuilder
import com.fenneren.audio.player.receivers.BecomingNoisyReceiver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The media browser service that holds the player's media session. The screens connect to it
 * through PlaybackConnection; while playing it runs in the foreground with the media
 * notification and pauses when the audio becomes noisy (headphones unplugged).
 */
@AndroidEntryPoint(MediaBrowserServiceCompat::class)
class PlayerService : Hilt_PlayerService() {

    @Inject
    lateinit var dispatchers: CoroutineDispatchers

    @Inject
    lateinit var fmmPlayer: FmmPlayerImpl

    @Inject
    lateinit var mediaNotifications: MediaNotificationsImpl

    @Inject
    lateinit var mediaQueueBuilder: MediaQueueBuilder

    private lateinit var becomingNoisyReceiver: BecomingNoisyReceiver
    private lateinit var scope: CoroutineScope
    private var isForeground = false

    override fun onCreate() {
        super.onCreate()
        // The SupervisorJob keeps one failed onLoadChildren coroutine from cancelling the others.
        scope = CoroutineScope(SupervisorJob() + dispatchers.main)
        fmmPlayer.initializeCastPlayer()
        val session = fmmPlayer.getSession()
        // Setting sessionToken is what lets connecting browsers reach the player's session.
        sessionToken = session.sessionToken
        becomingNoisyReceiver = BecomingNoisyReceiver(this, session.sessionToken)

        // This replaces any other playing-state listener, since the player keeps a single
        // callback.
        fmmPlayer.onPlayingState { _, isPlaying, _ ->
            if (isPlaying) {
                becomingNoisyReceiver.register()
                startForegroundWith(session)
            } else {
                becomingNoisyReceiver.unregister()
                stopForegroundKeepNotification(session)
            }
        }
        fmmPlayer.onMetaDataChanged { mediaNotifications.updateNotification(session) }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Media button intents sent to the service are dispatched to the session's callback;
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        MediaButtonReceiver.handleIntent(fmmPlayer.getSession(), intent)
        return Service.START_NOT_STICKY
    }

    /**
     * Every client gets the same root, with no extras.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?) =
        BrowserRoot(ROOT_ID, null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // detach lets the result be sent after this method returns, once the list is built in the
        // scope.
        result.detach()
        scope.launch {
            // The parent id is parsed as a media id; every item is playable, titled, and subtitled
            // with the artist.
            val items = mediaQueueBuilder.buildAudioList(parentId.toMediaId()).map {
                MediaBrowserCompat.MediaItem(
                    android.support.v4.media.MediaDescriptionCompat.Builder()
                        .setMediaId(it.id).setTitle(it.title).setSubtitle(it.artist).build(),
                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
                )
            }
            result.sendResult(items.toMutableList())
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // The stop is marked as not made by the user.
        fmmPlayer.stop(false)
    }

    override fun onDestroy() {
        becomingNoisyReceiver.unregister()
        mediaNotifications.clearNotifications()
        // Release and scope cancellation wait for the save; invokeOnCompletion also runs when the
        // save fails or is cancelled.
        scope.launch { fmmPlayer.saveQueueState() }.invokeOnCompletion {
            fmmPlayer.release()
            scope.cancel()
        }
        super.onDestroy()
    }

    private fun startForegroundWith(session: MediaSessionCompat) {
        val notification = mediaNotifications.buildNotification(session)
        if (!isForeground) {
            // startService makes the service started rather than only bound before it is promoted
            // to the foreground.
            startService(Intent(applicationContext, PlayerService::class.java))
            try {
                startForeground(NOTIFICATION_ID, notification)
                isForeground = true
            } catch (e: IllegalStateException) {
                mediaNotifications.updateNotification(session)
            }
        } else {
            mediaNotifications.updateNotification(session)
        }
    }

    private fun stopForegroundKeepNotification(session: MediaSessionCompat) {
        if (isForeground) {
            // STOP_FOREGROUND_DETACH keeps the notification shown after leaving the foreground;
            // the update below then refreshes it.
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
            isForeground = false
        }
        mediaNotifications.updateNotification(session)
    }

    private companion object {
        const val ROOT_ID = "fmm-root"
    }
}
