/*
 * Runs one question session whose mode comes from the "type" extra: a random set, a chapter page,
 * a timed mock exam, the notebook of annotated questions, unanswered questions, or one chapter of
 * the bank. initView reads the extras and sets the title and the mode's icons, initData loads
 * matching AccountInfo rows through greenDAO and turns each into an ExamBean with its options, and
 * initViewPager builds one ExamFragment per ExamBean. dataList_exam and fragmentList share
 * indexes, and paging, collecting, note deletion and answer checking all look up the current page
 * by that index. On leaving, practice modes record wrong answers and type 7 also stores its page,
 * while the exam asks first or submits to ResultActivity. Night mode and font size come from
 * SpUtils at start and from EventBus events later.
 */
package com.welnevia.app.daoyou.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.welnevia.app.daoyou.entity.AccountInfo;
import com.welnevia.app.daoyou.entity.CollectBean;
import com.welnevia.app.daoyou.entity.DoLocation;
import com.welnevia.app.daoyou.entity.ErrorBean;
import com.welnevia.app.daoyou.entity.EventNightOrSize;
import com.welnevia.app.daoyou.entity.ExamBean;
import com.welnevia.app.daoyou.entity.NoteBean;
import com.welnevia.app.daoyou.entity.SelectionBean;
import com.welnevia.app.daoyou.entity.ShowAnswerBean;
import com.welnevia.app.daoyou.fragment.ExamFragment;
import com.welnevia.app.daoyou.greendao.AccountInfoDao;
import com.welnevia.app.daoyou.greendao.CollectBeanDao;
import com.welnevia.app.daoyou.greendao.DoLocationDao;
import com.welnevia.app.daoyou.greendao.ErrorBeanDao;
import com.welnevia.app.daoyou.util.MyDialog;
import com.welnevia.app.daoyou.util.MyUtils;
import com.welnevia.app.daoyou.util.PermissionUtil;
import com.welnevia.app.daoyou.util.SpUtils;
import com.welnevia.app.daoyou.view.LoginDialog;
import com.welnevia.app.daoyou.view.PopMore;
import com.welnevia.app.daoyou.view.SheetPopWind;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 各种类型练习及考试页面
 */
public class DoExerciseActivity extends BaseActivity {

