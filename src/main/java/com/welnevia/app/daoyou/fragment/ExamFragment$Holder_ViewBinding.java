/*
 * Binds one option row to ExamFragment.Holder: the constructor looks up the checked text view and
 * its container by id in the row view, failing if either is missing or of the wrong type, and
 * unbind clears both fields again.
 */
package com.welnevia.app.daoyou.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class ExamFragment$Holder_ViewBinding implements Unbinder {
  private ExamFragment.Holder target;

  public ExamFragment$Holder_ViewBinding(ExamFragment.Holder target, View source) {
    this.target = target;

    target.TvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'TvSelect'", CheckedTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExamFragment.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are cleared, so a second unbind throws.
    this.target = null;

    target.TvSelect = null;
    target.relativeLayout = null;
  }
}
