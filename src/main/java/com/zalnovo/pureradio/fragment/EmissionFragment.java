/*
 * Displays one podcast show: it decodes a Podcast from a JSON string argument and fills a
 * collapsing header with the show's image, title, authors, intro and link buttons. It also loads
 * the show's episode list from a web service, page by page, into a RecyclerView. onCreate parses
 * the argument, and onCreateView binds the views and calls initEmission, which fills the header
 * and sends the first page request. Later pages are requested from a scroll listener on the
 * enclosing NestedScrollView until a short page marks the list complete. listStart, LIST_MAX and
 * hasLoadedAllItems are the paging state these calls share. While resumed, the fragment observes
 * player notifications and keeps a toolbar play/pause shortcut in step with the shared
 * MediaController.
 */
package com.zalnovo.pureradio.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.activity.ArticleActivity;
import com.zalnovo.pureradio.activity.EmissionActivity;
import com.zalnovo.pureradio.adapter.EmissionAdapter;
import com.zalnovo.pureradio.global.Globals;
import com.zalnovo.pureradio.listner.EndlessParentScrollListener;
import com.zalnovo.pureradio.listner.OnEmissionItemClickListener;
import com.zalnovo.pureradio.model.Podcast;
import com.zalnovo.pureradio.network.deserializer.RetrofitParser;
import com.zalnovo.pureradio.network.retrofit.ApiClient;
import com.zalnovo.pureradio.network.retrofit.ApiInterface;
import com.zalnovo.pureradio.network.ws.ResponseBody;
import com.zalnovo.pureradio.player.MediaController;
import com.zalnovo.pureradio.player.PlayerGlobal;
import com.zalnovo.pureradio.player.PlayerNotificationHandler;
import com.zalnovo.pureradio.taggage.AtInternet;
import com.zalnovo.pureradio.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnEmissionItemClickListener so EmissionAdapter can report row taps, and
 * NotificationCenterDelegate so PlayerNotificationHandler can push player events into
 * notificationReceived.
 */
