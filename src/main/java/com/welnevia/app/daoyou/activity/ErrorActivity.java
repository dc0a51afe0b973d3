/*
 * Shows the user's saved wrong answers as a swipeable deck of question pages and lets the user
 * step through them, reveal answers, send feedback or delete them. The question list arrives as a
 * serializable extra. initData rebuilds each entry with its parsed options, builds one
 * ErrorFragment per entry, and hands the fragments to a ViewPager whose position indexes the
 * parallel lists dataList_error and fragmentList. Header and bottom-bar clicks all go through
 * onViewClicked. Night-mode and font-size settings are applied once from stored preferences at
 * startup and again whenever an EventNightOrSize event arrives.
 */
package com.welnevia.app.daoyou.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.adapter.MyFragmentAdapter;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.base.MyApplication;
import com.welnevia.app.daoyou.entity.ErrorBean;
import com.welnevia.app.daoyou.entity.ErrorListBean;
import com.welnevia.app.daoyou.entity.EventNightOrSize;
import com.welnevia.app.daoyou.entity.SelectionBean;
import com.welnevia.app.daoyou.entity.ShowAnswerBean;
import com.welnevia.app.daoyou.fragment.ErrorFragment;
import com.welnevia.app.daoyou.greendao.ErrorBeanDao;
import com.welnevia.app.daoyou.util.MyDialog;
import com.welnevia.app.daoyou.util.MyUtils;
import com.welnevia.app.daoyou.util.PermissionUtil;
import com.welnevia.app.daoyou.util.SpUtils;
import com.welnevia.app.daoyou.view.LoginDialog;
import com.welnevia.app.daoyou.view.PopMore;
import com.welnevia.app.daoyou.view.SheetPopWindError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ErrorActivity extends BaseActivity {
    @BindView(R.id.tv_title_head)
    TextView tvTitleHead;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_left_head)
    ImageView ivLeftHead;
    @BindView(R.id.tv_more_head)
    CheckedTextView tvMoreHead;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_show_answer)
    ImageView ivShowAnswer;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_do_bottom)
    RelativeLayout rlDoBottom;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;

    private PopMore popMore;
    private SheetPopWindError sheetPopWindError;
    private ErrorListBean errorListBean;
    private ErrorBeanDao errorBeanDao;
    private MyFragmentAdapter adapter;
    /**
     * Questions in pager order, parallel to fragmentList: entries are added in the same order and
     * removed at the same index, so index i in both lists refers to the same question, and
     * deleteError relies on that.
     */
    private List<ErrorBean> dataList_error = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Both dialogs are passed to PermissionUtil.isJeep by the show-answer gate and are dismissed
     * in onDestroy when non-null.
     */
    private LoginDialog loginDialogp;
    private MyDialog customDialogp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        // Binding must follow setContentView, because the lookups search the window's decor view.
        // It must also precede initView and initData, which use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitleHead.setText("错题库");
        // Precondition: the launching Intent carries extras with an ErrorListBean under
        // "errorList". If there are no extras, getExtras() returns null and this line throws.
        errorListBean = (ErrorListBean) getIntent().getExtras().getSerializable("errorList");
        // The DAO is kept for deleteError, which removes the current question from the database.
        errorBeanDao = MyApplication.getDaosession().getErrorBeanDao();
        popMore = new PopMore(this);
        popMore.addOnMoreClick(new PopMore.OnMoreClick() {
            @Override
            public void onfeekback() {
                // Feedback concerns the question on screen: its dy_id goes to HelpFeedbackActivity
                // with type 1. With no questions, a toast is shown instead.
                if (dataList_error != null && dataList_error.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("id", dataList_error.get(viewpager.getCurrentItem()).getDy_id().toString());
                    startActivity(HelpFeedbackActivity.class, bundle);
                } else {
                    showtoast("暂无错题可以反馈");
                }
            }
        });
    }

    private void initData() {
        // Each stored entry is copied into a new ErrorBean that also carries its option list and
        // selection slots; the copies, not the originals, back the pager.
        List<ErrorBean> error_list = errorListBean.getErrorList();
        SelectionBean selectionBean;
        List<SelectionBean> selectionArrayList;

        List<String> lists;
        for (int i = 0; i < error_list.size(); i++) {
            ErrorBean errorBean = error_list.get(i);
            // Eight zeroed selection slots per question.
            Integer[] integers = {0, 0, 0, 0, 0, 0, 0, 0};
            errorBean.setSelectPos(integers);
            if (errorBean.getSelection() != null) {
                // When a selection is stored, type 0 gets two fixed options (correct / wrong).
                // Every other type parses the selection as a JSON array of strings; for example,
                // ["A. x","B. y"] gives two options.
                if (errorBean.getType() == 0) {
                    lists = new ArrayList<>();
                    lists.add("A. 正确");
                    lists.add("B. 错误");
                } else {
                    lists = new ArrayList<>();
                    try {
                        lists = new Gson().fromJson(errorBean.getSelection()
                                , new TypeToken<ArrayList<String>>() {
                                }.getType());
                    } catch (JsonSyntaxException e) {
                        // On malformed JSON the exception is printed and lists keeps the empty
                        // list assigned above, so the question gets no options.
                        e.printStackTrace();
                    }
                }
            } else {
                // A null selection also yields an empty option list.
                lists = new ArrayList<>();
            }
            selectionArrayList = new ArrayList<>();
            // Each option string becomes one SelectionBean, in the same order as the parsed list.
            for (String selection : lists) {
                selectionBean = new SelectionBean(selection, 0, 1);
                selectionArrayList.add(selectionBean);
            }
            ErrorBean bean = new ErrorBean(errorBean.getId(), errorBean.getDy_id()
                    , errorBean.getTitle(), errorBean.getSelection()
                    , errorBean.getAnswer(), errorBean.getPractice_times()
                    , errorBean.getError_count(), errorBean.getNote()
                    , errorBean.getLevel(), errorBean.getFenxi(), errorBean.getNum(), errorBean.getCorrect_count()
                    , errorBean.getType(), errorBean.getChapter(), errorBean.getSection(), errorBean.getChapter_name()
                    , errorBean.getSection_name(), errorBean.getErroranswer(), errorBean.getDate(), errorBean.getSelectPos()
                    , selectionArrayList);
            dataList_error.add(bean);
        }
        // One fragment per question, given the question as "Exam" and its index as "pos". The pos
        // value is set at creation and is not updated later.
        for (int i = 0; i < dataList_error.size(); i++) {
            ErrorFragment fragment = new ErrorFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Exam", dataList_error.get(i));
            bundle.putInt("pos", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter and type label are refreshed from onPageScrolled, which fires
                // repeatedly during drags with the leftmost visible page as position. The first
                // number is enlarged 1.5x: position 9 of 12 gives "10/12", with the span covering
                // the two characters "10".
                String content = position + 1 + "/" + dataList_error.size();
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(position + 1).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvCard.setText(spannableString);
                int type = dataList_error.get(position).getType();
                tvType.setText(MyUtils.getNameforType(type));
                // The last-page toast requires more than one question, so a single-question list
                // never shows it.
                if (dataList_error.size() - 1 == position && dataList_error.size() > 1) {
                    showtoast("已经是最后一道题");
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Applies the stored night flag and font size once at startup; later changes arrive
        // through onNightEvent.
        onNightChange(SpUtils.getNight(this));
        onSizeChange(SpUtils.getFontSize(this));

    }

    /**
     * Deletes the question on screen from the database, then from both parallel lists at the same
     * index, before refreshing the adapter. Example: with five questions and index 2 showing, the
     * former index 3 slides into slot 2 and setCurrentItem(2) shows it. Removing the last question
     * finishes the activity.
     */
    private void deleteError() {
        if (dataList_error.size() > 0) {
            int item = viewpager.getCurrentItem();
            ErrorBean errorBean = dataList_error.get(item);
            errorBeanDao.delete(errorBean);
            dataList_error.remove(item);
            fragmentList.remove(item);
            adapter.setFragments(fragmentList);
            viewpager.setCurrentItem(item);
        }
        if (dataList_error.size() == 0) {
            finish();
        }
    }

    /**
     * Posts a ShowAnswerBean on the default EventBus, tagged with the current question's dy_id and
     * the flag true; this activity only posts the event.
     */
    private void showAnswer() {
        EventBus.getDefault().post(new ShowAnswerBean(dataList_error.get(viewpager.getCurrentItem()).getDy_id(), true));
    }

    @OnClick({R.id.iv_collect, R.id.tv_card, R.id.iv_left, R.id.iv_right
            , R.id.rl_left_head, R.id.rl_more_head, R.id.iv_show_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                deleteError();
                break;
            case R.id.tv_card:
                // A new sheet is built on each tap over the current list; picking an entry jumps
                // the pager to that index.
                sheetPopWindError = new SheetPopWindError(this, dataList_error);
                sheetPopWindError.show();
                sheetPopWindError.setSelectPos(new SheetPopWindError.SelectPos() {
                    @Override
                    public void SelectPos(int pos) {
                        viewpager.setCurrentItem(pos);
                    }
                });
                break;
            case R.id.iv_left:
                // Taps at a boundary show a toast instead of moving: index 0 for left, and the
                // last index (size - 1) for right.
                if (viewpager.getCurrentItem() != 0) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
                } else {
                    showtoast("已经是第一题");
                }
                break;
            case R.id.iv_right:
                if (viewpager.getCurrentItem() + 1 != dataList_error.size()) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                } else {
                    showtoast("已经是最后一道题");
                }
                break;
            case R.id.rl_left_head:
                finish();
                break;
            case R.id.rl_more_head:
                // Each tap flips the header button's checked state, then shows the popup if it
                // ends up checked or dismisses it if unchecked, so successive taps alternate
                // between show and dismiss.
                if (tvMoreHead.isChecked()) {
                    tvMoreHead.setChecked(false);
                    if (tvMoreHead.isChecked())
                        popMore.show();
                    else popMore.dismiss();
                } else {
                    tvMoreHead.setChecked(true);
                    if (tvMoreHead.isChecked())
                        popMore.show();
                    else popMore.dismiss();
                }
                break;
            case R.id.iv_show_answer:
                // Answer reveal is gated only when SpUtils.getLimit is true. Then VIP users pass
                // directly, and others pass only if PermissionUtil.isJeep returns true; otherwise
                // the click does nothing here.
                if (SpUtils.getLimit(ErrorActivity.this)) {
                    if (SpUtils.getVip(ErrorActivity.this)) {
                        showAnswer();
                    } else {
                        if (PermissionUtil.isJeep(ErrorActivity.this
                                , customDialogp, 1, loginDialogp))
                            showAnswer();
                    }
                } else {
                    showAnswer();
                }
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNightEvent(EventNightOrSize night) {
        // A size of 0 marks a night-mode event; any other value is a font size. For example, size
        // 18 sets only the type label, to sp2px(18) pixels.
        if (night.getSize() == 0)
            onNightChange(night.isNight());
        else
            onSizeChange(night.getSize());
    }


    private void onSizeChange(int size) {
        // COMPLEX_UNIT_PX is used because sp2px has already converted the size to pixels; passing
        // the converted value as sp would scale it twice.
        tvType.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(this, size));
    }

    private void onNightChange(boolean night) {
        // Both branches set every themed view, so either call fully replaces the other's colours
        // and icons.
        if (night) {
            setStatusBarColor(this, R.color.night_bg1);
            getWindow().getDecorView().setSystemUiVisibility(0);
            rlHead.setBackgroundColor(getResources().getColor(R.color.night_bg1));
            tvMoreHead.setBackground(getResources().getDrawable(R.drawable.head_more_night));
            ivLeftHead.setImageResource(R.drawable.ic_bcak_white);
            tvTitleHead.setTextColor(getResources().getColor(R.color.night_color));
            rlNormal.setBackgroundColor(getResources().getColor(R.color.night_bg));
            tvType.setTextColor(getResources().getColor(R.color.night_color));
            ivLeft.setImageResource(R.drawable.arrows_left_night);
            ivRight.setImageResource(R.drawable.arrows_right_night);
            tvCard.setTextColor(getResources().getColor(R.color.night_color));
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size before it is attached to the left of the card text.
            Drawable drawable = getDrawable(R.drawable.do_bottom_card_night);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCard.setCompoundDrawables(drawable, null, null, null);
            }
            rlDoBottom.setBackgroundColor(getResources().getColor(R.color.night_bg1));
            ivCollect.setImageResource(R.drawable.bottom_delete_night);
            ivShowAnswer.setImageResource(R.drawable.do_bottom_show_answer_night);
        } else {
            setStatusBarColor(this, R.color.white_screen);
            // The day branch sets the light status-bar flag, for dark status-bar icons on the
            // white bar; the night branch clears it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            rlHead.setBackgroundColor(getResources().getColor(R.color.white_screen));
            tvMoreHead.setBackground(getResources().getDrawable(R.drawable.head_more));
            ivLeftHead.setImageResource(R.drawable.ic_back_black);
            tvTitleHead.setTextColor(getResources().getColor(R.color.text_black));
            rlNormal.setBackgroundColor(getResources().getColor(R.color.white_screen));
            tvType.setTextColor(getResources().getColor(R.color.text_black));
            ivLeft.setImageResource(R.drawable.arrows_left);
            ivRight.setImageResource(R.drawable.arrows_right);
            tvCard.setTextColor(getResources().getColor(R.color.text_black));
            Drawable drawable = getDrawable(R.drawable.do_bottom_card);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCard.setCompoundDrawables(drawable, null, null, null);
            }
            rlDoBottom.setBackgroundColor(getResources().getColor(R.color.white_screen));
            ivCollect.setImageResource(R.drawable.bottom_delete);
            ivShowAnswer.setImageResource(R.drawable.do_bottom_show_answer);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any popup or dialog still showing and drops the references, so no window
        // outlives the activity and none of them keeps it reachable.
        super.onDestroy();
        if (popMore != null) {
            popMore.dismiss();
            popMore = null;
        }
        if (sheetPopWindError != null) {
            sheetPopWindError.dismiss();
            sheetPopWindError = null;
        }
        if (loginDialogp != null) {
            loginDialogp.dismiss();
            loginDialogp = null;
        }
        if (customDialogp != null) {
            customDialogp.dismiss();
            customDialogp = null;
        }
    }
}
