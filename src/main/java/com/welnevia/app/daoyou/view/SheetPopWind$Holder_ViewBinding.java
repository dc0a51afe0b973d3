/*
 * Connects a SheetPopWind.Holder to its item view: the constructor finds the ctv_num
 * CheckedTextView in source and stores it in the holder's CtvNum, and unbind nulls that field
 * again.
 */
package com.welnevia.app.daoyou.view;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class SheetPopWind$Holder_ViewBinding implements Unbinder {
  private SheetPopWind.Holder target;

  @UiThread
  public SheetPopWind$Holder_ViewBinding(SheetPopWind.Holder target, View source) {
    this.target = target;

    // The lookup fails at once if the item layout has no ctv_num view.
    target.CtvNum = Utils.findRequiredViewAsType(source, R.id.ctv_num, "field 'CtvNum'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetPopWind.Holder target = this.target;
    // Unbinding is allowed once; target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.CtvNum = null;
  }
}
