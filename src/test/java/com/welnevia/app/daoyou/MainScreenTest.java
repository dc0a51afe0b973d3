/*
 * Drives MainActivity and the screens it opens under Robolectric, with the questions, records and
 * preferences reached through MyApplication's greenDAO session and SpUtils. Each test writes its
 * records before startMain so that the screen's first load reads them, then clicks views and
 * checks texts, saved preferences, database rows, dialogs, toasts and the intents that the clicks
 * start. Every activity is built through start, which records its controller so tearDown can take
 * it down after the test. next reads the queue of started intents, and a test passes that intent
 * to start when it needs the opened screen to run.
 */
package com.welnevia.app.daoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welnevia.app.daoyou.activity.AboutActivity;
import com.welnevia.app.daoyou.activity.ChapterActivity;
import com.welnevia.app.daoyou.activity.DoExerciseActivity;
import com.welnevia.app.daoyou.activity.LocationActivity;
import com.welnevia.app.daoyou.activity.MainActivity;
import com.welnevia.app.daoyou.activity.SettingActivity;
import com.welnevia.app.daoyou.base.BaseWebActivity;
import com.welnevia.app.daoyou.base.MyApplication;
import com.welnevia.app.daoyou.entity.AccountInfo;
import com.welnevia.app.daoyou.entity.CollectBean;
import com.welnevia.app.daoyou.entity.DoLocation;
import com.welnevia.app.daoyou.entity.ErrorBean;
import com.welnevia.app.daoyou.entity.ExamInfoBean;
import com.welnevia.app.daoyou.greendao.AccountInfoDao;
import com.welnevia.app.daoyou.greendao.CollectBeanDao;
import com.welnevia.app.daoyou.greendao.DaoSession;
import com.welnevia.app.daoyou.greendao.DoLocationDao;
import com.welnevia.app.daoyou.greendao.ErrorBeanDao;
import com.welnevia.app.daoyou.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The main screen, its drawer and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Holds the controller of every activity built through start, in start order, for tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // MainActivity stays registered on the static EventBus until it is destroyed
        for (ActivityController<?> controller : controllers) {
            // Steps each activity through the lifecycle in order rather than jumping to destroy.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume, so the returned activity
        // already has its views.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the main screen and waits until the chapters of the saved level are shown. */
    private MainActivity startMain() throws Exception {
        TestSupport.server();
        MainActivity main = start(MainActivity.class, null);
        RecyclerView chapters = main.findViewById(R.id.recycle_past_exam);
        // "0/0" is the record before the question total is known, so waiting past it ensures the
        // level's counts have arrived as well as its chapters.
        TestSupport.waitFor(() -> chapters.getAdapter().getItemCount() > 1 && !text(main, R.id.tv_record).startsWith("0/0"));
        return main;
    }

    /** Follows the screen that the last click started. */
    private Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next unread start; if no start happened it returns null and getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String tipsToast() {
        // Tips toasts carry a custom view, so their text is read from tips_text rather than from
        // the toast's own text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tips_text)).getText().toString();
    }

    private static View row(RecyclerView list, int pos) throws Exception {
        // A view holder exists only once the list has laid out that position, so the row is
        // awaited before it is returned.
        TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Sums the error, favourite and position rows stored for one level; in the reset test each
     * seeded level starts with one of each, giving 3.
     */
    private static int count(DaoSession session, int level) {
        return session.getErrorBeanDao().queryBuilder().where(ErrorBeanDao.Properties.Level.eq(level)).list().size()
                + session.getCollectBeanDao().queryBuilder().where(CollectBeanDao.Properties.Level.eq(level)).list().size()
                + session.getDoLocationDao().queryBuilder().where(DoLocationDao.Properties.Level.eq(level)).list().size();
    }

    /** A tab tap saves its level and reloads chapters, "practised/total" and the average of that level only. */
    @Test
    public void tabSwitchReloadsChaptersCountsAndAverage() throws Exception {
        AccountInfoDao questions = MyApplication.getDaosession().getAccountInfoDao();
        // Question 502001 belongs to level 502; marking it practised once should make that level's
        // record read "1/50".
        AccountInfo q = questions.load(502001L);
        q.setPractice_times(1);
        questions.update(q);
        // Level 501 averages (85 + 90) / 2 = 87.5, which the screen shows as 87, while 502's
        // single grade of 70 must not enter that average.
        SpUtils.saveGrade(501, context, 85, 60);
        SpUtils.saveGrade(501, context, 90, 60);
        SpUtils.saveGrade(502, context, 70, 60);
        MainActivity main = startMain();
        RecyclerView chapters = main.findViewById(R.id.recycle_past_exam);
        assertEquals(3, chapters.getAdapter().getItemCount());
        assertEquals("0/56", text(main, R.id.tv_record));
        assertEquals("平均成绩87分", text(main, R.id.tv_grade));

        RecyclerView tabs = main.findViewById(R.id.recycle_top);
        row(tabs, 1).performClick();
        // The "1/50" record shows that the load for level 502 has finished, with the one practised
        // question counted.
        TestSupport.waitFor(() -> text(main, R.id.tv_record).equals("1/50"));
        assertEquals(502, SpUtils.getLevel(context));
        assertEquals(2, chapters.getAdapter().getItemCount());
        assertEquals(q.getChapter_name(), ((TextView) row(chapters, 0).findViewById(R.id.tv_exam_list_title)).getText().toString());
        assertEquals("平均成绩70分", text(main, R.id.tv_grade));
        assertTrue(row(tabs, 1).isSelected());
        assertFalse(row(tabs, 0).isSelected());

        // two quick taps: both loads run after both taps, and only the last level's chapters stay
        SQLiteDatabase db = (SQLiteDatabase) MyApplication.getDaosession().getDatabase().getRawDatabase();
        db.beginTransaction();
        row(tabs, 0).performClick();
        row(tabs, 1).performClick();
        // No write happens inside the transaction, so ending it without marking it successful
        // loses nothing.
        db.endTransaction();
        TestSupport.waitFor(() -> text(main, R.id.tv_record).equals("1/50"));
        // The pause and idle give a late result from the first tap's load time to post and run, so
        // the checks below would catch it replacing level 502's chapters.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, chapters.getAdapter().getItemCount());
        assertEquals(q.getChapter_name(), ((TextView) row(chapters, 0).findViewById(R.id.tv_exam_list_title)).getText().toString());

        // a subject of one question still lists its chapter
        List<AccountInfo> rest = questions.queryBuilder().where(AccountInfoDao.Properties.Level.eq(503)).list();
        // Keeps only the first question of level 503, which leaves one chapter and a total of 1.
        questions.deleteInTx(rest.subList(1, rest.size()));
        row(tabs, 2).performClick();
        TestSupport.waitFor(() -> text(main, R.id.tv_record).equals("0/1"));
        assertEquals(1, chapters.getAdapter().getItemCount());
        assertEquals(rest.get(0).getChapter_name(), ((TextView) row(chapters, 0).findViewById(R.id.tv_exam_list_title)).getText().toString());
    }

    /** The drawer's exam date sets "距考试 N 天"; today is refused, and a past day hides it. */
    @Test
    public void examDateSetsCountdownRefusesTodayAndHidesPast() throws Exception {
        MainActivity main = startMain();
        TestSupport.click(main, R.id.iv_more);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // nothing draws under Robolectric: let the slide's time pass, then step it as a frame would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        assertTrue(drawer.isDrawerVisible(Gravity.LEFT));
        TestSupport.click(main, R.id.ll_side_setexamtime);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        NumberPicker year = picker.findViewById(R.id.np_year);
        // NumberPicker.setValue does not call the change listener, so the listener is called
        // directly to move the year on by one as a wheel turn would.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() + 1);
        picker.findViewById(R.id.tv_picker_confirm).performClick();
        LocalDate exam = LocalDate.now().plusYears(1);
        // The expected count is a whole year of days from today, 365 or 366 depending on the year.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), exam);
        TextView countdown = main.findViewById(R.id.tv_side_exam_date);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("距考试 " + days + " 天", countdown.getText().toString());
        assertEquals(exam.toString(), SpUtils.getExamDay(context));

        // today: the toast asks again and the chosen day stays
        TestSupport.click(main, R.id.ll_side_setexamtime);
        // Confirming without turning a wheel submits today's date, which the screen refuses.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_confirm).performClick();
        assertEquals("考试时间不能设置今天，请重新选择", tipsToast());
        assertEquals(exam.toString(), SpUtils.getExamDay(context));
        assertEquals("距考试 " + days + " 天", countdown.getText().toString());

        // a saved day is counted again at start: future shows, past hides
        SpUtils.saveExamDay(context, LocalDate.now().plusDays(9).toString());
        // A fresh MainActivity must count the days from the saved date, here nine days ahead.
        MainActivity again = start(MainActivity.class, null);
        assertEquals("距考试 9 天", text(again, R.id.tv_side_exam_date));
        SpUtils.saveExamDay(context, LocalDate.now().minusDays(10).toString());
        MainActivity past = start(MainActivity.class, null);
        // A date ten days back is stored as -10 days, and a negative count hides the countdown.
        assertEquals(-10, SpUtils.getDay(context));
        assertEquals(View.GONE, past.findViewById(R.id.tv_side_exam_date).getVisibility());
    }

    /** Reset clears errors, favourites, grades, practice counts, notes and positions of the saved level only. */
    @Test
    public void resetClearsRecordsOfTheSavedLevelOnly() throws Exception {
        DaoSession session = MyApplication.getDaosession();
        AccountInfoDao questions = session.getAccountInfoDao();
        // Seeds the same records for one question of level 501 and one of level 502, so the reset
        // can be checked to touch only the saved level.
        for (long dyId : new long[]{501001L, 502001L}) {
            AccountInfo q = questions.load(dyId);
            q.setPractice_times(2);
            q.setNote("笔记");
            questions.update(q);
            int level = q.getLevel();
            ErrorBean error = new ErrorBean();
            error.setDy_id(dyId);
            error.setLevel(level);
            session.getErrorBeanDao().insert(error);
            CollectBean collect = new CollectBean();
            collect.setDy_id(dyId);
            collect.setLevel(level);
            session.getCollectBeanDao().insert(collect);
            session.getDoLocationDao().insert(new DoLocation(dyId, level, 0, 3));
            SpUtils.saveGrade(level, context, 80, 60);
        }
        MainActivity main = startMain();
        // Only 501001 is counted on the starting level 501, so its record shows one practised
        // question out of 56.
        assertEquals("1/56", text(main, R.id.tv_record));
        assertEquals("平均成绩80分", text(main, R.id.tv_grade));

        TestSupport.click(main, R.id.ll_side_clear);
        Dialog no = ShadowDialog.getLatestDialog();
        // The left button dismisses the confirmation without resetting, so all three seeded rows
        // of level 501 remain.
        no.findViewById(R.id.tv_dialog_left).performClick();
        assertFalse(no.isShowing());
        assertEquals(3, count(session, 501));
        TestSupport.click(main, R.id.ll_side_clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        // The reset is confirmed by its success toast, which the test waits for before reading the
        // screen and the database.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && tipsToast().equals("重置成功"));
        assertEquals("0/56", text(main, R.id.tv_record));
        assertEquals("平均成绩0分", text(main, R.id.tv_grade));
        assertEquals(0, count(session, 501));
        AccountInfo cleared = questions.load(501001L);
        assertEquals(0, cleared.getPractice_times());
        assertNull(cleared.getNote());
        // Every grade left in preferences must belong to level 502.
        for (ExamInfoBean grade : SpUtils.getGrade(context)) {
            assertEquals(502, grade.getLevel());
        }
        // the other subject keeps everything
        assertEquals(3, count(session, 502));
        AccountInfo kept = questions.load(502001L);
        assertEquals(2, kept.getPractice_times());
        assertEquals("笔记", kept.getNote());
        assertEquals(1, SpUtils.getGrade(context).size());
    }

    /** The location entry (tv_location) opens the shipped city list; the pick is saved and shown on the main screen. */
    @Test
    public void cityPickShowsOnMainScreen() throws Exception {
        MainActivity main = startMain();
        TestSupport.click(main, R.id.tv_location);
        LocationActivity location = start(LocationActivity.class, next(main, LocationActivity.class));
        RecyclerView cities = location.findViewById(R.id.recycle_city);
        assertTrue(cities.getAdapter().getItemCount() > 30);
        // The second row of the city list is the city TextView itself, so its text is read without
        // a child lookup.
        View shanghai = row(cities, 1);
        assertEquals("上海", ((TextView) shanghai).getText().toString());
        shanghai.performClick();
        assertTrue(location.isFinishing());
        // The main screen shows the pick without being restarted.
        assertEquals("上海", text(main, R.id.tv_location));
        assertEquals("上海", SpUtils.getCity(context).getNames());
        // a later start shows the saved city
        assertEquals("上海", text(start(MainActivity.class, null), R.id.tv_location));
    }

    /** The banner opens the exam notice shipped in assets. */
    @Test
    public void bannerLoadsNoticePageFromAssets() throws Exception {
        MainActivity main = startMain();
        TestSupport.click(main, R.id.iv_banner);
        Intent intent = next(main, BaseWebActivity.class);
        // The intent carries only the asset name; the web screen turns it into the file URL
        // checked below.
        assertEquals("local4", intent.getStringExtra("url"));
        BaseWebActivity web = start(BaseWebActivity.class, intent);
        assertEquals("考试须知", text(web, R.id.tv_title_my));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/local4.html", url);
        // Removing the asset URL prefix leaves the asset's path, "local4.html", for
        // AssetManager.open.
        try (InputStream page = web.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // The "\\A" delimiter makes the scanner return the whole page as one token.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("考试须知"));
        }
    }

    /** A chapter row, on the main screen or in ChapterActivity, starts type 7 with its chapter and line. */
    @Test
    public void chapterRowsStartChapterPractice() throws Exception {
        MainActivity main = startMain();
        row(main.findViewById(R.id.recycle_past_exam), 2).performClick();
        Bundle fromMain = next(main, DoExerciseActivity.class).getExtras();

        TestSupport.click(main, R.id.rl_past_exam);
        ChapterActivity chapters = start(ChapterActivity.class, next(main, ChapterActivity.class));
        RecyclerView list = chapters.findViewById(R.id.recycle_chapter);
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 2).performClick();
        Bundle extras = next(chapters, DoExerciseActivity.class).getExtras();
        // The first question of level 501 chapter 3 supplies the chapter name that both intents
        // must carry.
        AccountInfo first = MyApplication.getDaosession().getAccountInfoDao().queryBuilder()
                .where(AccountInfoDao.Properties.Level.eq(501), AccountInfoDao.Properties.Chapter.eq(3)).list().get(0);
        for (Bundle b : new Bundle[]{fromMain, extras}) {
            assertEquals(7, b.getInt("type"));
            assertEquals(3, b.getInt("chapter"));
            assertEquals(2, b.getInt("line"));
            assertEquals(first.getChapter_name(), b.getString("chapterName"));
        }
    }

    /** Save-errors switch, customer service without QQ, About, Setting, and back twice to leave. */
    @Test
    public void drawerEntriesAndBackTwice() throws Exception {
        MainActivity main = startMain();
        View saveErrors = main.findViewById(R.id.switch_save_error);
        // Saving errors starts on, so the first click turns it off and the second turns it back
        // on.
        saveErrors.performClick();
        assertFalse(SpUtils.getIsSaveError(context));
        saveErrors.performClick();
        assertTrue(SpUtils.getIsSaveError(context));

        TestSupport.click(main, R.id.ll_side_service);
        Dialog service = ShadowDialog.getLatestDialog();
        // The dialog shows the service QQ number; with no QQ app installed under the test,
        // confirming shows a toast and dismisses the dialog.
        assertTrue(text(service, R.id.tv_dialog_tips).contains("123456789"));
        service.findViewById(R.id.tv_dialog_right).performClick();
        assertEquals("安装qq后才能联系客服！", ShadowToast.getTextOfLatestToast());
        assertFalse(service.isShowing());

        TestSupport.click(main, R.id.ll_side_abouts);
        AboutActivity about = start(AboutActivity.class, next(main, AboutActivity.class));
        assertEquals("版本 1.0", text(about, R.id.tv_about_version));
        // Only the intent is checked here; SettingActivity is not started.
        TestSupport.click(main, R.id.ll_side_setting);
        next(main, SettingActivity.class);

        // The first back press only warns with a toast; a second press right after finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出导游资格证题库", tipsToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
