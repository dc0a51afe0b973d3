/*
 * Connects ErrorListActivity's four view fields to views under a root view, and routes clicks on
 * the back area and the delete button to onViewClicked. unbind nulls the fields and detaches both
 * listeners. The one-argument constructor uses the window's decor view as the root, so the content
 * view must already be set when it runs.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class ErrorListActivity_ViewBinding implements Unbinder {
  private ErrorListActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners; the fields alone would not
   * reach them.
   */
  private View rlLeftMyView;

  private View btnDeleteView;

  public ErrorListActivity_ViewBinding(ErrorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorListActivity_ViewBinding(final ErrorListActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_my, "field 'tvHeadTitle'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", ScrollView.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    // findRequiredView throws if the id is absent, and its message names the method that needed
    // the view.
    view = Utils.findRequiredView(source, R.id.rl_left_my, "method 'onViewClicked'");
    rlLeftMyView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ErrorListActivity target = this.target;
    // A second unbind throws, because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.recycle = null;
    target.rlNormal = null;
    target.rlNull = null;

    rlLeftMyView.setOnClickListener(null);
    rlLeftMyView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
