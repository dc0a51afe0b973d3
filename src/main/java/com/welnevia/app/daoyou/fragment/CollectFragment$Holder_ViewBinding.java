/*
 * Binds one choice row of CollectFragment's list. The constructor finds tv_select and rl_text in
 * the row view and stores them in the holder's fields. unbind later clears those fields.
 */
package com.welnevia.app.daoyou.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class CollectFragment$Holder_ViewBinding implements Unbinder {
  private CollectFragment.Holder target;

  public CollectFragment$Holder_ViewBinding(CollectFragment.Holder target, View source) {
    this.target = target;

    target.TvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'TvSelect'", CheckedTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectFragment.Holder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvSelect = null;
    target.relativeLayout = null;
  }
}
