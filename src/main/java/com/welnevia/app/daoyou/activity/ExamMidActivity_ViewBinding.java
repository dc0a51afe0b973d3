/*
 * Connects ExamMidActivity's six view fields to views under a root view, and sends clicks on the
 * back area, the start button and the user area to onViewClicked, passing the clicked view. unbind
 * nulls the fields and removes all three listeners. The one-argument constructor uses the window's
 * decor view as the root, so it needs the content view already set. Every lookup is required, so a
 * layout missing any of these ids makes binding throw.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class ExamMidActivity_ViewBinding implements Unbinder {
  private ExamMidActivity target;

  private View rlLeftMyView;

  /**
   * The click views are stored so that unbind can detach each listener; the fields bound above do
   * not include them.
   */
  private View tvClickStartView;

  private View rlUserView;

  public ExamMidActivity_ViewBinding(ExamMidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamMidActivity_ViewBinding(final ExamMidActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.titletext = Utils.findRequiredViewAsType(source, R.id.tv_title_my, "field 'titletext'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvExamSubject = Utils.findRequiredViewAsType(source, R.id.tv_exam_subject, "field 'tvExamSubject'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // The clicked view is passed through because onViewClicked picks its action by comparing view
    // ids.
    view = Utils.findRequiredView(source, R.id.rl_left_my, "method 'onViewClicked'");
    rlLeftMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A debounced start tap prevents a second DoExerciseActivity launch while the first click is
    // still being handled.
    view = Utils.findRequiredView(source, R.id.tv_click_start, "method 'onViewClicked'");
    tvClickStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamMidActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.titletext = null;
    target.ivHead = null;
    target.tvDesc = null;
    target.tvExamSubject = null;
    target.userName = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    rlLeftMyView.setOnClickListener(null);
    rlLeftMyView = null;
    tvClickStartView.setOnClickListener(null);
    tvClickStartView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
  }
}
