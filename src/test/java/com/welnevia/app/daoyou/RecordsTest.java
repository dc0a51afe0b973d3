/*
 * Robolectric tests of the error book, the favourites and the report, each reached through
 * MainActivity. Practice screens write ErrorBean and CollectBean rows through greenDAO when left,
 * and the list screens read them back. Exam grades are kept as Gson JSON under "grade" in the
 * "userdata" preferences, which ReportActivity reads. @Before starts the fake server and the main
 * screen, waits for its record counter, and takes the saved level so inserted rows and expected
 * values follow whatever level is current. Helpers return the ActivityController so a test can
 * pause and resume a screen, and answer() drives a page right or wrong from the question in its
 * fragment's arguments.
 */
package com.welnevia.app.daoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.welnevia.app.daoyou.activity.CollectActivity;
import com.welnevia.app.daoyou.activity.DoExerciseActivity;
import com.welnevia.app.daoyou.activity.ErrorActivity;
import com.welnevia.app.daoyou.activity.ErrorListActivity;
import com.welnevia.app.daoyou.activity.ExamMidActivity;
import com.welnevia.app.daoyou.activity.MainActivity;
import com.welnevia.app.daoyou.activity.ReportActivity;
import com.welnevia.app.daoyou.activity.ResultActivity;
import com.welnevia.app.daoyou.base.MyApplication;
import com.welnevia.app.daoyou.entity.AccountInfo;
import com.welnevia.app.daoyou.entity.CollectBean;
import com.welnevia.app.daoyou.entity.ErrorBean;
import com.welnevia.app.daoyou.entity.ExamBean;
import com.welnevia.app.daoyou.entity.ExamInfoBean;
import com.welnevia.app.daoyou.greendao.AccountInfoDao;
import com.welnevia.app.daoyou.greendao.ErrorBeanDao;
import com.welnevia.app.daoyou.util.MyUtils;
import com.welnevia.app.daoyou.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Error book, favourites and report, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Controllers here are neither kept nor closed. Only the main screen's activity is held.
     */
    private MainActivity main;
    private int level;

    @Before
    public void openMainScreen() throws Exception {
        // Called only for its effect. The returned server is not used.
        TestSupport.server();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView record = main.findViewById(R.id.tv_record);
        // Any "done/total" text means the main screen has loaded the question bank.
        TestSupport.waitFor(() -> record.getText().toString().matches("\\d+/\\d+"));
        // Every query and inserted row below uses this level, so the tests do not depend on which
        // subject is saved.
        level = SpUtils.getLevel(main);
    }

    /** Wrong answers of a practice form the error book, answered again and deleted. */
    @Test
    public void wrongAnswersOfPracticeFormErrorBook() throws Exception {
        // Two wrong answers and one right one, so leaving saves 2 rows. given is the letter of the
        // first wrong answer.
        DoExerciseActivity practice = open(main, R.id.rl_random, DoExerciseActivity.class).get();
        String given = answer(practice, false);
        TestSupport.click(practice, R.id.iv_right);
        answer(practice, false);
        TestSupport.click(practice, R.id.iv_right);
        answer(practice, true);
        TestSupport.click(practice, R.id.rl_left_head);
        ErrorBeanDao errors = MyApplication.getDaosession().getErrorBeanDao();
        assertEquals(2, errors.count());

        ActivityController<ErrorListActivity> listScreen = open(main, R.id.rl_error, ErrorListActivity.class);
        ErrorListActivity list = listScreen.get();
        RecyclerView groups = list.findViewById(R.id.recycle);
        // Both rows were saved today, so the list has one group.
        assertEquals(1, groups.getAdapter().getItemCount());
        View group = groups.findViewHolderForAdapterPosition(0).itemView;
        // The group's time starts with today's date in the same year-month-day pattern.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(text(group, R.id.tv_time).startsWith(today));
        assertEquals("2", text(group, R.id.tv_count));

        group.performClick();
        ErrorActivity book = follow(list, ErrorActivity.class).get();
        // tv_card shows the current position over the total.
        assertEquals("1/2", text(book, R.id.tv_card));
        assertEquals("您的错误答案为：" + given, text(page(book), R.id.tv_error_answer));
        // Answering right in the error book opens the explanation.
        answer(book, true);
        assertEquals(View.VISIBLE, page(book).findViewById(R.id.rl_jiexi).getVisibility());

        RecyclerView cells = openSheet(book);
        assertEquals(2, cells.getAdapter().getItemCount());
        // In the sheet the answered cell takes the theme colour and the unanswered one gray.
        assertEquals(book.getColor(R.color.theme), cell(cells, 0).getCurrentTextColor());
        assertEquals(book.getColor(R.color.gray), cell(cells, 1).getCurrentTextColor());
        cells.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(1, ((ViewPager) book.findViewById(R.id.viewpager)).getCurrentItem());
        // The second page opens with its explanation hidden until the answer is shown.
        assertEquals(View.GONE, page(book).findViewById(R.id.rl_jiexi).getVisibility());
        TestSupport.click(book, R.id.iv_show_answer);
        assertEquals(View.VISIBLE, page(book).findViewById(R.id.rl_jiexi).getVisibility());

        // In the error book this button deletes the current error, so both the table and the card
        // counter drop to 1.
        TestSupport.click(book, R.id.iv_collect);
        assertEquals(1, errors.count());
        assertEquals("1/1", text(book, R.id.tv_card));
        TestSupport.click(book, R.id.rl_left_head);
        // Pausing and resuming the list reloads its groups, so the count reads 1.
        listScreen.pause().resume();
        idle();
        assertEquals("1", text(groups.findViewHolderForAdapterPosition(0).itemView, R.id.tv_count));
        // btn_delete removes every row, and the empty view shows.
        TestSupport.click(list, R.id.btn_delete);
        assertEquals(0, errors.count());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_null).getVisibility());
    }

    /** Questions collected in a practice open in favourites and its button removes them. */
    @Test
    public void collectedQuestionsOpenInFavouritesAndCanBeRemoved() throws Exception {
        DoExerciseActivity practice = open(main, R.id.rl_random, DoExerciseActivity.class).get();
        Set<Long> collected = new HashSet<>();
        // Collects the current question, then moves on, twice, recording each dy_id.
        for (int i = 0; i < 2; i++) {
            collected.add(((ExamBean) question(practice)).getDy_id());
            TestSupport.click(practice, R.id.iv_collect);
            TestSupport.click(practice, R.id.iv_right);
        }
        TestSupport.click(practice, R.id.rl_left_head);

        CollectActivity favourites = open(main, R.id.rl_collect, CollectActivity.class).get();
        // Favourites open at the first of the two collected questions.
        assertEquals("1/2", text(favourites, R.id.tv_card));
        long first = ((CollectBean) question(favourites)).getDy_id();
        TestSupport.click(favourites, R.id.iv_show_answer);
        assertEquals(View.VISIBLE, page(favourites).findViewById(R.id.rl_jiexi).getVisibility());
        RecyclerView cells = openSheet(favourites);
        assertEquals(2, cells.getAdapter().getItemCount());
        cells.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(1, ((ViewPager) favourites.findViewById(R.id.viewpager)).getCurrentItem());
        // The two pages hold exactly the collected ids. Their order is not asserted.
        assertEquals(collected, new HashSet<>(Arrays.asList(first, ((CollectBean) question(favourites)).getDy_id())));

        // This button removes the current favourite; one remains, the first page's question.
        // Removing the last one finishes the screen.
        TestSupport.click(favourites, R.id.iv_collect);
        assertEquals(1, MyApplication.getDaosession().getCollectBeanDao().count());
        assertEquals(first, (long) ((CollectBean) question(favourites)).getDy_id());
        TestSupport.click(favourites, R.id.iv_collect);
        assertEquals(0, MyApplication.getDaosession().getCollectBeanDao().count());
        assertTrue(favourites.isFinishing());
    }

    /** The report shows saved exams and the share practised; it starts a mock exam. */
    @Test
    public void reportShowsSavedExamsAndPractisedShare() throws Exception {
        ExamMidActivity mid = open(main, R.id.rl_exam, ExamMidActivity.class).get();
        TestSupport.click(mid, R.id.tv_click_start);
        DoExerciseActivity exam = follow(mid, DoExerciseActivity.class).get();
        // Number of questions in the exam, used to derive the score of a single right answer.
        int total = ((ViewPager) exam.findViewById(R.id.viewpager)).getAdapter().getCount();
        answer(exam, true);
        TestSupport.click(exam, R.id.iv_show_answer);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        idle();
        follow(exam, ResultActivity.class);
        // Integer points per right answer. With 50 pages, 100 / 50 = 2.
        int score = 100 / total;
        // A second grade of 90 for this level, taking 125 s, which the row shows as 2 minutes 5
        // seconds.
        SpUtils.saveGrade(level, main, 90, 125);

        ReportActivity report = open(main, R.id.rl_report, ReportActivity.class).get();
        assertEquals("2", text(report, R.id.tv_exam_num));
        assertEquals("90", text(report, R.id.tv_exam_histroy));
        // The integer average of both grades. With 50 pages that is (2 + 90) / 2 = 46.
        assertEquals(String.valueOf((score + 90) / 2), text(report, R.id.tv_average_num));
        long questions = MyApplication.getDaosession().getAccountInfoDao().queryBuilder()
                .where(AccountInfoDao.Properties.Level.eq(level)).count();
        // One question practised out of this level's total, with two decimals. For 56 questions:
        // 100 / 56 = 1.79%.
        assertEquals(String.format(Locale.US, "%.2f%%", 100.0 / questions), text(report, R.id.tv_num));
        // The practised arc sweeps the same share of 360 degrees.
        assertEquals(360f / questions, practisedSweep(report), 0.01f);

        RecyclerView rows = report.findViewById(R.id.recyview);
        assertEquals(2, rows.getAdapter().getItemCount());
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            shown.add(row(rows.findViewHolderForAdapterPosition(i).itemView, R.id.exam_num, R.id.exam_type, R.id.exam_time));
        }
        // Row order is not asserted. The 90 row passes and the remaining row is the failed exam's
        // score.
        assertTrue(shown.toString(), shown.remove("90分 考试通过 2分5秒"));
        assertTrue(shown.toString(), shown.iterator().next().startsWith(score + "分 考试未通过 "));

        TestSupport.click(report, R.id.tv_practise);
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(DoExerciseActivity.class.getName(), next.getComponent().getClassName());
        // The report's practise button starts DoExerciseActivity with type 3.
        assertEquals(3, next.getIntExtra("type", 0));
    }

    /** Rows of the saved level only, one group per date, the last stored date on top; undated rows share one "其他" group. */
    @Test
    public void errorListGroupsTheLevelsRowsByDate() throws Exception {
        ErrorBeanDao errors = MyApplication.getDaosession().getErrorBeanDao();
        // Six rows: two sharing one time, one at a later time, one of another level (left out),
        // and one each with a null and an empty date.
        errors.insert(error(1, level, "2026-03-01 09:00"));
        errors.insert(error(2, level, "2026-03-01 09:00"));
        errors.insert(error(3, level, "2026-03-02 10:30"));
        errors.insert(error(4, level + 1, "2026-03-02 10:30"));
        errors.insert(error(5, level, null));
        errors.insert(error(6, level, ""));

        RecyclerView groups = open(main, R.id.rl_error, ErrorListActivity.class).get().findViewById(R.id.recycle);
        assertEquals(3, groups.getAdapter().getItemCount());
        // Row 0 is the group for the null and empty dates, numbered 1 and holding 2 rows.
        assertEquals("1 其他 2", row(groups.findViewHolderForAdapterPosition(0).itemView, R.id.tv_num, R.id.tv_time, R.id.tv_count));
        View top = groups.findViewHolderForAdapterPosition(1).itemView;
        View second = groups.findViewHolderForAdapterPosition(2).itemView;
        // The dated groups follow with the later time first. The later group holds 1 row and the
        // earlier one holds 2.
        assertEquals("2 2026-03-02 10:30 1", row(top, R.id.tv_num, R.id.tv_time, R.id.tv_count));
        assertEquals("3 2026-03-01 09:00 2", row(second, R.id.tv_num, R.id.tv_time, R.id.tv_count));
    }

    /** A true/false wrong answer shows as its letter; shown answers and confirmed picks lock a page. */
    @Test
    public void errorPagesLockAfterShowingAnswerOrConfirming() throws Exception {
        AccountInfoDao bank = MyApplication.getDaosession().getAccountInfoDao();
        // The first true/false and the first multiple-choice question of the level.
        AccountInfo judge = bank.queryBuilder().where(AccountInfoDao.Properties.Level.eq(level),
                AccountInfoDao.Properties.Type.eq(0)).limit(1).unique();
        AccountInfo multi = bank.queryBuilder().where(AccountInfoDao.Properties.Level.eq(level),
                AccountInfoDao.Properties.Type.eq(2)).limit(1).unique();
        // The opposite of the stored answer, so the row records a wrong answer.
        String wrong = judge.getAnswer().equals("1") ? "0" : "1";
        ErrorBeanDao errors = MyApplication.getDaosession().getErrorBeanDao();
        errors.insert(error(1, judge, wrong));
        errors.insert(error(2, multi, "A"));

        ErrorListActivity list = open(main, R.id.rl_error, ErrorListActivity.class).get();
        ((RecyclerView) list.findViewById(R.id.recycle)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ErrorActivity book = follow(list, ErrorActivity.class).get();
        // A stored "1" shows as A and "0" as B, the first and second options.
        assertEquals("您的错误答案为：" + (wrong.equals("1") ? "A" : "B"), text(page(book), R.id.tv_error_answer));
        TestSupport.click(book, R.id.iv_show_answer);
        // Showing the answer locks the page, so the tap is refused with a toast.
        tapOption(book, 0);
        assertEquals("已查看解析无法继续答题", toast());

        // The second page is the multiple choice. Tapping A and confirming opens the explanation;
        // the tap on B afterwards is refused.
        TestSupport.click(book, R.id.iv_right);
        tapOption(book, 0);
        page(book).findViewById(R.id.tv_sure_answer).performClick();
        idle();
        assertEquals(View.VISIBLE, page(book).findViewById(R.id.rl_jiexi).getVisibility());
        tapOption(book, 1);
        assertEquals("您已确认答案，无法修改选项", toast());
        // A confirmed wrong answer turns the second cell red.
        assertEquals(book.getColor(R.color.red), cell(openSheet(book), 1).getCurrentTextColor());
    }

    /** With nothing collected for the level, favourites say so and close. */
    @Test
    public void emptyFavouritesSayWhyAndClose() throws Exception {
        // No favourites exist for the level, so the screen toasts and finishes.
        CollectActivity favourites = open(main, R.id.rl_collect, CollectActivity.class).get();
        assertEquals("暂无收藏", toast());
        assertTrue(favourites.isFinishing());
    }

    /** Exams of another subject don't count, and with nothing practised no arc is drawn. */
    @Test
    public void reportCountsOnlyTheSavedLevel() throws Exception {
        // A grade saved for the next level, which this level's report must ignore.
        SpUtils.saveGrade(level + 1, main, 80, 60);
        ReportActivity report = open(main, R.id.rl_report, ReportActivity.class).get();
        assertEquals(View.VISIBLE, report.findViewById(R.id.noitemview).getVisibility());
        assertEquals(0, ((RecyclerView) report.findViewById(R.id.recyview)).getAdapter().getItemCount());
        assertEquals("0", text(report, R.id.tv_exam_num));
        assertEquals("0%", text(report, R.id.tv_num));
        // Nothing practised means a 0-degree arc.
        assertEquals(0f, practisedSweep(report), 0f);
    }

    /** Exams are listed newest first, also when they were stored out of order (the clock was set back). */
    @Test
    public void reportListsNewestExamFirst() throws Exception {
        long now = System.currentTimeMillis();
        // Three grades for this level: 70 now, 90 a day earlier and 80 an hour earlier, stored out
        // of time order.
        List<ExamInfoBean> grades = Arrays.asList(new ExamInfoBean("", level, 70, new Date(now), 60),
                new ExamInfoBean("", level, 90, new Date(now - 86400000L), 60),
                new ExamInfoBean("", level, 80, new Date(now - 3600000L), 60));
        // Written directly under the key the report reads. commit() writes synchronously, before
        // the report opens.
        main.getSharedPreferences("userdata", Context.MODE_PRIVATE).edit().putString("grade", new Gson().toJson(grades)).commit();
        RecyclerView rows = open(main, R.id.rl_report, ReportActivity.class).get().findViewById(R.id.recyview);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Sorted by date, newest first: 70, then 80, then 90.
        assertEquals("70分", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.exam_num));
        assertEquals("80分", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.exam_num));
    }

    /** Clicks a view of one screen and opens the screen it starts, with the app's own Intent. */
    private static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> type) {
        TestSupport.click(from, id);
        return follow(from, type);
    }

    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The Intent is the one the app itself started, so its extras are those the screen sent.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String row(View row, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // Joins the texts of the given views with single spaces, in the order of ids.
            texts.append(texts.length() > 0 ? " " : "").append(text(row, id));
        }
        return texts.toString();
    }

    private static String toast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.tips_text);
    }

    private static View page(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The view of the fragment at the pager's current item.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The question of the current page, as the screen handed it to its fragment. */
    private static Object question(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .getArguments().getSerializable("Exam");
    }

    private static void tapOption(FragmentActivity activity, int i) {
        RecyclerView options = page(activity).findViewById(R.id.recycle);
        options.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_select).performClick();
        idle();
    }

    /** Answers the current page right, or wrong (the next option; a multiple choice: only A, confirmed). */
    private static String answer(FragmentActivity activity, boolean right) {
        Object q = question(activity);
        // Works for practice pages (ExamBean) and error-book pages (ErrorBean).
        String answer = q instanceof ExamBean ? ((ExamBean) q).getAnswer() : ((ErrorBean) q).getAnswer();
        int type = q instanceof ExamBean ? ((ExamBean) q).getType() : ((ErrorBean) q).getType();
        RecyclerView options = page(activity).findViewById(R.id.recycle);
        if (type != 2) {
            // Any type but 2 takes one tap at the 0-based answer position.
            int pos = MyUtils.getAnswerPos(answer) - 1;
            // A wrong answer uses the next option, wrapping: with 4 options and right index 3,
            // this taps 0.
            pos = right ? pos : (pos + 1) % options.getAdapter().getItemCount();
            tapOption(activity, pos);
            // The tapped index as a letter. On a true/false page, index 1 gives "B".
            return String.valueOf((char) ('A' + pos));
        }
        // Multiple answers are comma-separated letters. Each letter is tapped by its offset from
        // 'A', and a wrong answer taps only A.
        for (String letter : (right ? answer : "A").split(",")) {
            tapOption(activity, letter.charAt(0) - 'A');
        }
        // Confirming fixes the multiple-choice selection.
        page(activity).findViewById(R.id.tv_sure_answer).performClick();
        idle();
        return right ? answer : "A";
    }

    private static RecyclerView openSheet(Activity activity) {
        TestSupport.click(activity, R.id.tv_card);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        View content = sheet.getContentView();
        // The popup's content is measured and laid out at 480 by 800 px, so the sheet's
        // RecyclerView builds its cells and holders exist.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        return content.findViewById(R.id.recycle_sheet);
    }

    private static TextView cell(RecyclerView cells, int i) {
        return cells.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ctv_num);
    }

    /** Sweep of the practised arc that CircleProgressBar draws over its background circle. */
    private static float practisedSweep(Activity report) {
        Canvas canvas = new Canvas();
        report.findViewById(R.id.circle_progressbar).draw(canvas);
        // Arc index 1, the one drawn after the background circle.
        return shadowOf(canvas).getDrawnArc(1).sweepAngle;
    }

    private static ErrorBean error(long id, int level, String date) {
        // Only id, level and date are set, which is enough for the list's grouping.
        ErrorBean bean = new ErrorBean();
        bean.setId(id);
        bean.setLevel(level);
        bean.setDate(date);
        return bean;
    }

    private static ErrorBean error(long id, AccountInfo q, String wrongAnswer) {
        // A full row copied from a bank question, with a fixed date and the given wrong answer, so
        // the error book can show and judge it.
        ErrorBean bean = error(id, q.getLevel(), "2026-03-01 09:00");
        bean.setDy_id(q.getDy_id());
        bean.setTitle(q.getTitle());
        bean.setSelection(q.getSelection());
        bean.setAnswer(q.getAnswer());
        bean.setFenxi(q.getFenxi());
        bean.setType(q.getType());
        bean.setErroranswer(wrongAnswer);
        return bean;
    }
}
