/*
 * Shows an exam report for the level stored in SpUtils: a practice-coverage percentage and
 * progress ring built from greenDAO account records, and a list of saved exam grades with count,
 * best and average. onCreate binds views and makes the status bar transparent. It then calls
 * initView, which computes coverage and creates the adapter, before initData, which fills dataList
 * and notifies that adapter; the reverse order would hit a null adapter. Each row shows duration,
 * grade, date and a pass/fail label chosen at 60 points.
 */
package com.welnevia.app.daoyou.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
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
import com.welnevia.app.daoyou.entity.ExamInfoBean;
import com.welnevia.app.daoyou.greendao.AccountInfoDao;
import com.welnevia.app.daoyou.util.SpUtils;
import com.welnevia.app.daoyou.view.CircleProgressBar;

import org.greenrobot.greendao.query.QueryBuilder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReportActivity extends BaseActivity  {

    @BindView(R.id.recyview)
    RecyclerView recyview;
    @BindView(R.id.noitemview)
    RelativeLayout noitemview;
    @BindView(R.id.tv_exam_num)
    TextView tvExamNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_average_num)
    TextView tvAverageNum;
    @BindView(R.id.tv_exam_histroy)
    TextView tvExamHistroy;
    @BindView(R.id.circle_progressbar)
    CircleProgressBar circleProgressbar;
    /**
     * Created once in onCreate and handed to the adapter in initAdapter; initData clears and
     * refills this same list before notifying the adapter.
     */
    private List<ExamInfoBean> dataList;
    private MyRecycleAdapter commonAdapter;
    private AccountInfoDao accountInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout. activity_cjd);
        ButterKnife.bind(this);
        dataList = new ArrayList<>();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // setStatusBarColor exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        initView();
        initData();
    }

    @OnClick({R.id. cjd_back, R.id.tv_practise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id. cjd_back:
                finish();
                break;
            case R.id.tv_practise:
                Bundle arg = new Bundle();
                arg.putInt("type", 3);
                startActivity(DoExerciseActivity.class, arg);
                // The report is closed after DoExerciseActivity is opened, so going back does not
                // return here.
                finish();
                break;
        }
    }

    private void initData() {
        // Keeps only grades whose level equals the current stored level; a null or empty list
        // leaves tempDatas empty, which leads to the empty view.
        List<ExamInfoBean> data = SpUtils.getGrade(this);
        List<ExamInfoBean> tempDatas=new ArrayList<>();
        if (data==null||data.size()==0){

        }else {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getLevel()==SpUtils.getLevel(this)){
                    tempDatas.add(data.get(i));
                }
            }
        }
        dataList.clear();
        dataList.addAll(tempDatas);
        if (dataList.size()>0){
            Collections.sort(dataList,new Comparator<ExamInfoBean>(){
                @Override
                public int compare(ExamInfoBean o1, ExamInfoBean o2) {
                    // Newest first.
                    return o2.getDate().compareTo(o1.getDate());
                }
            });
            List<Integer> mList=new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                mList.add(dataList.get(i).getGrade());
            }

            // This branch has a non-empty list, so max always has an element to return.
            int max = Collections.max(mList);

            tvExamHistroy.setText(String.valueOf(max));
            tvExamNum.setText(dataList.size()+"");
            int sum=0;
            int average=0;
            for (int i = 0; i < dataList.size(); i++) {
                sum+=dataList.get(i).getGrade();
            }
            // Integer division truncates: grades 70, 85 and 90 sum to 245, and 245 / 3 gives an
            // average of 81.
            average=sum/dataList.size();
            tvAverageNum.setText(average+"");
        }else{
            noitemview.setVisibility(View.VISIBLE);
        }

        // Runs in both branches, so the list redraws even when it is empty.
        commonAdapter.notifyDataSetChanged();
    }

    private void initView() {
        accountInfoDao = MyApplication.getDaosession().getAccountInfoDao();
        // Counts accounts at the current level that have been practised at least once.
        QueryBuilder<AccountInfo> listQueryBuilder = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(this)));
        List<AccountInfo> dbList = listQueryBuilder.list();
        int num=0;
        for (int i = 0; i < dbList.size(); i++) {
            if (dbList.get(i).getPractice_times()>0){
                num++;
            }
        }

        // Ratio from 0 to 1, set to 0 when no accounts exist; e.g. 3 practised out of 8 gives
        // 0.375.
        double childNum= dbList.size() == 0 ? 0 : ((double)num)/dbList.size();
        DecimalFormat df = new DecimalFormat("#.00");
        String bb = df.format(childNum * 100);
        // The #.00 pattern drops the leading zero below 1, so the text is patched: 0 formats as
        // .00 and shows 0%, 0.5 formats as .50 and shows 0.50%, and 37.5 shows 37.50%.
        if (bb.equals(".00")){
            tvNum.setText("0"+"%");
        }else if(bb.startsWith(".")){
            tvNum.setText("0"+bb+"%");
        }else{
            tvNum.setText(bb+"%");
        }

        // The ring is given the raw 0-to-1 ratio, not the percentage.
        circleProgressbar.changeDate(childNum);

        initAdapter();
    }

    private void initAdapter() {
        commonAdapter = new MyRecycleAdapter<ExamInfoBean>(dataList, R.layout.item_report, this) {
            @Override
            public MyViewHolder setViewHolder(View itemView, int viewType) {
                // Each row gets a Holder, whose constructor binds its four text views.
                return new Holder(itemView);
            }

            @Override
            public void onBindItem(RecyclerView.ViewHolder holder, int position, ExamInfoBean item) {
                Holder viewHolder = (Holder) holder;
                viewHolder.examTime.setText(getFormatTime(item.getScends()));
                viewHolder.examNum.setText(item.getGrade() + "分");
                // A null date leaves the date view unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
                if (item.getDate()!=null){
                    viewHolder.examDate.setText(sdf.format(item.getDate()));
                }
                // getType also sets the label colour, so passing and failing rows each set their
                // own colour.
                String type = getType(viewHolder.examType, item.getGrade());
                viewHolder.examType.setText(type);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyview.setLayoutManager(layoutManager);
        recyview.setAdapter(commonAdapter);
    }

    public String getFormatTime(int time) {

        // Below 60 seconds only seconds are shown, e.g. 45 gives 45秒, while 135 gives 2分15秒.
        if (time / 60 == 0) {
            //小于60s
            return "" + time % 60 + "秒";
        } else {
            return time / 60 + "分" + time % 60 + "秒";
        }

    }

    class Holder extends MyViewHolder {

        @BindView( R.id.exam_date)
        TextView examDate;
        @BindView( R.id.exam_type)
        TextView examType;
        @BindView( R.id.exam_num)
        TextView examNum;
        @BindView( R.id.exam_time)
        TextView examTime;

        Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private String getType(TextView tv, int score) {
        String type = "";
        // A score of 60 or more passes and uses the theme colour; anything lower fails and uses
        // red.
        if (score >= 60) {
            type = "考试通过";
            tv.setTextColor(getResources().getColor(R.color.theme));
        } else {
            type = "考试未通过";
            tv.setTextColor(getResources().getColor(R.color.red));
        }
        return type;
    }


}
