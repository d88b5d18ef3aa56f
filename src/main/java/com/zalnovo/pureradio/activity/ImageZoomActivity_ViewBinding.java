/*
 * Fills the four view fields of ImageZoomActivity by looking up each id under a root view, and
 * nulls them again on unbind; each binding can be cleared only once.
 */
package com.zalnovo.pureradio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovo.pureradio.R;

public class ImageZoomActivity_ViewBinding implements Unbinder {
  private ImageZoomActivity target;

  public ImageZoomActivity_ViewBinding(ImageZoomActivity target) {
    // With no explicit root, the window's decor view is searched, which holds the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ImageZoomActivity_ViewBinding(ImageZoomActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // field name goes into that error message.
    target.image = Utils.findRequiredViewAsType(source, R.id.zoomImage, "field 'image'", ImageView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.zoomSource, "field 'source'", TextView.class);
    target.legende = Utils.findRequiredViewAsType(source, R.id.zoomLegende, "field 'legende'", TextView.class);
    target.fermer = Utils.findRequiredViewAsType(source, R.id.zoomClose, "field 'fermer'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageZoomActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.source = null;
    target.legende = null;
    target.fermer = null;
  }
}
