/*
 * A title-less dialog built from dialog_my, showing a tip and two button texts given at
 * construction. Both buttons go through onClick to the listener set with setDialogListener. The
 * dialog never dismisses itself on a click; the listener must do that.
 */
package com.welnevia.app.daoyou.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welnevia.app.daoyou.R;

/**
 * 通用提示框：一段提示文字和左右两个按钮，点击结果交给OnDialogListener，由调用方决定是否关闭
 */
public class MyDialog extends Dialog implements View.OnClickListener {
    private OnDialogListener dialogListener;

    public interface OnDialogListener {
        void onLeft();

        void onRight();
    }

    public MyDialog(Context context, String tips, String leftText, String rightText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my);
        ((TextView) findViewById(R.id.tv_dialog_tips)).setText(tips);
        TextView tvLeft = findViewById(R.id.tv_dialog_left);
        TextView tvRight = findViewById(R.id.tv_dialog_right);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    public void setDialogListener(OnDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing and the dialog stays open.
        if (dialogListener == null) {
            return;
        }
        // Any clicked view other than the left button is treated as the right button.
        if (v.getId() == R.id.tv_dialog_left) {
            dialogListener.onLeft();
        } else {
            dialogListener.onRight();
        }
    }
}
