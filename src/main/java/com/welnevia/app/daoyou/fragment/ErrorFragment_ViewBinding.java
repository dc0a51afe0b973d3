/*
 * Looks up the exam layout's views by id and stores them in ErrorFragment's fields, and routes
 * clicks on the confirm view to onViewClicked. unbind undoes both: it nulls every field and
 * detaches the click listener.
 */
package com.welnevia.app.daoyou.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ErrorFragment_ViewBinding implements Unbinder {
  private ErrorFragment target;

  /**
   * Keeps the confirm view so unbind can remove its listener after the fragment's own field has
   * been cleared.
   */
  private View tvSureAnswerView;

  public ErrorFragment_ViewBinding(final ErrorFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", HtmlTextView.class);
    target.ivExamImg = Utils.findRequiredViewAsType(source, R.id.iv_exam_img, "field 'ivExamImg'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_answer, "field 'tvSureAnswer' and method 'onViewClicked'");
    target.tvSureAnswer = Utils.castView(view, R.id.tv_sure_answer, "field 'tvSureAnswer'", TextView.class);
    tvSureAnswerView = view;
    // DebouncingOnClickListener passes on one click and drops the rapid repeats that follow it,
    // then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJixie = Utils.findRequiredViewAsType(source, R.id.tv_jixie, "field 'tvJixie'", HtmlTextView.class);
    target.rlJiexi = Utils.findRequiredViewAsType(source, R.id.rl_jiexi, "field 'rlJiexi'", RelativeLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvDoNote = Utils.findRequiredViewAsType(source, R.id.tv_do_note, "field 'tvDoNote'", TextView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
    target.tvErrorAnswer = Utils.findRequiredViewAsType(source, R.id.tv_error_answer, "field 'tvErrorAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    ErrorFragment target = this.target;
    // A second unbind call throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamTitle = null;
    target.ivExamImg = null;
    target.recycle = null;
    target.tvSureAnswer = null;
    target.tvJixie = null;
    target.rlJiexi = null;
    target.tvNote = null;
    target.tvDoNote = null;
    target.rlNotice = null;
    target.tvAnswerTitle = null;
    target.tvNoteTitle = null;
    target.tvErrorAnswer = null;

    // Removing the listener stops the view from calling back into the fragment after its bindings
    // are released.
    tvSureAnswerView.setOnClickListener(null);
    tvSureAnswerView = null;
  }
}
