/*
 * Shows short messages in a custom centred toast whose text goes into the tips_text view of its
 * own layout. The static makeText overloads reuse a single instance, created with the context of
 * the first call, and the setText overrides route text into that view instead of the standard
 * toast text.
 */
package com.welnevia.app.daoyou.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welnevia.app.daoyou.R;

/*
 * 单例 Toast 吐司
 */
public class TipsToast extends Toast {
    private Context context;
    private final TextView textView;

    public TipsToast(Context context) {
        super(context);
        this.context = context;
        setGravity(Gravity.CENTER,0,0);
        View view = LayoutInflater.from(context).inflate(R.layout.totaslayout,null);
        textView = view.findViewById(R.id.tips_text);
        setView(view);
        setDuration(TipsToast.LENGTH_SHORT);
    }

    /**
     * Shared instance; later calls ignore their context and use the one stored at creation.
     */
    private static TipsToast result;

    public static TipsToast makeText(Context context, CharSequence text) {
        if (result == null)
            result = new TipsToast(context);
        // Each call replaces the text and duration of the shared instance, so every caller gets
        // the same toast back.
        result.setText(text);
        result.setDuration(LENGTH_SHORT);
        return result;
    }

    public static TipsToast makeText(Context context, int resId) {
        if (result == null)
            result = new TipsToast(context);
        result.setText(resId);
        result.setDuration(LENGTH_SHORT);
        return result;
    }

    public static TipsToast makeText(Context context, CharSequence text, int duration) {
        if (result == null)
            result = new TipsToast(context);
        result.setText(text);
        // Duration is applied as given, for example LENGTH_LONG.
        result.setDuration(duration);
        return result;
    }

    public static TipsToast makeText(Context context, int resId, int duration) {
        if (result == null)
            result = new TipsToast(context);
        result.setText(resId);
        result.setDuration(duration);
        return result;
    }

    @Override
    public void setText(int resId) {
        // Resolves the resource through the context stored at construction.
        textView.setText(context.getString(resId));
    }

    @Override
    public void setText(CharSequence s) {
        // A null s throws NullPointerException from toString.
        textView.setText(s.toString());
    }

}
