/*
 * Builds an article screen from a podcast passed in as a JSON string. It shows a collapsing header
 * with the article image, metadata, and a body split into HTML fragments and multimedia blocks,
 * each turned into its own view. The same screen drives an embedded audio player through the
 * shared MediaController singleton and the global PlayerGlobal.playingPureStream.
 * PlayerNotificationHandler events update the header controls, but only while the fragment is
 * resumed. A footer shortcut mirrors whichever stream is playing globally. Calls must run in
 * order: onCreate parses the arguments, onCreateView binds and fills the views, and
 * onResume/onPause add and remove the observers.
 */
package com.zalnovo.pureradio.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.activity.ArticleActivity;
import com.zalnovo.pureradio.activity.ImageDiaporamaActivity;
import com.zalnovo.pureradio.activity.ImageZoomActivity;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.model.ElementMultimedia;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.model.PureStream;
import com.zalnovo.pureradio.player.MediaController;
import com.zalnovo.pureradio.player.PlayerGlobal;
import com.zalnovo.pureradio.player.PlayerNotificationHandler;
import com.zalnovo.pureradio.taggage.AtInternet;
import com.zalnovo.pureradio.utils.PlayerUtils;
import com.zalnovo.pureradio.utils.ShareTools;
import com.zalnovo.pureradio.utils.Utils;
import com.zalnovo.pureradio.view.CustomTextView;
import com.zalnovo.pureradio.view.CustomWebview;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Implements the player delegate so PlayerNotificationHandler can push playback events here, and
 * the SeekBar listener so the playback bar reports user seeks. The volume bar uses its own
 * anonymous listener instead of this one.
 */
