package com.zalnovo.pureradio.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnovo.pureradio.R;

/**
 * Fills ArticleActivity's container field with the fragment_container view found under a root
 * view, which is the window's decor view by default. unbind clears the field again and nulls the
 * target, so a second unbind throws IllegalStateException.
 */
public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    this.target = target;

    target.mFgContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFgContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFgContainer = null;
  }
}
