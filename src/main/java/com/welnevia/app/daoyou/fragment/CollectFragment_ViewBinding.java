/*
 * Fills CollectFragment's view fields from the inflated exam layout and routes clicks on
 * tv_sure_answer to onViewClicked. Each lookup uses ButterKnife's required-view helpers, which
 * report a missing view or a wrong type with the field name in the message. unbind nulls every
 * field, removes the click listener and can run only once.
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

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  /**
   * The confirm button is kept here so unbind can detach the listener it set.
   */
  private View sureAnswerView;

  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", HtmlTextView.class);
    target.ivExamImg = Utils.findRequiredViewAsType(source, R.id.iv_exam_img, "field 'ivExamImg'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    View view;
    // One lookup serves both the tvSureAnswer field and the click wiring, so the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_sure_answer, "field 'tvSureAnswer' and method 'onViewClicked'");
    target.tvSureAnswer = Utils.castView(view, R.id.tv_sure_answer, "field 'tvSureAnswer'", TextView.class);
    sureAnswerView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat taps before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvJixie = Utils.findRequiredViewAsType(source, R.id.tv_jixie, "field 'tvJixie'", HtmlTextView.class);
    target.rlJiexi = Utils.findRequiredViewAsType(source, R.id.rl_jiexi, "field 'rlJiexi'", RelativeLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvDoNote = Utils.findRequiredViewAsType(source, R.id.tv_do_note, "field 'tvDoNote'", TextView.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.tvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tv_answer_title, "field 'tvAnswerTitle'", TextView.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    // A second call throws, because the first one cleared target.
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

    // Removing the listener stops later taps from reaching a fragment whose fields are now null.
    sureAnswerView.setOnClickListener(null);
    sureAnswerView = null;
  }
}