    @BindView(R.id.tv_more_head)
    CheckedTextView tvMoreHead;
    @BindView(R.id.iv_left_head)
    ImageView ivLeftHead;
    @BindView(R.id.tv_title_head)
    TextView tvTitleHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.rl_do_bottom)
    RelativeLayout rlDoBottom;
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_show_answer)
    ImageView ivShowAnswer;
    @BindView(R.id.tv_null)
    TextView tvNull;

    private int type;//1代表随机练习,2代表章节练习,3代表模拟考试,4代表笔记本,5代表未做题库,7代表题库
    private int pos;//章节练习是代表在考题列表中的位置
    /**
     * Chapter filter used only by the type 7 query in initData.
     */
    private int chapter;
    private String title;
    /**
     * Title shown for type 7 when not empty.
     */
    private String chapterName;
    private int line;//返回记录路线

    /**
     * Filled once by initData and then only read to build dataList_exam.
     */
    private List<AccountInfo> dataList_account = new ArrayList<>();//题库数据
    private List<ExamBean> dataList_exam = new ArrayList<>();//考题数据
    /**
     * Index i holds the ExamFragment for dataList_exam.get(i); deleteNote removes from both lists
     * at the same index to keep them aligned.
     */
    private List<Fragment> fragmentList = new ArrayList<>();//fragment数据
    private MyFragmentAdapter adapter;
    private PopMore popMore;
    private MyDialog exitDialog;
    private MyDialog joinDialog;
    private SheetPopWind sheetPopWind;
    private CollectBeanDao collectBeanDao;
    private AccountInfoDao accountInfoDao;
    private LoginDialog loginDialogp;
    private MyDialog customDialogp;
    private DoLocationDao doLocationDao;
    private MyDialog locationDialog;
    private ErrorBeanDao errorBeanDao;

    private int limit = 50;//章节列表的数量
    /**
     * Exam results: totalNum is set at submission, and saveError adds to errorNum.
     */
    private int totalNum = 0;
    private int errorNum = 0;
    /**
     * Exam countdown in seconds, starting at 7200 (two hours); joinExam reports 7200 - second as
     * time used, so after 1500 ticks second is 5700 and 1500 is sent.
     */
    private int second = 3600*2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_exercise);
        ButterKnife.bind(this);
        // initView must run first because it sets type and the DAOs that initData reads, and
        // initViewPager needs the dataList_exam built by initData.
        initView();
        initData();
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every mode except the notebook is gated here: with the limit flag on and no VIP flag,
        // isJeep decides whether to return early (request code 0). Otherwise any customDialogp
        // that is showing is dismissed.
        if(type!=4){
            if (SpUtils.getLimit(this)) {
                if (!SpUtils.getVip(this)) {
                    if (!PermissionUtil.isJeep(this, customDialogp, 0, loginDialogp)) {
                        return;
                    }
                } else {
                    if (customDialogp != null) {
                        customDialogp.dismiss();
                    }
                }
            } else {
                if (customDialogp != null) {
                    customDialogp.dismiss();
                }
            }
        }

    }


    private void initView() {
        // Every later query and write in this activity goes through these DAOs from the
        // application's greenDAO session.
        doLocationDao = MyApplication.getDaosession().getDoLocationDao();
        collectBeanDao = MyApplication.getDaosession().getCollectBeanDao();
        accountInfoDao = MyApplication.getDaosession().getAccountInfoDao();
        errorBeanDao = MyApplication.getDaosession().getErrorBeanDao();
        popMore = new PopMore(this);
        // The feedback option sends the current question's dy_id with type 1 to
        // HelpFeedbackActivity. When no questions are loaded it only shows a toast.
        popMore.addOnMoreClick(new PopMore.OnMoreClick() {
            @Override
            public void onfeekback() {
                if (dataList_exam != null && dataList_exam.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("id", dataList_exam.get(viewpager.getCurrentItem()).getDy_id().toString());
                    startActivity(HelpFeedbackActivity.class, bundle);
                } else {
                    showtoast("暂无错题可以反馈");
                }
            }
        });
        Bundle bundle = getIntent().getExtras();
        // Without extras, type stays 0. No query branch in initData matches 0, so the empty panel
        // is shown.
        if (bundle != null) {
            type = bundle.getInt("type");
            pos = bundle.getInt("pos");
            title = bundle.getString("title");
            chapter = bundle.getInt("chapter");
            line = bundle.getInt("line");
            // The passed title is a default; the branches below replace it for types 4, 3, 1 and
            // 5, and for type 7 when chapterName is set.
            if (!TextUtils.isEmpty(title)) {
                tvTitleHead.setText(title);
            }
            chapterName = bundle.getString("chapterName");
        }

        // In the notebook the collect button works as a delete button, and onViewClicked routes it
        // to deleteNote.
        if (type == 4) {
            tvTitleHead.setText("笔记本");
            if (SpUtils.getNight(this)) {
                ivCollect.setImageResource(R.drawable.bottom_delete_night);
            } else {
                ivCollect.setImageResource(R.drawable.bottom_delete);
            }
        } else if(type==3) {
            tvTitleHead.setText("模拟考试");
            // Starts the exam countdown. handler is a field set up at construction, so it already
            // exists here, and each tick schedules the next one.
            handler.sendMessageDelayed(new Message(),1000);
            if (SpUtils.getNight(this)) {
                // In the exam the show-answer button works as the submit button.
                ivShowAnswer.setImageResource(R.drawable.bottom_join_night);
            } else {
                ivShowAnswer.setImageResource(R.drawable.bottom_join);
            }
        }else if (type==1){
            tvTitleHead.setText("随机练习");
        }else if (type==5){
            tvTitleHead.setText("未做题");
        }else if (type==7){
            if (!TextUtils.isEmpty(chapterName)) {
                tvTitleHead.setText(chapterName);
            }
        }
    }

    private void initData() {
        // Every branch filters by the level stored in SpUtils, so only the current subject's
        // questions appear.
        List<AccountInfo> tempList_account = new ArrayList<>();
        if (type == 2) {//章节练习
            // Chapter practice pages through the level's rows in blocks of limit; for pos 2 the
            // offset is 100, giving rows 100 to 149.
            List<AccountInfo> infos = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(this))).offset(limit * pos).limit(limit).list();
            if (infos.size() > 0) {
                tempList_account.addAll(infos);
            }
        } else if (type == 1) {//随机练习
            // Up to 50 rows in random order, using SQLite's RANDOM() in ORDER BY.
            List<AccountInfo> infos = accountInfoDao.queryBuilder().limit(50).orderRaw("RANDOM()").where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(this))).list();
            if (infos.size() > 0) {
                tempList_account.addAll(infos);
            }
        }
        else if (type==4){//笔记本
            // The notebook holds only the rows whose Note column is not null.
            List<AccountInfo> infos = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(this)),AccountInfoDao.Properties.Note.isNotNull()).list();
            if (infos.size() > 0) {
                tempList_account.addAll(infos);
            }
        }
        else if (type==5){//未做题库
            // Questions with zero practice times count as not yet done.
            List<AccountInfo> infos = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(this)),AccountInfoDao.Properties.Practice_times.eq(0)).list();
            if (infos.size() > 0) {
                tempList_account.addAll(infos);
            }
        } else if (type==3){//模拟考试
            // The exam takes up to 30 random rows of Type 1, 10 of Type 0 and 10 of Type 2, added
            // in that order, so at most 50 questions. If the bank has fewer of a type, the exam is
            // shorter.
            List<AccountInfo> infos_type_0 = accountInfoDao.queryBuilder().limit(30).orderRaw("RANDOM()").where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(this)),AccountInfoDao.Properties.Type.eq(1)).list();
            List<AccountInfo> infos_type_1 = accountInfoDao.queryBuilder().limit(10).orderRaw("RANDOM()").where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(this)),AccountInfoDao.Properties.Type.eq(0)).list();
            List<AccountInfo> infos_type_2 = accountInfoDao.queryBuilder().limit(10).orderRaw("RANDOM()").where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(this)),AccountInfoDao.Properties.Type.eq(2)).list();
            if (infos_type_0 != null && infos_type_0.size() > 0) {
                tempList_account.addAll(infos_type_0);
            }
            if (infos_type_1!=null&&infos_type_1.size()>0){
                tempList_account.addAll(infos_type_1);
            }
            if (infos_type_2!=null&&infos_type_2.size()>0){
                tempList_account.addAll(infos_type_2);
            }
        }else if (type == 7) {//题库
            // Type 7 loads every row of the chosen chapter at this level, in query order.
            List<AccountInfo> infos = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(this)), AccountInfoDao.Properties.Chapter.eq(chapter)).list();
            if (infos.size() > 0) {
                tempList_account.addAll(infos);
            }
        }
        dataList_account.addAll(tempList_account);
        if (dataList_account.size() > 0) {
            // Builds the option texts. A Type 0 question gets the fixed true/false pair, and other
            // types parse the selection column as a JSON string array. A null selection or a parse
            // failure leaves the list empty, so that question has no options.
            for (AccountInfo temp : dataList_account) {
                List<String> temp_selection = new ArrayList<>();
                if (temp.getSelection() != null) {
                    if (temp.getType() == 0) {
                        temp_selection.add("A. 正确");
                        temp_selection.add("B. 错误");
                    } else {
                        try {
                            temp_selection = new Gson().fromJson(temp.getSelection(), new TypeToken<ArrayList<String>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
                List<SelectionBean> resultSelect = new ArrayList<>();
                for (String tempItem : temp_selection) {
                    // Each option starts with 0 as its second argument. The third argument is 3 in
                    // the exam and 1 in every other mode.
                    if (type == 3) {
                        resultSelect.add(new SelectionBean(tempItem, 0, 3));
                    } else {
                        resultSelect.add(new SelectionBean(tempItem, 0, 1));
                    }
                }
                dataList_exam.add(new ExamBean(temp.getDy_id(), temp.getId(), temp.getTitle(), temp.getSelection(), temp.getAnswer(), temp.getPractice_times(), temp.getError_count(), temp.getNote(), temp.getLevel(), temp.getFenxi(), temp.getNum(), temp.getCorrect_count(), temp.getType(), temp.getChapter(), temp.getSection(), temp.getChapter_name(), temp.getSection_name(), resultSelect));
            }
        } else {
            // An empty notebook closes the activity with a toast. Other modes show the empty
            // panel, and type 5 changes its text to say every question is done.
            if (type == 4) {
                finish();
                showtoast("暂无笔记");
            } else if (type==5){
                tvNull.setText("您已做完该科目所有的题");
            }
            rlNormal.setVisibility(View.GONE);
            rlNull.setVisibility(View.VISIBLE);
        }
        // Applied after loading because onNightChange queries the collect state of the question at
        // the current item, which is 0 at this point.
        onNightChange(SpUtils.getNight(this));
        onSizeChange(SpUtils.getFontSize(this));
        if (type==7){
            // Only type 7 offers to resume. The dialog's confirm button moves the pager later,
            // after initViewPager has set the adapter.
            showLocationDialog();
        }
    }

    private void initViewPager() {
        // Each fragment gets its ExamBean and its index in the bundle.
        for (int i = 0; i < dataList_exam.size(); i++) {
            ExamFragment examFragment = new ExamFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Exam", dataList_exam.get(i));
            bundle.putInt("pos", i);
            examFragment.setArguments(bundle);
            fragmentList.add(examFragment);
        }
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is built as 1-based index over total, with the index enlarged 1.5
                // times; page index 4 of 50 shows "5/50" with "5" enlarged. position here is the
                // page at the left edge while scrolling.
                String temp = position + 1 + "/" + dataList_exam.size();
                SpannableString spannableString = new SpannableString(temp);
                spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(position + 1).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvCard.setText(spannableString);
                String typeforName = MyUtils.getNameforType(dataList_exam.get(position).getType());
                tvType.setText(typeforName);
                if (type != 4) {
                    // The collect icon shows whether a CollectBean with this dy_id exists. The
                    // notebook skips this because its button is the delete icon.
                    List<CollectBean> collectBeans = collectBeanDao.queryBuilder().where(CollectBeanDao.Properties.Dy_id.eq(dataList_exam.get(position).getDy_id())).list();
                    if (collectBeans != null && collectBeans.size() > 0) {
                        if (SpUtils.getNight(DoExerciseActivity.this)) {
                            ivCollect.setImageResource(R.drawable.do_bottom_true_night);
                        } else {
                            ivCollect.setImageResource(R.drawable.do_bottom_true);
                        }
                    } else {
                        if (SpUtils.getNight(DoExerciseActivity.this)) {
                            ivCollect.setImageResource(R.drawable.do_bottom_false_night);
                        } else {
                            ivCollect.setImageResource(R.drawable.do_bottom_false);
                        }
                    }
                }
                // The last-question toast is skipped when the session has a single question.
                if (dataList_exam.size() - 1 == position) {
                    if (dataList_exam.size() > 1) {
                        showtoast("已经是最后一道题");
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {
                // Same gate as onResume, with request code 1, checked on every page change outside
                // the notebook.
                if(type!=4) {
                    if (SpUtils.getLimit(DoExerciseActivity.this)) {
                        if (!SpUtils.getVip(DoExerciseActivity.this)) {
                            if (!PermissionUtil.isJeep(DoExerciseActivity.this, customDialogp, 1, loginDialogp)) {
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Splits seconds into minutes and seconds and omits a zero minute part: 125 gives "2分5秒" and
     * 59 gives "59秒". The local second shadows the field.
     */
    public String getFormatTime(int time) {
        final int minute = time / 60;
        final int second = time % 60;
        return (minute != 0 ? minute + "分" : "") + second + "秒";
    }

    // 模拟考试倒计时，每秒刷新一次标题，时间到自动交卷
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The count drops before the test, so the tick that brings second to 0 submits the
            // exam instead of showing "0秒".
            second--;
            if (second>0){
                tvTitleHead.setText(getFormatTime(second));
                // Reschedules one second ahead; onDestroy removes pending messages, which stops
                // the chain.
                handler.sendMessageDelayed(new Message(),1000);
            }else {
                joinExam();
            }
            return false;
        }
    });


    /**
     *@descrip 提交考试
     */
    private void joinExam() {
        // saveError must run before the bundle is built because it fills errorNum. Unanswered
        // questions give an empty selection string, which differs from the answer, so they count
        // as errors.
        totalNum = dataList_exam.size();
        saveError();
        Bundle bundle = new Bundle();
        bundle.putInt("second",3600*2-second);
        bundle.putInt("totalNum",totalNum);
        bundle.putInt("errorNum",errorNum);
        startActivity(ResultActivity.class,bundle);
        // The exam activity closes once ResultActivity is started, so back does not return to the
        // finished exam.
        finish();
    }

    /**
     *@descrip 模拟考试提交弹出框
     */
    private void showJoinExamDialog() {
        // A question counts as answered when any entry of its selectPos array is nonzero.
        int count = 0;
        for (ExamBean e: dataList_exam) {
            boolean flag = false;
            for (int i=0;i<e.getSelectPos().length;i++){
                if (e.getSelectPos()[i]!=0){
                    flag = true;
                }
            }
            if (flag){
                count++;
            }
        }
        // 50 is the largest exam size that initData can build; with 42 answered the message
        // reports 8 still open.
        if (count!=50){
            joinDialog = new MyDialog(this, "您还有"+(50-count)+"道题未做，是否继续交卷?", "取消", "确认");
        }else {
            joinDialog = new MyDialog(this, "是确定否继续交卷?", "取消", "确认");
        }
        joinDialog.setDialogListener(new MyDialog.OnDialogListener() {
            @Override
            public void onLeft() {
                joinDialog.dismiss();
            }

            @Override
            public void onRight() {
                // The dialog is not dismissed here. joinExam finishes the activity, and onDestroy
                // dismisses joinDialog.
                DoExerciseActivity.this.showloading("提交中....");
                joinExam();
            }
        });
        joinDialog.show();
    }

    /**
     *@descrip 退出考试弹出框
     */
    private void showExitDialog() {
        // Confirming closes the exam without calling saveError, so no answers from it are kept.
        exitDialog = new MyDialog(this, "您正在考试，退出后考试记录不会被保存，是否退出？", "取消", "确定");
        exitDialog.setDialogListener(new MyDialog.OnDialogListener() {
            @Override
            public void onLeft() {
                exitDialog.dismiss();
            }

            @Override
            public void onRight() {
                exitDialog.dismiss();
                DoExerciseActivity.this.finish();
            }
        });
        exitDialog.show();
    }

    private void saveCollect() {
        // Toggles the current question. If a CollectBean with its dy_id exists, delete is called
        // with the bean built here; otherwise the bean is inserted with the current time. The icon
        // is then switched to match.
        int pos = viewpager.getCurrentItem();
        String date = new SimpleDateFormat("yyyy-MM-dd HH-mm").format(System.currentTimeMillis());
        CollectBean collectBean = new CollectBean();
        collectBean.setDy_id(dataList_exam.get(pos).getDy_id());
        collectBean.setAnswer(dataList_exam.get(pos).getAnswer());
        collectBean.setFenxi(dataList_exam.get(pos).getFenxi());
        collectBean.setLevel(dataList_exam.get(pos).getLevel());
        collectBean.setNote(dataList_exam.get(pos).getNote());
        collectBean.setNum(dataList_exam.get(pos).getNum());
        collectBean.setPractice_times(dataList_exam.get(pos).getPractice_times());
        collectBean.setSelection(dataList_exam.get(pos).getSelection());
        collectBean.setType(dataList_exam.get(pos).getType());
        collectBean.setTitle(dataList_exam.get(pos).getTitle());
        collectBean.setDate(date);
        List<CollectBean> list = collectBeanDao.queryBuilder().where(CollectBeanDao.Properties.Dy_id.eq(dataList_exam.get(pos).getDy_id())).list();
        if (list != null && list.size() > 0) {
            collectBeanDao.delete(collectBean);
            showtoast("取消收藏");
            if (SpUtils.getNight(DoExerciseActivity.this)) {
                ivCollect.setImageResource(R.drawable.do_bottom_false_night);
            } else {
                ivCollect.setImageResource(R.drawable.do_bottom_false);
            }
        } else {
            collectBeanDao.insert(collectBean);
            showtoast("收藏成功");
            if (SpUtils.getNight(DoExerciseActivity.this)) {
                ivCollect.setImageResource(R.drawable.do_bottom_true_night);
            } else {
                ivCollect.setImageResource(R.drawable.do_bottom_true);
            }
        }
    }

    /**
     * Every wrong answer is counted into errorNum for ResultActivity; ErrorBean rows are written
     * only when the save-errors setting is on.
     */
    private void saveError() {
        for (int i = 0; i < dataList_exam.size(); i++) {
            ExamBean mExamBean = dataList_exam.get(i);
            // MyUtils turns the selected positions into an answer string for this question type.
            String selectStr = MyUtils.getAnswerBySelectPos(mExamBean.getSelectPos(), mExamBean.getType());//选择答案
            if (!TextUtils.isEmpty(mExamBean.getAnswer())) {
                // The stored answer has its commas removed before comparing, so "A,C" is compared
                // as "AC". Questions with an empty stored answer are skipped and never counted.
                String answerStr = mExamBean.getAnswer().replace(",", "");
                if (!selectStr.equals(answerStr)) {//回答错误
                    errorNum++;
                }
                if (!selectStr.equals(answerStr) && !(selectStr.equals("")) && SpUtils.getIsSaveError(this)) {//保存错误题
                    ErrorBean errorBean = new ErrorBean();
                    // Adding the index to the current time gives each row written in one pass its
                    // own key, and insertOrReplace overwrites a row that has the same key.
                    errorBean.setId(System.currentTimeMillis() + i);//模拟生产一个不重复id
                    errorBean.setDy_id(mExamBean.getDy_id());
                    errorBean.setAnswer(mExamBean.getAnswer());
                    errorBean.setErroranswer(selectStr);
                    errorBean.setFenxi(mExamBean.getFenxi());
                    errorBean.setLevel(mExamBean.getLevel());
                    errorBean.setNote(mExamBean.getNote());
                    errorBean.setNum(mExamBean.getNum());
                    errorBean.setPractice_times(mExamBean.getPractice_times());
                    errorBean.setSelection(mExamBean.getSelection());
                    errorBean.setTitle(mExamBean.getTitle());
                    errorBean.setType(mExamBean.getType());
                    errorBean.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis()));
                    errorBeanDao.insertOrReplace(errorBean);
                }
            }
        }
    }

    private void deleteNote() {
        if (dataList_exam.size() > 0) {
            // Clears the note by updating the row with a null note, then removes the page from
            // both lists at the same index and tells the adapter.
            int pos = viewpager.getCurrentItem();
            ExamBean bean = dataList_exam.get(pos);
            AccountInfo tempAccountInfo = new AccountInfo(bean.getDy_id(), bean.getId(), bean.getTitle(), bean.getSelection(),
                    bean.getAnswer(), bean.getPractice_times(), bean.getError_count(), null, bean.getLevel(),
                    bean.getFenxi(), bean.getNum(), bean.getCorrect_count(), bean.getType(),
                    bean.getChapter(), bean.getSection(), bean.getChapter_name(), bean.getSection_name());
            accountInfoDao.update(tempAccountInfo);
            dataList_exam.remove(pos);
            fragmentList.remove(pos);
            adapter.notifyDataSetChanged();
        }
        // Shows the empty panel once the last note is gone, and also if the list was empty when
        // the method was called.
        if (dataList_exam.size() == 0) {
            rlNormal.setVisibility(View.GONE);
            rlNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Practice modes keep their wrong answers before closing, and type 7 also saves its
        // position. The exam asks first, and the notebook uses the default back behaviour.
        if (type==1||type==2||type==5||type==7){
            if(type==7){
                saveDoLocation();
            }
            saveError();
            finish();
        } else if(type==3){
            showExitDialog();
        }else {
            super.onBackPressed();
        }
    }

    //显示记录线路弹出框
    private void showLocationDialog() {
        // 0 means no saved position, so a record that points at the first question also shows no
        // dialog.
        int position = 0;
        final List<DoLocation> locationList = doLocationDao.queryBuilder().where(DoLocationDao.Properties.Level.eq(SpUtils.getLevel(this)), DoLocationDao.Properties.Line.eq(line)).list();
        if (locationList.size() > 0) {
            // saveDoLocation keeps a single row per level and line, so the first row is the one
            // saved most recently.
            position = locationList.get(0).getPosition();
        }
        if (position!=0) {
            final int finalPos = position;
            // The saved position is 0-based, so a saved 9 is shown to the user as question 10.
            locationDialog = new MyDialog(this, "您上次做到第" + (position + 1) + "道题，是否回到上次做题位置", "取消 ", "确认");
            locationDialog.setDialogListener(new MyDialog.OnDialogListener() {
                @Override
                public void onLeft() {
                    locationDialog.dismiss();
                }

                @Override
                public void onRight() {
                    locationDialog.dismiss();
                    viewpager.setCurrentItem(finalPos);
                }
            });
            locationDialog.show();
        }
    }

    private void saveDoLocation() {
        // The row key comes from the current time, and the stored position is the page now on
        // screen.
        DoLocation doLocation = new DoLocation(System.currentTimeMillis(), SpUtils.getLevel(this), line, viewpager.getCurrentItem());
        List<DoLocation> locationList = doLocationDao.queryBuilder().where(DoLocationDao.Properties.Level.eq(SpUtils.getLevel(this)), DoLocationDao.Properties.Line.eq(line)).list();
        if (locationList.size() > 0){
            // Old rows for this level and line are deleted before the insert, so one row remains.
            doLocationDao.deleteInTx(locationList);
        }
        doLocationDao.insert(doLocation);
    }


    /**
     *@descrip 接收修改的笔记
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnNoteChange(NoteBean mNoteBean) {
        if (mNoteBean != null) {
            // The note is written from the page on screen. The event's pos is the page's original
            // index, which deleteNote may have shifted, so the current page is updated instead,
            // both in memory and in the database.
            ExamBean bean = dataList_exam.get(viewpager.getCurrentItem());
            bean.setNote(mNoteBean.getNote());
            AccountInfo mAccountInfo = new AccountInfo(bean.getDy_id(), bean.getId(), bean.getTitle(), bean.getSelection(),
                    bean.getAnswer(), bean.getPractice_times(), bean.getError_count(), mNoteBean.getNote(), bean.getLevel(),
                    bean.getFenxi(), bean.getNum(), bean.getCorrect_count(), bean.getType(),
                    bean.getChapter(), bean.getSection(), bean.getChapter_name(), bean.getSection_name());
            // update writes every column from the bean, so the row ends up with the new note and
            // its other values.
            accountInfoDao.update(mAccountInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNightEvent(EventNightOrSize event) {
        // A size of 0 marks a night-mode event that uses isNight; any nonzero size is a font size.
        if (event.getSize() == 0) {
            onNightChange(event.isNight());
        } else {
            onSizeChange(event.getSize());
        }
    }

    private void onSizeChange(int sizeChange) {
        // The size is converted from sp to pixels and set with the pixel unit, so it is not scaled
        // a second time. Only tvType is resized here.
        tvType.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(this, sizeChange));
    }

    private void onNightChange(boolean night) {
        if (night) {
            setStatusBarColor(this, R.color.night_bg1);
            // Clearing the flags removes the light-status-bar flag, giving light icons on the dark
            // bar. The day branch sets the flag for dark icons.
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
            Drawable drawable = getDrawable(R.drawable.do_bottom_card_night);
            if (drawable != null) {
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCard.setCompoundDrawables(drawable, null, null, null);
            }
            rlDoBottom.setBackgroundColor(getResources().getColor(R.color.night_bg1));
            if (type == 4) {
                ivCollect.setImageResource(R.drawable.bottom_delete_night);
            } else {
                // The collect icon is looked up again for the current question, and skipped when
                // no questions are loaded.
                if (dataList_exam.size() > 0) {
                    List<CollectBean> collectBeans = collectBeanDao.queryBuilder().where(CollectBeanDao.Properties.Dy_id.eq(dataList_exam.get(viewpager.getCurrentItem()).getDy_id())).list();
                    if (collectBeans != null && collectBeans.size() > 0) {
                        ivCollect.setImageResource(R.drawable.do_bottom_true_night);
                    } else {
                        ivCollect.setImageResource(R.drawable.do_bottom_false_night);
                    }
                }
            }
            // The exam keeps the submit icon on the show-answer button in both themes.
            if (type == 3) {
                ivShowAnswer.setImageResource(R.drawable.bottom_join_night);
            } else {
                ivShowAnswer.setImageResource(R.drawable.do_bottom_show_answer_night);
            }
            rlNull.setBackgroundColor(getResources().getColor(R.color.night_bg));
            tvNull.setTextColor(getResources().getColor(R.color.night_color));
        } else {
            setStatusBarColor(this, R.color.white_screen);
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
            if (type == 4) {
                ivCollect.setImageResource(R.drawable.bottom_delete);
            } else {
                if (dataList_exam.size() > 0) {
                    List<CollectBean> collectBeans = collectBeanDao.queryBuilder().where(CollectBeanDao.Properties.Dy_id.eq(dataList_exam.get(viewpager.getCurrentItem()).getDy_id())).list();
                    if (collectBeans != null && collectBeans.size() > 0) {
                        ivCollect.setImageResource(R.drawable.do_bottom_true);
                    } else {
                        ivCollect.setImageResource(R.drawable.do_bottom_false);
                    }
                }
            }
            if (type == 3) {
                ivShowAnswer.setImageResource(R.drawable.bottom_join);
            } else {
                ivShowAnswer.setImageResource(R.drawable.do_bottom_show_answer);
            }
            rlNull.setBackgroundColor(getResources().getColor(R.color.white_screen));
            tvNull.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    @OnClick({R.id.rl_more_head, R.id.rl_left_head, R.id.iv_left, R.id.iv_right, R.id.tv_card, R.id.iv_collect, R.id.iv_show_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more_head:
                // Flips the checked state and shows popMore when the new state is checked,
                // otherwise dismisses it. The inner checks always see the value just set.
                if (tvMoreHead.isChecked()) {
                    tvMoreHead.setChecked(false);
                    if (tvMoreHead.isChecked()) {
                        popMore.show();
                    } else {
                        popMore.dismiss();
                    }
                } else {
                    tvMoreHead.setChecked(true);
                    if (tvMoreHead.isChecked()) {
                        popMore.show();
                    } else {
                        popMore.dismiss();
                    }
                }
                break;
            case R.id.rl_left_head:
                // Same branching as onBackPressed, except that the last case finishes directly.
                if (type==1||type==2||type==5||type==7){
                    if(type==7){
                        saveDoLocation();
                    }
                    saveError();
                    finish();
                } else if(type==3){
                    showExitDialog();
                }else {
                    finish();
                }
                break;
            case R.id.iv_left:
                int pos = viewpager.getCurrentItem();
                // Moving stops at the first and last pages with a toast instead of paging.
                if (pos != 0) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
                } else {
                    showtoast("已经是第一题");
                }
                break;
            case R.id.iv_right:
                int nextPos = viewpager.getCurrentItem() + 1;
                if (nextPos != dataList_exam.size()) {
                    viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                } else {
                    showtoast("已经是最后一道题");
                }
                break;
            case R.id.tv_card:
                // A new answer sheet is built on each tap from the current list and mode. Picking
                // an entry jumps the pager, and only the latest sheet is held for onDestroy.
                sheetPopWind = new SheetPopWind(this, dataList_exam, type);
                sheetPopWind.show();
                sheetPopWind.setSelectPos(new SheetPopWind.SelectPos() {
                    @Override
                    public void SelectPos(int pos) {
                        viewpager.setCurrentItem(pos);
                    }
                });
                break;
            case R.id.iv_collect:
                if (type == 4) {
                    deleteNote();
                } else {
                    saveCollect();
                }
                break;
            case R.id.iv_show_answer://模拟考试时为交卷按钮
                if (type==3){
                    showJoinExamDialog();
                }else {
                    // Outside the exam this posts a ShowAnswerBean carrying the current question's
                    // dy_id and true.
                    EventBus.getDefault().post(new ShowAnswerBean(dataList_exam.get(viewpager.getCurrentItem()).getDy_id(),true));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the countdown, so joinExam cannot run after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Each dialog or popup that was created is dismissed and its field cleared.
        if (exitDialog!=null){
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (joinDialog!=null){
            joinDialog.dismiss();
            joinDialog = null;
        }
        if (sheetPopWind!=null){
            sheetPopWind.dismiss();
            sheetPopWind = null;
        }
        if (popMore!=null){
            popMore.dismiss();
            popMore = null;
        }
        if (loginDialogp!=null){
            loginDialogp.dismiss();
            loginDialogp = null;
        }
        if (customDialogp!=null){
            customDialogp.dismiss();
            customDialogp = null;
        }
        if (locationDialog!=null){
            locationDialog.dismiss();
            locationDialog = null;
        }
    }
}
