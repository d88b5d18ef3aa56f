/*
 * Builds the player's media notification from the session controller's current metadata and state,
 * posts it under one fixed id, and cancels it. The channel is created on each build if it is
 * missing. The buttons and the swipe-away delete all send media button pending intents, so the
 * session receives them as media key events.
 */
package com.fenneren.audio.player.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle
import androidx.media.session.MediaButtonReceiver
import com.fenneren.audio.player.utils.isPlaying
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * One id for every update, so notify replaces the previous notification and cancel removes it.
 */
const val NOTIFICATION_ID = 2001
const val CHANNEL_ID = "fmm-player"

/**
 * The media notification: title, artist and cover of the session's metadata, with previous,
 * play/pause and next buttons that send media button intents to the session.
 */
class MediaNotificationsImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : MediaNotifications {

    private val notificationManager = NotificationManagerCompat.from(context)

    override fun buildNotification(mediaSession: MediaSessionCompat): Notification {
        // Makes sure the channel exists before the builder references CHANNEL_ID; after the first
        // call this changes nothing.
        createChannel()
        val controller = mediaSession.controller
        val metadata = controller.metadata
        // A missing playback state counts as not playing, which shows the play button.
        val playing = controller.playbackState?.isPlaying == true
        val description = metadata?.description
        // Ongoing only while playing, so a paused notification can be swiped away, sending
        // ACTION_STOP through the delete intent; onlyAlertOnce keeps later updates quiet. The
        // compact view indices 0, 1 and 2 are previous, play/pause and next, in the order the
        // actions are added.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(description?.title)
            .setContentText(description?.subtitle)
            .setLargeIcon(metadata?.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART))
            .setContentIntent(controller.sessionActivity)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setOngoing(playing)
            .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
            .addAction(android.R.drawable.ic_media_previous, "Previous",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))
            .addAction(
                if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                if (playing) "Pause" else "Play",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)
            )
            .addAction(android.R.drawable.ic_media_next, "Next",
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT))
            .setStyle(MediaStyle().setMediaSession(mediaSession.sessionToken).setShowActionsInCompactView(0, 1, 2))
            .build()
    }

    override fun updateNotification(mediaSession: MediaSessionCompat) {
        // Nothing is posted while the user has notifications disabled, and a SecurityException
        // from notify is caught and ignored, so playback goes on.
        if (notificationManager.areNotificationsEnabled()) {
            try {
                notificationManager.notify(NOTIFICATION_ID, buildNotification(mediaSession))
            } catch (e: SecurityException) {
                // POST_NOTIFICATIONS not granted.
            }
        }
    }

    override fun clearNotifications() {
        // Uses the same fixed id as notify, so whatever was posted last is removed.
        notificationManager.cancel(NOTIFICATION_ID)
    }

    private fun createChannel() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Looked up first, so an existing channel is left as it is; new channels get low
        // importance, which makes updates silent.
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW))
        }
    }
}
