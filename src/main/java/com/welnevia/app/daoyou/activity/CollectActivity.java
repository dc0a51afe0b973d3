/*
 * Pages through the saved favourite questions of the current subject level, one CollectFragment
 * per question in a ViewPager. initData reads the favourites, rebuilds each question's option list
 * and resets its answer state, then creates the fragments in the same order. dataList_collect,
 * fragmentList and the pager positions must therefore stay index-aligned. Bottom controls move
 * between pages, open a sheet for jumping to a question, remove the current favourite, or post a
 * show-answer event on EventBus. Night or day styling is applied once, when the data is loaded.
 */
package com.welnevia.app.daoyou.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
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
import com.welnevia.app.daoyou.entity.CollectBean;
import com.welnevia.app.daoyou.entity.SelectionBean;
import com.welnevia.app.daoyou.entity.ShowAnswerBean;
import com.welnevia.app.daoyou.fragment.CollectFragment;
import com.welnevia.app.daoyou.greendao.CollectBeanDao;
import com.welnevia.app.daoyou.util.MyDialog;
import com.welnevia.app.daoyou.util.MyUtils;
import com.welnevia.app.daoyou.util.PermissionUtil;
import com.welnevia.app.daoyou.util.SpUtils;
import com.welnevia.app.daoyou.view.LoginDialog;
import com.welnevia.app.daoyou.view.SheetPopWindCollect;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收藏：当前科目收藏的题目，每题一页CollectFragment，底部按钮取消收藏
 */
public class CollectActivity extends BaseActivity {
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

    /**
     * A new sheet is created on each tap of the card label. It is kept so onDestroy can dismiss
     * the last one.
     */
    private SheetPopWindCollect sheetPopWindCollect;
    private CollectBeanDao collectBeanDao;
    private MyFragmentAdapter adapter;
    /**
     * Questions in pager order: index i is the question shown by fragmentList.get(i) at page i.
     */
    private List<CollectBean> dataList_collect = new ArrayList<>();
    /**
     * Kept in step with dataList_collect; deleteCollect removes the same index from both.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private LoginDialog loginDialogp;
    private MyDialog customDialogp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);
        tvTitleHead.setText("我的收藏");
        collectBeanDao = MyApplication.getDaosession().getCollectBeanDao();
        // initData needs collectBeanDao, which is set on the line above.
        initData();
    }

    private void initData() {
        List<CollectBean> collect_list = collectBeanDao.queryBuilder()
                .where(CollectBeanDao.Properties.Level.eq(SpUtils.getLevel(this))).list();
        // With no favourites the screen closes at once. The return stops the pager from being
        // built over an empty list.
        if (collect_list.size() == 0) {
            showtoast("暂无收藏");
            finish();
            return;
        }
        List<String> lists;
        for (CollectBean collect : collect_list) {
            // 判断题固定两个选项，其余解析选项JSON
            lists = new ArrayList<>();
            // If selection is null, or the JSON fails to parse, lists keeps the empty list created
            // above, so the question gets no options.
            if (collect.getType() == 0) {
                lists.add("A. 正确");
                lists.add("B. 错误");
            } else if (collect.getSelection() != null) {
                try {
                    lists = new Gson().fromJson(collect.getSelection()
                            , new TypeToken<ArrayList<String>>() {
                            }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            List<SelectionBean> selectionArrayList = new ArrayList<>();
            for (String selection : lists) {
                selectionArrayList.add(new SelectionBean(selection, 0, 1));
            }
            // 每次打开都从未作答开始
            collect.setSelectPos(new Integer[]{0, 0, 0, 0, 0, 0, 0, 0});
            collect.setSelectionInfos(selectionArrayList);
            collect.setShowAnswer(false);
            dataList_collect.add(collect);
        }
        for (int i = 0; i < dataList_collect.size(); i++) {
            CollectFragment fragment = new CollectFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its question bean and its pager index through its arguments.
            bundle.putSerializable("Exam", dataList_collect.get(i));
            bundle.putInt("pos", i);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        // The adapter holds fragmentList. After a removal, deleteCollect passes the list back
        // through setFragments.
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Builds the counter label: position 4 of 12 gives "5/12". Only the digits of
                // position + 1, here "5", are drawn at 1.5 times size. The type name beside it
                // comes from MyUtils.getNameforType for the page at that position.
                String content = position + 1 + "/" + dataList_collect.size();
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(position + 1).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvCard.setText(spannableString);
                tvType.setText(MyUtils.getNameforType(dataList_collect.get(position).getType()));
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Night mode is read from preferences once here. tvType's size is then set in pixels,
        // converted from the saved sp font size.
        onNightChange(SpUtils.getNight(this));
        tvType.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(this, SpUtils.getFontSize(this)));
    }

    /**
     * 取消收藏当前题目并移除这一页，没有题目时关闭页面
     */
    private void deleteCollect() {
        if (dataList_collect.size() > 0) {
            // The current page index drives the delete. The bean is removed from the database,
            // then the same index is removed from both lists so they stay aligned. Example:
            // deleting page 2 of 4 leaves 3 pages, and setCurrentItem(2) then shows what was page
            // 3.
            int item = viewpager.getCurrentItem();
            collectBeanDao.delete(dataList_collect.get(item));
            showtoast("取消收藏");
            dataList_collect.remove(item);
            fragmentList.remove(item);
            adapter.setFragments(fragmentList);
            viewpager.setCurrentItem(item);
        }
        // Checked after the removal, so deleting the last remaining question closes the screen.
        if (dataList_collect.size() == 0) {
            finish();
        }
    }

