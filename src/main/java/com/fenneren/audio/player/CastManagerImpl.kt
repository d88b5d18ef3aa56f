/*
 * Wraps the shared Cast framework context to report whether a cast session is connected and to
 * show two cast dialogs. showCastDialog acts only when a session already exists and offers to stop
 * it. showAvailableDevices opens a route chooser so a device can be picked. Both dialogs are built
 * on the context passed to the method, not the one the class holds.
 */
package com.fenneren.audio.player

import android.app.AlertDialog
import android.content.Context

import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState

import javax.inject.Singleton

@Singleton
class CastManagerImpl(val context: Context) : CastManager {

    /**
     * Fetched once at construction, and every later call goes through this same instance.
     */
    val castContext: CastContext = CastContext.getSharedInstance(context)

    override fun isCastConnected(): Boolean {
        // Read live on each call, so any state other than CONNECTED, including while connecting,
        // yields false.
        return castContext.castState == CastState.CONNECTED
    }

    override fun showCastDialog(context: Context) {
        val sessionManager = castContext.sessionManager
        // With no current session the method returns without showing anything.
        if (sessionManager.currentCastSession != null) {
            // Déjà connecté, on propose juste de déconnecter
            AlertDialog.Builder(context)
                .setTitle("Arrêter la diffusion")
                .setMessage("Êtes-vous sûr de vouloir arrêter la diffusion?")
                .setPositiveButton("OK") { _, _ ->
                    sessionManager.endCurrentSession(true)
                }
                .setNegativeButton("Non") { _, _ -> }
                .show()
        }
    }

    override fun showAvailableDevices(context: Context) {
        val dialog = MediaRouteChooserDialog(context)
        // The chooser lists only routes that match the categories added to this selector.
        dialog.routeSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO)
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .addControlCategory(MediaControlIntent.CATEGORY_LIVE_VIDEO)
            .addControlCategory(MediaControlIntent.ACTION_END_SESSION)
            .addControlCategory(MediaControlIntent.ACTION_PAUSE)
            .addControlCategory(MediaControlIntent.ACTION_PLAY)
            .addControlCategory(MediaControlIntent.ACTION_STOP)
            .addControlCategory(MediaControlIntent.ACTION_RESUME)
            .build()

        dialog.show()
    }
}
