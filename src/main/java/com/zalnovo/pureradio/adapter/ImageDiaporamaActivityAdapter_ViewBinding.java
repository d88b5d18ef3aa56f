/*
 * ButterKnife view binding for ImageDiaporamaActivityAdapter. The constructor looks up each
 * required view by id in the source view and assigns it to the target's fields, and unbind clears
 * those fields again.
 */
package com.zalnovo.pureradio.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovo.pureradio.R;

public class ImageDiaporamaActivityAdapter_ViewBinding implements Unbinder {
  private ImageDiaporamaActivityAdapter target;

  public ImageDiaporamaActivityAdapter_ViewBinding(ImageDiaporamaActivityAdapter target,
      View source) {
    this.target = target;

    // A required lookup fails if the id is missing or the view has the wrong type, and the quoted
    // field description is used in the error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.diaporama_pager, "field 'mViewPager'", ViewPager.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.diapo_close, "field 'close'", ImageButton.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.diapo_right, "field 'right'", ImageButton.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.diapo_left, "field 'left'", ImageButton.class);
    target.pages = Utils.findRequiredViewAsType(source, R.id.diapo_pages, "field 'pages'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageDiaporamaActivityAdapter target = this.target;
    // Clearing target makes unbind single-use; a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.close = null;
    target.right = null;
    target.left = null;
    target.pages = null;
  }
}
