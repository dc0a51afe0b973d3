/*
 * Robolectric tests that start each practice entry of MainActivity and drive the screens it opens,
 * checking pager pages, option backgrounds, toasts, dialogs, popups and the greenDAO tables those
 * screens write. Before each test the fake server's limit is set to (1, 100) and the main screen
 * is built. The test then waits until three things are true: the record counter reads 0/56, the
 * chapter list has 3 rows and the "isLimit" preference exists. Every controller built through
 * start(), and each main screen, goes into one list that @After closes before restoring the server
 * limit. Helpers read a page's question from its fragment's "Exam" argument, click options through
 * the page's RecyclerView, and idle the main looper after each click so posted work has run before
 * the asserts.
 */
package com.welnevia.app.daoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnevia.app.daoyou.activity.DoExerciseActivity;
import com.welnevia.app.daoyou.activity.ExamListActivity;
import com.welnevia.app.daoyou.activity.ExamMidActivity;
import com.welnevia.app.daoyou.activity.MainActivity;
import com.welnevia.app.daoyou.activity.NoteActivity;
import com.welnevia.app.daoyou.activity.PayActivity;
import com.welnevia.app.daoyou.activity.ResultActivity;
import com.welnevia.app.daoyou.adapter.MyFragmentAdapter;
import com.welnevia.app.daoyou.base.MyApplication;
import com.welnevia.app.daoyou.entity.AccountInfo;
import com.welnevia.app.daoyou.entity.ErrorBean;
import com.welnevia.app.daoyou.entity.ExamBean;
import com.welnevia.app.daoyou.entity.ExamInfoBean;
import com.welnevia.app.daoyou.greendao.AccountInfoDao;
import com.welnevia.app.daoyou.greendao.CollectBeanDao;
import com.welnevia.app.daoyou.util.MyDialog;
import com.welnevia.app.daoyou.util.MyUtils;
import com.welnevia.app.daoyou.util.SpUtils;
import com.welnevia.app.daoyou.view.LoginDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Practice modes, notebook, mock exam and the practice limit, each
 * started from the main screen over the shipped question bank (level 501: 56 questions, 32 single,
 * 12 true/false, 12 multiple; chapter 2 holds 19).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Replaced when the limit test rebuilds the main screen, so open() always clicks on the screen
     * that is current.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void openMainScreen() throws Exception {
        // The limit test reads the second value back through SpUtils.getLimitTimes (1 there). Here
        // 100 is far above the number of questions any test answers.
        TestSupport.server().setLimit(1, 100);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(mainController);
        main = mainController.get();
        // Final so the waitFor lambda can read it. "0/56" means none of the 56 level-501 questions
        // has been answered yet.
        final TextView record = main.findViewById(R.id.tv_record);
        // the chapter list is loaded and the server's setting has arrived
        TestSupport.waitFor(() -> record.getText().toString().equals("0/56")
                && ((RecyclerView) main.findViewById(R.id.recycle_past_exam)).getAdapter().getItemCount() == 3
                && main.getSharedPreferences("userdata", 0).contains("isLimit"));
    }

    @After
    public void closeScreens() throws Exception {
        // Closing runs each screen's pause/stop/destroy. Screens that save on leaving or hold
        // timers are finished here and do not carry over into the next test.
        for (ActivityController<?> controller : controllers) {
            controller.close();
        }
        // Restored after the test as well, because nonVipPastTheLimitIsStopped lowers it and the
        // next test's @Before expects the default.
        TestSupport.server().setLimit(1, 100);
    }

    /** Random, sequential (pages of 50) and not-done practice open with their questions. */
    @Test
    public void practiceModesOpenWithTheirQuestions() {
        // Random practice draws 50 questions, and every one comes from the level the main screen
        // currently shows (501).
        DoExerciseActivity random = open(R.id.rl_random, DoExerciseActivity.class);
        assertEquals("随机练习", text(random, R.id.tv_title_head));
        assertEquals(50, pages(random));
        for (int i = 0; i < 50; i++) {
            assertEquals(501, exam(random, i).getLevel());
        }

        // Sequential practice splits the 56 questions into papers of 50, giving 2 papers. Paper 2
        // therefore holds 56 - 50 = 6 questions, and the first of them is 501051.
        ExamListActivity list = open(R.id.rl_order, ExamListActivity.class);
        RecyclerView papers = list.findViewById(R.id.recycle_list);
        assertEquals(2, papers.getAdapter().getItemCount());
        // Adapter position 1 is the second paper.
        papers.findViewHolderForAdapterPosition(1).itemView.performClick();
        DoExerciseActivity order = follow(list, DoExerciseActivity.class);
        assertEquals("背题模式试卷2", text(order, R.id.tv_title_head));
        assertEquals(6, pages(order));
        assertEquals(Long.valueOf(501051), exam(order, 0).getDy_id());

        // Nothing has been answered yet, so the not-done list holds the whole bank of 56.
        DoExerciseActivity notDone = open(R.id.rl_not_do, DoExerciseActivity.class);
        assertEquals("未做题", text(notDone, R.id.tv_title_head));
        assertEquals(56, pages(notDone));
    }

    /** A chapter row opens type 7; leaving saves the position, reopening offers to return. */
    @Test
    public void chapterRemembersPositionAndOffersToReturn() {
        // Chapter row at position 1 opens the 19 questions of chapter 2.
        RecyclerView chapters = main.findViewById(R.id.recycle_past_exam);
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The same Intent is kept so the chapter can be reopened exactly as the main screen
        // started it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        DoExerciseActivity chapter = start(DoExerciseActivity.class, intent);
        assertEquals(19, pages(chapter));
        assertEquals(2, exam(chapter, 0).getChapter());
        // On the first opening no position is saved yet, so no resume dialog may be showing. The
        // null check covers a run where no dialog was ever created.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Three forward moves leave the pager on index 3. That is the fourth question, which the
        // prompt counts from 1.
        TestSupport.click(chapter, R.id.iv_right);
        TestSupport.click(chapter, R.id.iv_right);
        TestSupport.click(chapter, R.id.iv_right);
        // Leaving through the header's back button is what stores the position.
        TestSupport.click(chapter, R.id.rl_left_head);
        assertTrue(chapter.isFinishing());

        DoExerciseActivity again = start(DoExerciseActivity.class, intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您上次做到第4道题，是否回到上次做题位置", tips(dialog));
        // Confirming returns the pager to the saved index 3.
        confirm(dialog);
        assertEquals(3, pager(again).getCurrentItem());
    }

    /** A tap is judged, the sheet shows right and wrong, and wrong answers reach the error book on leaving. */
    @Test
    public void answersAreJudgedAndWrongOnesSavedOnLeaving() {
        // The not-done list starts at 501001.
        DoExerciseActivity practice = open(R.id.rl_not_do, DoExerciseActivity.class);
        // 501001: single choice, answer B; tap A
        tapOption(practice, 0, 0);
        // In practice mode one tap judges at once. The tapped option turns false, the right one
        // (B, index 1) turns true, and the explanation opens.
        assertEquals(R.drawable.shape_question_false, background(practice, 0, 0));
        assertEquals(R.drawable.shape_question_true, background(practice, 0, 1));
        assertEquals(View.VISIBLE, page(practice, 0).findViewById(R.id.rl_jiexi).getVisibility());
        TestSupport.click(practice, R.id.iv_right);
        // 501002: answer A; tap A
        tapOption(practice, 1, 0);
        assertEquals(R.drawable.shape_question_true, background(practice, 1, 0));

        // The answer sheet is a PopupWindow with one cell per question. Cell 0 is wrong, cell 1 is
        // right and cell 2 is unanswered.
        TestSupport.click(practice, R.id.tv_card);
        PopupWindow sheet = latestPopup();
        RecyclerView cells = sheet.getContentView().findViewById(R.id.recycle_sheet);
        assertEquals(56, cells.getAdapter().getItemCount());
        assertEquals(R.drawable.sheet_error, resId(cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ctv_num)));
        assertEquals(R.drawable.sheet_true, resId(cells.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ctv_num)));
        assertEquals(R.drawable.sheet_null, resId(cells.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ctv_num)));
        sheet.dismiss();

        // Wrong answers are only written when the screen is left, not when an option is tapped.
        assertTrue(MyApplication.getDaosession().getErrorBeanDao().loadAll().isEmpty());
        // Only 501001 was answered wrong, so exactly one row is saved, holding the tapped letter
        // A.
        TestSupport.click(practice, R.id.rl_left_head);
        List<ErrorBean> errors = MyApplication.getDaosession().getErrorBeanDao().loadAll();
        assertEquals(1, errors.size());
        assertEquals(Long.valueOf(501001), errors.get(0).getDy_id());
        assertEquals("A", errors.get(0).getErroranswer());
        // Pausing and resuming the main screen refreshes its counter: 2 answered out of 56.
        mainController.pause().resume();
        assertEquals("2/56", text(main, R.id.tv_record));
    }

    /** Previous/next, show answer, the answer sheet's jump, collect and uncollect. */
    @Test
    public void showAnswerMoveJumpAndCollect() {
        // the last question has lost its options: its page still opens, with none
        AccountInfoDao bank = MyApplication.getDaosession().getAccountInfoDao();
        // 501056 is the last of the 56 questions, pager index 55.
        AccountInfo last = bank.load(501056L);
        last.setSelection(null);
        bank.update(last);
        DoExerciseActivity practice = open(R.id.rl_not_do, DoExerciseActivity.class);
        // Going back on the first page only toasts and stays put.
        TestSupport.click(practice, R.id.iv_left);
        assertEquals("已经是第一题", toast());
        // Showing the answer opens the explanation and locks the page, so the tap that follows is
        // refused with a toast.
        TestSupport.click(practice, R.id.iv_show_answer);
        assertEquals(View.VISIBLE, page(practice, 0).findViewById(R.id.rl_jiexi).getVisibility());
        tapOption(practice, 0, 0);
        assertEquals("已查看解析无法继续答题", toast());

        TestSupport.click(practice, R.id.tv_card);
        PopupWindow sheet = latestPopup();
        RecyclerView cells = sheet.getContentView().findViewById(R.id.recycle_sheet);
        // findViewHolderForAdapterPosition returns null for items that are not laid out. The sheet
        // is scrolled to cell 55 and idled first so its holder exists.
        cells.scrollToPosition(55);
        idle();
        // Tapping a cell closes the sheet and jumps the pager to that question.
        cells.findViewHolderForAdapterPosition(55).itemView.performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertEquals(55, pager(practice).getCurrentItem());
        // The question whose options were cleared still gets a page, with an empty option list.
        assertEquals(0, ((RecyclerView) page(practice, 55).findViewById(R.id.recycle)).getAdapter().getItemCount());
        // Going forward on the last page only toasts, and the pager stays on 55.
        TestSupport.click(practice, R.id.iv_right);
        assertEquals("已经是最后一道题", toast());
        assertEquals(55, pager(practice).getCurrentItem());

        CollectBeanDao collects = MyApplication.getDaosession().getCollectBeanDao();
        // The first click stores a CollectBean for the current question 501056; the second click
        // removes it again.
        TestSupport.click(practice, R.id.iv_collect);
        assertEquals("收藏成功", toast());
        assertEquals(Long.valueOf(501056), collects.loadAll().get(0).getDy_id());
        TestSupport.click(practice, R.id.iv_collect);
        assertEquals("取消收藏", toast());
        assertEquals(0, collects.count());
    }

    /** PopMore's font size and night mode restyle the screen and its question. */
    @Test
    public void popMoreChangesFontSizeAndNightMode() {
        DoExerciseActivity practice = open(R.id.rl_random, DoExerciseActivity.class);
        // The header's more button opens the PopMore popup, and a second click closes it again.
        TestSupport.click(practice, R.id.rl_more_head);
        PopupWindow more = latestPopup();
        assertTrue(more.isShowing());
        // The large size stores font size 14 and restyles both the screen's type label and the
        // current question's title.
        more.getContentView().findViewById(R.id.ll_size_big).performClick();
        idle();
        // The expected size is 14 sp in pixels for this screen's density, compared with a
        // tolerance of 0.01.
        float big = MyUtils.sp2px(practice, 14);
        assertEquals(14, SpUtils.getFontSize(practice));
        assertEquals(big, ((TextView) practice.findViewById(R.id.tv_type)).getTextSize(), 0.01);
        assertEquals(big, ((TextView) page(practice, 0).findViewById(R.id.tv_exam_title)).getTextSize(), 0.01);

        // Night mode is stored and recolours the header background and the question title.
        more.getContentView().findViewById(R.id.tv_night).performClick();
        idle();
        int night = practice.getResources().getColor(R.color.night_color);
        assertTrue(SpUtils.getNight(practice));
        assertEquals(practice.getResources().getColor(R.color.night_bg1),
                ((ColorDrawable) practice.findViewById(R.id.rl_head).getBackground()).getColor());
        assertEquals(night, ((TextView) page(practice, 0).findViewById(R.id.tv_exam_title)).getCurrentTextColor());
        TestSupport.click(practice, R.id.rl_more_head);
        assertFalse(more.isShowing());
    }

    /** A note written in NoteActivity shows on the question and in the notebook; after a delete an edit is saved on the page shown. */
    @Test
    public void noteShowsInNotebookAndDeleteRemovesIt() {
        DoExerciseActivity practice = open(R.id.rl_not_do, DoExerciseActivity.class);
        View first = page(practice, 0);
        // The note is written through NoteActivity, then shown on the same page, and the page's
        // button changes to its edit label.
        writeNote(practice, first, "旅游法2013年10月1日施行");
        assertEquals("旅游法2013年10月1日施行", ((TextView) first.findViewById(R.id.tv_note)).getText().toString());
        assertEquals("编辑笔记", ((TextView) first.findViewById(R.id.tv_do_note)).getText().toString());
        TestSupport.click(practice, R.id.rl_left_head);
        // the finished practice screen (opened before the note screen) is destroyed, as Android
        // does, so it no longer takes note events
        controllers.remove(controllers.size() - 2).destroy();
        // Notes are written straight into the table for 501002 and 501003, so the notebook holds
        // three questions.
        AccountInfoDao questions = MyApplication.getDaosession().getAccountInfoDao();
        for (long id : new long[]{501002L, 501003L}) {
            AccountInfo q = questions.load(id);
            q.setNote("笔记" + id);
            questions.update(q);
        }

        // The notebook lists only questions with a note, in id order, so 501001's note is on page
        // 0.
        DoExerciseActivity notebook = open(R.id.rl_note, DoExerciseActivity.class);
        assertEquals("笔记本", text(notebook, R.id.tv_title_head));
        assertEquals(3, pages(notebook));
        assertEquals("旅游法2013年10月1日施行", ((TextView) page(notebook, 0).findViewById(R.id.tv_note)).getText().toString());
        // In the notebook this button deletes the current note: 501001's note becomes null and the
        // pages drop from 3 to 2.
        TestSupport.click(notebook, R.id.iv_collect);
        assertNull(questions.load(501001L).getNote());
        assertEquals(2, pages(notebook));
        // After the delete, page 0 is 501002. The edit must land on that question and leave
        // 501003's note unchanged.
        writeNote(notebook, page(notebook, 0), "改过的笔记");
        assertEquals("改过的笔记", questions.load(501002L).getNote());
        assertEquals("笔记501003", questions.load(501003L).getNote());
        // Deleting the last two notes leaves the empty view showing.
        TestSupport.click(notebook, R.id.iv_collect);
        TestSupport.click(notebook, R.id.iv_collect);
        assertEquals(View.VISIBLE, notebook.findViewById(R.id.rl_null).getVisibility());

        // With no notes left, the notebook toasts and finishes as soon as it opens.
        DoExerciseActivity empty = open(R.id.rl_note, DoExerciseActivity.class);
        assertTrue(empty.isFinishing());
        assertEquals("暂无笔记", toast());
    }

    /** The mock exam holds 30 single, 10 true/false, 10 multiple, counts down, and its score is saved. */
    @Test
    public void mockExamIsScoredTimedAndSaved() {
        // The exam's intermediate screen shows the title of the current level.
        ExamMidActivity mid = open(R.id.rl_exam, ExamMidActivity.class);
        assertEquals(MyUtils.getTitleByLevel(501), text(mid, R.id.tv_exam_subject));
        TestSupport.click(mid, R.id.tv_click_start);
        DoExerciseActivity exam = follow(mid, DoExerciseActivity.class);
        assertEquals(50, pages(exam));
        // The questions are ordered by type: 30 of type 1 (single), then 10 of type 0
        // (true/false), then 10 of type 2 (multiple).
        for (int i = 0; i < 50; i++) {
            assertEquals(i < 30 ? 1 : i < 40 ? 0 : 2, exam(exam, i).getType());
        }
        assertEquals("模拟考试", text(exam, R.id.tv_title_head));
        // Advancing the main looper by 65 seconds runs the countdown's ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        // The title shows the time left as minutes and seconds, each followed by a unit character,
        // so the split gives [minutes, seconds]. From 7200 s, 118 min 55 s left gives 7200 - 7080
        // - 55 = 65 s used.
        String[] left = text(exam, R.id.tv_title_head).split("[分秒]");
        int used = 7200 - Integer.parseInt(left[0]) * 60 - Integer.parseInt(left[1]);
        assertTrue(used > 60 && used <= 65);

        // one right, one wrong, 48 left blank: only the right one scores
        ExamBean first = exam(exam, 0);
        // getAnswerPos is 1-based, hence the -1. In exam mode the tap only marks the option as
        // chosen and the explanation stays hidden.
        tapOption(exam, 0, MyUtils.getAnswerPos(first.getAnswer()) - 1);
        assertEquals(R.drawable.shape_question_xuanzhong, background(exam, 0, MyUtils.getAnswerPos(first.getAnswer()) - 1));
        assertEquals(View.GONE, page(exam, 0).findViewById(R.id.rl_jiexi).getVisibility());
        TestSupport.click(exam, R.id.iv_right);
        // For a 1-based answer position p, p % 4 is the 0-based index of the option after the
        // right one, wrapping from 4 to 0. With answer C (p = 3) this taps D.
        tapOption(exam, 1, MyUtils.getAnswerPos(exam(exam, 1).getAnswer()) % 4);

        // In an exam this button submits. Two of 50 were answered, so the dialog reports 48 left.
        TestSupport.click(exam, R.id.iv_show_answer);
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("您还有48道题未做，是否继续交卷?", tips(join));
        confirm(join);
        assertTrue(exam.isFinishing());
        ResultActivity result = follow(exam, ResultActivity.class);
        // One right answer of 50, each worth 100 / 50 = 2 points.
        assertEquals("2分", text(result, R.id.tv_result_score));
        // The used time is shown as 1 minute and the seconds past 60.
        assertEquals("用时1分" + (used - 60) + "秒", text(result, R.id.tv_result_time));
        List<ExamInfoBean> grades = SpUtils.getGrade(result);
        assertEquals(1, grades.size());
        assertEquals(2, grades.get(0).getGrade());
        assertEquals(501, grades.get(0).getLevel());
        // the blank ones count against the score but only the wrong answer is kept
        assertEquals(1, MyApplication.getDaosession().getErrorBeanDao().count());
        // The refreshed main screen averages the single saved grade, 2.
        mainController.pause().resume();
        assertEquals("平均成绩2分", text(main, R.id.tv_grade));
    }

    /** Past the server's limit a non-VIP gets the login dialog, or when logged in the VIP dialog. */
    @Test
    public void nonVipPastTheLimitIsStopped() throws Exception {
        // With the limit lowered to 1, the main screen must be rebuilt so that it fetches the new
        // setting from the server.
        TestSupport.server().setLimit(1, 1);
        mainController.close();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(mainController);
        main = mainController.get();
        TestSupport.waitFor(() -> SpUtils.getLimitTimes(main) == 1);
        assertTrue(SpUtils.getLimit(main));

        DoExerciseActivity practice = open(R.id.rl_not_do, DoExerciseActivity.class);
        // Index 1 is 501001's right answer B. Moving on past the first question then hits the
        // limit.
        tapOption(practice, 0, 1);
        TestSupport.click(practice, R.id.iv_right);
        // Not logged in, the limit shows LoginDialog.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog && login.isShowing());
        login.dismiss();

        // Once logged in, the same move shows the member dialog, and its confirm button starts
        // PayActivity.
        SpUtils.saveLoginState(true, practice);
        TestSupport.click(practice, R.id.iv_right);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof MyDialog && vip.isShowing());
        assertEquals("非会员最多可练习1道题，开通会员后可继续练习", tips(vip));
        confirm(vip);
        assertEquals(PayActivity.class.getName(), shadowOf(practice).getNextStartedActivity().getComponent().getClassName());

        // a VIP is not limited
        SpUtils.saveIsVip(true, practice);
        TestSupport.click(practice, R.id.iv_right);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Judging: true/false "0" is the second option; a single choice takes one tap; a multiple
     * choice toggles until confirmed and shows its explanation only then; on leaving, answered
     * wrong ones are saved (blank and right ones not), and none when the drawer's switch is off.
     */
    @Test
    public void judgingRulesAndWhatIsSavedAsError() {
        DoExerciseActivity practice = open(R.id.rl_not_do, DoExerciseActivity.class);
        // A single choice locks after one tap: the second tap on option C leaves its background
        // unjudged.
        tapOption(practice, 0, 0);
        tapOption(practice, 0, 2);
        assertEquals(R.drawable.shape_question_null, background(practice, 0, 2));
        // 501013: true/false, answer "0"
        pager(practice).setCurrentItem(12);
        idle();
        tapOption(practice, 12, 0);
        assertEquals(R.drawable.shape_question_false, background(practice, 12, 0));
        assertEquals(R.drawable.shape_question_true, background(practice, 12, 1));
        // 501017: A,B,C,D chosen in full; 501018: A,B,C answered A,B
        pager(practice).setCurrentItem(16);
        idle();
        for (int i = 0; i < 4; i++) {
            tapOption(practice, 16, i);
        }
        TestSupport.click(practice, R.id.iv_right);
        View multi = page(practice, 17);
        // Multiple choice toggles: the second tap on C removes it, leaving A and B. No explanation
        // opens until the answer is confirmed.
        tapOption(practice, 17, 0);
        tapOption(practice, 17, 1);
        tapOption(practice, 17, 2);
        tapOption(practice, 17, 2);
        assertEquals(R.drawable.shape_question_xuanzhong, background(practice, 17, 1));
        assertEquals(R.drawable.shape_question_null, background(practice, 17, 2));
        assertEquals(View.GONE, multi.findViewById(R.id.rl_jiexi).getVisibility());
        multi.findViewById(R.id.tv_sure_answer).performClick();
        idle();
        assertEquals(View.VISIBLE, multi.findViewById(R.id.rl_jiexi).getVisibility());
        // After confirming, further taps are refused with a toast and leave the option unselected.
        tapOption(practice, 17, 3);
        assertEquals("您已确认答案，无法修改选项", toast());
        assertEquals(R.drawable.shape_question_null, background(practice, 17, 3));

        // Leaving saves only answered wrong questions: 501001 as A, 501013 as "1" (its first
        // option) and 501018 as AB. Right and blank questions are not saved.
        practice.onBackPressed();
        idle();
        List<String> saved = new ArrayList<>();
        for (ErrorBean error : MyApplication.getDaosession().getErrorBeanDao().loadAll()) {
            saved.add(error.getDy_id() + ":" + error.getErroranswer());
        }
        Collections.sort(saved);
        assertEquals("[501001:A, 501013:1, 501018:AB]", saved.toString());

        // The drawer switch turns saving of errors off. The wrong answer in the next practice then
        // adds nothing, and the count stays 3.
        TestSupport.click(main, R.id.switch_save_error);
        assertFalse(SpUtils.getIsSaveError(main));
        DoExerciseActivity again = open(R.id.rl_not_do, DoExerciseActivity.class);
        tapOption(again, 0, 0);
        TestSupport.click(again, R.id.rl_left_head);
        assertEquals(3, MyApplication.getDaosession().getErrorBeanDao().count());
    }

    /** In the other subjects the bank fills a whole mock exam, and with every page answered none is said to be left. */
    @Test
    public void mockExamIsWholeInEverySubject() {
        for (int level : new int[]{502, 503}) {
            // Changes the current subject so the exam draws from level 502 and then 503.
            SpUtils.saveLevel(main, level);
            ExamMidActivity mid = open(R.id.rl_exam, ExamMidActivity.class);
            assertEquals(MyUtils.getTitleByLevel(level), text(mid, R.id.tv_exam_subject));
            TestSupport.click(mid, R.id.tv_click_start);
            DoExerciseActivity exam = follow(mid, DoExerciseActivity.class);
            assertEquals(50, pages(exam));
            for (int i = 0; i < 50; i++) {
                assertEquals(level, exam(exam, i).getLevel());
                assertEquals(i < 30 ? 1 : i < 40 ? 0 : 2, exam(exam, i).getType());
                // Each page is shown and idled before tapping, so its fragment view and option
                // holders exist.
                pager(exam).setCurrentItem(i);
                idle();
                tapOption(exam, i, 0);
            }
            TestSupport.click(exam, R.id.iv_show_answer);
            // With no page left blank, the submit dialog gives its general prompt instead of a
            // count.
            assertEquals("是确定否继续交卷?", tips(ShadowDialog.getLatestDialog()));
        }
    }

    /** Mock exam: leaving asks and discards the attempt; when time runs out it is submitted with blanks as errors. */
    @Test
    public void mockExamLeftIsDiscardedAndTimeUpSubmits() {
        // Type 3 starts the mock exam directly, the same extra the report's practise button sends.
        Intent exam = new Intent(main, DoExerciseActivity.class).putExtra("type", 3);
        DoExerciseActivity left = start(DoExerciseActivity.class, exam);
        // One wrong answer is given before leaving.
        tapOption(left, 0, MyUtils.getAnswerPos(exam(left, 0).getAnswer()) % 4);
        // Leaving an exam asks first. Confirming finishes the screen without starting a result
        // screen, saving a grade or storing errors.
        TestSupport.click(left, R.id.rl_left_head);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("您正在考试，退出后考试记录不会被保存，是否退出？", tips(exit));
        confirm(exit);
        assertTrue(left.isFinishing());
        assertNull(shadowOf(left).getNextStartedActivity());
        assertNull(SpUtils.getGrade(main));
        assertEquals(0, MyApplication.getDaosession().getErrorBeanDao().count());

        // with the drawer's save-errors switch off the blanks still count, but none is saved
        TestSupport.click(main, R.id.switch_save_error);
        DoExerciseActivity timed = start(DoExerciseActivity.class, exam);
        // Three hours is past the 120-minute limit, so the countdown submits by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        assertTrue(timed.isFinishing());
        ResultActivity result = follow(timed, ResultActivity.class);
        assertEquals("0分", text(result, R.id.tv_result_score));
        assertEquals(0, MyApplication.getDaosession().getErrorBeanDao().count());
        // The full 7200 s shows as 120 minutes 0 seconds, and the blank exam scores 0. With saving
        // switched off, no error rows are written.
        assertEquals("用时120分0秒", text(result, R.id.tv_result_time));
        assertEquals(0, SpUtils.getGrade(main).get(0).getGrade());
    }

    // ---- helpers ----

    private static void idle() {
        // Runs all tasks already posted to the main looper, such as click handlers' posted work
        // and adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume, so its views exist. The
        // controller is recorded for @After.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Follows the screen that from started last. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Robolectric hands out each started Intent once, so every call takes the next one that
        // screen started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Writes a note from a question page through NoteActivity. */
    private void writeNote(DoExerciseActivity practice, View page, String text) {
        // The click starts NoteActivity. Saving must finish it for the result to reach the
        // question page.
        page.findViewById(R.id.tv_do_note).performClick();
        idle();
        NoteActivity note = follow(practice, NoteActivity.class);
        ((EditText) note.findViewById(R.id.et_note)).setText(text);
        TestSupport.click(note, R.id.tv_save_note);
        assertTrue(note.isFinishing());
    }

    /** Clicks an entry of the main screen and opens the screen it starts. */
    private <T extends Activity> T open(int id, Class<T> cls) {
        // Works on the current main screen, which the limit test may have replaced.
        TestSupport.click(main, id);
        return follow(main, cls);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ViewPager pager(DoExerciseActivity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    private static int pages(DoExerciseActivity activity) {
        return pager(activity).getAdapter().getCount();
    }

    private static ExamBean exam(DoExerciseActivity activity, int i) {
        MyFragmentAdapter adapter = (MyFragmentAdapter) pager(activity).getAdapter();
        // The question a page shows is the serializable "Exam" argument given to its fragment.
        return (ExamBean) adapter.getItem(i).getArguments().getSerializable("Exam");
    }

    private static View page(DoExerciseActivity activity, int i) {
        // Null until the pager has created that fragment's view. Tests move the pager to a distant
        // page and idle before reading it.
        return ((MyFragmentAdapter) pager(activity).getAdapter()).getItem(i).getView();
    }

    private static View option(DoExerciseActivity activity, int page, int i) {
        RecyclerView options = page(activity, page).findViewById(R.id.recycle);
        // The tappable element is the option row's tv_select, not the row itself.
        return options.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_select);
    }

    private static void tapOption(DoExerciseActivity activity, int page, int i) {
        option(activity, page, i).performClick();
        idle();
    }

    private static int background(DoExerciseActivity activity, int page, int i) {
        return resId(option(activity, page, i));
    }

    private static int resId(View view) {
        // The resource id the background drawable was inflated from, comparable with R.drawable
        // ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String tips(Dialog dialog) {
        // The dialogs here show their message in tv_dialog_tips.
        return ((TextView) dialog.findViewById(R.id.tv_dialog_tips)).getText().toString();
    }

    /** The right-hand button of a MyDialog. */
    private static void confirm(Dialog dialog) {
        // The confirm button, idled afterwards so the screens the click starts or finishes are in
        // place.
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        idle();
    }

    private static PopupWindow latestPopup() {
        // The latest popup of the whole application, whichever screen showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String toast() {
        // The app's toasts use a custom view, so the text is read from its tips_text rather than
        // from the toast itself.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_text)).getText().toString();
    }
}
