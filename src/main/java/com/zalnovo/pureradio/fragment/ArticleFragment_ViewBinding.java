/*
 * Wires ArticleFragment to its layout: each field is looked up in the source view and cast to its
 * declared type, and six views get click listeners that pass the clicked view to fragment
 * handlers. The views that carry listeners are also stored here so unbind can detach them later.
 * unbind must run once; it clears every fragment field and listener, and a second call throws.
 */
package com.zalnovo.pureradio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.view.CustomTextView;

public class ArticleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared check.
   */
  private ArticleFragment target;

  /**
   * This and the next five fields hold only the views that carry listeners, so unbind can remove
   * those listeners without looking the views up again.
   */
  private View footerPlayView;

  private View imgPlayView;

  private View toolbarPlayView;

  private View volumeView;

  private View infoView;

  private View shareView;

  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    this.target = target;

    // Reused for each view that is both stored in a field and given a listener.
    View view;
    // A required lookup throws if the id is absent or the view is not a Toolbar; the quoted text
    // names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutFooter = Utils.findRequiredViewAsType(source, R.id.fg_art_layout_footer, "field 'layoutFooter'", LinearLayout.class);
    target.footerTxt = Utils.findRequiredViewAsType(source, R.id.fg_art_footer_play_name, "field 'footerTxt'", CustomTextView.class);
    // Lookup and cast are done in two steps because the same view is both assigned to footerIcPlay
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.fg_art_footer_play, "field 'footerIcPlay' and method 'onFooterPlayPauseClick'");
    target.footerIcPlay = Utils.castView(view, R.id.fg_art_footer_play, "field 'footerIcPlay'", ImageView.class);
    footerPlayView = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks before forwarding the
    // view to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterPlayPauseClick(p0);
      }
    });
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.fg_art_header_layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.progressPlayer = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_header_progress, "field 'progressPlayer'", ProgressBar.class);
    // The header play image and the toolbar play image below both route to onPlayPauseClick, which
    // receives the clicked view as p0 to tell them apart.
    view = Utils.findRequiredView(source, R.id.fg_art_stream_header_img_play, "field 'imgIcPlay' and method 'onPlayPauseClick'");
    target.imgIcPlay = Utils.castView(view, R.id.fg_art_stream_header_img_play, "field 'imgIcPlay'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_art_stream_toolbar_img_play, "field 'imgToobarIcPlay' and method 'onPlayPauseClick'");
    target.imgToobarIcPlay = Utils.castView(view, R.id.fg_art_stream_toolbar_img_play, "field 'imgToobarIcPlay'", ImageView.class);
    toolbarPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPauseClick(p0);
      }
    });
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.fg_article_header_img, "field 'imgHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fg_art_header_img_volume, "field 'imgVolume' and method 'onVolumeClick'");
    target.imgVolume = Utils.castView(view, R.id.fg_art_header_img_volume, "field 'imgVolume'", ImageView.class);
    volumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVolumeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_art_header_img_info, "field 'imgInfo' and method 'onInfoClick'");
    target.imgInfo = Utils.castView(view, R.id.fg_art_header_img_info, "field 'imgInfo'", ImageView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClick(p0);
      }
    });
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.fg_art_header_txt_info, "field 'txtInfo'", CustomTextView.class);
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.fg_art_txt_author, "field 'txtAuthor'", CustomTextView.class);
    target.txtBy = Utils.findRequiredViewAsType(source, R.id.fg_art_txt_by, "field 'txtBy'", CustomTextView.class);
    target.txtReleased = Utils.findRequiredViewAsType(source, R.id.fg_art_txt_released, "field 'txtReleased'", CustomTextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.fg_art_txt_date, "field 'txtDate'", CustomTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.fg_art_txt_title, "field 'txtTitle'", CustomTextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.fg_art_txt_intro, "field 'txtIntro'", CustomTextView.class);
    target.panelBody = Utils.findRequiredViewAsType(source, R.id.fg_art_content, "field 'panelBody'", LinearLayout.class);
    target.txtPlayerStart = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_player_start, "field 'txtPlayerStart'", CustomTextView.class);
    target.txtPlayerEnd = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_player_end, "field 'txtPlayerEnd'", CustomTextView.class);
    target.player_progress = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_control, "field 'player_progress'", SeekBar.class);
    target.volume_progress = Utils.findRequiredViewAsType(source, R.id.seekBarVolume, "field 'volume_progress'", SeekBar.class);
    // The share view has no fragment field; the listener is its only binding, so shareView is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.fg_art_stream_toolbar_img_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    // Nulling each field keeps the fragment from holding views after unbinding.
    target.toolbar = null;
    target.layoutFooter = null;
    target.footerTxt = null;
    target.footerIcPlay = null;
    target.layoutInfo = null;
    target.progressPlayer = null;
    target.imgIcPlay = null;
    target.imgToobarIcPlay = null;
    target.imgHeader = null;
    target.imgVolume = null;
    target.imgInfo = null;
    target.txtInfo = null;
    target.txtAuthor = null;
    target.txtBy = null;
    target.txtReleased = null;
    target.txtDate = null;
    target.txtTitle = null;
    target.txtIntro = null;
    target.panelBody = null;
    target.txtPlayerStart = null;
    target.txtPlayerEnd = null;
    target.player_progress = null;
    target.volume_progress = null;

    // Each anonymous listener captured target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    footerPlayView.setOnClickListener(null);
    footerPlayView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    toolbarPlayView.setOnClickListener(null);
    toolbarPlayView = null;
    volumeView.setOnClickListener(null);
    volumeView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
