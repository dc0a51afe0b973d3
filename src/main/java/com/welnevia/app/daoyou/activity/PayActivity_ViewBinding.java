/*
 * Connects PayActivity's @BindView fields and its @OnClick handler to the inflated layout, in the
 * form ButterKnife generates. The constructor looks each id up in the source view, casts it to the
 * field's type and stores it on the target, and for the five clickable ids installs a listener
 * that forwards to onViewClicked. unbind reverses that work, clearing every bound field and
 * listener, and may run only once per binding.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, which also marks this binding as
   * used up.
   */
  private PayActivity target;

  private View rlOneMonthView;
  private View rlSixMonthView;
  private View rlOneYearView;
  private View rlBackBlueView;
  private View tvPayView;

  /**
   * Binds against the window's decor view, which holds the whole content layout, so setContentView
   * must run first, as PayActivity.onCreate does before ButterKnife.bind.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or of another type, so a layout change fails at bind time instead of later as a null
    // field.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_blue_title, "field 'tvHeadTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivSelectOneMonth = Utils.findRequiredViewAsType(source, R.id.iv_select_one_month, "field 'ivSelectOneMonth'", ImageView.class);
    target.tvBeforeOneMonth = Utils.findRequiredViewAsType(source, R.id.tv_before_one_month, "field 'tvBeforeOneMonth'", TextView.class);
    // For clickable fields the view is found once, cast for the field and kept in rlOneMonthView,
    // so field, listener and unbind all use the same instance.
    view = Utils.findRequiredView(source, R.id.rl_one_month, "field 'rlOneMonth' and method 'onViewClicked'");
    target.rlOneMonth = Utils.castView(view, R.id.rl_one_month, "field 'rlOneMonth'", RelativeLayout.class);
    rlOneMonthView = view;
    // ButterKnife's debouncing listener drops a further click on any bound view until the current
    // one has been handled, so a quick double tap on a row or on tv_pay reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSelectSixMonth = Utils.findRequiredViewAsType(source, R.id.iv_select_six_month, "field 'ivSelectSixMonth'", ImageView.class);
    target.tvBeforeSixMonth = Utils.findRequiredViewAsType(source, R.id.tv_before_six_month, "field 'tvBeforeSixMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_six_month, "field 'rlSixMonth' and method 'onViewClicked'");
    target.rlSixMonth = Utils.castView(view, R.id.rl_six_month, "field 'rlSixMonth'", RelativeLayout.class);
    rlSixMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSelectOneYear = Utils.findRequiredViewAsType(source, R.id.iv_select_one_year, "field 'ivSelectOneYear'", ImageView.class);
    target.tvBeforeOneYear = Utils.findRequiredViewAsType(source, R.id.tv_before_one_year, "field 'tvBeforeOneYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_one_year, "field 'rlOneYear' and method 'onViewClicked'");
    target.rlOneYear = Utils.castView(view, R.id.rl_one_year, "field 'rlOneYear'", RelativeLayout.class);
    rlOneYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivIsWeixin = Utils.findRequiredViewAsType(source, R.id.iv_is_weixin, "field 'ivIsWeixin'", CheckedTextView.class);
    target.scrVip = Utils.findRequiredViewAsType(source, R.id.scr_vip, "field 'scrVip'", ScrollView.class);
    target.scrPay = Utils.findRequiredViewAsType(source, R.id.scr_pay, "field 'scrPay'", ScrollView.class);
    target.tvOutofdate = Utils.findRequiredViewAsType(source, R.id.tv_outofdate, "field 'tvOutofdate'", TextView.class);
    target.llQusTime = Utils.findRequiredViewAsType(source, R.id.ll_qus_time, "field 'llQusTime'", LinearLayout.class);
    // rl_back_blue and tv_pay have no field in PayActivity, only the click handler, so they are
    // looked up without a cast and kept only for unbind.
    view = Utils.findRequiredView(source, R.id.rl_back_blue, "method 'onViewClicked'");
    rlBackBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.tvMoney = null;
    target.ivSelectOneMonth = null;
    target.tvBeforeOneMonth = null;
    target.rlOneMonth = null;
    target.ivSelectSixMonth = null;
    target.tvBeforeSixMonth = null;
    target.rlSixMonth = null;
    target.ivSelectOneYear = null;
    target.tvBeforeOneYear = null;
    target.rlOneYear = null;
    target.ivIsWeixin = null;
    target.scrVip = null;
    target.scrPay = null;
    target.tvOutofdate = null;
    target.llQusTime = null;

    // Removing each listener drops the views' hold on the anonymous listeners, which reference
    // target; the view references are then cleared.
    rlOneMonthView.setOnClickListener(null);
    rlOneMonthView = null;
    rlSixMonthView.setOnClickListener(null);
    rlSixMonthView = null;
    rlOneYearView.setOnClickListener(null);
    rlOneYearView = null;
    rlBackBlueView.setOnClickListener(null);
    rlBackBlueView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
