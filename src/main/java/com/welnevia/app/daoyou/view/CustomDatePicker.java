/*
 * Wraps a title-less dialog holding five NumberPickers for year, month, day, hour and minute. show
 * clamps the starting time into the begin-end range and copies its fields into mValues. Each wheel
 * change writes back into mValues and calls refresh, which narrows every wheel's range and
 * rebuilds mSelectedTime field by field. Confirm reports mSelectedTime to the Callback, and both
 * buttons close the dialog.
 */
package com.welnevia.app.daoyou.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.welnevia.app.daoyou.R;

import java.util.Calendar;

/**
 * 日期选择框：年、月、日（可选时、分）滚轮，只能选begin到end之间的时间，确定后回调所选时间戳
 */
public class CustomDatePicker implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    // 滚轮依次对应的字段；月份显示时加1
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final int[] OFFSET = {0, 1, 0, 0, 0};

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private Callback mCallback;
    private Calendar mBeginTime, mEndTime, mSelectedTime;
    private Dialog mPickerDialog;
    private NumberPicker[] mPickers;
    /**
     * Raw field values, indexed like FIELDS; they can be out of range until refresh clamps them.
     */
    private int[] mValues = new int[FIELDS.length];
    private boolean mCanShowPreciseTime;
    private boolean mScrollLoop = true;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mCallback = callback;
        mBeginTime = Calendar.getInstance();
        mBeginTime.setTimeInMillis(beginTimestamp);
        mEndTime = Calendar.getInstance();
        mEndTime.setTimeInMillis(endTimestamp);
        mSelectedTime = Calendar.getInstance();

        mPickerDialog = new Dialog(context);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.dialog_date_picker);
        mPickerDialog.findViewById(R.id.tv_picker_cancel).setOnClickListener(this);
        mPickerDialog.findViewById(R.id.tv_picker_confirm).setOnClickListener(this);
        mPickers = new NumberPicker[]{mPickerDialog.findViewById(R.id.np_year), mPickerDialog.findViewById(R.id.np_month),
                mPickerDialog.findViewById(R.id.np_day), mPickerDialog.findViewById(R.id.np_hour), mPickerDialog.findViewById(R.id.np_minute)};
        for (NumberPicker picker : mPickers) {
            picker.setOnValueChangedListener(this);
        }
        // The hour and minute wheels start hidden, so only a date is picked until
        // setCanShowPreciseTime(true) is called.
        setCanShowPreciseTime(false);
    }

    @Override
    public void onClick(View v) {
        // mSelectedTime holds the result of the last refresh; before any show it is the time of
        // construction.
        if (v.getId() == R.id.tv_picker_confirm && mCallback != null) {
            mCallback.onTimeSelected(mSelectedTime.getTimeInMillis());
        }
        mPickerDialog.dismiss();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        for (int i = 0; i < mPickers.length; i++) {
            if (mPickers[i] == picker) {
                // A displayed month of 3 is stored as 2.
                mValues[i] = newVal - OFFSET[i];
            }
        }
        refresh();
    }

    /**
     * 按顺序逐个字段限定范围：前面的字段都等于起始（结束）时间时，本字段不能早于（晚于）它
     */
    private void refresh() {
        // Without hour and minute, only three fields are set after clear(), so the result falls at
        // local midnight of the chosen day.
        int count = mCanShowPreciseTime ? FIELDS.length : 3;
        mSelectedTime.clear();
        boolean atBegin = true, atEnd = true;
        for (int i = 0; i < count; i++) {
            int field = FIELDS[i];
            // The bounds depend on the fields already set. With begin 2024-03-15 and end
            // 2025-02-10, picking 2025 caps the month at February and then the day at 10. In a
            // month away from either boundary, the day runs to that month's actual maximum.
            int min = atBegin ? mBeginTime.get(field) : mSelectedTime.getActualMinimum(field);
            int max = atEnd ? mEndTime.get(field) : mSelectedTime.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, mValues[i]));
            mSelectedTime.set(field, value);
            mValues[i] = value;
            // Once a field differs from a boundary, the later fields are free of that boundary for
            // the rest of the pass.
            atBegin = atBegin && value == mBeginTime.get(field);
            atEnd = atEnd && value == mEndTime.get(field);
            // 先放宽下限，避免新下限暂时大于旧上限
            mPickers[i].setMinValue(0);
            mPickers[i].setMaxValue(max + OFFSET[i]);
            mPickers[i].setMinValue(min + OFFSET[i]);
            mPickers[i].setValue(value + OFFSET[i]);
            // Changing the range can reset NumberPicker's wrapping, so the chosen mode is applied
            // again afterwards.
            mPickers[i].setWrapSelectorWheel(mScrollLoop);
        }
    }

    /**
     * 显示选择框，初始选中time（超出范围时取最近的边界）
     */
    public void show(long time) {
        Calendar calendar = Calendar.getInstance();
        // A time outside the range is moved to the nearer end before it is split into fields.
        calendar.setTimeInMillis(Math.max(mBeginTime.getTimeInMillis(), Math.min(mEndTime.getTimeInMillis(), time)));
        for (int i = 0; i < FIELDS.length; i++) {
            mValues[i] = calendar.get(FIELDS[i]);
        }
        refresh();
        mPickerDialog.show();
    }

    /**
     * 点击返回键或外部能否关闭
     */
    public void setCancelable(boolean cancelable) {
        mPickerDialog.setCancelable(cancelable);
    }

    /**
     * 是否显示时和分
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
        // This takes effect on the next refresh, from show or a wheel change; only the hour and
        // minute wheels are hidden.
        mPickers[3].setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
        mPickers[4].setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
    }

    /**
     * 滚轮是否循环滚动
     */
    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
        for (NumberPicker picker : mPickers) {
            picker.setWrapSelectorWheel(canLoop);
        }
    }

    /**
     * 弹出与关闭时是否有动画
     */
    public void setCanShowAnim(boolean canShowAnim) {
        // A value of 0 selects no window animation.
        mPickerDialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_Dialog : 0);
    }

    public void onDestroy() {
        if (mPickerDialog != null) {
            mPickerDialog.dismiss();
            // After this the picker must not be shown again, because every other method uses the
            // dialog.
            mPickerDialog = null;
        }
    }
}
