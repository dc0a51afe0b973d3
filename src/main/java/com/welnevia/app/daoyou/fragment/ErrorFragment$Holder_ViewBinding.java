/*
 * Copies the option row's CheckedTextView and its enclosing RelativeLayout from an item view into
 * an ErrorFragment.Holder, and nulls both fields again on unbind.
 */
package com.welnevia.app.daoyou.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class ErrorFragment$Holder_ViewBinding implements Unbinder {
  private ErrorFragment.Holder target;

  public ErrorFragment$Holder_ViewBinding(ErrorFragment.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type.
    target.TvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'TvSelect'", CheckedTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ErrorFragment.Holder target = this.target;
    // A second unbind call throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvSelect = null;
    target.relativeLayout = null;
  }
}
