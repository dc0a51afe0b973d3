/*
 * Connects PopMore's fields and click handler to views in the inflated layout. The constructor
 * looks up each required view in source and casts it into the matching PopMore field. It gives the
 * six clickable views a DebouncingOnClickListener that forwards to onViewClicked, and keeps those
 * views in fields here. unbind clears the PopMore fields, removes the listeners and drops the
 * stored views, and may run only once.
 */
package com.welnevia.app.daoyou.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnevia.app.daoyou.R;

public class PopMore_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses null to detect a second call.
     */
    private PopMore target;

    /**
     * Each of these six holds one clickable view so unbind can remove its listener; for the three
     * size rows this is the only reference kept.
     */
    private View view7f080171;
    private View view7f08017a;
    private View view7f080160;
    private View view7f0800c5;
    private View view7f0800c4;
    private View view7f0800c3;

    public PopMore_ViewBinding(final PopMore target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from source, so a
        // layout without tv_jc breaks binding here.
        view = Utils.findRequiredView(source, R.id.tv_jc, "field 'tvJc' and method 'onViewClicked'");
        target.tvJc = Utils.castView(view, R.id.tv_jc, "field 'tvJc'", TextView.class);
        view7f080171 = view;
        // The debouncing listener ignores a further click until the current one has been handed
        // off, so one burst of taps runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click binding are found and cast in one step.
        target.ivSizeSomll = Utils.findRequiredViewAsType(source, R.id.iv_size_somll, "field 'ivSizeSomll'", ImageView.class);
        target.ivSizeIn = Utils.findRequiredViewAsType(source, R.id.iv_size_in, "field 'ivSizeIn'", ImageView.class);
        target.ivSizeBig = Utils.findRequiredViewAsType(source, R.id.iv_size_big, "field 'ivSizeBig'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_night, "field 'tvNight' and method 'onViewClicked'");
        target.tvNight = Utils.castView(view, R.id.tv_night, "field 'tvNight'", TextView.class);
        view7f08017a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onViewClicked'");
        target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
        view7f080160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        target.llChangeMode = Utils.findRequiredViewAsType(source, R.id.ll_change_mode, "field 'llChangeMode'", LinearLayout.class);
        // The size rows are bound only for clicks; PopMore keeps no field for them.
        view = Utils.findRequiredView(source, R.id.ll_size_somll, "method 'onViewClicked'");
        view7f0800c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_size_in, "method 'onViewClicked'");
        view7f0800c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_size_big, "method 'onViewClicked'");
        view7f0800c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PopMore target = this.target;
        // A second unbind throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views; PopMore code that touches them after this would
        // hit null.
        target.tvJc = null;
        target.ivSizeSomll = null;
        target.ivSizeIn = null;
        target.ivSizeBig = null;
        target.tvNight = null;
        target.tvDay = null;
        target.llAll = null;
        target.llChangeMode = null;

        // The listeners are removed as well, because each one holds a reference to the target
        // PopMore.
        view7f080171.setOnClickListener(null);
        view7f080171 = null;
        view7f08017a.setOnClickListener(null);
        view7f08017a = null;
        view7f080160.setOnClickListener(null);
        view7f080160 = null;
        view7f0800c5.setOnClickListener(null);
        view7f0800c5 = null;
        view7f0800c4.setOnClickListener(null);
        view7f0800c4 = null;
        view7f0800c3.setOnClickListener(null);
        view7f0800c3 = null;
    }
}
