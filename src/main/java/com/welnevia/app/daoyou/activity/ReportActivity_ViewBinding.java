/*
 * Binds ReportActivity's views by id under a root view. Seven of them are stored in the activity's
 * fields, and taps on cjd_back and tv_practise go to its single onViewClicked. unbind clears the
 * fields and detaches both listeners. The target reference links the two steps: the constructor
 * sets it, and unbind nulls it first, so a second call throws IllegalStateException.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.view.CircleProgressBar;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View cjdBackView;

  private View tvPractiseView;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Searches under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * An id missing from source, or a view of the wrong type, throws IllegalStateException partway
   * through and leaves the earlier fields assigned.
   */
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", RecyclerView.class);
    target.noitemview = Utils.findRequiredViewAsType(source, R.id.noitemview, "field 'noitemview'", RelativeLayout.class);
    target.tvExamNum = Utils.findRequiredViewAsType(source, R.id.tv_exam_num, "field 'tvExamNum'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAverageNum = Utils.findRequiredViewAsType(source, R.id.tv_average_num, "field 'tvAverageNum'", TextView.class);
    target.tvExamHistroy = Utils.findRequiredViewAsType(source, R.id.tv_exam_histroy, "field 'tvExamHistroy'", TextView.class);
    target.circleProgressbar = Utils.findRequiredViewAsType(source, R.id.circle_progressbar, "field 'circleProgressbar'", CircleProgressBar.class);
    // cjd_back and tv_practise have no field in the activity. cjdBackView and tvPractiseView hold
    // them only so unbind can reach their listeners.
    view = Utils.findRequiredView(source, R.id.cjd_back, "method 'onViewClicked'");
    cjdBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, which has to branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_practise, "method 'onViewClicked'");
    tvPractiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview = null;
    target.noitemview = null;
    target.tvExamNum = null;
    target.tvNum = null;
    target.tvAverageNum = null;
    target.tvExamHistroy = null;
    target.circleProgressbar = null;

    cjdBackView.setOnClickListener(null);
    cjdBackView = null;
    tvPractiseView.setOnClickListener(null);
    tvPractiseView = null;
  }
}
