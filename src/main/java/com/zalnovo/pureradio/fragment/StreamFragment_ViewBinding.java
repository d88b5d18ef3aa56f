/*
 * Binds StreamFragment's view fields and click handlers to the inflated layout for
 * ButterKnife.bind. The constructor looks up each view by id, casts it and assigns the fragment's
 * package-private field, and routes the play, volume and back clicks to the fragment's handlers.
 * unbind reverses this once, clearing the fields and click listeners; a second call throws.
 */
package com.zalnovo.pureradio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovo.pureradio.R;
import com.zalnovo.pureradio.view.CustomTextView;

public class StreamFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private StreamFragment target;

  /**
   * Views that received click listeners are kept so unbind can remove those listeners.
   */
  private View viewPlay;

  private View viewVolume;

  private View viewBack;

  public StreamFragment_ViewBinding(final StreamFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has the wrong
    // type.
    target.progressPlayer = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_header_progress, "field 'progressPlayer'", ProgressBar.class);
    // The play view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.fg_art_stream_header_img_play, "field 'imgIcPlay' and method 'onPlayPauseClick'");
    target.imgIcPlay = Utils.castView(view, R.id.fg_art_stream_header_img_play, "field 'imgIcPlay'", ImageView.class);
    viewPlay = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one call to onPlayPauseClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayPauseClick(v);
      }
    });
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.fg_stream_header_img, "field 'imgHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fg_art_stream_img_volume, "field 'imgVolume' and method 'onVolumeClick'");
    target.imgVolume = Utils.castView(view, R.id.fg_art_stream_img_volume, "field 'imgVolume'", ImageView.class);
    viewVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVolumeClick(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_title, "field 'txtTitle'", CustomTextView.class);
    target.txtIntro = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_desc, "field 'txtIntro'", CustomTextView.class);
    target.txtProgramLabel = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_label_now, "field 'txtProgramLabel'", CustomTextView.class);
    target.txtEditionLabel = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_now, "field 'txtEditionLabel'", CustomTextView.class);
    target.txtPlayerStart = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_player_start, "field 'txtPlayerStart'", CustomTextView.class);
    target.txtPlayerEnd = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_player_end, "field 'txtPlayerEnd'", CustomTextView.class);
    target.player_progress = Utils.findRequiredViewAsType(source, R.id.fg_art_stream_control, "field 'player_progress'", SeekBar.class);
    target.volume_progress = Utils.findRequiredViewAsType(source, R.id.seekBarVolume, "field 'volume_progress'", SeekBar.class);
    // The back button has no field; it is only looked up to attach onBackClick.
    view = Utils.findRequiredView(source, R.id.fg_art_stream_img_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StreamFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressPlayer = null;
    target.imgIcPlay = null;
    target.imgHeader = null;
    target.imgVolume = null;
    target.txtTitle = null;
    target.txtIntro = null;
    target.txtProgramLabel = null;
    target.txtEditionLabel = null;
    target.txtPlayerStart = null;
    target.txtPlayerEnd = null;
    target.player_progress = null;
    target.volume_progress = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewVolume.setOnClickListener(null);
    viewVolume = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
