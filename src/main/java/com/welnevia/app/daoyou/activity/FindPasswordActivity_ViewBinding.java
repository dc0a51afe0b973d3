/*
 * Connects FindPasswordActivity's annotated fields to views in its layout and sends taps on seven
 * views to its onClick. The one-argument constructor searches from the activity's decor view. The
 * two-argument one fills each field by id and puts a debouncing listener on each clickable view,
 * keeping those views in the view fields. unbind uses them to detach listeners and null the
 * activity's fields, and may run only once.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind clears it, and that is how a second call is detected.
   */
  private FindPasswordActivity target;

  /**
   * Each view field holds one clickable view only so unbind can remove its listener later.
   */
  private View view2131230884;

  private View view2131230864;

  private View view2131230896;

  private View view2131230885;

  private View view2131230865;

  private View view2131230961;

  private View view2131230790;

  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Uses the whole window as the search root, so every id must be somewhere in the activity's
    // current content view.
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title_my, "field 'titleText'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivDeletePhone = Utils.findRequiredViewAsType(source, R.id.iv_delete_phone, "field 'ivDeletePhone'", ImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // For views that are both a field and a click target, one lookup serves both and the result is
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pass_show, "field 'ivPassShow' and method 'onClick'");
    target.ivPassShow = Utils.castView(view, R.id.iv_pass_show, "field 'ivPassShow'", ImageView.class);
    view2131230884 = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick, which keeps a
    // double tap on the submit button from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_psd, "field 'ivDeletePsd' and method 'onClick'");
    target.ivDeletePsd = Utils.castView(view, R.id.iv_delete_psd, "field 'ivDeletePsd'", ImageView.class);
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etHabit and etVerification are only read, so they get a field and no listener.
    target.etHabit = Utils.findRequiredViewAsType(source, R.id.et_habit, "field 'etHabit'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_verification, "field 'ivVerification' and method 'onClick'");
    target.ivVerification = Utils.castView(view, R.id.iv_verification, "field 'ivVerification'", ImageView.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pass_show_sure, "field 'ivPassShowSure' and method 'onClick'");
    target.ivPassShowSure = Utils.castView(view, R.id.iv_pass_show_sure, "field 'ivPassShowSure'", ImageView.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_psd_sure, "field 'ivDeletePsdSure' and method 'onClick'");
    target.ivDeletePsdSure = Utils.castView(view, R.id.iv_delete_psd_sure, "field 'ivDeletePsdSure'", ImageView.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_left_my and btn_reg have no field in the activity, so only their listeners are set and
    // the views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_left_my, "method 'onClick'");
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reg, "method 'onClick'");
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second call finds target already null and throws instead of failing on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.titleText = null;
    target.etPhone = null;
    target.ivDeletePhone = null;
    target.etPassword = null;
    target.ivPassShow = null;
    target.ivDeletePsd = null;
    target.etHabit = null;
    target.etVerification = null;
    target.ivVerification = null;
    target.etPasswordSure = null;
    target.ivPassShowSure = null;
    target.ivDeletePsdSure = null;

    // Detaching each listener stops these views from calling back into the activity once it is
    // unbound.
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
  }
}
