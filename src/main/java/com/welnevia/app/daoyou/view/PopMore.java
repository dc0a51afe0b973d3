/*
 * A popup panel that lets the user pick one of three font sizes and switch between night and day
 * appearance, plus a tv_jc row whose tap is forwarded to a listener. The constructor inflates
 * pop_question_more, binds its views through ButterKnife and paints them for the night flag stored
 * in SpUtils. Taps arrive at onViewClicked. Each size or mode choice is saved through SpUtils,
 * broadcast on the default EventBus as an EventNightOrSize, and then reapplied to the popup's own
 * views. changMode always ends by calling sizeClick with the stored font size, so the size icons
 * follow the current mode.
 */
package com.welnevia.app.daoyou.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.entity.EventNightOrSize;
import com.welnevia.app.daoyou.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

public class PopMore extends PopupWindow {
    @BindView(R.id.tv_jc)
    TextView tvJc;
    @BindView(R.id.iv_size_somll)
    ImageView ivSizeSomll;
    @BindView(R.id.iv_size_in)
    ImageView ivSizeIn;
    @BindView(R.id.iv_size_big)
    ImageView ivSizeBig;
    @BindView(R.id.tv_night)
    TextView tvNight;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_change_mode)
    LinearLayout llChangeMode;
    private Context mContext;
    /**
     * Callback for the tv_jc row; only one listener is kept, set through addOnMoreClick.
     */
    public interface OnMoreClick{
        void onfeekback();
    }

    private View view;
    private OnMoreClick onmoreclick;
    public PopMore(Context ctx) {
        super();
        this.mContext = ctx;
        LayoutInflater inflater = LayoutInflater.from(ctx);
        view =inflater.inflate(R.layout.pop_question_more,null);
        // Binding must come before changMode below, which dereferences the bound views.
        ButterKnife.bind(this,view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets a touch outside the popup dismiss it.
        setOutsideTouchable(true);
        boolean isNight=SpUtils.getNight(mContext);
        // Paints the initial look from the saved flag; changMode also refreshes the size icons
        // from the saved font size.
        changMode(isNight);
    }


    /**
     * Replaces any earlier listener; passing null turns the callback off, since onViewClicked
     * checks for null.
     */
    public void addOnMoreClick(OnMoreClick onmoreclick){
        this.onmoreclick=onmoreclick;
    }

    public void show(){
        // Placed from the top-right corner with offsets of 30 px in x and 220 px in y.
        showAtLocation(view, Gravity.TOP|Gravity.RIGHT,30,220);

    }

    @OnClick({R.id.ll_size_big, R.id.ll_size_in, R.id.ll_size_somll, R.id.tv_day, R.id.tv_jc, R.id.tv_night})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jc:
                // The listener is optional; the popup dismisses either way.
                if(onmoreclick!=null){
                    onmoreclick.onfeekback();
                }
                dismiss();
                break;
            case R.id.ll_size_big:
                // Size codes are 12, 13 and 14; any other stored value renders like 14 in
                // sizeClick.
                eventSizeOrNight(14);
                break;
            case R.id.ll_size_in:
                eventSizeOrNight(13);
                break;
            case R.id.ll_size_somll:
                eventSizeOrNight(12);
                break;
            case R.id.tv_night:
                SpUtils.saveNight(true,mContext);
                // Mode events set the size field to 0, whereas size events from eventSizeOrNight
                // always set the night field to false.
                EventBus.getDefault().post(new EventNightOrSize(0,true));
                changMode(true);
                break;
            case R.id.tv_day:
                SpUtils.saveNight(false,mContext);
                EventBus.getDefault().post(new EventNightOrSize(0,false));
                changMode(false);
                break;
        }
    }

    /**
     * Saves first, then broadcasts, then refreshes the icons without dismissing. For example, a
     * tap on ll_size_in stores 13, posts EventNightOrSize(13,false) and highlights ivSizeIn.
     */
    private void eventSizeOrNight(int value){
        SpUtils.saveFontSize(value,mContext);
        EventBus.getDefault().post(new EventNightOrSize(value,false));
        sizeClick(value);
    }

    /**
     * Sets backgrounds, text colors and the tv_jc left icon for one mode; the selected tv_night or
     * tv_day gets a shape background while the other one's is cleared.
     */
    private void changMode(boolean isnight){
        Drawable drawable;
        if (isnight){
            llAll.setBackground(mContext.getDrawable(R.drawable.shape_btm_night));
            tvJc.setTextColor(mContext.getResources().getColor(R.color.night_color));
            tvNight.setTextColor(mContext.getResources().getColor(R.color.night_color));
            llChangeMode.setBackground(mContext.getDrawable(R.drawable.shape_pop_more_night));
            tvNight.setBackground(mContext.getDrawable(R.drawable.shape_night));
            tvNight.setTextColor(mContext.getResources().getColor(R.color.night_color));
            tvDay.setTextColor(mContext.getResources().getColor(R.color.gray));
            tvDay.setBackground(null);
            drawable = mContext.getDrawable(R.drawable.icon_jc_night);
            if(drawable !=null){
                // setCompoundDrawables draws nothing unless bounds are set, so the bounds come
                // from the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvJc.setCompoundDrawables(drawable, null, null, null);
            }
        }else{
            llAll.setBackground(mContext.getDrawable(R.drawable.shape_btm));
            tvJc.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tvNight.setTextColor(mContext.getResources().getColor(R.color.text_black));
            llChangeMode.setBackground(mContext.getDrawable(R.drawable.shape_pop_more));
            tvNight.setBackground(null);
            tvDay.setTextColor(mContext.getResources().getColor(R.color.text_black));
            tvDay.setBackground(mContext.getDrawable(R.drawable.shape_white));
            drawable = mContext.getDrawable(R.drawable.icon_jc);
            if(drawable !=null){
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvJc.setCompoundDrawables(drawable, null, null, null);
            }
        }
        // Re-reads the saved size so the highlighted size icon switches to its night or day
        // variant.
        sizeClick(SpUtils.getFontSize(mContext));
    }

    /**
     * Highlights exactly one size icon and resets the other two. The variant of the highlighted
     * icon depends on the night flag, which is read again from SpUtils rather than passed in. For
     * example, 13 in day mode sets icon_in_yes on ivSizeIn and the not icons on the other two.
     */
    private void sizeClick(int fontsize){
        if (fontsize==12){
            if (SpUtils.getNight(mContext)){
                ivSizeSomll.setImageResource(R.drawable.icon_somll_not_night);
            }else {
                ivSizeSomll.setImageResource(R.drawable.icon_somll_yes);
            }
            ivSizeBig.setImageResource(R.drawable.icon_big_not);
            ivSizeIn.setImageResource(R.drawable.icon_in_not);
        }else if (fontsize==13){
            if (SpUtils.getNight(mContext)){
                ivSizeIn.setImageResource(R.drawable.icon_in_yes_night);
            }else {
                ivSizeIn.setImageResource(R.drawable.icon_in_yes);
            }
            ivSizeSomll.setImageResource(R.drawable.icon_somll_not);
            ivSizeBig.setImageResource(R.drawable.icon_big_not);
        }else {
            if (SpUtils.getNight(mContext)){
                ivSizeBig.setImageResource(R.drawable.icon_big_not_night);
            }else {
                ivSizeBig.setImageResource(R.drawable.icon_big_yes);
            }
            ivSizeSomll.setImageResource(R.drawable.icon_somll_not);
            ivSizeIn.setImageResource(R.drawable.icon_in_not);
        }
    }
}
