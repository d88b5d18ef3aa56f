/*
 * Connects EmissionFragment's annotated fields and click methods to the views of an inflated
 * layout. The constructor looks up each required view by id, failing with the quoted field name if
 * the view is missing or of the wrong type, and assigns it to the fragment. For the five clickable
 * views, it also installs a listener that forwards clicks to the matching method. unbind reverses
 * this, clearing the fragment's fields and the listeners, and may be called only once.
 */
package com.zalnovo.pureradio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.zalnovo.pureradio.R;

public class EmissionFragment_ViewBinding implements Unbinder {
  private EmissionFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View backClickView;

  private View fabDeezerView;

  private View fabItunesView;

  private View fabPodcastView;

  private View buttPlayClickView;

  /**
   * ButterKnife.bind(this, view) in onCreateView creates this with the fragment and its root view,
   * so every id below must exist in fragment_emission.
   */
  public EmissionFragment_ViewBinding(final EmissionFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_emission_recyler, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.fg_progress, "field 'mProgress'", ProgressBar.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.fg_emission_txt_podcast_img, "field 'mImg'", ImageView.class);
    // The back image is both a field and a click target, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.fg_emission_toolbar_back, "field 'mToolbarImg' and method 'backClick'");
    target.mToolbarImg = Utils.castView(view, R.id.fg_emission_toolbar_back, "field 'mToolbarImg'", ImageView.class);
    backClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // backClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backClick(clicked);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.fg_emission_txt_podcast_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtAuthor = Utils.findRequiredViewAsType(source, R.id.fg_emission_txt_podcast_author, "field 'mTxtAuthor'", TextView.class);
    target.mTxtIntro = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'mTxtIntro'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.fab_itunes, "field 'mFabItunes' and method 'fabItunes'");
    target.mFabItunes = Utils.castView(view, R.id.fab_itunes, "field 'mFabItunes'", FloatingActionButton.class);
    fabItunesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fabItunes(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_deezer, "field 'mFabDeezer' and method 'fabDeezer'");
    target.mFabDeezer = Utils.castView(view, R.id.fab_deezer, "field 'mFabDeezer'", FloatingActionButton.class);
    fabDeezerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fabDeezer(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_podcast, "field 'mFabPodcast' and method 'fabPodcast'");
    target.mFabPodcast = Utils.castView(view, R.id.fab_podcast, "field 'mFabPodcast'", FloatingActionButton.class);
    fabPodcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.fabPodcast(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_emission_toolbar_play, "field 'mToolbarPlay' and method 'buttPlayClick'");
    target.mToolbarPlay = Utils.castView(view, R.id.fg_emission_toolbar_play, "field 'mToolbarPlay'", ImageView.class);
    buttPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttPlayClick(clicked);
      }
    });
    // appbar has no click method, so it is only looked up and assigned.
    target.appbar = Utils.findRequiredView(source, R.id.fg_emission_view_anim_reveal, "field 'appbar'");
  }

  @Override
  public void unbind() {
    EmissionFragment target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views; the fragment must not use
    // them after unbind.
    target.mRecyclerView = null;
    target.mProgress = null;
    target.mImg = null;
    target.mToolbarImg = null;
    target.mTxtTitle = null;
    target.mTxtAuthor = null;
    target.mTxtIntro = null;
    target.mFabItunes = null;
    target.mFabDeezer = null;
    target.mFabPodcast = null;
    target.mToolbarPlay = null;
    target.appbar = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // anonymous listener classes.
    backClickView.setOnClickListener(null);
    backClickView = null;
    fabItunesView.setOnClickListener(null);
    fabItunesView = null;
    fabDeezerView.setOnClickListener(null);
    fabDeezerView = null;
    fabPodcastView.setOnClickListener(null);
    fabPodcastView = null;
    buttPlayClickView.setOnClickListener(null);
    buttPlayClickView = null;
  }
}
