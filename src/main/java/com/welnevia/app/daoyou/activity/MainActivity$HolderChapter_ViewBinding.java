/*
 * Fills MainActivity.HolderChapter's tvTitle with the item view's tv_exam_list_title TextView when
 * ButterKnife.bind runs in the holder's constructor, and clears it again on unbind.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class MainActivity$HolderChapter_ViewBinding implements Unbinder {
  private MainActivity.HolderChapter target;

  public MainActivity$HolderChapter_ViewBinding(MainActivity.HolderChapter target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_list_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity.HolderChapter target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
