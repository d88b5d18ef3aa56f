/*
 * Binds the three views that EncluserFragment marks with @BindView: each one is looked up by id in
 * the inflated layout and cast to its field type, failing if it is missing, and unbind() later
 * clears the fields.
 */
package com.zalnovo.pureradio.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovo.pureradio.R;

public class EncluserFragment_ViewBinding implements Unbinder {
  private EncluserFragment target;

  public EncluserFragment_ViewBinding(EncluserFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.act_home_progress, "field 'mProgress'", LinearLayout.class);
    target.mErrorMsg = Utils.findRequiredViewAsType(source, R.id.act_home_error_msg, "field 'mErrorMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    EncluserFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgress = null;
    target.mErrorMsg = null;
  }
}