public class EmissionFragment extends Fragment implements OnEmissionItemClickListener,
        PlayerNotificationHandler.NotificationCenterDelegate {
    /**
     * Bundle key whose string onCreate converts back into the podcast shown here.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Target of the circular reveal that animateRevealShow runs once the header image is about to
     * draw.
     */
    @BindView(R.id.fg_emission_view_anim_reveal)
    View appbar;
    @BindView(R.id.fg_emission_recyler)
    RecyclerView mRecyclerView;
    @BindView(R.id.fg_progress)
    ProgressBar mProgress;
    @BindView(R.id.fg_emission_txt_podcast_img)
    ImageView mImg;
    @BindView(R.id.fg_emission_toolbar_back)
    ImageView mToolbarImg;
    @BindView(R.id.fg_emission_txt_podcast_title)
    TextView mTxtTitle;
    @BindView(R.id.fg_emission_txt_podcast_author)
    TextView mTxtAuthor;
    @BindView(R.id.expand_text_view)
    ExpandableTextView mTxtIntro;
    @BindView(R.id.fab_itunes)
    FloatingActionButton mFabItunes;
    @BindView(R.id.fab_deezer)
    FloatingActionButton mFabDeezer;
    @BindView(R.id.fab_podcast)
    FloatingActionButton mFabPodcast;
    @BindView(R.id.fg_emission_toolbar_play)
    ImageView mToolbarPlay;
    /**
     * Show whose details fill the header; its nid is sent with every episode-list request.
     * onCreateView dereferences it without a check, so the argument must parse to a non-null
     * podcast.
     */
    private Podcast podcast;
    /**
     * Backing list shared with EmissionAdapter; pages are appended to this same list, and the
     * adapter sees them after notifyDataSetChanged.
     */
    private ArrayList<Podcast> listPodcast = new ArrayList<Podcast>();
    private EmissionAdapter mEmissionAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Offset of the next page request, set to listPodcast.size() after each page; for example,
     * after two full pages of 15 it is 30.
     */
    private int listStart = 0;
    /**
     * Page size sent with each request; a response with fewer items than this ends paging.
     */
    private final int LIST_MAX = 15;
    /**
     * Set once a short or empty page arrives; after that the scroll listener stops asking for
     * more.
     */
    private boolean hasLoadedAllItems = false;

    private Drawable mExpandDrawable;
    private Drawable mCollapseDrawable;

    public EmissionFragment() {
    }

    /**
     * The first argument is stored under ARG_PARAM1, and onCreate parses that string as podcast
     * JSON, so it must hold a serialized podcast.
     */
    public static EmissionFragment newInstance(String nid, String trCode) {
        EmissionFragment fragment = new EmissionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, nid);
        args.putString(ARG_PARAM2, trCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parses the podcast and records its title in Globals as the current show; if parsing
        // yields null, podcast stays null and Globals is not touched.
        if (getArguments() != null) {
            podcast = Utils.convertStrJsonToPodcast(getArguments().getString(ARG_PARAM1));
            if (podcast != null)
                Globals.setCurrentEmission(podcast.getTitle());
        }
        if (mExpandDrawable == null) {
            mExpandDrawable = getResources().getDrawable(R.drawable.ic_expand_small_holo_light);
        }

        if (mCollapseDrawable == null) {
            mCollapseDrawable = getResources().getDrawable(R.drawable.ic_collapse_small_holo_light);
        }
        // Being offline only raises a toast here; initEmission still sends the request, and its
        // failure path shows the same message.
        if (Utils.isOffline(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.err_msg_network), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_emission, container, false);
        // Binding must come before any use of the @BindView fields, here and in initEmission.
        ButterKnife.bind(this, view);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((EmissionActivity) getActivity()).setSupportActionBar(toolbar);
        CollapsingToolbarLayout mCollapsing = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        // Prepending "" turns the title into a String; a null title gives an empty header title
        // instead of the text "null".
        if (podcast.getTitle() != null)
            mCollapsing.setTitle("" + podcast.getTitle());
        else mCollapsing.setTitle("");
        // A transparent expanded title means the name only appears once the toolbar has collapsed.
        mCollapsing.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        mCollapsing.setCollapsedTitleTextColor(getResources().getColor(android.R.color.white));
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                mLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // With nested scrolling off, the list scrolls as part of the NestedScrollView, which is
        // why paging hangs off that parent's scroll listener below.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // The adapter holds listPodcast itself, so appending to that list and notifying is how new
        // pages reach the screen.
        mEmissionAdapter = new EmissionAdapter(listPodcast, this, getActivity());
        mRecyclerView.setAdapter(mEmissionAdapter);

        NestedScrollView scrollview = (NestedScrollView) view.findViewById(R.id.nestedScroll);
        // EndlessParentScrollListener decides when to call onLoadMore using mLayoutManager. The
        // page and totalItemsCount arguments are not used: the request offset comes from
        // listStart, and the hasLoadedAllItems guard ends requests after the last short page.
        scrollview.setOnScrollChangeListener(new EndlessParentScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!hasLoadedAllItems)
                    getListEmisisons(podcast.getNid());
            }
        });
        // Must run after the views are bound and the adapter is set, since it fills the header and
        // starts the first page request.
        initEmission(podcast);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the shortcut to catch player changes made while paused, then subscribes;
        // onPause unsubscribes, so events arrive only while resumed.
        updatePlayerShorCutView();
        addObserver();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // As the screen goes away, the shared player is also released if its stream is currently
        // paused.
        removeObserver();
        if (MediaController.getInstance().isStreamPaused())
            MediaController.getInstance().cleanupPlayer(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void OnItemEmissionClick(int position, ImageView image) {
        if (listPodcast != null && position < listPodcast.size()) {
            Intent i = new Intent(getActivity(), ArticleActivity.class);
            i.putExtra("article", Utils.convertObjectToString(listPodcast.get(position)));
            startActivity(i);
        }
    }
    @OnClick(R.id.fg_emission_toolbar_back)
    public void backClick(View v) {
        getActivity().onBackPressed();
    }

    /**
     * Opens the podcast URL with ACTION_VIEW. Any exception, such as no app handling the URI or a
     * null URL, is caught and shown as a snackbar.
     */
    @OnClick(R.id.fab_itunes)
    public void fabItunes(View view) {
        try {
            Intent appInstalledIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(podcast.getPodcastUrl()));
            getActivity().startActivity(appInstalledIntent);
        } catch (Exception e) { // App n'est pas installé
            Snackbar.make(view, R.string.err_msg_no_app_podcast,
                    Snackbar.LENGTH_LONG).show();

        }
    }

    /**
     * Same flow as fabItunes but with the Deezer playlist URL; initEmission shows this button only
     * when that URL is non-empty.
     */
    @OnClick(R.id.fab_deezer)
    public void fabDeezer(View view) {
        try {
            Intent appInstalledIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(podcast.getDeezerPlaylist()));
            getActivity().startActivity(appInstalledIntent);
        } catch (Exception e) { // App n'est pas installé
            Snackbar.make(view, R.string.err_msg_no_app_podcast,
                    Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Asks for an app that handles the podcast URL typed as an RSS feed; any exception goes to
     * appPodcastNotFound.
     */
    @OnClick(R.id.fab_podcast)
    public void fabPodcast(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(podcast.getPodcastUrl()), "application/rss+xml");
            startActivity(intent);
        } catch (Exception e) {
            appPodcastNotFound(view);
        }
    }

    private void appPodcastNotFound(View view) {
    }

    @OnClick(R.id.fg_emission_toolbar_play)
    public void buttPlayClick(View v) {
        if (PlayerGlobal.playingPureStream != null) {
            /** Changing icon play */
            if (MediaController.getInstance().isStreamPaused())
                playEvent();
            else pauseEvent();
        } else mToolbarPlay.setVisibility(View.GONE);
    }

    private void updatePlayerShorCutView() {
        // Defers the check by 300 ms through a Handler on the calling thread's looper. It then
        // shows the play icon when the stream is paused, the pause icon while it plays, and hides
        // the button when there is no stream.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (PlayerGlobal.playingPureStream != null) {
                    mToolbarPlay.setVisibility(View.VISIBLE);
                    if (MediaController.getInstance().isStreamPaused())
                        mToolbarPlay.setImageResource(R.drawable.play_player);
                    else mToolbarPlay.setImageResource(R.drawable.pause_player);
                } else mToolbarPlay.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * Each event sets the icon to the action now available right away, without waiting for a
     * player notification.
     */
    private void pauseEvent() {
        MediaController.getInstance().pauseAudio(PlayerGlobal.playingPureStream);
        mToolbarPlay.setImageResource(R.drawable.play_player);
    }

    private void playEvent() {
        MediaController.getInstance().playAudio(PlayerGlobal.playingPureStream);
        mToolbarPlay.setImageResource(R.drawable.pause_player);
    }

    private void initEmission(Podcast podcast) {
        // The is_mcd string picks the image size: "246x138" when it equals "mcd" (ignoring case),
        // otherwise "195x97".
        boolean mDisplayHigh = getString(R.string.is_mcd).equalsIgnoreCase("mcd");
        AtInternet.setCustomVarsATinternet(getActivity(), "home_section", null);
        // Tags the screen for AT Internet, using the current product's tracking code or an empty
        // string when no product is set.
        AtInternet.tagChapitreATinternet(getActivity(), Globals.getCurrentProduct() != null ? Globals.getCurrentProduct().getTrackingCode() : "", podcast.getTitle());
        String urlImg = "";
        // Without image formats, nothing is downloaded and the postponed transition starts at
        // once. Otherwise it starts after Picasso finishes, on success or error alike, so on API
        // 21+ the enter transition is started in every case.
        if (podcast.getImage() != null && podcast.getImage().getFormats() != null
                && !podcast.getImage().getFormats().isEmpty()) {
            if (!mDisplayHigh)
                urlImg = Utils.getImageByCode(podcast.getImage(), "195x97");
            else urlImg = Utils.getImageByCode(podcast.getImage(), "246x138");

            // Shared-element transition names exist only from API 21, hence the version checks
            // around each call.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                mImg.setTransitionName(getString(R.string.imgTransitionName));
            Picasso.get()
                    .load(urlImg).placeholder(R.drawable.loading_bg).into(mImg, new Callback() {
                @Override
                public void onSuccess() {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                        startPostponedEnterTransition();
                }

                @Override
                public void onError(Exception e) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                        startPostponedEnterTransition();
                }
            });
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                startPostponedEnterTransition();
        }

        // Author names are shown only when the list is non-empty; otherwise the view is removed
        // from layout with GONE.
        if (podcast.getAuthors() != null && !podcast.getAuthors().isEmpty()) {
            mTxtAuthor.setText("" + Utils.getListAuthorNames(podcast));
            mTxtAuthor.setVisibility(View.VISIBLE);
        } else mTxtAuthor.setVisibility(View.GONE);
        if (podcast.getTitle() != null && !podcast.getTitle().isEmpty()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                mTxtTitle.setTransitionName(getString(R.string.txtTransitionName));
            mTxtTitle.setText("" + podcast.getTitle());
            mTxtTitle.setVisibility(View.VISIBLE);
        } else mTxtTitle.setVisibility(View.GONE);
        // Concatenating with "" turns the Spanned from Html.fromHtml into plain text, so the intro
        // keeps its text but loses links and styling.
        mTxtIntro.setText("" + Html.fromHtml(podcast.getIntro()));

        // A link button shows only when its URL is non-empty, which keeps clicks from reaching an
        // empty URL.
        if (podcast.getDeezerPlaylist() != null && !podcast.getDeezerPlaylist().isEmpty()) {
            mFabDeezer.setVisibility(View.VISIBLE);
        } else mFabDeezer.setVisibility(View.GONE);

        String urlPodcast = podcast.getPodcastUrl();
        if (urlPodcast != null && !urlPodcast.isEmpty()) {
            mFabPodcast.setVisibility(View.VISIBLE);
        } else mFabPodcast.setVisibility(View.GONE);

        urlPodcast = podcast.getPodcastUrl();
        if (urlPodcast != null && !urlPodcast.isEmpty()) {
            mFabPodcast.setVisibility(View.VISIBLE);
        } else mFabPodcast.setVisibility(View.GONE);


        // The first load shows the spinner. If the list already holds items from an earlier view
        // of this same instance, paging resumes from its current size and new pages are appended
        // after them.
        if (listPodcast == null || listPodcast.isEmpty()) {

            showLoading();
        } else {
            listStart = listPodcast.size();
            hasLoadedAllItems = false;
        }
        getListEmisisons(podcast.getNid());
    }

    @Override
    public void startPostponedEnterTransition() {
        mImg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mImg.getViewTreeObserver().removeOnPreDrawListener(this);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    getActivity().startPostponedEnterTransition();
                    animateRevealShow(appbar);
                }
                return true;
            }
        });
    }

    /**
     * Asynchronously requests LIST_MAX podcasts from offset listStart for show nid in the current
     * edition. On a response, the items are appended, the adapter is refreshed and listStart moves
     * to the new size; if parsing returns null, the list is only marked complete. On failure, the
     * list and spinner are hidden and a toast is shown.
     */
    private void getListEmisisons(String nid) {
        ApiClient.getClient(getActivity()).create(ApiInterface.class).getListPodcatEmission(Globals.getEditionNid(), getString(R.string.ws_app_token), nid, listStart, LIST_MAX).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> req, final Response<ResponseBody> rep) {
                if (rep != null) {
                    List<Podcast> newListPodcast = RetrofitParser.parsePodcasts(rep, true);
                    if (listPodcast != null && newListPodcast != null) {
                        // A page shorter than 15 (for example 7) ends paging. A page of exactly 15
                        // leaves it open, so one more request follows, returns empty, and ends it
                        // then.
                        if (newListPodcast.isEmpty() || newListPodcast.size() < LIST_MAX) {
                            mEmissionAdapter.setAllItemsLoaded();
                            hasLoadedAllItems = true;
                        }
                        listPodcast.addAll(newListPodcast);
                        mEmissionAdapter.notifyDataSetChanged();
                        listStart = listPodcast.size();
                    } else mEmissionAdapter.setAllItemsLoaded();
                }
                // Runs on every response path, so the spinner from initEmission is cleared even
                // when nothing was added.
                hideLoading();
            }

            @Override
            public void onFailure(Call<ResponseBody> req, Throwable t) {
                showErrorMsg();
            }
        });
    }

    private void showLoading() {
        // Network callbacks can arrive after the activity is finishing or gone; the check skips
        // view changes then.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mRecyclerView.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the list as well as the spinner, so after a failed later page the already loaded rows
     * stay hidden until a later response calls hideLoading.
     */
    private void showErrorMsg() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mRecyclerView.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getString(R.string.err_msg_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals view with a circle centred 60 dp from its left edge, with cy the midpoint of its top
     * and bottom in parent coordinates. The radius grows from 0 to the larger of width and height
     * over 1 s after a 100 ms delay; for a 1080x600 px view it ends at 1080.
     */
    private void animateRevealShow(View view) {
        // get the center for the clipping circle
        int cx = Utils.DpToPx(getActivity(), 60);
        int cy = (view.getTop() + view.getBottom()) / 2;

        // get the final radius for the clipping circle
        int finalRadius = Math.max(view.getWidth(), view.getHeight());

        // create the animator for this view (the start radius is zero)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);

            // start the animation
            anim.setDuration(1000);
            anim.setStartDelay(100);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.start();
        }
        // The view is made visible on every API level; below 21 it simply appears without
        // animation.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Subscribes to four player events, each delivered to notificationReceived. This must be
     * paired with removeObserver, which runs in onPause and onDestroy.
     */
    public void addObserver() {
        PlayerNotificationHandler.getInstance().addObserver(this,
                PlayerNotificationHandler.audioPlayStateChanged);
        PlayerNotificationHandler.getInstance().addObserver(this,
                PlayerNotificationHandler.audioDidStarted);
        PlayerNotificationHandler.getInstance().addObserver(this,
                PlayerNotificationHandler.audioProgressDidChanged);
        PlayerNotificationHandler.getInstance().addObserver(this,
                PlayerNotificationHandler.newaudioloaded);
    }

    public void removeObserver() {
        PlayerNotificationHandler.getInstance().removeObserver(this,
                PlayerNotificationHandler.audioPlayStateChanged);
        PlayerNotificationHandler.getInstance().removeObserver(this,
                PlayerNotificationHandler.audioDidStarted);
        PlayerNotificationHandler.getInstance().removeObserver(this,
                PlayerNotificationHandler.audioProgressDidChanged);
        PlayerNotificationHandler.getInstance().removeObserver(this,
                PlayerNotificationHandler.newaudioloaded);
    }

    final Handler handler = new Handler();

    @Override
    public void notificationReceived(int id, Object... args) {
        updatePlayerShorCutView();
    }

    @Override
    public void streamLaunched(Object... args) {

    }
}
