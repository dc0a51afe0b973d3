/*
 * Stand-in for org.sufficientlysecure.htmltextview.HtmlHttpImageGetter of the html-textview
 * library (not served here). The library fetches <img> sources over http; offline, each image is
 * a grey placeholder as wide as the TextView, so the text keeps its layout.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        int width = container.getWidth() > 0 ? container.getWidth()
                : container.getResources().getDisplayMetrics().widthPixels;
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        drawable.setBounds(0, 0, width, width / 2);
        return drawable;
    }
}
