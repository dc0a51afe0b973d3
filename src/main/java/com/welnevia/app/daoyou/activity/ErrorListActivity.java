/*
 * Shows the saved wrong answers for the current level as a list grouped by date, and lets the user
 * open one group or delete all of them. onCreate binds views, gets the DAO and builds the adapter
 * over dataList_errorList. onResume re-queries and regroups the rows, so the list reflects answers
 * saved or removed on other screens. A row click hands the chosen ErrorListBean to ErrorActivity.
 * The delete button removes every row from the latest query and switches to the empty-state
 * layout.
 */
package com.welnevia.app.daoyou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.welnevia.app.daoyou.entity.ErrorBean;
import com.welnevia.app.daoyou.entity.ErrorListBean;
import com.welnevia.app.daoyou.greendao.ErrorBeanDao;
import com.welnevia.app.daoyou.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ErrorListActivity extends BaseActivity {

    @BindView(R.id.tv_title_my)
    TextView tvHeadTitle;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.rl_normal)
    ScrollView rlNormal;
    private ErrorBeanDao errorBeanDao;
    private MyRecycleAdapter adapter;
    /**
     * Holds the raw rows from the last query; deletError deletes exactly these rows, so they must
     * come from the same level that initData queried.
     */
    private List<ErrorBean> dataList_error = new ArrayList<>();
    private List<ErrorListBean> dataList_errorList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_list);
        // Binding has to come before initView and initAdapter, because both use the bound views.
        ButterKnife.bind(this);
        initView();

        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter already exists from onCreate, so initData can refill its list and notify it
        // here.
        initData();
    }

    private void initView() {
        tvHeadTitle.setText("错题列表");
        errorBeanDao = MyApplication.getDaosession().getErrorBeanDao();
    }

    private void initAdapter() {
        adapter =
                new MyRecycleAdapter<ErrorListBean>(dataList_errorList, R.layout.item_error_list, this) {
            @Override
            public MyViewHolder setViewHolder(View view, int viewType) {


                return new Holder(view);
            }

            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, ErrorListBean item) {

                Holder viewholder = (Holder) holder;
                // The row number is the zero-based position plus one, so the first group shows
                // "1".
                viewholder.TvNum.setText((position+1)+"");
                viewholder.TvTime.setText(item.getTime());
                // Shows how many wrong answers the group holds, taken from the size of its error
                // list.
                viewholder.TvCount.setText(item.getErrorList().size() + "");

            }
        };
        adapter.onItemClick(new MyViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Bundle bundle = new Bundle();
                // The whole group is passed as a Serializable extra, so ErrorActivity receives the
                // group's date together with its rows.
                bundle.putSerializable("errorList",dataList_errorList.get(position));
                startActivity(ErrorActivity.class,bundle);
            }
        });
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);
    }

    class Holder extends MyViewHolder {

        @BindView(R.id.tv_time)
        TextView TvTime;
        @BindView(R.id.tv_num)
        TextView TvNum;
        @BindView(R.id.tv_count)
        TextView TvCount;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Groups ErrorBean rows into ErrorListBean entries by date. Rows with an empty date share one
     * "其他" group.
     */
    private void initData() {
        // Clearing first keeps repeated onResume calls from appending the same groups again.
        dataList_errorList.clear();
        int level = SpUtils.getLevel(this);
        dataList_error =
                errorBeanDao
                        .queryBuilder()
                        .where(ErrorBeanDao.Properties.Level.eq(level))
                        .list();
       if(dataList_error.size()>0) {
            List<String> dayList = new ArrayList<>();
            // Walks from the last row to the first and records a date only when it differs from
            // the next row's date, so each run of adjacent equal dates yields one entry. For
            // example, dates A,A,B,B give B at i=3, skip i=2, A at i=1 and skip i=0, so dayList is
            // [B, A], in reverse query order.
            for (int i = dataList_error.size()-1; i >=0; i--) {
                String date = dataList_error.get(i).getDate();
                // Rows with an empty date all map to the single "其他" entry, which is added once.
                if (TextUtils.isEmpty(date)) {
                    if (!dayList.contains("其他")) {
                        dayList.add("其他");
                    }
                    continue;
                }
                // The last row has no following row to compare with, so its date always starts the
                // list.
                if (dataList_error.size() - 1 == i) {
                    dayList.add(date);
                    continue;
                }
                String next = dataList_error.get(i+1).getDate();
                if (TextUtils.isEmpty(next) && !dayList.contains("其他")) {
                    dayList.add("其他");
                }
                if (!date.equals(next)) {
                    dayList.add(date);
                }
            }
            // In a second pass, each day collects every row whose date matches it, with an empty
            // date counted as "其他". The rows are added in query order, and the pass does days ×
            // rows comparisons.
            for (int i = 0; i < dayList.size(); i++) {
                List<ErrorBean> errors =  new ArrayList<>();
                for (int j = 0; j < dataList_error.size(); j++) {
                    String day = dataList_error.get(j).getDate();
                    if ((TextUtils.isEmpty(day) ? "其他" : day).equals(dayList.get(i))) {
                        errors.add(dataList_error.get(j));
                    }

                }
                dataList_errorList.add(new ErrorListBean(dayList.get(i),errors));
            }
            // The adapter is notified only in this branch; the empty branch below changes
            // visibility only.
            adapter.notifyDataSetChanged();
        }else{
            // No wrong answers for this level: the list container is hidden and the empty-state
            // layout is shown.
            rlNormal.setVisibility(View.GONE);
            rlNull.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The back area and the delete button share this handler, and it switches on the clicked
     * view's id.
     */
    @OnClick({R.id.rl_left_my, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left_my:
                finish();
                break;
            case R.id.btn_delete:
                deletError();
                break;
        }
    }

    private void deletError() {
        // The UI is switched to the empty state and the groups are dropped before the rows are
        // removed. Each entity from the last initData query is then deleted through the DAO.
        rlNormal.setVisibility(View.GONE);
        rlNull.setVisibility(View.VISIBLE);
        dataList_errorList.clear();
        for (int i = 0; i < dataList_error.size(); i++) {
            errorBeanDao.delete(dataList_error.get(i));
        }

    }
}
