/*
 * Looks up the three views behind LanguageActivity's loading, error and content states under a
 * root view, and nulls them on unbind; a binding can be cleared only once.
 */
package com.zalnovo.pureradio.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovo.pureradio.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.act_home_progress_bar, "field 'mProgress'", ProgressBar.class);
    target.mErrorMsg = Utils.findRequiredViewAsType(source, R.id.act_home_error_msg, "field 'mErrorMsg'", TextView.class);
    // The container lookup is optional, so a layout without that id leaves mFgContainer null
    // instead of throwing. The two other ids are required.
    target.mFgContainer = Utils.findOptionalViewAsType(source, R.id.fragment_container, "field 'mFgContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mErrorMsg = null;
    target.mFgContainer = null;
  }
}
