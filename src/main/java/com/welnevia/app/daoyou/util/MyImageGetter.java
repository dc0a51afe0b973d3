/*
 * Gives Html a placeholder for every image tag. The source is ignored and a white_screen colour
 * block is returned, as wide as the TextView's content and half as tall.
 */
package com.welnevia.app.daoyou.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.welnevia.app.daoyou.R;

/**
 * 题目与选项中的图片：离线时以占位图代替，宽度不超过所在TextView，高宽比2:1
 */
public class MyImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView textView;

    public MyImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The width excludes horizontal padding; a 1080-pixel view with 24 pixels of padding on
        // each side gives a 1032 × 516 block.
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            // 尚未测量时按屏幕宽度
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        Drawable drawable = new ColorDrawable(context.getResources().getColor(R.color.white_screen));
        drawable.setBounds(0, 0, width, width / 2);
        return drawable;
    }
}
