/*
 * Keeps the current stream from MediaController visible as an ongoing foreground notification with
 * play, pause and close buttons, and below the lock-screen API checks also registers a
 * RemoteControlClient for media keys and lock-screen controls. onCreate subscribes to
 * PlayerNotificationHandler events and to phone call state. onStartCommand stops the service when
 * no stream is set, otherwise prepares transport controls and builds the notification. A
 * play-state event rebuilds the notification, or stops the service once the stream is gone.
 * onDestroy undoes the registrations made earlier, and a ringing call or permanent audio focus
 * loss pauses a stream that is playing.
 */
package com.zalnovo.pureradio.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.activity.SplashActivity;
import com.zalnovo.pureradio.application.MainApp;
import com.zalnovo.pureradio.model.PureStream;

/**
 * Player service to show player notification 
 *
 */
public class PurePlayerService extends Service implements PlayerNotificationHandler.NotificationCenterDelegate, AudioManager.OnAudioFocusChangeListener {
    
    public static final String TAG = PurePlayerService.class.getName();
    
    /**
     * Broadcast actions sent by the notification buttons. setListeners builds its intents from the
     * same literal strings, so a change here must be matched there and in whatever receiver
     * handles them.
     */
    public static final String PURE_PLAYER_PLAY = "rfi.pure.player.play";
    public static final String PURE_PLAYER_PAUSE = "rfi.pure.player.pause";
    public static final String PURE_PLAYER_CLOSE = "rfi.pure.player.close";

    /**
     * The same id goes to startForeground and to the Glide NotificationTarget, so an image that
     * loads later updates this notification instead of posting a second one.
     */
    public static final int NOTIFICATION_ID = 92100;
    private static final String CHANNEL_ID = "pure_player_channel";
    private AudioManager audioManager;
    private RemoteControlClient remoteControlClient;
    /**
     * Static one-shot switch: when true, the next focus callback is swallowed and the flag is
     * reset, so only one change is ignored.
     */
    private static boolean ignoreAudioFocus = false;
    /**
     * Both flags are computed once, when the class loads, and only gate the big layout and the
     * lock-screen controls.
     */
    private static boolean supportBigNotifications = Build.VERSION.SDK_INT >= 16;
    private static boolean supportLockScreenControls = Build.VERSION.SDK_INT >= 14;
    /**
     * Kept in a field so onDestroy can pass the same instance with LISTEN_NONE to stop call-state
     * callbacks.
     */
    private PhoneStateListener phoneStateListener = null;
    
