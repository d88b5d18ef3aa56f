/*
 * Shows one audio stream and drives its playback. onCreate parses the arguments into a PureStream
 * and an optional list of LiveTime slots, and onCreateView binds the layout and calls initPlayer.
 * initPlayer fills the header, title and intro, wires the volume and progress seek bars and starts
 * playback through the shared MediaController. Playback state comes back as
 * PlayerNotificationHandler callbacks, observed only between onResume and onPause, which update
 * the play/pause icon, the loader and the time labels. getProgram fetches the current live
 * programme and reschedules itself on a Timer that onStop cancels.
 */
package com.zalnovo.pureradio.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.LiveContent;
import com.zalnovo.pureradio.model.LiveTime;
import com.zalnovo.pureradio.model.PureStream;
import com.zalnovo.pureradio.model.Schedule;
import com.zalnovo.pureradio.network.deserializer.RetrofitParser;
import com.zalnovo.pureradio.network.retrofit.ApiClient;
import com.zalnovo.pureradio.network.retrofit.ApiInterface;
import com.zalnovo.pureradio.network.ws.ResponseBody;
import com.zalnovo.pureradio.player.MediaController;
import com.zalnovo.pureradio.player.PlayerGlobal;
import com.zalnovo.pureradio.player.PlayerNotificationHandler;
import com.zalnovo.pureradio.taggage.AtInternet;
import com.zalnovo.pureradio.utils.PlayerUtils;
import com.zalnovo.pureradio.utils.Utils;
import com.zalnovo.pureradio.view.CustomTextView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the player notification observer and the listener of the playback seek bar; the
 * volume bar gets its own anonymous listener instead.
 */
public class StreamFragment extends Fragment implements PlayerNotificationHandler.NotificationCenterDelegate, SeekBar.OnSeekBarChangeListener {

    /**
     * Set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * ARG_PARAM1 carries the stream as a JSON string and ARG_PARAM2 the live time slots as a JSON
     * array string, as parsed in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Parsed once in onCreate; initPlayer reads it without a null check before its first guarded
     * use, so ARG_PARAM1 must parse to a stream.
     */
    private PureStream pureStream;
    /**
     * Stays null when ARG_PARAM2 is absent, in which case initPlayer hides the intro text.
     */
    private List<LiveTime> liveTimes;

    /**
     * The bound view fields are package-private because StreamFragment_ViewBinding assigns them
     * directly from the inflated layout.
     */
    @BindView(R.id.fg_art_stream_header_progress)
    ProgressBar progressPlayer;

    @BindView(R.id.fg_art_stream_header_img_play)
    ImageView imgIcPlay;

    @BindView(R.id.fg_stream_header_img)
    ImageView imgHeader;

    @BindView(R.id.fg_art_stream_img_volume)
    ImageView imgVolume;

    @BindView(R.id.fg_art_stream_title)
    CustomTextView txtTitle;

    @BindView(R.id.fg_art_stream_desc)
    CustomTextView txtIntro;

    @BindView(R.id.fg_art_stream_label_now)
    CustomTextView txtProgramLabel;

    @BindView(R.id.fg_art_stream_now)
    CustomTextView txtEditionLabel;

    @BindView(R.id.fg_art_stream_player_start)
    CustomTextView txtPlayerStart;

    @BindView(R.id.fg_art_stream_player_end)
    CustomTextView txtPlayerEnd;

    @BindView(R.id.fg_art_stream_control)
    SeekBar player_progress;

    @BindView(R.id.seekBarVolume)
    SeekBar volume_progress;

    /**
     * Set in initPlayer and used by the volume bar listener to change the music stream volume.
     */
    private AudioManager audioManager;

    /**
     * Holds the timer that re-runs getProgram; each successful response replaces it, and onStop
     * cancels it and sets it to null.
     */
    private Timer mTimerBackGround;