public class ArticleFragment extends Fragment implements PlayerNotificationHandler.NotificationCenterDelegate, SeekBar.OnSeekBarChangeListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set only in onCreate when arguments exist; initArticle and initHeader's callers read it
     * without a null check, so the fragment is expected to be built through newInstance with a
     * valid podcast JSON.
     */
    private Podcast mArticle;
    /**
     * The host activity, assigned in onAttach and cleared in onDetach; onButtonPressed checks it
     * for null because it is absent outside that window.
     */
    private OnArticleFragmentInteractionListener mListener;
    // Init panel banner
    @BindView(R.id.fg_article_header_img)
    ImageView imgHeader;
    /**
     * Tapping this icon toggles txtInfo; initArticle hides the icon itself when the header image
     * has no info text.
     */
    @BindView(R.id.fg_art_header_img_info)
    ImageView imgInfo;
    @BindView(R.id.fg_art_stream_header_img_play)
    ImageView imgIcPlay;
    @BindView(R.id.fg_art_stream_toolbar_img_play)
    ImageView imgToobarIcPlay;
    @BindView(R.id.fg_art_header_img_volume)
    ImageView imgVolume;
    @BindView(R.id.fg_art_header_txt_info)
    CustomTextView txtInfo;
    @BindView(R.id.fg_art_stream_player_start)
    CustomTextView txtPlayerStart;
    @BindView(R.id.fg_art_stream_player_end)
    CustomTextView txtPlayerEnd;
    //Footer
    @BindView(R.id.fg_art_footer_play_name)
    CustomTextView footerTxt;
    // Init header panel
    @BindView(R.id.fg_art_header_layout_info)
    LinearLayout layoutInfo;
    /**
     * Spinner shown in place of the play icon while a stream loads or a seek is pending; its max
     * is set to the stream duration in updatePlayerInfo.
     */
    @BindView(R.id.fg_art_stream_header_progress)
    ProgressBar progressPlayer;
    /**
     * Its range is set in initHeader to the device's music stream volume steps, so its progress is
     * a raw volume index.
     */
    @BindView(R.id.seekBarVolume)
    SeekBar volume_progress;
    /**
     * Its max is never set, so the SeekBar default of 100 makes each step one percent of the
     * stream; updates multiply audioProgress by 100 and seeks divide by 100.
     */
    @BindView(R.id.fg_art_stream_control)
    SeekBar player_progress;
    @BindView(R.id.fg_art_footer_play)
    ImageView footerIcPlay;
    /**
     * Footer shortcut for the globally playing stream, which may differ from this article's
     * stream; its visibility is driven by isShowFooter and the app bar offset listener.
     */
    @BindView(R.id.fg_art_layout_footer)
    LinearLayout layoutFooter;
    @BindView(R.id.fg_art_txt_author)
    CustomTextView txtAuthor;
    @BindView(R.id.fg_art_txt_by)
    CustomTextView txtBy;
    @BindView(R.id.fg_art_txt_released)
    CustomTextView txtReleased;
    @BindView(R.id.fg_art_txt_date)
    CustomTextView txtDate;
    @BindView(R.id.fg_art_txt_title)
    CustomTextView txtTitle;
    @BindView(R.id.fg_art_txt_intro)
    CustomTextView txtIntro;
    @BindView(R.id.fg_art_content)
    LinearLayout panelBody;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * This article's own stream, derived in onCreate. checkIfSameStream compares it with the
     * global stream to decide whether header controls and notifications apply here.
     */
    private PureStream pureStream;
    /**
     * True when a global stream exists, so the app bar listener knows to restore the footer when
     * the header expands. It is set by updatePlayerShorCutView and cleared once this article's own
     * stream is started.
     */
    private boolean isShowFooter = false;
    /**
     * True while a seek is pending; the touch listener on player_progress returns it, consuming
     * touches until hidePlayerLoader clears it.
     */
    private boolean blockSeekbar = false;
    /**
     * Obtained in initHeader and used by the volume bar listener to write the music stream volume.
     */
    private AudioManager audioManager;
    /**
     * Packs both strings into the arguments Bundle so they survive fragment recreation; param1
     * must be the podcast JSON that onCreate converts back.
     */
    public static ArticleFragment newInstance(String param1, String param2) {
        ArticleFragment fragment = new ArticleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ArticleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing happens here rather than in onCreateView so the article and its stream exist
        // before any view is built.
        if (getArguments() != null) {
            mArticle = Utils.convertStrJsonToPodcast(getArguments().getString(ARG_PARAM1));
            // The stream comes from the parsed podcast; it is the reference that every same-stream
            // check in this fragment compares against.
            pureStream = Utils.getStreamFromPodcast(mArticle, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_article, container, false);

        // Binding must precede initHeader and initArticle, because both read the @BindView fields
        // directly.
        ButterKnife.bind(this, view);
        initHeader(view);

        initArticle();
        // Called here as well as in onResume so the footer text and icon are set before the first
        // layout.
        updatePlayerShorCutView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifications sent while paused are never received, so the footer is resynced from the
        // global state right after registering.
        addObserver();
        updatePlayerShorCutView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with addObserver in onResume, so the handler stops calling into this fragment
        // once it leaves the foreground.
        removeObserver();
    }

    @Override
    public void onDestroy() {
        // Removal is repeated for safety. If the screen closes while the shared player is paused,
        // the player is released entirely, whereas a playing stream keeps running after the
        // fragment is gone.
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

    @OnClick(R.id.fg_art_header_img_info)
    public void onInfoClick(View view) {

        // INVISIBLE rather than GONE keeps the text's layout space, so the header does not shift
        // on each toggle.
        if (txtInfo.getVisibility() == View.VISIBLE) {
            txtInfo.setVisibility(View.INVISIBLE);
        } else txtInfo.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.fg_art_header_img_volume)
    public void onVolumeClick(View view) {
        // Same toggle as onInfoClick; INVISIBLE keeps the bar's slot in the header layout.
        if (volume_progress.getVisibility() == View.VISIBLE) {
            volume_progress.setVisibility(View.INVISIBLE);
        } else volume_progress.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.fg_art_stream_header_img_play, R.id.fg_art_stream_toolbar_img_play})
    public void onPlayPauseClick(View view) {
        // When the global stream is not this article's, the old stream is stopped and released and
        // the loader is shown. Playback of pureStream is then posted 300 ms later on the current
        // looper. The footer is hidden at that point because the global stream becomes this
        // article's own.
        if (!PlayerGlobal.checkIfSameStream(pureStream)) {
            MediaController.getInstance().stopAudio();
            MediaController.getInstance().cleanupPlayer(true);
            showPlayerLoader();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playEvent();
                    layoutFooter.setVisibility(View.GONE);
                    isShowFooter = false;
                }
            }, 300);
        } else {
            // Same stream already loaded: the controller's paused flag decides between resuming
            // and pausing, and each branch also swaps both header icons.
            if (MediaController.getInstance().isStreamPaused()) {
                playEvent();
            } else {
                pauseEvent();
            }
        }
    }

    @OnClick(R.id.fg_art_stream_toolbar_img_share)
    public void onShareClick(View view) {
        // Sharing passes the header ImageView along with the article; nothing happens if no
        // article was parsed.
        if (mArticle != null)
            ShareTools.share(getActivity(), mArticle, imgHeader);
    }


    @OnClick(R.id.fg_art_footer_play)
    public void onFooterPlayPauseClick(View view) {
        // Acts on PlayerGlobal.playingPureStream rather than pureStream, so the footer controls
        // whatever is playing globally, and only the footer icon is updated here.
        if (MediaController.getInstance().isStreamPaused()) {
            MediaController.getInstance().playAudio(PlayerGlobal.playingPureStream);
            footerIcPlay.setImageResource(R.drawable.pause_player);

        } else {
            MediaController.getInstance().pauseAudio(PlayerGlobal.playingPureStream);
            footerIcPlay.setImageResource(R.drawable.play_player);
        }
    }

    /**
     * Forwards a Uri to the host activity; calls made while detached are dropped because mListener
     * is null then.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other activity fails here with a
        // RuntimeException during attach.
        if (context instanceof OnArticleFragmentInteractionListener) {
            mListener = (OnArticleFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnArticleFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnArticleFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Casts the host to ArticleActivity to install the toolbar as the action bar, so this fragment
     * only works inside that activity; the navigation icon delegates to the activity's back
     * handling.
     */
    private void initHeader(View view) {
        ((ArticleActivity) getActivity()).setSupportActionBar(toolbar);
        ((ArticleActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        // The title is emptied and drawn transparent in both the expanded and the collapsed state,
        // so the collapsing layout never shows text.
        collapsingToolbar.setTitle("");
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(android.R.color.transparent));

        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);


        // Swaps between the large header play icon and the toolbar play icon as the app bar
        // collapses, fading the info block and hiding the footer while collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // ViewPropertyAnimator's animate() requires API 12, so older devices keep the
                // initial visibility without switching.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                    // Collapsed once the visible height falls below three times the minimum
                    // height. For example, with a height of 600, a minimum of 112 and an offset of
                    // -300, 300 < 336 gives the collapsed branch.
                    if (collapsingToolbar.getHeight() + verticalOffset < ViewCompat.getMinimumHeight(collapsingToolbar) * 3) {
                        ArticleFragment.this.imgToobarIcPlay.setVisibility(View.VISIBLE);
                        imgToobarIcPlay.animate().alpha(1).setDuration(400);
                        imgIcPlay.animate().alpha(0).setDuration(200);
                        layoutInfo.animate().alpha(0).setDuration(200);
                        layoutFooter.setVisibility(View.GONE);
                    } else {
                        // The alpha animation runs on a view that is already GONE, so only the
                        // visible state matters until it is shown again.
                        imgToobarIcPlay.setVisibility(View.GONE);
                        imgToobarIcPlay.animate().alpha(0).setDuration(400);
                        imgIcPlay.animate().alpha(1).setDuration(200);
                        layoutInfo.animate().alpha(1).setDuration(200);
                        // The footer reappears only if updatePlayerShorCutView last found a global
                        // stream.
                        if (ArticleFragment.this.isShowFooter)
                            layoutFooter.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // init volume
        try {
            // Any exception in this block is only printed, leaving the volume bar with its layout
            // defaults and no listener.
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // For example, if the device reports 15 music steps and the current volume is 7, the
            // bar shows 7 of 15, and dragging to 10 sets index 10.
            volume_progress.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volume_progress.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volume_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seek, int progress, boolean fromTouch) {

                    // Flags 0 applies the volume silently without showing the system volume panel;
                    // this runs for programmatic progress changes too.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar arg0) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }


            });
            volume_progress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Stops the scrolling parent from stealing the horizontal drag; returning
                    // false still lets the SeekBar handle the touch itself.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Fills the static parts of the screen from mArticle, in order: tagging, the header image and
     * info, player controls, author, labels, date, title, intro, then the body blocks.
     */
    private void initArticle() {
        // AT Internet tagging
        AtInternet.setCustomVarsATinternet(getActivity(), "Edition", mArticle, "Texte-Audio");
        AtInternet.tagSousChapitreATinternet(getActivity(), Globals.getCurrentEmission(), AtInternet.formatArticleFromUrl(mArticle.getUrl()));

        String imgUrl;
        // The is_mcd string resource picks the image size: equal to mcd (any case) loads the
        // 1024x576 variant, otherwise 600x338.
        if (getString(R.string.is_mcd).equalsIgnoreCase("mcd"))
            imgUrl = Utils.getImageByCode(mArticle.getImage(), "1024x576");
        else
            imgUrl = Utils.getImageByCode(mArticle.getImage(), "600x338");

        // Picasso is asked to load only a non-empty URL, so a missing image leaves the header
        // ImageView unchanged.
        if (imgUrl != null && !imgUrl.isEmpty()) {
            Picasso.get()
                    .load(imgUrl)
                    .into(imgHeader);
        }

        // Without info text the info icon is removed, so onInfoClick can never show an empty
        // caption.
        String txtImg = Utils.getImageInfo(mArticle.getImage());
        if (txtImg != null && !txtImg.isEmpty()) {
            txtInfo.setText(txtImg);
        } else {
            imgInfo.setVisibility(View.GONE);
        }

        // Player controls stay only when the podcast has an mp3 stream; only then are the seek
        // listener and the blocking touch listener attached.
        String playerUrl = Utils.getStreamByFormat(mArticle, "mp3");
        if (playerUrl != null && !playerUrl.isEmpty()) {
            player_progress.setOnSeekBarChangeListener(this);

            player_progress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the touch, so drags are ignored while a seek is
                    // pending.
                    return blockSeekbar;
                }
            });
        } else {
            // With no mp3 stream, every header player control is removed, including both play
            // icons and the time labels.
            player_progress.setVisibility(View.GONE);
            progressPlayer.setVisibility(View.GONE);
            imgVolume.setVisibility(View.GONE);
            imgIcPlay.setVisibility(View.GONE);
            imgToobarIcPlay.setVisibility(View.GONE);
            txtPlayerStart.setVisibility(View.GONE);
            txtPlayerEnd.setVisibility(View.GONE);
        }

        // Only the first author's name is shown; with no authors, both the name and the by-label
        // are hidden.
        if (mArticle.getAuthors() != null && !mArticle.getAuthors().isEmpty())
            txtAuthor.setText(mArticle.getAuthors().get(0).getName());
        else {
            txtAuthor.setVisibility(View.GONE);
            txtBy.setVisibility(View.GONE);
        }

        if (Globals.getCurrentAppLang() != null && Globals.getCurrentAppLang().getLabelBy() != null &&
                !Globals.getCurrentAppLang().getLabelBy().isEmpty()) {
            txtBy.setText(Globals.getCurrentAppLang().getLabelBy());
            txtBy.setVisibility(View.GONE);
        } else {
            txtBy.setVisibility(View.GONE);
        }

        // The released label comes from the current app language; without one it is hidden.
        if (Globals.getCurrentAppLang() != null && Globals.getCurrentAppLang().getLabelReleased() != null &&
                !Globals.getCurrentAppLang().getLabelReleased().isEmpty())
            txtReleased.setText(Globals.getCurrentAppLang().getLabelReleased());
        else txtReleased.setVisibility(View.GONE);

        // A created value of 0 counts as no date and hides both the date and its label; otherwise
        // Utils formats it with the pattern dd/MM/yyyy.
        if (mArticle.getCreated() != 0) {
            txtDate.setText(Utils.getDateCurrentTimeZone(mArticle.getCreated(), "dd/MM/yyyy"));

            // For the language code fa the date is right-aligned, matching the right-aligned web
            // content from getTextTitleStyling.
            if (Globals.getCurrentCode() != null && Globals.getCurrentCode().equalsIgnoreCase("fa"))
                txtDate.setGravity(Gravity.RIGHT);
        } else {
            txtDate.setVisibility(View.GONE);
            txtReleased.setVisibility(View.GONE);
        }

        if (mArticle.getTitle() != null && !mArticle.getTitle().isEmpty())
            txtTitle.setText(mArticle.getTitle());
        if (mArticle.getIntro() != null && !mArticle.getIntro().isEmpty()) {
            // API 24 and later need the two-argument fromHtml; legacy mode keeps the block spacing
            // of the older single-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                txtIntro.setText(Html.fromHtml(mArticle.getIntro(), Html.FROM_HTML_MODE_LEGACY));
            else txtIntro.setText(Html.fromHtml(mArticle.getIntro()));
        }
        if (mArticle.getBody() != null && !mArticle.getBody().isEmpty()) {
            // Utils splits the body into an ordered list of HTML strings and ElementMultimedia
            // objects, as getElementView expects. Views are appended in that order, and elements
            // that map to no view come back null and are skipped.
            ArrayList<Object> medias = Utils.splitArticleBody(mArticle.getBody(), mArticle.getMultimediaElements());
            if (medias != null && medias.size() > 0) {
                View v;
                for (Object o : medias) {
                    v = getElementView(o);
                    if (v != null) {
                        panelBody.addView(v);
                    }
                }
            }
        }
    }

    @Override
    public void startPostponedEnterTransition() {
        /**
         * Starts the activity's postponed enter transition once the header image is about to be drawn.
         */
        imgHeader.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this a one-shot hook; returning true lets the
                // pending frame draw.
                imgHeader.getViewTreeObserver().removeOnPreDrawListener(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    getActivity().startPostponedEnterTransition();

                return true;
            }
        });

    }


    private void pauseEvent() {
        // Pauses this article's stream specifically, then shows play on both header icons without
        // waiting for a notification.
        MediaController.getInstance().pauseAudio(pureStream);

        imgIcPlay.setImageResource(R.drawable.play_player);
        imgToobarIcPlay.setImageResource(R.drawable.play_player);
    }

    private void playEvent() {
        // The loader stays until an audioDidStarted notification for this stream calls
        // hidePlayerLoader; the icons switch to pause straight away.
        showPlayerLoader();
        MediaController.getInstance().playAudio(pureStream);
        imgIcPlay.setImageResource(R.drawable.pause_player);
        imgToobarIcPlay.setImageResource(R.drawable.pause_player);

        Log.e("url stream", pureStream.getPath());
    }

    /**
     * Update player progress
     */
    private void updatePlayerProgress(PureStream stream) {
        // The bar position comes from the global stream while the times come from the argument;
        // callers pass the global stream, so both agree.
        if (player_progress != null) {
            player_progress.setProgress((int) (PlayerGlobal.playingPureStream.audioProgress * 100));
            // Seconds become minutes:seconds; for example, 125 gives 2 and 5, shown as 2:05.
            String timeString = String.format("%d:%02d", (stream.audioProgressSec) / 60, (stream.audioProgressSec) % 60);
            txtPlayerStart.setText(timeString);
            // Live or zero-duration streams have no end time, so the end label is blanked and the
            // bar hidden, since seeking cannot apply.
            if (stream.duration != 0 && !stream.isLive()) {
                txtPlayerEnd.setText(PlayerUtils.getPlayerTotalDuration(stream.duration));
                player_progress.setVisibility(View.VISIBLE);
            } else {
                txtPlayerEnd.setText("");
                player_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isReset is true only for an audioDidReset event whose second argument is true; then a
     * missing global stream means there is nothing to show.
     */
    private void updatePlayerInfo(boolean isReset) {
        PureStream playingPureStream = PlayerGlobal.playingPureStream;
        if (playingPureStream == null && isReset) {
            return;
        }

        // The duration is truncated to int for the spinner's max; the rest of this method mirrors
        // the play state into both header icons.
        progressPlayer.setMax((int) PlayerGlobal.playingPureStream.duration);
        updatePlayerProgress(playingPureStream);
        if (MediaController.getInstance().isStreamPaused()) {
            imgIcPlay.setImageResource(R.drawable.play_player);
            imgToobarIcPlay.setImageResource(R.drawable.play_player);
        } else {
            imgIcPlay.setImageResource(R.drawable.pause_player);
            imgToobarIcPlay.setImageResource(R.drawable.pause_player);
        }

        // Repeats the end-time logic of updatePlayerProgress, but leaves the bar's visibility
        // unchanged for live or zero-duration streams.
        if (playingPureStream.duration != 0 && !playingPureStream.isLive()) {
            txtPlayerEnd.setText(PlayerUtils.getPlayerTotalDuration(playingPureStream.duration));
            player_progress.setVisibility(View.VISIBLE);
        } else {
            txtPlayerEnd.setText("");
        }
    }


    @Override
    public void notificationReceived(int id, Object... args) {
        // Events for any other stream only refresh the footer shortcut, leaving the header
        // controls as they are.
        if (!PlayerGlobal.checkIfSameStream(pureStream)) {
            updatePlayerShorCutView();
            return;
        }

        // The start event ends loading, then falls through to the state refresh below.
        if (id == PlayerNotificationHandler.audioDidStarted)
            hidePlayerLoader();
        if (id == PlayerNotificationHandler.audioDidStarted || id == PlayerNotificationHandler.audioPlayStateChanged || id == PlayerNotificationHandler.audioDidReset) {
            // For audioDidReset, args[1] is cast to Boolean, so such events must carry at least
            // two arguments with a Boolean second; for the other two ids isReset is false.
            updatePlayerInfo(id == PlayerNotificationHandler.audioDidReset && (Boolean) args[1]);
        } else if (id == PlayerNotificationHandler.audioProgressDidChanged) {
            updatePlayerProgress(PlayerGlobal.playingPureStream);
        } else if (id == PlayerNotificationHandler.seekProgressComplete) {
            // A finished seek hides the seek loader and clears blockSeekbar through
            // updateSeekComplete.
            updateSeekComplete(PlayerGlobal.playingPureStream);
        }
    }

    @Override
    public void streamLaunched(Object... args) {

    }

    public void addObserver() {
        // Registers this fragment for five event ids; removeObserver must list the same ids so no
        // registration outlives onPause.
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.audioPlayStateChanged);
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.audioDidStarted);
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.audioProgressDidChanged);
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.newaudioloaded);
        PlayerNotificationHandler.getInstance().addObserver(this, PlayerNotificationHandler.seekProgressComplete);
    }


    /**
     * Mirrors addObserver one for one.
     */
    public void removeObserver() {
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.audioPlayStateChanged);
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.audioDidStarted);
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.audioProgressDidChanged);
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.newaudioloaded);
        PlayerNotificationHandler.getInstance().removeObserver(this, PlayerNotificationHandler.seekProgressComplete);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("onProgressChanged", "" + (progress / 100.0f));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only in a non-live global stream. The bar's 0..100 progress becomes a fraction,
        // e.g. 42 gives 0.42, and the seek loader then blocks further touches.
        if (PlayerGlobal.playingPureStream != null && !PlayerGlobal.playingPureStream.isLive()) {
            float seek = seekBar.getProgress() / 100.0f;
            MediaController.getInstance().seekToProgress(seek);
            showSeekLoader();
            // -1 means the controller has no position yet. Otherwise milliseconds become
            // minutes:seconds, e.g. 95000 gives 95 seconds, shown as 1:35, until the seek-complete
            // event refreshes it.
            if (MediaController.getInstance().getPlayerCurrentProgress() != -1) {
                int seconds = MediaController.getInstance().getPlayerCurrentProgress() / 1000;
                String time = String.format("%d:%02d", seconds / 60, seconds % 60);
                txtPlayerStart.setText(time);
            }
        }
    }

    private void updateSeekComplete(PureStream stream) {
        // Same refresh as updatePlayerProgress, but it first hides the loader, which restores the
        // thumb and clears blockSeekbar.
        if (player_progress != null) {
            hidePlayerLoader();
            player_progress.setProgress((int) (PlayerGlobal.playingPureStream.audioProgress * 100));
            String timeString = String.format("%d:%02d", (stream.audioProgressSec) / 60, (stream.audioProgressSec) % 60);
            txtPlayerStart.setText(timeString);
            if (stream.duration != 0 && !stream.isLive()) {
                txtPlayerEnd.setText(PlayerUtils.getPlayerTotalDuration(stream.duration));
                player_progress.setVisibility(View.VISIBLE);
            } else {
                txtPlayerEnd.setText("");
                player_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used while a stream starts. The seek bar and the header play icon are removed, while the
     * toolbar icon is only made INVISIBLE so the toolbar keeps its layout.
     */
    private void showPlayerLoader() {
        progressPlayer.setVisibility(View.VISIBLE);
        player_progress.setVisibility(View.GONE);
        imgIcPlay.setVisibility(View.GONE);
        imgToobarIcPlay.setVisibility(View.INVISIBLE);

    }

    /**
     * Unlike showPlayerLoader, the bar stays visible, but its thumb goes transparent and touches
     * are blocked. mutate() gives this SeekBar its own drawable state, so the alpha change does
     * not reach other views sharing the thumb drawable.
     */
    private void showSeekLoader() {
        blockSeekbar = true;
        progressPlayer.setVisibility(View.VISIBLE);
        player_progress.setVisibility(View.VISIBLE);
        imgIcPlay.setVisibility(View.GONE);
        imgToobarIcPlay.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // getThumb() needs API 16, so older devices keep a visible thumb during a seek.
            player_progress.getThumb().mutate().setAlpha(0);
        }
    }

    /**
     * Undoes both loaders: the spinner goes, both play icons and the bar return, and the thumb is
     * restored to full opacity (255).
     */
    private void hidePlayerLoader() {
        progressPlayer.setVisibility(View.GONE);
        player_progress.setVisibility(View.VISIBLE);
        imgIcPlay.setVisibility(View.VISIBLE);
        imgToobarIcPlay.setVisibility(View.VISIBLE);
        blockSeekbar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            player_progress.getThumb().mutate().setAlpha(255);
        }
    }

    /**
     * With a global stream this only updates the footer text and icon and records isShowFooter;
     * the footer is made visible later by the app bar listener when the header is expanded.
     */
    private void updatePlayerShorCutView() {
        if (PlayerGlobal.playingPureStream != null) {
            isShowFooter = true;
            footerTxt.setText("" + PlayerGlobal.playingPureStream.getTitle());
            if (MediaController.getInstance().isStreamPaused())
                footerIcPlay.setImageResource(R.drawable.play_player);
            else {
                footerIcPlay.setImageResource(R.drawable.pause_player);
            }
        } else {
            // With nothing playing, the footer is hidden at once and the listener will not bring
            // it back.
            isShowFooter = false;
            layoutFooter.setVisibility(View.GONE);
        }
    }


    /**
     * Maps one body block to a view, and the first matching test wins. Plain strings become web
     * views based at the app assets, so the relative stylesheet in getTextTitleStyling resolves
     * there. Part and citation texts share the quote layout. Unknown kinds return null, which the
     * caller skips.
     */
    private View getElementView(Object elementToAdd) {
        View view;
        if (elementToAdd instanceof String) {
            view = getWebView("file:///android_asset/", (String) elementToAdd);
        } else {
            final ElementMultimedia element = (ElementMultimedia) elementToAdd;
            if (element.isText()) {
                view = getViewMultimediaText(element);
            } else if (element.isImage()) {
                view = getViewMultimediaImage(element);
            } else if (element.isTextPart()) {
                view = getViewMultimediaQuoteText(element);
            } else if (element.isTextCitation()) {
                view = getViewMultimediaQuoteText(element);
            } else if (element.isDiaporama()) {
                view = getViewMultimediaDiaporama(element);
            } else if (element.isVideo()) {
                view = getViewMultimediaVideo(element);
            } else if (element.isYoutube()) {
                view = getViewMultimediaYoutubeView(element);
            } else if (element.isDailymotion()) {
                view = getViewMultimediaDailymotion(element);
            } else if (element.isTweet()) {
                // Tweets load with the twitter.com base URL, so the protocol-relative widgets.js
                // script in the styling header resolves over https.
                view = getWebView("https://twitter.com", element.getTweetQuery());
            } else if (element.isFlashExterne() && element.getTitle() != null && element.getTitle().contains("BLOG")) {
                view = getCustomWebView(element.getTextBody());
            } else if (element.isFlashExterne() && element.getTextBody() != null && element.getTextBody().contains("scrbbl")) {
                view = getCustomWebView(element.getTextBody());
            } else if (element.isFlashExterne()) {
                view = getWebView(element.getTextBody());
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * The picture URL field holds several images separated by #; only the first is shown as the
     * cover, e.g. a.jpg#b.jpg shows a.jpg. A tap opens the slideshow with the whole element.
     */
    private View getViewMultimediaDiaporama(final ElementMultimedia element) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.inflate_multimedia_diaporama, null);

        MultimediaDiapoViewHolder multimediaDiapoViewHolder = initMultimediaDiapoView(view);
        final String[] urlImages = element.getPictureUrl().split("#");
        multimediaDiapoViewHolder.multimediaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent imgIntent = new Intent(getActivity(), ImageDiaporamaActivity.class);
                imgIntent.putExtra("element_multimedia", element);
                getActivity().startActivity(imgIntent);
            }
        });
        Picasso.get()
                .load(urlImages[0])
                .into(multimediaDiapoViewHolder.multimediaImage);
        // The title must be non-null here; an empty title hides the title view rather than showing
        // a blank line.
        if (element.getTitle().isEmpty()) {
            multimediaDiapoViewHolder.multimediaTextViewTitle.setVisibility(View.GONE);
        } else {
            multimediaDiapoViewHolder.multimediaTextViewTitle.setText(element.getTitle());
        }
        return view;
    }

    private View getViewMultimediaImage(final ElementMultimedia multimedia) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View view = layoutInflater.inflate(R.layout.inflate_multimedia_image, null);
        final MultimediaImageViewHolder multimediaImageViewHolder = initMultimediaImageView(view);


        // Picasso loads asynchronously into the holder's image view after the view has been
        // returned and added to the body.
        Picasso.get()
                .load(multimedia.getPictureUrl())
                .into(multimediaImageViewHolder.multimediaImage);

        if (multimedia.getPictureLink().length() > 0) {
            multimediaImageViewHolder.multimediaImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        if (multimedia.getPictureCaption().isEmpty()) {
            multimediaImageViewHolder.multimediaImageLegende.setVisibility(View.GONE);
        } else {
            multimediaImageViewHolder.multimediaImageLegende.setText(Html.fromHtml(multimedia.getPictureCaption()));
        }
        if (multimedia.getPictureCredit().isEmpty()) {
            multimediaImageViewHolder.multimediaImageCredit.setVisibility(View.GONE);
        } else {
            multimediaImageViewHolder.multimediaImageCredit.setText(getString(R.string.copyright, multimedia.getPictureCredit()));
        }
        // The zoom button, not the image itself, opens the zoom screen with the whole multimedia
        // element.
        multimediaImageViewHolder.zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent imgIntent = new Intent(getActivity(), ImageZoomActivity.class);
                imgIntent.putExtra("element_multimedia", multimedia);
                getActivity().startActivity(imgIntent);

            }
        });
        return view;
    }

    /**
     * Builds a title and body block, hiding each part that is empty.
     */
    private View getViewMultimediaText(final ElementMultimedia multimedia) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View view = layoutInflater.inflate(R.layout.inflate_multimedia_text, null);
        final MultimediaTextViewHolder multimediaTextViewHolder = initMultimediaTextView(view);
        if (multimedia.getTitle().isEmpty()) {
            multimediaTextViewHolder.textViewTitle.setVisibility(View.GONE);
        } else {
            multimediaTextViewHolder.textViewTitle.setText(multimedia.getTitle());
        }
        if (multimedia.getTextBody().isEmpty()) {
            multimediaTextViewHolder.textViewBody.setVisibility(View.GONE);
        } else {
            // LinkMovementMethod makes links in the HTML body clickable. The Spannable cast relies
            // on fromHtml returning a mutable spanned object, which the underline removal and trim
            // helpers then work on.
            multimediaTextViewHolder.textViewBody.setMovementMethod(LinkMovementMethod.getInstance());
            Spannable sp = (Spannable) Html.fromHtml(multimedia.getTextBody());
            multimediaTextViewHolder.textViewBody.setText(Utils.trim(Utils.removeUnderlines(sp)));
        }
        return view;
    }

    /**
     * Each init method just looks up the child views of a freshly inflated layout by id and stores
     * them in a holder.
     */
    private MultimediaDiapoViewHolder initMultimediaDiapoView(final View view) {
        final MultimediaDiapoViewHolder multimediaDiapoViewHolder;
        multimediaDiapoViewHolder = new MultimediaDiapoViewHolder();
        multimediaDiapoViewHolder.multimediaImage = (ImageView) view.findViewById(R.id.imageview);
        multimediaDiapoViewHolder.multimediaTextViewTitle = (TextView) view.findViewById(R.id.textview_diaporama_title);
        return multimediaDiapoViewHolder;
    }

    /**
     * Used for both text parts and citations; an empty body or source leaves the layout's own
     * default text in place.
     */
    private View getViewMultimediaQuoteText(final ElementMultimedia multimedia) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View view = layoutInflater.inflate(R.layout.inflate_multimedia_quote_text, null);
        final MultimediaQuoteTextViewHolder multimediaQuoteTextViewHolder = initMultimediaQuoteTextView(view);
        if (!multimedia.getTextBody().isEmpty()) multimediaQuoteTextViewHolder.textViewBody.setText(multimedia.getTextBody());
        if (!multimedia.getSource().isEmpty()) multimediaQuoteTextViewHolder.textViewAuthor.setText(multimedia.getSource());
        return view;
    }

    /**
     * Shows a thumbnail from the picture URL with an optional title; the title is hidden when
     * empty.
     */
    private View getViewMultimediaVideo(final ElementMultimedia multimedia) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View view = layoutInflater.inflate(R.layout.inflate_multimedia_video, null);
        final MultimediaVideoViewHolder multimediaVideoViewHolder;
        multimediaVideoViewHolder = initMultimediaVideoView(view);
        Picasso.get()
                .load(multimedia.getPictureUrl())
                .into(multimediaVideoViewHolder.multimediaImage);
        if (multimedia.getTitle().isEmpty()) {
            multimediaVideoViewHolder.multimediaTextViewTitle.setVisibility(View.GONE);
        } else {
            multimediaVideoViewHolder.multimediaTextViewTitle.setText(multimedia.getTitle());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    private MultimediaVideoViewHolder initMultimediaVideoView(final View view) {
        final MultimediaVideoViewHolder multimediaVideoViewHolder;
        multimediaVideoViewHolder = new MultimediaVideoViewHolder();
        multimediaVideoViewHolder.multimediaImage = (ImageView) view.findViewById(R.id.imageview);
        multimediaVideoViewHolder.multimediaTextViewTitle = (TextView) view.findViewById(R.id.textview_video_title);
        return multimediaVideoViewHolder;
    }

    /**
     * The thumbnail URL is built from the element's YouTube code, e.g. code abc gives
     * img.youtube.com/vi/abc/hqdefault.jpg.
     */
    private View getViewMultimediaYoutubeView(final ElementMultimedia element) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View view = layoutInflater.inflate(R.layout.inflate_multimedia_youtube, null);
        final MultimediaYouTubeoViewHolder multimediaYouTubeoViewHolder;
        multimediaYouTubeoViewHolder = initMultimediaYouTubeView(view);
        final String url = "http://img.youtube.com/vi/" + element.getYoutubeCode() + "/hqdefault.jpg";
        Picasso.get()
                .load(url)
                .into(multimediaYouTubeoViewHolder.multimediaImage);
        if (element.getTitle().isEmpty()) {
            multimediaYouTubeoViewHolder.multimediaTextViewTitle.setVisibility(View.GONE);
        } else {
            multimediaYouTubeoViewHolder.multimediaTextViewTitle.setText(element.getTitle());
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens the watch page through any app that handles the link. If starting it
                    // throws, for instance when no app can open it, a Snackbar explains instead.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + element.getYoutubeCode()));
                    ArticleFragment.this.startActivity(i);
                } catch (Exception e) {
                    Snackbar.make(getView(), R.string.err_msg_no_app_youtube, Snackbar.LENGTH_LONG).show();
                }

            }
        });
        return view;
    }

    private MultimediaYouTubeoViewHolder initMultimediaYouTubeView(final View view) {
        final MultimediaYouTubeoViewHolder multimediaYouTubeViewHolder;
        multimediaYouTubeViewHolder = new MultimediaYouTubeoViewHolder();
        multimediaYouTubeViewHolder.multimediaImage = (ImageView) view.findViewById(R.id.imageview);
        multimediaYouTubeViewHolder.multimediaTextViewTitle = (TextView) view.findViewById(R.id.textview_video_title);
        return multimediaYouTubeViewHolder;
    }

    /**
     * The WebView inside the inflated layout loads the element's Dailymotion URL directly; the
     * title is hidden when empty.
     */
    private View getViewMultimediaDailymotion(final ElementMultimedia multimedia) {
        final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        final View view = layoutInflater.inflate(R.layout.inflate_multimedia_dailymotion, null);
        final MultimediaDailymotionViewHolder multimediaDailymotionViewHolder = initMultimediaDailymotionView(view);
        multimediaDailymotionViewHolder.dailymotionView.loadUrl(multimedia.getDailymotionUrl());
        if (multimedia.getTitle().isEmpty()) {
            multimediaDailymotionViewHolder.textViewTitle.setVisibility(View.GONE);
        } else {
            multimediaDailymotionViewHolder.textViewTitle.setText(multimedia.getTitle());
        }

        return view;
    }

    /**
     * JavaScript is enabled and every link navigation is handed to an external app via
     * ACTION_VIEW. Returning true keeps the WebView on the article content. The styling header is
     * prepended before loading with the given base URL.
     */
    private View getWebView(final String baseUrl, final String data) {
        WebView multimediaTwitterViewHolder;
        multimediaTwitterViewHolder = (WebView) LayoutInflater.from(getActivity()).inflate(R.layout.inflate_multimedia_webview, null);
        multimediaTwitterViewHolder.getSettings().setJavaScriptEnabled(true);
        multimediaTwitterViewHolder.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });

        multimediaTwitterViewHolder.loadDataWithBaseURL(baseUrl, getTextTitleStyling() + Utils.trimTrailingWebView(data), "text/html", "UTF-8", "");
        return multimediaTwitterViewHolder;
    }

    /**
     * Used for external embeds. Content that references a Facebook plugin is loaded by URL and
     * keeps navigation inside the WebView; any other content is loaded as styled HTML whose links
     * open externally.
     */
    private View getWebView(final String data) {
        WebView multimediaTwitterViewHolder;
        multimediaTwitterViewHolder = (WebView) LayoutInflater.from(getActivity()).inflate(R.layout.inflate_multimedia_webview, null);
        multimediaTwitterViewHolder.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content control exists from API 21; always allowing it lets https pages load
            // http sub-resources inside embeds.
            multimediaTwitterViewHolder.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (data.indexOf("www.facebook.com/plugins") > -1) {
            // Takes the text between the first pair of double quotes. For example, in iframe
            // src="URL" width=..., start points just past the first quote and end at the quote
            // closing URL.
            int start = data.indexOf("\"") + 1;
            int end = data.indexOf("\"", start + 1);
            multimediaTwitterViewHolder.loadUrl(data.substring(start, end));
            // A default WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            multimediaTwitterViewHolder.setWebViewClient(new WebViewClient());
        } else {
            multimediaTwitterViewHolder.loadData(getTextTitleStyling() + Utils.trimTrailingWebView(data), "text/html", "UTF-8");
            multimediaTwitterViewHolder.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        // If no app can handle the link, the exception is swallowed; either way,
                        // returning true keeps the WebView from navigating.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                    } catch (ActivityNotFoundException anfe) {
                        // no app can open the link; ignore it
                    }
                    return true;
                }
            });
        }
        return multimediaTwitterViewHolder;
    }

    /**
     * Loads the raw HTML into a CustomWebview without the styling header. Links open externally
     * and mixed content is allowed from API 21.
     */
    private View getCustomWebView(final String data) {
        CustomWebview multimediaTwitterViewHolder;
        multimediaTwitterViewHolder = (CustomWebview) LayoutInflater.from(getActivity()).inflate(R.layout.inflate_multimedia_custom_webview, null);
        multimediaTwitterViewHolder.getSettings().setJavaScriptEnabled(true);

        multimediaTwitterViewHolder.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            multimediaTwitterViewHolder.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Loaded with no base URL, so relative resources inside the data do not resolve against
        // the app assets.
        multimediaTwitterViewHolder.loadData(data, "text/html", "UTF-8");

        return multimediaTwitterViewHolder;
    }

    private MultimediaDailymotionViewHolder initMultimediaDailymotionView(final View view) {
        final MultimediaDailymotionViewHolder multimediaDailymotionViewHolder;
        multimediaDailymotionViewHolder = new MultimediaDailymotionViewHolder();
        multimediaDailymotionViewHolder.dailymotionView = (WebView) view.findViewById(R.id.dmWebVideoView);
        multimediaDailymotionViewHolder.textViewTitle = (TextView) view.findViewById(R.id.textview_title);
        return multimediaDailymotionViewHolder;
    }

    private MultimediaImageViewHolder initMultimediaImageView(final View view) {
        final MultimediaImageViewHolder multimediaImageViewHolder;
        multimediaImageViewHolder = new MultimediaImageViewHolder();
        multimediaImageViewHolder.multimediaImage = (ImageView) view.findViewById(R.id.article_fragment_multimedia_image);
        multimediaImageViewHolder.multimediaImageLegende = (TextView) view.findViewById(R.id.article_fragment_multimedia_image_legende);
        multimediaImageViewHolder.multimediaImageCredit = (TextView) view.findViewById(R.id.article_fragment_multimedia_image_credit);
        multimediaImageViewHolder.zoom = (ImageButton) view.findViewById(R.id.zoomImageButton);
        return multimediaImageViewHolder;
    }

    private MultimediaTextViewHolder initMultimediaTextView(final View view) {
        final MultimediaTextViewHolder multimediaTextViewHolder;
        multimediaTextViewHolder = new MultimediaTextViewHolder();
        multimediaTextViewHolder.textViewTitle = (TextView) view.findViewById(R.id.textview_title);
        multimediaTextViewHolder.textViewBody = (TextView) view.findViewById(R.id.textview_body);
        return multimediaTextViewHolder;
    }

    private MultimediaQuoteTextViewHolder initMultimediaQuoteTextView(final View view) {
        final MultimediaQuoteTextViewHolder multimediaQuoteTextViewHolder;
        multimediaQuoteTextViewHolder = new MultimediaQuoteTextViewHolder();
        multimediaQuoteTextViewHolder.textViewBody = (TextView) view.findViewById(R.id.textview_body);
        multimediaQuoteTextViewHolder.textViewAuthor = (TextView) view.findViewById(R.id.textview_author);
        return multimediaQuoteTextViewHolder;
    }

    /**
     * Right alignment applies for a Persian language code or when is_mcd equals mcd; otherwise
     * text is left-aligned. The returned head resets margins and padding, links the asset
     * stylesheet and loads the Twitter widgets script.
     */
    private String getTextTitleStyling() {
        String align = "left";

        if (Utils.isCurrentLanfPersian(Globals.getCurrentCode()))
            align = "right";

        if (getString(R.string.is_mcd).equalsIgnoreCase("mcd"))
            align = "right";

        return "<head><style>* {margin:0;padding:0; text-align:" + align + ";}</style><link href=\"article_content.css\" rel=\"stylesheet\" type=\"text/css\"/><script async src=\"//platform.twitter.com/widgets.js\" charset=\"utf-8\"></script></head>";
    }

    /**
     * The holder classes are plain bundles of child views, filled by the matching init method just
     * after inflation.
     */
    private class MultimediaTextViewHolder {
        private TextView textViewTitle;
        private TextView textViewBody;
    }

    private class MultimediaQuoteTextViewHolder {
        private TextView textViewBody;
        private TextView textViewAuthor;
    }

    private class MultimediaImageViewHolder {
        private ImageView multimediaImage;
        private TextView multimediaImageLegende;
        private TextView multimediaImageCredit;
        public ImageButton zoom;
    }

    private class MultimediaDiapoViewHolder {
        private ImageView multimediaImage;
        private TextView multimediaTextViewTitle;
    }

    private class MultimediaVideoViewHolder {
        private ImageView multimediaImage;
        private TextView multimediaTextViewTitle;
    }

    private class MultimediaYouTubeoViewHolder {
        private ImageView multimediaImage;
        private TextView multimediaTextViewTitle;
    }

    private class MultimediaDailymotionViewHolder {
        private WebView dailymotionView;
        private TextView textViewTitle;
    }

    /**
     * When a palette is generated, the toolbar share icon is tinted with the vibrant swatch's
     * title text color and the toolbar play icon with its body text color, but only if the view
     * exists and both icons are found.
     */
    Palette.PaletteAsyncListener paletteListener = new Palette.PaletteAsyncListener() {
        @Override
        public void onGenerated(Palette palette) {
            // A null palette or a palette without a vibrant swatch leaves the icons untouched.
            if (palette != null) {
                Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                if (vibrantSwatch != null) {
                    vibrantSwatch.getRgb();
                    vibrantSwatch.getHsl();
                    vibrantSwatch.getPopulation();
                    int titleTextColor = vibrantSwatch.getTitleTextColor();

                    int colorBody = vibrantSwatch.getBodyTextColor();
                    if (getView() != null && getView().findViewById(R.id.fg_art_stream_toolbar_img_play) != null && getView().findViewById(R.id.fg_art_stream_toolbar_img_share) != null) {
                        ImageView shareIcon = (ImageView) getView().findViewById(R.id.fg_art_stream_toolbar_img_share);
                        shareIcon.setColorFilter(titleTextColor, PorterDuff.Mode.SRC_IN);
                        ((ImageView) getView().findViewById(R.id.fg_art_stream_toolbar_img_play)).setColorFilter(colorBody, PorterDuff.Mode.SRC_IN);
                        Log.e("titleTextColor", "" + titleTextColor);
                        Log.e("titleTextColor", "" + colorBody);
                    }
                }

            }
        }
    };

}
