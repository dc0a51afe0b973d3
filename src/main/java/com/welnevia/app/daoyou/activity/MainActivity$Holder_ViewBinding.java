/*
 * Fills MainActivity.Holder's tvClassTitle with the item view's tv_class_title TextView when
 * ButterKnife.bind runs in the holder's constructor, and clears it again on unbind.
 */
package com.welnevia.app.daoyou.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class MainActivity$Holder_ViewBinding implements Unbinder {
  private MainActivity.Holder target;

  public MainActivity$Holder_ViewBinding(MainActivity.Holder target, View source) {
    this.target = target;

    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity.Holder target = this.target;
    // The target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassTitle = null;
  }
}
