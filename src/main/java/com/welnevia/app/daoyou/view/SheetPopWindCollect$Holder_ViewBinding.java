/*
 * Connects a SheetPopWindCollect.Holder to its item view by looking up ctv_num as a
 * CheckedTextView and storing it in CtvNum; unbind drops the holder and clears that field.
 */
package com.welnevia.app.daoyou.view;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class SheetPopWindCollect$Holder_ViewBinding implements Unbinder {
  private SheetPopWindCollect.Holder target;

  @UiThread
  public SheetPopWindCollect$Holder_ViewBinding(SheetPopWindCollect.Holder target, View source) {
    this.target = target;

    target.CtvNum = Utils.findRequiredViewAsType(source, R.id.ctv_num, "field 'CtvNum'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetPopWindCollect.Holder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CtvNum = null;
  }
}
