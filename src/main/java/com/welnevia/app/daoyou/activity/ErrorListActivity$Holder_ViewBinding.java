/*
 * Binds the three text views of one error-list row holder to views inside that row's layout, and
 * clears them again on unbind. The constructor does all the lookups up front, so a row layout
 * missing any of these ids fails when the holder is created, not later when a row is bound.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class ErrorListActivity$Holder_ViewBinding implements Unbinder {
  private ErrorListActivity.Holder target;

  public ErrorListActivity$Holder_ViewBinding(ErrorListActivity.Holder target, View source) {
    this.target = target;

    target.TvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'TvTime'", TextView.class);
    target.TvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'TvNum'", TextView.class);
    target.TvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'TvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorListActivity.Holder target = this.target;
    // The target is nulled on the first unbind, so a second call finds it empty and throws rather
    // than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvTime = null;
    target.TvNum = null;
    target.TvCount = null;
  }
}
