/*
 * Finds the four text views of one report list row inside the row's view and stores them in a
 * ReportActivity.Holder, which the list binding code then fills for each item. unbind clears those
 * four fields and the stored holder, and throws IllegalStateException if it is called a second
 * time.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class ReportActivity$Holder_ViewBinding implements Unbinder {
  private ReportActivity.Holder target;

  public ReportActivity$Holder_ViewBinding(ReportActivity.Holder target, View source) {
    this.target = target;

    target.examDate = Utils.findRequiredViewAsType(source, R.id.exam_date, "field 'examDate'", TextView.class);
    target.examType = Utils.findRequiredViewAsType(source, R.id.exam_type, "field 'examType'", TextView.class);
    target.examNum = Utils.findRequiredViewAsType(source, R.id.exam_num, "field 'examNum'", TextView.class);
    target.examTime = Utils.findRequiredViewAsType(source, R.id.exam_time, "field 'examTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportActivity.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examDate = null;
    target.examType = null;
    target.examNum = null;
    target.examTime = null;
  }
}
