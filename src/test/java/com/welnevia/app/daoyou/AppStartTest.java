/*
 * Checks that the manifest's launcher entry resolves to MainActivity, then starts that activity
 * and checks its first screen against the question bank: one tab per entry of the index_title
 * array, a "practised/total" record of 0 with at least 50 questions, and an average grade of 0.
 */
package com.welnevia.app.daoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnevia.app.daoyou.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The launcher of the manifest opens the main screen over the shipped question bank. */
    @Test
    public void launcherShowsMainScreenFromQuestionBank() throws Exception {
        TestSupport.server();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first resolved activity, so the query must find at least one launcher entry or
        // get(0) throws.
        assertEquals(MainActivity.class.getName(), launchers.get(0).activityInfo.name);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        final TextView record = activity.findViewById(R.id.tv_record);
        // The record and chapter list are filled after setup returns, so the test waits for a
        // "0/total" text and more than one chapter row before it reads them.
        TestSupport.waitFor(() -> record.getText().toString().matches("0/\\d+")
                && ((RecyclerView) activity.findViewById(R.id.recycle_past_exam)).getAdapter().getItemCount() > 1);
        String[] titles = activity.getResources().getStringArray(R.array.index_title);
        RecyclerView tabs = activity.findViewById(R.id.recycle_top);
        assertEquals(titles.length, tabs.getAdapter().getItemCount());
        // substring(2) drops the leading "0/", so a record such as "0/56" parses to 56.
        assertTrue(Integer.parseInt(record.getText().toString().substring(2)) >= 50);
        assertEquals("平均成绩0分", ((TextView) activity.findViewById(R.id.tv_grade)).getText().toString());
        controller.destroy();
    }
}
