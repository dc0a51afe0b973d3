/*
 * Connects ExamListActivity's title, list and error views to views under a root view, and routes
 * clicks on the back area to the no-argument onViewClicked. unbind nulls those fields and removes
 * the listener. The one-argument constructor takes the window's decor view as the root, so the
 * content view must be set first.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class ExamListActivity_ViewBinding implements Unbinder {
  private ExamListActivity target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View rlLeftMyView;

  public ExamListActivity_ViewBinding(ExamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamListActivity_ViewBinding(final ExamListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleMy = Utils.findRequiredViewAsType(source, R.id.tv_title_my, "field 'tvTitleMy'", TextView.class);
    target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
    target.networkError = Utils.findRequiredViewAsType(source, R.id.network_error, "field 'networkError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_left_my, "method 'onViewClicked'");
    rlLeftMyView = view;
    // The debouncing listener drops repeat taps that come while a click is still being handled, so
    // finish runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExamListActivity target = this.target;
    // Once the target has been cleared, any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMy = null;
    target.recycleList = null;
    target.networkError = null;

    rlLeftMyView.setOnClickListener(null);
    rlLeftMyView = null;
  }
}
