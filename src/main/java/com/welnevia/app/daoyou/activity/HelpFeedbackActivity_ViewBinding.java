/*
 * Connects HelpFeedbackActivity's header and text field to its layout and sends taps on tv_tj and
 * rl_left_my to its onClick. Those two views are kept in fields so unbind can remove their
 * listeners. unbind also nulls the activity's fields and throws if it is called a second time.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class HelpFeedbackActivity_ViewBinding implements Unbinder {
  private HelpFeedbackActivity target;

  /**
   * Both view fields exist only so unbind can detach the click listeners set in the constructor.
   */
  private View view2131230961;

  private View view2131231125;

  public HelpFeedbackActivity_ViewBinding(HelpFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpFeedbackActivity_ViewBinding(final HelpFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_my, "field 'tvHeadTitle'", TextView.class);
    target.edtHelpFeedback = Utils.findRequiredViewAsType(source, R.id.edt_help_feedback, "field 'edtHelpFeedback'", EditText.class);
    // The submit view has no field in the activity; only its debounced listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_tj, "method 'onClick'");
    view2131231125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left_my, "method 'onClick'");
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpFeedbackActivity target = this.target;
    // A null target means bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadTitle = null;
    target.edtHelpFeedback = null;

    // Listeners are removed so these views no longer call into the unbound activity.
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
  }
}
