/*
 * Reads the time spent and the question counts from the extras. It shows a whole-number score and
 * the formatted time, and records the score for the level that SpUtils reports.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.util.SpUtils;

/**
 * 模拟考试成绩：百分制得分（答对题数占总题数的比例）与用时，并保存到当前科目的成绩记录
 */
public class ResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ((TextView) findViewById(R.id.tv_title_my)).setText("考试成绩");
        Bundle bundle = getIntent().getExtras();
        int second = 0;
        int totalNum = 0;
        int errorNum = 0;
        if (bundle != null) {
            second = bundle.getInt("second");
            totalNum = bundle.getInt("totalNum");
            errorNum = bundle.getInt("errorNum");
        }
        // Integer division truncates. For example, 50 questions with 7 wrong gives 4300 / 50 = 86,
        // and 30 questions with 1 wrong gives 2900 / 30 = 96. A total of zero yields 0 instead of
        // dividing by zero.
        int score = totalNum > 0 ? (totalNum - errorNum) * 100 / totalNum : 0;
        ((TextView) findViewById(R.id.tv_result_score)).setText(score + "分");
        ((TextView) findViewById(R.id.tv_result_time)).setText("用时" + getFormatTime(second));
        // When the activity is recreated with saved state, the grade is not recorded a second
        // time.
        if (savedInstanceState == null) {
            SpUtils.saveGrade(SpUtils.getLevel(this), this, score, second);
        }
        findViewById(R.id.rl_left_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public String getFormatTime(int time) {
        // For example, 45 seconds has 0 whole minutes and shows seconds only, while 125 seconds
        // shows 2 minutes and 5 seconds.
        if (time / 60 == 0) {
            //小于60s
            return time % 60 + "秒";
        } else {
            return time / 60 + "分" + time % 60 + "秒";
        }
    }
}
