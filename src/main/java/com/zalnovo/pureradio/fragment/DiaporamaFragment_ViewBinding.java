/*
 * Binds the four views of DiaporamaFragment by id, failing at once if any is missing or of the
 * wrong type, and clears those fields on unbind.
 */
package com.zalnovo.pureradio.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovo.pureradio.R;

public class DiaporamaFragment_ViewBinding implements Unbinder {
  private DiaporamaFragment target;

  public DiaporamaFragment_ViewBinding(DiaporamaFragment target, View source) {
    this.target = target;

    target.source = Utils.findRequiredViewAsType(source, R.id.zoomSource, "field 'source'", TextView.class);
    target.legende = Utils.findRequiredViewAsType(source, R.id.zoomLegende, "field 'legende'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.zoomImage, "field 'image'", ImageView.class);
    // imageClode is typed View, so no cast is needed.
    target.imageClode = Utils.findRequiredView(source, R.id.zoomClose, "field 'imageClode'");
  }

  @Override
  public void unbind() {
    DiaporamaFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so later calls fail the check above.
    this.target = null;

    target.source = null;
    target.legende = null;
    target.image = null;
    target.imageClode = null;
  }
}
