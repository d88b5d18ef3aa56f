/*
 * Connects the four view fields of PodcastFragment to views in the inflated layout and clears them
 * again on unbind. findRequiredViewAsType looks up each id in source and casts the view to the
 * field's type; the constructor runs when ButterKnife.bind is called in onCreateView.
 */
package com.zalnovo.pureradio.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovo.pureradio.R;

public class PodcastFragment_ViewBinding implements Unbinder {
  private PodcastFragment target;

  public PodcastFragment_ViewBinding(PodcastFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.act_home_progress_bar, "field 'mProgress'", ProgressBar.class);
    target.mLayoutProgress = Utils.findRequiredViewAsType(source, R.id.act_home_progress, "field 'mLayoutProgress'", LinearLayout.class);
    target.mErrorMsg = Utils.findRequiredViewAsType(source, R.id.act_home_error_msg, "field 'mErrorMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    PodcastFragment target = this.target;
    // Unbinding works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds references to the views once they are
    // gone.
    target.mRecyclerView = null;
    target.mProgress = null;
    target.mLayoutProgress = null;
    target.mErrorMsg = null;
  }
}
