/*
 * Does for the exercise screen what CollectActivity_ViewBinding does for the favourites screen.
 * One constructor takes an explicit root view; the other defaults to the activity window's decor
 * view. Fifteen activity fields are filled, including the empty-state views rl_null and tv_null.
 * The header containers rl_more_head and rl_left_head only receive listeners. unbind may run once:
 * it clears the fields, detaches the listeners and drops its own references.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

/**
 * Looks up DoExerciseActivity's views by id and sends taps on seven of them to onViewClicked. The
 * clicked views are kept so unbind can remove their listeners.
 */
public class DoExerciseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null marks the binding as already released.
   */
  private DoExerciseActivity target;

  /**
   * Each of these seven fields holds a view that received a click listener, and unbind detaches
   * them in this order.
   */
  private View leftClickView;
  private View rightClickView;
  private View cardClickView;
  private View collectClickView;
  private View showAnswerClickView;
  private View moreHeadClickView;
  private View leftHeadClickView;

  public DoExerciseActivity_ViewBinding(DoExerciseActivity target) {
    // With the decor view as root, every id below must exist somewhere in the activity's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public DoExerciseActivity_ViewBinding(final DoExerciseActivity target, View source) {
    this.target = target;

    View view;
    // tv_more_head is cast to CheckedTextView, so a layout that gives it another view class fails
    // here.
    target.tvMoreHead = Utils.findRequiredViewAsType(source, R.id.tv_more_head, "field 'tvMoreHead'", CheckedTextView.class);
    target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_left_head, "field 'ivLeftHead'", ImageView.class);
    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tvTitleHead'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // For clickable views the lookup, cast and listener share one view object, so ivLeft's field
    // and its click refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftClickView = view;
    // Each debouncing listener passes the tapped view, so onViewClicked tells the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onViewClicked'");
    target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", TextView.class);
    cardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDoBottom = Utils.findRequiredViewAsType(source, R.id.rl_do_bottom, "field 'rlDoBottom'", RelativeLayout.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
    // rl_null and tv_null are bound even though no clicks go to them.
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_answer, "field 'ivShowAnswer' and method 'onViewClicked'");
    target.ivShowAnswer = Utils.castView(view, R.id.iv_show_answer, "field 'ivShowAnswer'", ImageView.class);
    showAnswerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    // The two header containers only get a click listener and are not stored in a field.
    view = Utils.findRequiredView(source, R.id.rl_more_head, "method 'onViewClicked'");
    moreHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_left_head also gets only a listener. Without this, the back area would have no click
    // handling from this binding.
    view = Utils.findRequiredView(source, R.id.rl_left_head, "method 'onViewClicked'");
    leftHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoExerciseActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity holds no views after unbinding.
    target.tvMoreHead = null;
    target.ivLeftHead = null;
    target.tvTitleHead = null;
    target.rlHead = null;
    target.tvType = null;
    target.ivLeft = null;
    target.viewpager = null;
    target.ivRight = null;
    target.tvCard = null;
    target.rlDoBottom = null;
    target.rlNormal = null;
    target.rlNull = null;
    target.ivCollect = null;
    target.ivShowAnswer = null;
    target.tvNull = null;

    // Listener removal goes through the views saved at bind time. The field clearing above does
    // not reach the two header containers, which have no activity field.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    cardClickView.setOnClickListener(null);
    cardClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    showAnswerClickView.setOnClickListener(null);
    showAnswerClickView = null;
    moreHeadClickView.setOnClickListener(null);
    moreHeadClickView = null;
    leftHeadClickView.setOnClickListener(null);
    leftHeadClickView = null;
  }
}
