/*
 * Wraps one lazily built ExoPlayer behind the AudioPlayer interface and passes its state changes,
 * preparation and errors on to callbacks that callers register. When Play services are available,
 * a CastPlayer can mirror playback: the local player is muted, not stopped, so its position stays
 * the reference for seeking the cast player. Live sources first play an item set up for IMA ads.
 * Ad events then drive a countdown exposed through state flows, and afterwards the live URI is
 * appended after the ad or swapped in on an ad error. initializeAdsLoader must run before anything
 * reads adsLoader.
 */
package com.fenneren.audio.player.players

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import android.view.View
import com.fenneren.app.CountDownTimer
import com.fenneren.audio.player.FmmMediaConverter
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.PriorityTaskManager
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * As a Singleton, one player and one set of callbacks serve every injected user. Registering a
 * callback replaces the previous one instead of adding to it.
 */
@Singleton
class AudioPlayerImpl @Inject constructor(
    @ApplicationContext internal val context: Context,
    @Named("player") private val okHttpClient: OkHttpClient,
) : AudioPlayer, Player.Listener, SessionAvailabilityListener {

    /**
     * True only while the player reports STATE_BUFFERING. Every other handled state resets it.
     */
    private var isBuffering = false
    /**
     * Set by the load control's onPrepared and cleared only by onPlayerError.
     */
    private var isPrepared = false
    /**
     * The defaults do nothing, so events that fire before a callback is registered are dropped.
     */
    private var onPrepared: (AudioPlayer) -> Unit = {}
    private var onReady: (AudioPlayer) -> Unit = {}
    private var onBuffering: (AudioPlayer) -> Unit = {}
    private var onIsPlaying: (AudioPlayer, Boolean, Boolean) -> Unit = { _, _, _ -> }
    private var onError: (AudioPlayer, Throwable) -> Unit = { _, _ -> }
    private var onCompletion: (AudioPlayer) -> Unit = {}
    private var onChangeSpeed: (AudioPlayer) -> Unit = {}
    /**
     * Stays null until the player getter is first read. From then on it caches the built instance.
     */
    private var playerBase: ExoPlayer? = null
    private val adsPlayingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Filled in by startCounter's onTick, so it grows while an ad plays and does not shrink.
     */
    internal val remainingTime: MutableStateFlow<Float> = MutableStateFlow(0.0f)
    private val adsDuration: MutableStateFlow<Float> = MutableStateFlow(0.0f)
    /**
     * Assigned only in initializeAdsLoader. Reading it earlier, through releaseAdsLoader or the
     * media source factory's provider, throws UninitializedPropertyAccessException.
     */
    private lateinit var adsLoader: ImaAdsLoader
    /**
     * Stored by setSourceForLive and read later by addLiveToCurrentAdMedia and
     * setLiveAsCurrentMedia.
     */
    private var liveUri: Uri? = null
    /**
     * Stays null unless initializeCastPlayer found Play services. Every use is a safe call, so
     * without it cast steps do nothing.
     */
    private var castPlayer: CastPlayer? = null
    /**
     * Kept so onCastSessionAvailable can build the cast item when a session appears after the
     * source was set.
     */
    private var mediaMetadataCompat: MediaMetadataCompat? = null
    /**
     * The first read builds the player through createPlayerV2. Every later read returns that same
     * instance.
     */
    private val player: ExoPlayer
        get() {
            if (playerBase == null) {
                playerBase = createPlayerV2(this)
            }
            return playerBase ?: throw IllegalStateException("Could not create an audio player")
        }
    private var countDownTimer: CountDownTimer? = null

    private var playerView: PlayerView? = null
    /**
     * Cancels any running timer first, so only one counter ticks at a time, then starts a new one
     * that ticks every 1000 ms for the given duration.
     */
    private fun startCounter(duration: Long) {
        remainingTime.value = 0.0F
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Gives elapsed time plus one second. With duration 15000 and millisUntilFinished
                // 12000, the value is 4000.
                remainingTime.value = (duration - millisUntilFinished + 1000).toFloat()
                Timber.d("TIMER PLAY : ", (duration - millisUntilFinished + 1000).toFloat().toString())
            }

            override fun onFinish() {
            }
        }
        countDownTimer?.start()
    }

    /**
     * A null position resumes from where the player is. A position seeks first and then requests
     * playback. The cast player is not touched.
     */
    override fun play(startAtPosition: Long?) {

        if (startAtPosition == null) {
            player.playWhenReady = true
        } else {
            player.seekTo(startAtPosition)
            player.playWhenReady = true
        }
    }

    /**
     * Neither branch calls prepare, so the caller must call prepare() afterwards. Exceptions are
     * passed to onError and turned into false. The remote branch ignores startAtPosition and the
     * metadata.
     */
    override fun setSource(
        uri: Uri,
        local: Boolean,
        startAtPosition: Long?,
        mediaMetadataCompat: MediaMetadataCompat?,
    ): Boolean {
        Timber.d("Setting source: local=$local, uri=$uri")
        return try {
            if (local) {
                val mediaItem = MediaItem.fromUri(uri)
                // Passing true resets the position, so the seek that follows is the only way to
                // start somewhere other than the beginning.
                player.setMediaItem(mediaItem, true)
                if (startAtPosition != null) {
                    player.seekTo(startAtPosition)
                }
                this.mediaMetadataCompat = mediaMetadataCompat
                castPlayer?.setSessionAvailabilityListener(this)
                // When a session is active, local audio is muted and the cast player starts at the
                // local position. Because of the seek above, that position is startAtPosition when
                // one was given.
                if (castPlayer?.isCastSessionAvailable == true) {
                    player.volume = 0.0F
                    castPlayer?.playWhenReady = true
                    mediaMetadataCompat?.let {
                        val castMediaItem = getMediaItem(it)
                        castPlayer?.setMediaItem(castMediaItem)
                    }
                    castPlayer?.prepare()
                    castPlayer?.seekTo(player.currentPosition)
                } else {
                    player.volume = 1.0F
                }
            } else {
                // Remote URIs are loaded as progressive media through the injected OkHttp client.
                val mediaSource = ProgressiveMediaSource.Factory(
                    OkHttpDataSource.Factory(okHttpClient)
                ).createMediaSource(MediaItem.fromUri(uri))
                player.setMediaSource(mediaSource, true)
            }
            true
        } catch (e: Exception) {
            onError(this, e)
            false
        }
    }

    /**
     * The local branch does not load the live URI directly. Without casting, it loads a fixed item
     * whose ad tag and ads configuration both come from targetSpotTagUrl, and the live URI is
     * added later from the ad listeners. With casting, no ad item is set, and prepare runs on
     * whatever item the player already holds.
     */
    override fun setSourceForLive(
        uri: Uri,
        targetSpotTagUrl: String,
        local: Boolean,
        startAtPosition: Long?,
        mediaMetadataCompat: MediaMetadataCompat?,
    ): Boolean {
        Timber.d("Setting source: local=$local, uri=$uri")
        return try {
            if (local) {
                initializeAdsLoader()
                liveUri = uri

                this.mediaMetadataCompat = mediaMetadataCompat
                castPlayer?.setSessionAvailabilityListener(this)
                if (castPlayer?.isCastSessionAvailable == true) {
                    player.volume = 0.0F
                    castPlayer?.playWhenReady = true
                    mediaMetadataCompat?.let {
                        val castMediaItem = getMediaItem(it)
                        castPlayer?.setMediaItem(castMediaItem)
                    }
                    castPlayer?.prepare()
                } else {
                    player.volume = 1.0F
                    val adsMediaItem = MediaItem.Builder()
                        .setUri(Uri.parse("https://media.example/player/virgule-live_v6.mp3"))
                        .setAdTagUri(Uri.parse(targetSpotTagUrl))
                        .setAdsConfiguration(
                            MediaItem.AdsConfiguration.Builder(Uri.parse(targetSpotTagUrl)).build()
                        )
                        .build()
                    // Attaches the newly built loader to the player before the item that carries
                    // the ads configuration is set.
                    adsLoader.setPlayer(player)
                    player.setMediaItem(adsMediaItem)
                }
                player.prepare()
            } else {
                val mediaSource = ProgressiveMediaSource.Factory(
                    OkHttpDataSource.Factory(okHttpClient)
                ).createMediaSource(MediaItem.fromUri(uri))
                player.setMediaSource(mediaSource, true)
            }
            true
        } catch (e: Exception) {
            onError(this, e)
            false
        }
    }

    /**
     * Builds a hidden PlayerView and a fresh IMA loader on each call, with listeners that update
     * the ad flows and start live playback. playerView is assigned before player is read, so if
     * the player is first built here it receives this view as its ad view provider.
     */
    fun initializeAdsLoader() {
        playerView = PlayerView(context)
        playerView?.visibility = View.GONE
        val adPlayerListener = AdPlayerListener()
        val adPlayerErrorListener = AdPlayerErrorListener()
        adsLoader = ImaAdsLoader.Builder(context)
            .setAdEventListener(adPlayerListener)
            .setAdErrorListener(adPlayerErrorListener)
            .setDebugModeEnabled(true)
            .build()
        adsLoader.setPlayer(player)

    }

    /**
     * Creates the CastPlayer only when Play services report SUCCESS. grdp and addtlConsentt are
     * handed to FmmMediaConverter together with two fixed strings.
     */
    fun initializeCastPlayer(grdp: String, addtlConsentt: String) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val code = googleApiAvailability.isGooglePlayServicesAvailable(context)
        if (code == ConnectionResult.SUCCESS) {
            castPlayer = CastPlayer(
                CastContext.getSharedInstance(context),
                FmmMediaConverter("rfi", "fr", grdp,addtlConsentt)
            )
        }
    }

    fun resumeCastPlayer() {
        if (castPlayer?.isCastSessionAvailable == true) {
            castPlayer?.play()
        }
    }

    /**
     * Throws if initializeAdsLoader has never run.
     */
    fun releaseAdsLoader() {
        adsLoader.release()
    }

    override fun prepare() {
        player.prepare()
    }

    /**
     * The cast player is sought whenever it exists, and sought again and told to play when a
     * session is available.
     */
    override fun seekTo(position: Long) {
        player.seekTo(position)
        castPlayer?.seekTo(position)
        if (castPlayer?.isCastSessionAvailable == true) {
            castPlayer?.seekTo(position)
            castPlayer?.play()
        }
    }

    /**
     * ExoPlayer reports C.TIME_UNSET here while the duration is not known.
     */
    override fun duration(): Long {
        return player.duration
    }


    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun position(): Long {
        return player.currentPosition
    }

    override fun bufferedPosition(): Long {
        return player.bufferedPosition
    }


    /**
     * While casting, local audio is also muted and the cast player paused, so both players stop
     * producing sound.
     */
    override fun pause() {
        player.playWhenReady = false
        if (castPlayer?.isCastSessionAvailable == true) {
            player.volume = 0.0F
            castPlayer?.pause()
        }
    }

    override fun stop() {
        player.stop()
    }

    override fun release() {
        player.release()

    }

    /**
     * onChangeSpeed fires only when the speed changes. From 1.0, a value of 1.5 fires it and a
     * value of 1.0 does not. The parameters are applied in both cases.
     */
    override fun speed(value: Float) {
        val wantedSpeed = PlaybackParameters(value)
        if (value != getSpeed()) {
            player.playbackParameters = wantedSpeed
            onChangeSpeed.invoke(this)
        }
        player.playbackParameters = wantedSpeed
    }

    override fun getSpeed(): Float {
        return player.playbackParameters.speed
    }


    /**
     * Maps ExoPlayer states onto the buffering flag and the onBuffering, onReady and onCompletion
     * callbacks. Other values are ignored.
     */
    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        when (state) {
            Player.STATE_IDLE -> {
                isBuffering = false
            }

            Player.STATE_BUFFERING -> {
                isBuffering = true
                onBuffering(this)
            }

            Player.STATE_READY -> {
                isBuffering = false
                onReady(this)
            }

            Player.STATE_ENDED -> {
                isBuffering = false
                onCompletion(this)
            }

            else -> {

            }
        }
    }

    /**
     * Handler() binds to the calling thread's Looper and throws if that thread has none. The live
     * item is added 100 ms later.
     */
    fun startLivePlayback() {
        Handler().postDelayed({
            addLiveToCurrentAdMedia( )
        }, 100)
    }
    /**
     * Appends the live item after the ad item in the playlist, so playback moves on to it, then
     * prepares and starts playback.
     */
    private fun addLiveToCurrentAdMedia( ) {
        val liveMedia = MediaItem.Builder().setUri(liveUri).build()
        player.addMediaItem(liveMedia)
        player.prepare()
        player.playWhenReady = true
    }
    /**
     * Replaces the whole playlist with the live item. playWhenReady is left as it was, so it plays
     * only if playback was already requested.
     */
    fun setLiveAsCurrentMedia( ) {
        val liveMedia = MediaItem.Builder().setUri(liveUri).build()
        player.setMediaItem(liveMedia)
        player.prepare()
    }
    /**
     * The third argument is always false from this listener.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        onIsPlaying.invoke(this, isPlaying, false)
    }

    override fun onPlayerError(error: PlaybackException) {
        isPrepared = false
        onError.invoke(this, error)
    }



    /**
     * Builds the same kind of player as createPlayerV2, but without a media source factory that
     * knows about ads.
     */
    private fun createPlayer(owner: AudioPlayerImpl): ExoPlayer {
        val defaultLoadControl = object : DefaultLoadControl() {
            override fun onPrepared() {
                isPrepared = true
                onPrepared.invoke(owner)
            }
        }
        val renderersFactory = DefaultRenderersFactory(context).setExtensionRendererMode(
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
        )
        return ExoPlayer.Builder(context, renderersFactory)
            .setLoadControl(defaultLoadControl)
            .build().also {
                it.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                        .setUsage(C.USAGE_MEDIA)
                        .build(),
                    false
                )
                it.setPriorityTaskManager(PriorityTaskManager())
                it.addListener(owner)
            }
    }

    /**
     * The provider lambda reads adsLoader only when an item with an ads configuration is resolved,
     * not at build time. The ad view provider, by contrast, is whatever playerView holds when this
     * runs.
     */
    private fun createPlayerV2(owner: AudioPlayerImpl): ExoPlayer {

        val dataSourceFactory = DefaultDataSourceFactory(context)

        val mediaSourceFactory: MediaSourceFactory =
            DefaultMediaSourceFactory(dataSourceFactory)
                .setAdsLoaderProvider {
                    adsLoader
                }
                .setAdViewProvider(playerView)

        // ExoPlayer calls onPrepared on the load control once the player is prepared. That sets
        // isPrepared and notifies the registered callback.
        val defaultLoadControl = object : DefaultLoadControl() {
            override fun onPrepared() {
                isPrepared = true
                onPrepared.invoke(owner)
            }
        }
        val renderersFactory = DefaultRenderersFactory(context).setExtensionRendererMode(
            DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
        )
        return ExoPlayer.Builder(
            context, renderersFactory

        ).setMediaSourceFactory(mediaSourceFactory).setLoadControl(defaultLoadControl)
            .build().also {
                // Passing false for audio focus means the player does not request or react to
                // audio focus itself.
                it.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                        .setUsage(C.USAGE_MEDIA)
                        .build(),
                    false
                )
                it.setPriorityTaskManager(PriorityTaskManager(
                ))
                it.addListener(owner)
                castPlayer?.setSessionAvailabilityListener(this)
            }
    }

    /**
     * Uses the stored metadata to load the cast item. A one-shot listener moves the cast player to
     * the local position once it starts playing, then removes itself. Local audio is muted even
     * when there is no metadata.
     */
    override fun onCastSessionAvailable() {
        mediaMetadataCompat?.let {
            val castMediaItem = getMediaItem(it)
            castPlayer?.setMediaItem(castMediaItem)
            castPlayer?.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        castPlayer?.seekTo(player.currentPosition)
                        castPlayer?.removeListener(this)
                    }
                }
            })
        }

        player.volume = 0.0F
    }

    /**
     * Only unmutes the local player. Its playback state is not otherwise changed.
     */
    override fun onCastSessionUnavailable() {
        Log.d("Cast", "CastDisconnected")
        player.volume = 1.0F
    }

    /**
     * Builds the cast item from the metadata. The artist goes into the album title, the MIME type
     * is fixed to audio/mpeg, and the artwork URI gets a .png extension.
     */
    private fun getMediaItem(metadata: MediaMetadataCompat): MediaItem {

        val mediaUri = Uri.parse(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
        val title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        val artist = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        var albumArtUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
        val genre = metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE)

        if (albumArtUri.isNullOrEmpty()) {
            albumArtUri = ""
        }
        // Everything after the last dot is replaced. "cover.jpg" becomes "cover.png", and "cover"
        // becomes "cover.png".
        val lastDotIndex = albumArtUri.lastIndexOf('.')
        val albumArtUriWithoutExtension =
            if (lastDotIndex >= 0) albumArtUri.substring(0, lastDotIndex) else albumArtUri
        val mediaArt = "$albumArtUriWithoutExtension.png"

        val mediaMetadata = MediaMetadata.Builder()
            .setTitle(title)
            .setAlbumTitle(artist)
            .setGenre(genre)
            .setArtworkUri(Uri.parse(mediaArt))
            .build()

        val remoteMediaItem = MediaItem.Builder()
            .setUri(mediaUri)
            .setMediaMetadata(mediaMetadata)
            .setMimeType("audio/mpeg")
            .build()

        return remoteMediaItem
    }

    /**
     * Returns the mutable flow itself, so callers can both read and write it.
     */
    override fun adProgress(): MutableStateFlow<Float> {
        return remainingTime
    }

    override fun adsDuration(): MutableStateFlow<Float> {
        return adsDuration
    }

    override fun isAdPlaying(): MutableStateFlow<Boolean> {
        return adsPlayingState
    }

    override fun isBuffering(): Boolean {
        return isBuffering
    }

    override fun isPrepared(): Boolean {
        return isPrepared
    }

    override fun onBuffering(buffering: (AudioPlayer) -> Unit) {
        onBuffering = buffering
    }

    override fun onChangeSpeed(changeSpeed: (AudioPlayer) -> Unit) {
        onChangeSpeed = changeSpeed
    }

    override fun onCompletion(completion: (AudioPlayer) -> Unit) {
        onCompletion = completion
    }

    override fun onError(error: (AudioPlayer, Throwable) -> Unit) {
        onError = error
    }

    override fun onIsPlaying(playing: (AudioPlayer, Boolean, Boolean) -> Unit) {
        onIsPlaying = playing
    }

    override fun onPrepared(prepared: (AudioPlayer) -> Unit) {
        onPrepared = prepared
    }

    override fun onReady(ready: (AudioPlayer) -> Unit) {
        onReady = ready
    }

    /**
     * On any ad error, the countdown stops and the live stream replaces the ad item.
     */
    private inner class AdPlayerErrorListener : AdErrorEvent.AdErrorListener {
        override fun onAdError(adErrorEvent: AdErrorEvent) {
            Log.e("Error_Loading_Ad", "Ad Error: " + adErrorEvent.error.message)
            countDownTimer?.cancel()
            setLiveAsCurrentMedia()
        }
    }

    /**
     * Keeps adsPlayingState, adsDuration and the countdown in step with IMA events. When all ads
     * have completed, the live stream is appended.
     */
    private inner class AdPlayerListener : AdEvent.AdEventListener {
        override fun onAdEvent(adEvent: AdEvent) {
            Log.d("eventAdListener", adEvent.type.toString())

            when (adEvent.type) {
                AdEvent.AdEventType.LOADED -> {
                    Log.d("", "Ad Loadeddd")
                }

                AdEvent.AdEventType.COMPLETED -> {
                    adsPlayingState.value = false
                }

                AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                    countDownTimer?.cancel()
                    adsPlayingState.value = false
                    startLivePlayback()
                }

                AdEvent.AdEventType.PAUSED -> {
                    adsPlayingState.value = false
                }

                AdEvent.AdEventType.STARTED -> {
                    // The ad duration is in seconds and is truncated before scaling, so 15.7
                    // becomes 15000 ms.
                    adsDuration.value = (adEvent.ad.duration.toLong() * 1000).toFloat()
                    startCounter(adEvent.ad.duration.toLong() * 1000)
                    adsPlayingState.value = true
                }

                else -> {}
            }
        }
    }


}