    private void showAnswer() {
        // The event identifies the current question by its dy_id, paired with true.
        EventBus.getDefault().post(new ShowAnswerBean(dataList_collect.get(viewpager.getCurrentItem()).getDy_id(), true));
    }

    @OnClick({R.id.iv_collect, R.id.tv_card, R.id.iv_left, R.id.iv_right
            , R.id.rl_left_head, R.id.iv_show_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                deleteCollect();
                break;
            case R.id.tv_card:
                // The sheet is built over the full question list. Choosing an entry moves the
                // pager to that index.
                sheetPopWindCollect = new SheetPopWindCollect(this, dataList_collect);
                sheetPopWindCollect.show();
                sheetPopWindCollect.setSelectPos(new SheetPopWindCollect.SelectPos() {
                    @Override
                    public void SelectPos(int pos) {
                        viewpager.setCurrentItem(pos);
                    }
                });
                break;
            case R.id.iv_left:
                // These bounds checks keep the pager index within 0 to size minus 1. At either end
                // they show a toast instead of moving.
                if (viewpager.getCurrentItem() != 0) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
                } else {
                    showtoast("已经是第一题");
                }
                break;
            case R.id.iv_right:
                if (viewpager.getCurrentItem() + 1 != dataList_collect.size()) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                } else {
                    showtoast("已经是最后一道题");
                }
                break;
            case R.id.rl_left_head:
                finish();
                break;
            case R.id.iv_show_answer:
                // 限制开启时非会员需经PermissionUtil.isJeep
                if (SpUtils.getLimit(this) && !SpUtils.getVip(this)) {
                    if (PermissionUtil.isJeep(this, customDialogp, 1, loginDialogp))
                        showAnswer();
                } else {
                    showAnswer();
                }
                break;
        }
    }

    /**
     * Sets the header and bottom-bar colours and icons for night or day. A system UI visibility of
     * 0 clears the light-status-bar flag, so status icons are light on the dark bar. The day
     * branch sets that flag so they are dark.
     */
    private void onNightChange(boolean night) {
        Drawable drawable;
        if (night) {
            setStatusBarColor(this, R.color.night_bg1);
            getWindow().getDecorView().setSystemUiVisibility(0);
            rlHead.setBackgroundColor(getResources().getColor(R.color.night_bg1));
            ivLeftHead.setImageResource(R.drawable.ic_bcak_white);
            tvTitleHead.setTextColor(getResources().getColor(R.color.night_color));
            rlNormal.setBackgroundColor(getResources().getColor(R.color.night_bg));
            tvType.setTextColor(getResources().getColor(R.color.night_color));
            ivLeft.setImageResource(R.drawable.arrows_left_night);
            ivRight.setImageResource(R.drawable.arrows_right_night);
            tvCard.setTextColor(getResources().getColor(R.color.night_color));
            drawable = getDrawable(R.drawable.do_bottom_card_night);
            rlDoBottom.setBackgroundColor(getResources().getColor(R.color.night_bg1));
            ivCollect.setImageResource(R.drawable.bottom_delete_night);
            ivShowAnswer.setImageResource(R.drawable.do_bottom_show_answer_night);
        } else {
            setStatusBarColor(this, R.color.white_screen);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            rlHead.setBackgroundColor(getResources().getColor(R.color.white_screen));
            ivLeftHead.setImageResource(R.drawable.ic_back_black);
            tvTitleHead.setTextColor(getResources().getColor(R.color.text_black));
            rlNormal.setBackgroundColor(getResources().getColor(R.color.white_screen));
            tvType.setTextColor(getResources().getColor(R.color.text_black));
            ivLeft.setImageResource(R.drawable.arrows_left);
            ivRight.setImageResource(R.drawable.arrows_right);
            tvCard.setTextColor(getResources().getColor(R.color.text_black));
            drawable = getDrawable(R.drawable.do_bottom_card);
            rlDoBottom.setBackgroundColor(getResources().getColor(R.color.white_screen));
            ivCollect.setImageResource(R.drawable.bottom_delete);
            ivShowAnswer.setImageResource(R.drawable.do_bottom_show_answer);
        }
        // The card icon gets bounds from its minimum size, because setCompoundDrawables draws
        // nothing for a drawable without bounds.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCard.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the last jump sheet, if one was opened, when the screen is destroyed.
        super.onDestroy();
        if (sheetPopWindCollect != null) {
            sheetPopWindCollect.dismiss();
            sheetPopWindCollect = null;
        }
    }
}
