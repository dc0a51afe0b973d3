/*
 * Builds the chapter list for the current subject level from the question table and opens the
 * exercise screen for a tapped chapter. initData loads the questions sorted by chapter and
 * collapses each run of equal chapter numbers into one Chapter entry. The list view and the click
 * handler both index dataList directly, so a click position maps to the entry shown in that row.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.adapter.MyRecycleAdapter;
import com.welnevia.app.daoyou.adapter.MyViewHolder;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.base.MyApplication;
import com.welnevia.app.daoyou.entity.AccountInfo;
import com.welnevia.app.daoyou.entity.Chapter;
import com.welnevia.app.daoyou.greendao.AccountInfoDao;
import com.welnevia.app.daoyou.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节练习：当前科目的章节列表，点击一章进入该章练习（type 7），line为该章在列表中的行号
 */
public class ChapterActivity extends BaseActivity {
    /**
     * Filled once by initData before initAdapter hands it to the adapter, so its order is the
     * on-screen order.
     */
    private List<Chapter> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);
        ((TextView) findViewById(R.id.tv_title_my)).setText("章节练习");
        findViewById(R.id.rl_left_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initData must run first, because the adapter is built over dataList and is not notified
        // of later changes.
        initData();
        initAdapter();
    }

    /**
     * 题目按章节排序，章节号与上一题不同处即新的一章
     */
    private void initData() {
        AccountInfoDao accountInfoDao = MyApplication.getDaosession().getAccountInfoDao();
        // Sorting by chapter is what makes the run detection below work. Without it, a chapter
        // whose questions were not adjacent would appear more than once.
        List<AccountInfo> list = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(this))).orderAsc(AccountInfoDao.Properties.Chapter).list();
        for (int i = 0; i < list.size(); i++) {
            // Example: chapters 1,1,2,2,3 add entries at i = 0, 2 and 4, giving three rows. Each
            // row takes its name from the first question of that chapter. An empty query result
            // leaves the list empty.
            if (i == 0 || list.get(i).getChapter() != list.get(i - 1).getChapter()) {
                dataList.add(new Chapter(list.get(i).getChapter(), list.get(i).getChapter_name()));
            }
        }
    }

    private void initAdapter() {
        RecyclerView recyclerView = findViewById(R.id.recycle_chapter);
        MyRecycleAdapter<Chapter> adapter = new MyRecycleAdapter<Chapter>(dataList, R.layout.item_exam_list, this) {
            @Override
            public MyViewHolder setViewHolder(View view, int viewType) {
                return new MyViewHolder(view);
            }

            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, Chapter entity) {
                ((TextView) holder.itemView.findViewById(R.id.tv_exam_list_title)).setText(entity.getChapter_name());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // 与首页章节行相同的参数
        adapter.onItemClick(new MyViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 7);
                bundle.putString("chapterName", dataList.get(pos).getChapter_name());
                bundle.putInt("chapter", dataList.get(pos).getChapter());
                bundle.putInt("line", pos);
                startActivity(DoExerciseActivity.class, bundle);
            }
        });
    }
}
