/*
 * Binds the exam fragment's views to its fields when the fragment's layout is created, and routes
 * clicks on the note and confirm buttons to the fragment's onViewClicked method. The constructor
 * looks up every view by id in the source layout, and unbind later clears those fields and
 * detaches both click listeners. The order is fixed: unbind may be called only once after
 * construction, and the fragment should not touch the bound fields after that.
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

/**
 * Looks up each bound view of ExamFragment by id and assigns its field; the note and confirm
 * buttons route to onViewClicked.
 */
public class ExamFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ExamFragment target;

  /**
   * Keeps the two clickable views so that unbind can detach their listeners after the fragment's
   * fields have been cleared.
   */
  private View tvDoNoteView;
  private View tvSureAnswerView;

  /**
   * A missing id or a view of the wrong type makes the lookup throw here, so the layout must
   * contain every id listed.
   */
  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the lookup fails.
    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", HtmlTextView.class);
    target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
    target.ivExamImg = Utils.findRequiredViewAsType(source, R.id.iv_exam_img, "field 'ivExamImg'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    // Looked up as a plain View first so the same reference can be cast for the field and also
    // kept for detaching the listener later.
    view = Utils.findRequiredView(source, R.id.tv_do_note, "field 'tvDoNote' and method 'onViewClicked'");
    target.tvDoNote = Utils.castView(view, R.id.tv_do_note, "field 'tvDoNote'", TextView.class);
    tvDoNoteView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_answer, "field 'tvSureAnswer' and method 'onViewClicked'");
    target.tvSureAnswer = Utils.castView(view, R.id.tv_sure_answer, "field 'tvSureAnswer'", TextView.class);
    tvSureAnswerView = view;
    // Shares the handler with the note button, so onViewClicked must tell the two apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJixie = Utils.findRequiredViewAsType(source, R.id.tv_jixie, "field 'tvJixie'", HtmlTextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.rlJiexi = Utils.findRequiredViewAsType(source, R.id.rl_jiexi, "field 'rlJiexi'", RelativeLayout.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
  }

  /**
   * Clearing the fields and listeners lets the views and the fragment be released separately once
   * the fragment's view is gone.
   */
  @Override
  public void unbind() {
    ExamFragment target = this.target;
    // A second unbind fails fast because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamTitle = null;
    target.tvAnswerTitle = null;
    target.ivExamImg = null;
    target.recycle = null;
    target.tvDoNote = null;
    target.tvSureAnswer = null;
    target.tvJixie = null;
    target.tvNote = null;
    target.rlJiexi = null;
    target.tvNoteTitle = null;

    // Detaching the listeners breaks the views' references to the anonymous classes, which hold
    // the target fragment.
    tvDoNoteView.setOnClickListener(null);
    tvDoNoteView = null;
    tvSureAnswerView.setOnClickListener(null);
    tvSureAnswerView = null;
  }
}
