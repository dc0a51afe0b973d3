/*
 * Connects CollectActivity's annotated fields to views found under a root view. Taps on six of
 * those views are routed to onViewClicked through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as the root. Each clickable view is stored in
 * its own field so unbind can detach its listener. unbind also clears the activity's view fields
 * and this binding's reference, so a binding can be unbound only once.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a second unbind finds null and throws.
   */
  private CollectActivity target;

  /**
   * Only views that get a click handler are kept here. rl_left_head has no activity field, so this
   * is its only reference.
   */
  private View collectClickView;
  private View cardClickView;
  private View leftClickView;
  private View showAnswerClickView;
  private View rightClickView;
  private View leftHeadClickView;

  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has the wrong type. Layout mismatches therefore surface at bind time.
    target.tvTitleHead = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tvTitleHead'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // For clickable views, the view is found once, cast into the field, and given a
    // DebouncingOnClickListener. That listener ignores further clicks until it re-enables itself,
    // then passes the tapped view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectClickView = view;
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
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivLeftHead = Utils.findRequiredViewAsType(source, R.id.iv_left_head, "field 'ivLeftHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftClickView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDoBottom = Utils.findRequiredViewAsType(source, R.id.rl_do_bottom, "field 'rlDoBottom'", RelativeLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
    // rl_left_head is needed only for its click, so the lookup message names the method alone.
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
    CollectActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleHead = null;
    target.viewpager = null;
    target.ivCollect = null;
    target.tvCard = null;
    target.tvType = null;
    target.ivLeftHead = null;
    target.ivLeft = null;
    target.ivShowAnswer = null;
    target.ivRight = null;
    target.rlDoBottom = null;
    target.rlHead = null;
    target.rlNormal = null;

    // Listeners are removed through the saved views, so these views no longer call into the
    // activity after unbinding.
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    cardClickView.setOnClickListener(null);
    cardClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    showAnswerClickView.setOnClickListener(null);
    showAnswerClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    leftHeadClickView.setOnClickListener(null);
    leftHeadClickView = null;
  }
}
