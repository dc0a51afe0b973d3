/*
 * Lists practice papers for the current level by splitting that level's stored questions into
 * pages of 50, and opens DoExerciseActivity for the chosen page. onCreate reads "type" from the
 * intent, builds the adapter over dataList_page and only then fills the list in initData. Only
 * type 2 sets a title and produces pages; any other type leaves the list empty.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.adapter.MyRecycleAdapter;
import com.welnevia.app.daoyou.adapter.MyViewHolder;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.base.MyApplication;
import com.welnevia.app.daoyou.entity.AccountInfo;
import com.welnevia.app.daoyou.entity.PageInfo;
import com.welnevia.app.daoyou.greendao.AccountInfoDao;
import com.welnevia.app.daoyou.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamListActivity extends BaseActivity {

    @BindView(R.id.tv_title_my)
    TextView tvTitleMy;
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.network_error)
    LinearLayout networkError;
    /**
     * Set from the launching intent's extras; it stays 0 when no extras were sent.
     */
    private int type;
    private AccountInfoDao accountInfoDao;
    private List<AccountInfo> dataList_account = new ArrayList<>();
    private List<PageInfo> dataList_page = new ArrayList<>();
    private MyRecycleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        ButterKnife.bind(this);
        initView();
        initAdapter();
        initData();
    }

    private void initView() {

        accountInfoDao =
                MyApplication
                        .getDaosession()
                        .getAccountInfoDao();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }

    }

    private void initData() {
        int level = SpUtils.getLevel(this);
        // Only sequential practice (type 2) queries and pages questions.
        if (type == 2) {
            tvTitleMy.setText("顺序练习");
            dataList_account =
                    accountInfoDao
                            .queryBuilder()
                            .where(AccountInfoDao.Properties.Level.eq(level))
                            .list();
            // With no questions for this level, the list is hidden and the network_error layout is
            // shown instead.
            if (dataList_account.size() == 0) {
                recycleList.setVisibility(View.GONE);
                networkError.setVisibility(View.VISIBLE);

            } else {
                int size = dataList_account.size();
                // This is ceiling division by 50. For 120 questions, 120 % 50 = 20, so there are
                // 120/50 + 1 = 3 pages; 100 questions give exactly 2.
                int pageCount =
                        size % 50 == 0
                                ? size / 50
                                : size / 50 + 1;
                // Pages are numbered from 1, and page i starts at 50*(i-1). With 120 questions,
                // page 3 has start 100 and limit 50, although only 20 remain.
                for (int i = 1; i < pageCount + 1; i++) {
                    PageInfo pageInfo = new PageInfo();
                    pageInfo.setTitle("背题模式试卷" + i);
                    pageInfo.setLevel(level);
                    pageInfo.setStart(50 * (i - 1));
                    pageInfo.setLimit(50);
                    dataList_page.add(pageInfo);
                }
            }
        }
        // The adapter must already exist here, which is why onCreate calls initAdapter before
        // initData.
        adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        adapter =
                new MyRecycleAdapter<PageInfo>(dataList_page, R.layout.item_exam_list, this) {
                    @Override
                    public MyViewHolder setViewHolder(View view, int viewType) {

                        return new Holder(view);
                    }

                    @Override
                    public void onBindItem(
                            RecyclerView.ViewHolder holder, int position, PageInfo pageInfo) {
                        Holder viewHolder = (Holder) holder;
                        // Only the title is set; tvStudy keeps whatever the layout gives it.
                        viewHolder.tvTitle.setText(pageInfo.getTitle());
                    }
                };
        recycleList.setLayoutManager(new LinearLayoutManager(this));
        recycleList.setAdapter(adapter);
        adapter.onItemClick(
                new MyViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        Bundle bundle = new Bundle();
                        // The receiver gets the zero-based page index as "pos", not the start
                        // offset stored in the PageInfo.
                        bundle.putInt("type", type);
                        bundle.putInt("pos", position);
                        bundle.putString("title", dataList_page.get(position).getTitle());
                        startActivity(DoExerciseActivity.class, bundle);
                    }
                });
    }

    class Holder extends MyViewHolder {

        @BindView(R.id.tv_exam_list_title)
        TextView tvTitle;
        @BindView(R.id.tv_exam_list_study)
        TextView tvStudy;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @OnClick(R.id.rl_left_my)
    public void onViewClicked() {
        finish();
    }

}