    @Override
    public void onCreate() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Every addObserver here is paired with a removeObserver in onDestroy; without that, the
        // handler would keep calling a destroyed service.
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.audioProgressDidChanged);        
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.audioPlayStateChanged);
              
        try {
                // Pauses only on CALL_STATE_RINGING, and only when the current stream is playing
                // and not already paused, so a paused stream is left alone.
                phoneStateListener = new PhoneStateListener() {
                    
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        if (state == TelephonyManager.CALL_STATE_RINGING) {
                            MediaController mediaController = MediaController.getInstance();
                            if (MediaController.getInstance().isPlayingStream(mediaController.getStreamDetail()) && !mediaController.isStreamPaused()) {
                                mediaController.pauseAudio(mediaController.getStreamDetail());                 
                            }
                        }
                        super.onCallStateChanged(state, incomingNumber);
                    }
                };
                // Any exception from registering is logged, and the service carries on without
                // call handling.
                TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (mgr != null) {
                    mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }

        super.onCreate();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            final PureStream purePlayerStream = MediaController.getInstance().getStreamDetail();
            // With no stream there is nothing to show, so stopSelf is posted to the UI thread and
            // the method returns at once without building a notification.
            if (purePlayerStream == null) {
                MainApp.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf();
                    }
                });
                return START_STICKY;
            }

            if(supportLockScreenControls) {
                ComponentName remoteComponentName = new ComponentName(getApplicationContext(), PurePlayerReceiver.class.getName());
                try {
                    // The client and the media-button receiver are registered once per service
                    // instance. Later start commands only reset the transport flags on the
                    // existing client.
                    if (remoteControlClient == null) {
                        audioManager.registerMediaButtonEventReceiver(remoteComponentName);
                        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                        mediaButtonIntent.setComponent(remoteComponentName);
                        // Media button presses are delivered as broadcasts aimed explicitly at
                        // PurePlayerReceiver.
                        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE);
                        remoteControlClient = new RemoteControlClient(mediaPendingIntent);
                        audioManager.registerRemoteControlClient(remoteControlClient);
                    }
                    remoteControlClient.setTransportControlFlags(
                            RemoteControlClient.FLAG_KEY_MEDIA_PLAY |
                                    RemoteControlClient.FLAG_KEY_MEDIA_PAUSE |
                                    RemoteControlClient.FLAG_KEY_MEDIA_NEXT |
                                    RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
                                    RemoteControlClient.FLAG_KEY_MEDIA_STOP |
                                    RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE);
                } catch(Exception e) {
                    Log.e(TAG, e.toString());
                }
            }

            // Runs on every start command, so repeated starts refresh the same notification.
            createNotification(purePlayerStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }

    /**
     * Builds the small and, where supported, the expanded RemoteViews, fills in image, title and
     * play/pause state from the current stream, then promotes the service to the foreground. It
     * also updates lock-screen metadata and asks for audio focus. The title comes from the
     * argument, but the image comes from PlayerGlobal.playingPureStream.
     */
    private void createNotification(PureStream purePlayerStream) {
        try {
            String name = purePlayerStream.getTitle();
            RemoteViews simpleContentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.player_small_notification);
            RemoteViews expandedView = null;
            if (supportBigNotifications) {
                expandedView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.player_big_notification);
            }

            // Tapping the notification opens SplashActivity; CLEAR_TOP with SINGLE_TOP reuses an
            // existing instance instead of stacking a new one.
            Intent notificationIntent = new Intent(MainApp.applicationContext, SplashActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent intent = PendingIntent.getActivity(MainApp.applicationContext, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // Recreating an existing channel id is harmless, so this runs on every
                    // rebuild; low importance keeps updates silent.
                    notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
                }
            }
            Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(intent)
                    .setContentTitle(name)
                    .build();
            // The builder only supplies icon, title and tap action. The custom layouts are set on
            // the built Notification afterwards, so they replace the default content.
            notification.contentView = simpleContentView;
            if (Build.VERSION.SDK_INT >= 16) {
                notification.bigContentView = expandedView;
            }
            // Both layouts get the button intents, because the system may show either one.
            setListeners(simpleContentView);
            if (Build.VERSION.SDK_INT >= 16) {
                setListeners(expandedView);
            }

            // A null or empty image URL falls back to a bundled drawable. For example, an empty
            // URL on a live stream shows bg_live_player, while a non-live stream shows
            // logo_header.
            if (PlayerGlobal.playingPureStream.getImgUrl() == null || PlayerGlobal.playingPureStream.getImgUrl().isEmpty()) {
                int singleElementId = R.drawable.logo_header;
                if(PlayerGlobal.playingPureStream.isLive()) {
                    singleElementId = R.drawable.bg_live_player;
                }
                notification.contentView.setImageViewResource(R.id.notif_stream_img, singleElementId);
                if(Build.VERSION.SDK_INT >= 16) {
                    notification.bigContentView.setImageViewResource(R.id.notif_stream_img, singleElementId);
                }
            }
            else{
                // Glide loads the bitmap asynchronously, and the target re-posts the notification
                // under NOTIFICATION_ID when it arrives. On API 16 and above only the expanded
                // view receives the remote image.
                NotificationTarget notificationTarget = null;
                if (Build.VERSION.SDK_INT >= 16) {
                    notificationTarget = new NotificationTarget(getApplicationContext(), notification.bigContentView, R.id.notif_stream_img, notification, NOTIFICATION_ID);

                } else {
                    notificationTarget = new NotificationTarget(getApplicationContext(), notification.contentView, R.id.notif_stream_img, notification, NOTIFICATION_ID);
                }
                Glide.with(MainApp.applicationContext)
                        .load(PlayerGlobal.playingPureStream.getImgUrl())
                        .asBitmap()
                        .into(notificationTarget);
            }

            // The progress bar is hidden in both layouts.
            notification.contentView.setViewVisibility(R.id.notif_progress_bar, View.GONE);
            if (Build.VERSION.SDK_INT >= 16) {
                notification.bigContentView.setViewVisibility(R.id.notif_progress_bar, View.GONE);
            }

            // Only one of play and pause is visible at a time: a paused stream shows play, a
            // playing stream shows pause.
            if (MediaController.getInstance().isStreamPaused()) {
                notification.contentView.setViewVisibility(R.id.notif_pause, View.GONE);
                notification.contentView.setViewVisibility(R.id.notif_play, View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 16) {
                    notification.bigContentView.setViewVisibility(R.id.notif_pause, View.GONE);
                    notification.bigContentView.setViewVisibility(R.id.notif_play, View.VISIBLE);
                }
            } else {
                notification.contentView.setViewVisibility(R.id.notif_pause, View.VISIBLE);
                notification.contentView.setViewVisibility(R.id.notif_play, View.GONE);
                if (Build.VERSION.SDK_INT >= 16) {
                    notification.bigContentView.setViewVisibility(R.id.notif_pause, View.VISIBLE);
                    notification.bigContentView.setViewVisibility(R.id.notif_play, View.GONE);
                }
            }

            notification.contentView.setTextViewText(R.id.notif_title, name);
            if (Build.VERSION.SDK_INT >= 16) {
                notification.bigContentView.setTextViewText(R.id.notif_title, name);
            }

            // FLAG_ONGOING_EVENT keeps the notification from being swiped away while the service
            // runs.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

            // Reusing the same id on each rebuild replaces the existing notification.
            startForeground(NOTIFICATION_ID, notification);
            if (Build.VERSION.SDK_INT >= 14) {
                if (remoteControlClient != null) {
                    // Passing true to editMetadata starts from empty metadata, so an earlier title
                    // does not remain. Focus is requested on each rebuild, but only when a
                    // RemoteControlClient exists.
                    RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
                    metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, name);
                    metadataEditor.apply();
                    audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three PendingIntents use request code 0, but their different actions keep them distinct.
     * FLAG_UPDATE_CURRENT refreshes an existing match, and setPackage limits delivery to this app.
     */
    public void setListeners(RemoteViews view) {
        try {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent("rfi.pure.player.close").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            view.setOnClickPendingIntent(R.id.notif_close, pendingIntent);
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent("rfi.pure.player.pause").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            view.setOnClickPendingIntent(R.id.notif_pause, pendingIntent);
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent("rfi.pure.player.play").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            view.setOnClickPendingIntent(R.id.notif_play, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is only ever started.
        return null;
    }

    @Override    
    public void onDestroy() {
        super.onDestroy();
        // The metadata is cleared before the client is unregistered. Focus is abandoned under the
        // same condition under which createNotification requested it.
        if (Build.VERSION.SDK_INT >= 14) {
            if (remoteControlClient != null) {
                RemoteControlClient.MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
                metadataEditor.clear();
                metadataEditor.apply();

                audioManager.unregisterRemoteControlClient(remoteControlClient);
                audioManager.abandonAudioFocus(this);
            }
        }
        
        try {
            TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (mgr != null) {
                mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        
        // Removes the observers added in onCreate, so the handler stops calling this service.
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.audioProgressDidChanged);
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.audioPlayStateChanged);

    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (ignoreAudioFocus) {
            ignoreAudioFocus = false;
            return;
        }
        // Only a permanent loss pauses playback; transient losses and ducking leave the stream
        // running.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            MediaController mediaController = MediaController.getInstance();
            if (MediaController.getInstance().isPlayingStream(mediaController.getStreamDetail()) && !mediaController.isStreamPaused()) {
                mediaController.pauseAudio(mediaController.getStreamDetail());                
            }
        }
    }

    @Override
    public void notificationReceived(int id, Object... args) {
        // Progress events are subscribed to but not handled here; only play-state changes rebuild
        // the notification or end the service.
        if (id == PlayerNotificationHandler.audioPlayStateChanged) {
            PureStream purePlayerStream = MediaController.getInstance().getStreamDetail();
            if (purePlayerStream != null) {
                createNotification(purePlayerStream);
            } else {
                stopSelf();
            }
        }
    }

    @Override
    public void streamLaunched(Object... args) {
        
    }
}
