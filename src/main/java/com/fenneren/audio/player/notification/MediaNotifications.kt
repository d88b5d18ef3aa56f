/*
 * Declares an internal contract for building, refreshing and clearing playback notifications from
 * a media session.
 */
package com.fenneren.audio.player.notification

import android.app.Notification
import android.support.v4.media.session.MediaSessionCompat

internal interface MediaNotifications {
    fun buildNotification(mediaSession: MediaSessionCompat): Notification
    fun updateNotification(mediaSession: MediaSessionCompat)
    fun clearNotifications()
}
