/*
 * Binds the title and study text views of one exam-list row holder to views inside the row layout,
 * and nulls them on unbind. A missing id makes the constructor throw as soon as the holder is
 * created.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class ExamListActivity$Holder_ViewBinding implements Unbinder {
  private ExamListActivity.Holder target;

  public ExamListActivity$Holder_ViewBinding(ExamListActivity.Holder target, View source) {
    this.target = target;

    target.tvStudy = Utils.findRequiredViewAsType(source, R.id.tv_exam_list_study, "field 'tvStudy'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_list_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamListActivity.Holder target = this.target;
    // The target is cleared on the first call, so repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudy = null;
    target.tvTitle = null;
  }
}
