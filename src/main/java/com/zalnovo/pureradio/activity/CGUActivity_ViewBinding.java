package com.zalnovo.pureradio.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnovo.pureradio.R;

/**
 * Connects CGUActivity to its layout: it fills the toolbar and back-image fields and routes clicks
 * on the back image to backClick. unbind clears the fields and removes that click listener.
 */
public class CGUActivity_ViewBinding implements Unbinder {
  private CGUActivity target;

  /**
   * Holds the back image view so that unbind can still detach its listener after the target's
   * fields are nulled.
   */
  private View view7f08002f;

  public CGUActivity_ViewBinding(CGUActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CGUActivity_ViewBinding(final CGUActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.act_home_toolbar_back, "field 'toolbarBack' and method 'backClick'");
    target.toolbarBack = Utils.castView(view, R.id.act_home_toolbar_back, "field 'toolbarBack'", ImageView.class);
    view7f08002f = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls backClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CGUActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarBack = null;

    view7f08002f.setOnClickListener(null);
    view7f08002f = null;
  }
}