    /**
     * True from showSeekLoader until hidePlayerLoader; while it is set, the progress bar's touch
     * listener consumes every touch so the user cannot drag during a pending seek.
     */
    private boolean blockSeekbar = false;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; state
     * travels through the arguments Bundle instead.
     */
    public StreamFragment() {
    }

    /**
     * Stores both strings as arguments so they survive the fragment being recreated, and onCreate
     * parses them again.
     */
    public static StreamFragment newInstance(String stringExtra, String stringExtra2) {
        StreamFragment fragment = new StreamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, stringExtra);
        args.putString(ARG_PARAM2, stringExtra2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String stream = getArguments().getString(ARG_PARAM2);
            // The live time slots are optional.
            if(stream != null) {
                liveTimes = Utils.convertStringToJsonArrayTimeLive(stream);
            }
            // The stream argument is parsed even when it is missing, unlike the live times above.
            pureStream = Utils.convertStrJsonToPureStream(getArguments().getString(ARG_PARAM1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stream, container, false);
        ButterKnife.bind(this, view);

        // Being offline only shows a toast; the player is still set up below.
        if(Utils.isOffline(getActivity())){
            Toast.makeText(getActivity(), getString(R.string.err_msg_network), Toast.LENGTH_SHORT).show();
        }

        // Must run after ButterKnife.bind, because initPlayer writes to the bound views.
        initPlayer();

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // purge drops the cancelled tasks; a later getProgram response creates a new timer.
        if(mTimerBackGround != null){
            mTimerBackGround.cancel();
            mTimerBackGround.purge();
            mTimerBackGround = null;
        }
    }

    private void initPlayer() {
        // Calls pureStream.isLive() here, so pureStream must already be non-null when this line
        // runs.
        AtInternet.setCustomVarsATinternet(getActivity(), "player", Utils.getPodcastFromStream(pureStream, pureStream.isLive()), "AUDIO");
        // The last argument is the formatted path when the stream has a non-empty path, otherwise
        // the stream title.
        AtInternet.tagSousChapitreATinternet(getActivity(),
                Globals.getCurrentProduct() != null ? Globals.getCurrentProduct().getTrackingCodeChap1() : "",
                Globals.getCurrentProduct() != null ? Globals.getCurrentProduct().getTrackingCode() : "",
                (pureStream != null && pureStream.getPath() != null && !pureStream.getPath().isEmpty()) ?
                        AtInternet.formatArticleFromUrl(pureStream.getPath()) : pureStream.getTitle());

        // Any exception in the volume setup is only printed, and the rest of initPlayer still
        // runs.
        try {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // The bar's range is the device's own music volume range, so progress maps one to one
            // to a volume index: with a maximum of 15, dragging to 7 sets index 7.
            volume_progress.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volume_progress.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volume_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // A flags value of 0 changes the volume without asking the system to show its
                    // volume UI or play a sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
            // Stops parent views from intercepting the drag, so a scrolling container does not
            // take over horizontal moves; returning false still lets the SeekBar handle the event.
            volume_progress.setOnTouchListener((view, motionEvent) -> {
                volume_progress.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A remote image takes precedence; a live stream without one gets the bundled live
        // background, and otherwise the layout's image stays.
        if(pureStream.getImgUrl() != null && !pureStream.getImgUrl().isEmpty()) {
            Picasso.get()
                    .load(pureStream.getImgUrl())
                    .placeholder(R.drawable.loading_bg)
                    .into(imgHeader);
        } else if(pureStream.isLive()) {
            imgHeader.setImageResource(R.drawable.bg_live_player);
        }

        // The play button is shown only when the stream has a non-empty path.
        if(pureStream.getPath() != null && !pureStream.getPath().isEmpty()){
            imgIcPlay.setVisibility(View.VISIBLE);
        } else {
            imgIcPlay.setVisibility(View.GONE);
        }

        if(pureStream.getTitle() != null){
            txtTitle.setText(pureStream.getTitle());
        }

        // Only the first slot is read: its live label while Utils.isLiveActive reports an active
        // slot, otherwise its rediffusion label.
        if(liveTimes != null && !liveTimes.isEmpty()) {
            if(Utils.isLiveActive(liveTimes)) {
                txtIntro.setText(liveTimes.get(0).getLabelLive());
            } else {
                txtIntro.setText(liveTimes.get(0).getLabelRediffusion());
            }
        } else {
            txtIntro.setVisibility(View.GONE);
        }

        player_progress.setOnSeekBarChangeListener(this);
        player_progress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the SeekBar never sees it while a seek is
                // pending.
                if(blockSeekbar) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        if (pureStream != null) {
            // For a different stream, the current audio is stopped and the player cleaned up, and
            // playEvent is posted to run 300 ms later; for the same stream, playEvent runs at
            // once.
            if (!PlayerGlobal.checkIfSameStream(pureStream)) {
                MediaController.getInstance().stopAudio();
                MediaController.getInstance().cleanupPlayer(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playEvent();
                    }
                }, 300);
            } else {
                playEvent();
            }
        }
        // Runs whether or not playback was started above.
        getProgram();
    }

    @OnClick(R.id.fg_art_stream_img_back)
    public void onBackClick(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.fg_art_stream_header_img_play)
    public void onPlayPauseClick(View view){
        // Toggles on MediaController's paused flag rather than on the icon shown.
        if(MediaController.getInstance().isStreamPaused()){
            playEvent();
        } else {
            pauseEvent();
        }
    }

    @OnClick(R.id.fg_art_stream_img_volume)
    public void onVolumeClick(View view) {
        // INVISIBLE keeps the bar's layout space, so showing and hiding it does not shift the
        // other views.
        if (volume_progress.getVisibility() == View.VISIBLE) {
            volume_progress.setVisibility(View.INVISIBLE);
        } else {
            volume_progress.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Observing only while resumed keeps notifications from updating views while the fragment
        // is not in the foreground.
        addObserver();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeObserver();
    }

    @Override
    public void onDestroy() {
        // Playback is cleaned up only if it is paused, so a stream that is still playing keeps
        // going after the screen is destroyed.
        removeObserver();
        if (MediaController.getInstance().isStreamPaused()) {
            MediaController.getInstance().cleanupPlayer(true);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Switches the icon to the play image, matching a paused player.
     */
    private void pauseEvent(){
        MediaController.getInstance().pauseAudio(pureStream);
        imgIcPlay.setImageResource(R.drawable.play_player);
        progressPlayer.setVisibility(View.GONE);
    }

    /**
     * showPlayerLoader hides the play icon and the progress bar; the next lines show the icon
     * again and hide the spinner, so the net result is the pause icon with the progress bar still
     * GONE until a progress update shows it.
     */
    private void playEvent(){
        showPlayerLoader();
        MediaController.getInstance().playAudio(pureStream);
        imgIcPlay.setImageResource(R.drawable.pause_player);
        imgIcPlay.setVisibility(View.VISIBLE);
        progressPlayer.setVisibility(View.GONE);
    }

    /**
     * Takes the bar position from PlayerGlobal.playingPureStream and the time label from the
     * argument; every caller passes that same object.
     */
    private void updatePlayerProgress(PureStream intent) {
        if (player_progress != null) {
            // The fraction is scaled to 0..100, so an audioProgress of 0.25 becomes 25.
            player_progress.setProgress((int) (PlayerGlobal.playingPureStream.audioProgress * 100));

            // Formats whole seconds as minutes and zero-padded seconds: 125 gives "2:05".
            String timeString = String.format("%d:%02d", intent.audioProgressSec / 60, intent.audioProgressSec % 60);
            txtPlayerStart.setText(timeString);

            // The bar and total duration are shown only for a non-live track with a known
            // duration; a live stream gets an empty end label and a hidden bar.
            if (intent.duration != 0 && !intent.isLive()) {
                txtPlayerEnd.setText(PlayerUtils.getPlayerTotalDuration(intent.duration));
                player_progress.setVisibility(View.VISIBLE);
            }else{
                txtPlayerEnd.setText("");
                player_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes progress, the play/pause icon and the end label from the currently playing track.
     */
    private void updatePlayerInfo() {
        PureStream track = PlayerGlobal.playingPureStream;

        // When nothing is playing, the update is skipped entirely.
        if(track == null){
            return;
        }

        updatePlayerProgress(track);

        if(MediaController.getInstance().isStreamPaused()){
            imgIcPlay.setImageResource(R.drawable.play_player);
        } else {
            imgIcPlay.setImageResource(R.drawable.pause_player);
        }

        // Same duration rule as updatePlayerProgress, applied again after the icon update.
        if(track.duration != 0 && !track.isLive()) {
            txtPlayerEnd.setText(PlayerUtils.getPlayerTotalDuration(track.duration));
        }else{
            txtPlayerEnd.setText("");
        }
    }

    @Override
    public void notificationReceived(int id, Object... args) {
        // audioDidStarted first hides the loader and then also falls into the full info refresh
        // below.
        if(id == PlayerNotificationHandler.audioDidStarted){
            hidePlayerLoader();
        }

        if(id == PlayerNotificationHandler.audioDidStarted || id == PlayerNotificationHandler.audioPlayStateChanged || id == PlayerNotificationHandler.audioDidReset){
            updatePlayerInfo();
        } else if(id == PlayerNotificationHandler.audioProgressDidChanged){
            updatePlayerProgress(PlayerGlobal.playingPureStream);
        } else if(id == PlayerNotificationHandler.seekProgressComplete){
            // The seek completion path also unlocks the progress bar through hidePlayerLoader.
            updateSeekComplete(PlayerGlobal.playingPureStream);
        }
    }

    @Override
    public void streamLaunched(Object... args) {

    }

    /**
     * Subscribes to five notification ids; removeObserver must list the same ids to detach
     * completely.
     */
    public void addObserver() {
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.audioPlayStateChanged);
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.audioDidStarted);
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.audioProgressDidChanged);
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.newaudioloaded);
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.seekProgressComplete);
    }

    /**
     * Called from both onPause and onDestroy.
     */
    public void removeObserver() {
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.audioPlayStateChanged);
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.audioDidStarted);
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.audioProgressDidChanged);
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.newaudioloaded);
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.seekProgressComplete);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, or attaching throws a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only logs the position as a fraction, with 37 logged as 0.37; seeking happens when the
        // drag ends, in onStopTrackingTouch.
        Log.e("onProgressChanged", "" + i / 100.0F);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking is done only when a track is playing and it is not live.
        if (PlayerGlobal.playingPureStream != null && !PlayerGlobal.playingPureStream.isLive()) {

            float progress = seekBar.getProgress();
            // Converts the bar position to a fraction: 40 becomes 0.4.
            progress = progress / 100;

            MediaController.getInstance().seekToProgress(progress);

            // Locks the bar until seekProgressComplete arrives and updateSeekComplete calls
            // hidePlayerLoader.
            showSeekLoader();

            // -1 means no player position is available, and the label is then left as it was.
            if(MediaController.getInstance().getPlayerCurrentProgress() != -1) {
                // The position is in milliseconds: 95000 gives 95 seconds, shown as "1:35".
                int realProgress = MediaController.getInstance().getPlayerCurrentProgress() / 1000;
                String timeString = String.format("%d:%02d", realProgress / 60, realProgress % 60);
                txtPlayerStart.setText(timeString);
            }
        }
    }

    /**
     * Does the same as updatePlayerProgress, but first hides the loader and unlocks the bar that
     * showSeekLoader locked.
     */
    private void updateSeekComplete(PureStream track){
        if (player_progress != null) {
            hidePlayerLoader();
            player_progress.setProgress((int) (PlayerGlobal.playingPureStream.audioProgress * 100));

            String timeString = String.format("%d:%02d", track.audioProgressSec / 60, track.audioProgressSec % 60);
            txtPlayerStart.setText(timeString);
            if (track.duration != 0 && !track.isLive()) {
                txtPlayerEnd.setText(PlayerUtils.getPlayerTotalDuration(track.duration));
                player_progress.setVisibility(View.VISIBLE);
            }else{
                txtPlayerEnd.setText("");
                player_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the play icon and progress bar with the spinner while playback starts.
     */
    private void showPlayerLoader(){
        progressPlayer.setVisibility(View.VISIBLE);
        player_progress.setVisibility(View.GONE);
        imgIcPlay.setVisibility(View.GONE);
    }

    private void showSeekLoader(){
        // Unlike the play loader, the bar stays visible; its thumb is made transparent and touches
        // are blocked through blockSeekbar.
        blockSeekbar = true;
        progressPlayer.setVisibility(View.VISIBLE);
        player_progress.setVisibility(View.VISIBLE);
        imgIcPlay.setVisibility(View.GONE);

        // SeekBar.getThumb is only available from API 16, so older devices keep a visible thumb.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // mutate gives this bar its own drawable state, so the alpha change does not affect
            // other views sharing the same thumb drawable.
            player_progress.getThumb().mutate().setAlpha(0);
        }
    }

    /**
     * Restores the play icon, the bar and the thumb, and clears blockSeekbar.
     */
    private void hidePlayerLoader(){
        progressPlayer.setVisibility(View.GONE);
        player_progress.setVisibility(View.VISIBLE);
        imgIcPlay.setVisibility(View.VISIBLE);
        blockSeekbar = false;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            player_progress.getThumb().mutate().setAlpha(255);
        }
    }

    private void getProgram(){
        // Fetches only while the activity is alive and the current product has a non-empty GUID;
        // otherwise nothing is requested and no timer is set.
        if (getActivity() != null && !getActivity().isFinishing() &&
                Globals.getCurrentProduct() != null && Globals.getCurrentProduct().getGuid() != null &&
                !Globals.getCurrentProduct().getGuid().isEmpty()) {

            String vector = Globals.getCurrentProduct().getGuid();

            ApiInterface apiService =
                    ApiClient.getClient(getActivity()).create(ApiInterface.class);

            Call<ResponseBody> call = apiService.getListLanguages("", vector, getString(R.string.ws_app_token));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    if (response != null) {

                        LiveContent liveContent = RetrofitParser.parseLiveContent(response);

                        if(liveContent != null) {
                            Schedule schedule = Utils.getCurrentLiveProgram(liveContent);

                            // The activity is checked again because the response arrives
                            // asynchronously and may come after the screen closed.
                            if(schedule != null && getActivity() != null && !getActivity().isFinishing()) {
                                txtProgramLabel.setVisibility(View.VISIBLE);
                                txtEditionLabel.setVisibility(View.VISIBLE);
                                txtProgramLabel.setText(getString(R.string.stream_label_now) + " " + schedule.getProgramLabel());
                                txtEditionLabel.setText(schedule.getEditionLabel());
                            }
                        }

                        // Reload the current programme when the next live slot begins
                        mTimerBackGround = new Timer();
                        // TimerTask runs on the timer's own thread, so getProgram is sent back to
                        // the UI thread before it touches views; the delay comes from the parsed
                        // live content.
                        mTimerBackGround.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getProgram();
                                        }
                                    });
                                }
                            }
                        }, Utils.getDelayForNextLiveProgram(liveContent));
                    }
                }

                // A failed request is ignored: the labels stay as they were and no reload timer is
                // scheduled.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }
}
