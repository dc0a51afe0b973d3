/*
 * Runs the home screen: a horizontal strip of subject titles chooses the current level, which is
 * stored in SpUtils and filters the database queries here, and a vertical list shows that level's
 * chapters for starting practice. onCreate binds views, then initView opens the DAOs, initAdapter
 * builds both adapters and initData fills them, each step relying on the one before. A side drawer
 * shows login state, VIP expiry, average grade and an exam countdown, refreshed in onResume and by
 * EventBus subscribers for date, city, logout and login events. Chapter loading and resetting run
 * on worker threads and return through runOnUiThread.
 */
package com.welnevia.app.daoyou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.adapter.MyRecycleAdapter;
import com.welnevia.app.daoyou.adapter.MyViewHolder;
import com.welnevia.app.daoyou.base.BaseActivity;
import com.welnevia.app.daoyou.base.BaseWebActivity;
import com.welnevia.app.daoyou.base.MyApplication;
import com.welnevia.app.daoyou.constant.URL;
import com.welnevia.app.daoyou.entity.AccountInfo;
import com.welnevia.app.daoyou.entity.Chapter;
import com.welnevia.app.daoyou.entity.CityRefresh;
import com.welnevia.app.daoyou.entity.ClassTitleBean;
import com.welnevia.app.daoyou.entity.DateRefreshBean;
import com.welnevia.app.daoyou.entity.ExamInfoBean;
import com.welnevia.app.daoyou.entity.ExitEventBean;
import com.welnevia.app.daoyou.entity.LoginSuccessBean;
import com.welnevia.app.daoyou.entity.SettingBean;
import com.welnevia.app.daoyou.entity.UserBean;
import com.welnevia.app.daoyou.greendao.AccountInfoDao;
import com.welnevia.app.daoyou.greendao.CollectBeanDao;
import com.welnevia.app.daoyou.greendao.DoLocationDao;
import com.welnevia.app.daoyou.greendao.ErrorBeanDao;
import com.welnevia.app.daoyou.okhttp3.OkHttpClientManager;
import com.welnevia.app.daoyou.okhttp3.PostUtil;
import com.welnevia.app.daoyou.util.DateFormatUtils;
import com.welnevia.app.daoyou.util.GlideUtils;
import com.welnevia.app.daoyou.util.JsonUtils;
import com.welnevia.app.daoyou.util.MyDialog;
import com.welnevia.app.daoyou.util.MyUtils;
import com.welnevia.app.daoyou.util.QqUtils;
import com.welnevia.app.daoyou.util.SpUtils;
import com.welnevia.app.daoyou.view.CustomDatePicker;
import com.welnevia.app.daoyou.view.LoginDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//首页
public class MainActivity extends BaseActivity {

     @BindView(R.id.recycle_top)
     RecyclerView recycleTop;
     @BindView(R.id.recycle_past_exam)
     RecyclerView recyclePastExam;
     @BindView(R.id.tv_location)
     TextView tvLocation;
     @BindView(R.id.ll_side_viptime)
     LinearLayout llSideViptime;
     @BindView(R.id.tv_side_outoftime)
     TextView tvSideOutoftime;
     @BindView(R.id.iv_side_vip)
     ImageView ivSideVip;
     @BindView(R.id.drawer_layout)
     DrawerLayout drawerLayout;
     @BindView(R.id.iv_head)
     CircleImageView ivHead;
     @BindView(R.id.tv_userphone)
     TextView tvUserphone;
     @BindView(R.id.tv_desc)
     TextView tvDesc;
     @BindView(R.id.tv_side_exam_date)
     TextView tvSideExamDate;
     @BindView(R.id.tv_grade)
     TextView tvGrade;
     private AccountInfoDao accountInfoDao;
     /**
      * Backing list of the title strip; each entry's select flag marks the current level, and the
      * list is only changed in place before the adapter is notified.
      */
     private List<ClassTitleBean> dataList_title = new ArrayList<>();
     /**
      * Chapters of the current level; initChapterData clears and refills it in place on the main
      * thread and never reassigns it.
      */
     private List<Chapter> dataList_chapter = new ArrayList<>();
     private MyRecycleAdapter adapter;
     private MyRecycleAdapter adapterChapter;
     /**
      * Level values from R.array.level_array, indexed like the title strip, so tapping title i
      * saves levelArray[i] as the level.
      */
     private int[] levelArray;
     /**
      * Practiced/total counter, looked up with findViewById rather than bound by ButterKnife.
      */
     private TextView tvRecord;
     /**
      * Exam date as text; it starts as the picker's end date, is overwritten on each pick and is
      * then parsed with the yyyy-MM-dd format.
      */
     private String date;
     private CustomDatePicker mDatePicker;
     private CollectBeanDao collectBeanDao;
     private ErrorBeanDao errorBeanDao;
     private MyDialog clearDialog;
     private LoginDialog loginDialog;
     /**
      * Time of the back press that last showed the exit toast, in milliseconds.
      */
     private long lastTime;
     private MyDialog serviceDialog;
     private DoLocationDao doLocationDao;
     @BindView(R.id.switch_save_error)
     SwitchCompat switchSaveError;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_main);
          // Binding must come first, because initView's setGrade and location text write to bound
          // views.
          ButterKnife.bind(this);
          // initView sets accountInfoDao, which initData's chapter load reads, and initAdapter
          // must create both adapters before initData notifies them.
          initView();
          initAdapter();
          initData();
     }
     private void initView() {
          tvRecord = findViewById(R.id.tv_record);
          initDatePicker();
          setGrade();
          // The city is shown only when one has been stored; otherwise the layout's own text
          // stays.
          if (SpUtils.getCity(this)!=null){
               tvLocation.setText(SpUtils.getCity(this).getNames());
          }
          accountInfoDao = MyApplication.getDaosession().getAccountInfoDao();
          collectBeanDao = MyApplication.getDaosession().getCollectBeanDao();
          errorBeanDao = MyApplication.getDaosession().getErrorBeanDao();
          doLocationDao = MyApplication.getDaosession().getDoLocationDao();
          // The stored state is applied before the listener is attached, so restoring it does not
          // trigger a write back.
          switchSaveError.setChecked(SpUtils.getIsSaveError(this));
          switchSaveError.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                         SpUtils.saveIsSaveError(true, MainActivity.this);
                    } else {
                         SpUtils.saveIsSaveError(false, MainActivity.this);
                    }
               }
          });
     }
     @Override
     public void onResume() {
          // Runs on every return to this screen, so values saved by other screens are shown again;
          // while logged in, changeLoginState also sends a user-info request each time.
          super.onResume();

          //用户登录状态
          changeLoginState();
          //设置到期时间
          setOutOfDate();
          setGrade();
          updateDoNum();
     }
     /**
      * Counts the current level's rows with Practice_times above zero against all rows of that
      * level, on the main thread; for example, 12 practiced out of 300 shows 12/300.
      */
     private void updateDoNum() {
          List<AccountInfo> dataList = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties.Level.eq(SpUtils.getLevel(this))).orderAsc(AccountInfoDao.Properties.Chapter).list();
          List<AccountInfo> practicedList = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties
                  .Level.eq(SpUtils.getLevel(MainActivity.this)), AccountInfoDao.Properties.Practice_times.gt(0)).list();
          tvRecord.setText(practicedList.size() + "/" + dataList.size());
     }
     /**
      * View holder for the title strip; its ButterKnife binding fills tvClassTitle.
      */
     class Holder extends MyViewHolder {
          @BindView(R.id.tv_class_title)
          TextView tvClassTitle;

          public Holder(View itemView) {
               super(itemView);
               ButterKnife.bind(this, itemView);
          }
     }
     /**
      * 初始化顶部与章节recycle
      */
     private void initAdapter() {
          // Title strip adapter: the selected entry is drawn selected and scrolled toward view
          // whenever it is bound.
          adapter = new MyRecycleAdapter<ClassTitleBean>(dataList_title, R.layout.item_title, this) {
               @Override
               public MyViewHolder setViewHolder(View view,int viewType) {
                    return new Holder(view);
               }

               @Override
               public void onBindItem(RecyclerView.ViewHolder holder, int position, ClassTitleBean entity) {
                    Holder myHolder = (Holder) holder;
                    myHolder.tvClassTitle.setText(entity.getTitle());
                    if (entity.isSelect()) {
                         myHolder.tvClassTitle.setSelected(true);
                         // Because binding scrolls, the strip follows the selection after each
                         // notifyDataSetChanged.
                         moveToCenter(position);
                    }else {
                         myHolder.tvClassTitle.setSelected(false);
                    }
               }
          };
          recycleTop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
          recycleTop.setAdapter(adapter);
          adapter.onItemClick(new MyViewHolder.OnItemClickListener() {
               @Override
               public void onItemClick(int pos, View view) {
                    // Only the tapped entry keeps select true, so exactly one title is highlighted
                    // afterwards.
                    for (int j = 0; j < dataList_title.size(); j++) {
                         if (pos == j) {
                              dataList_title.get(j).setSelect(true);
                         } else {
                              dataList_title.get(j).setSelect(false);
                         }
                    }
                    adapter.notifyDataSetChanged();
                    // Must be saved before setGrade and initChapterData, since both read the level
                    // back from SpUtils.
                    SpUtils.saveLevel(MainActivity.this,levelArray[pos]);
                    setGrade();
                    initChapterData();
                    moveToCenter(pos);
               }
          });
          // Chapter list adapter; each row shows the chapter name.
          adapterChapter = new MyRecycleAdapter<Chapter>(dataList_chapter, R.layout.item_exam_list, this) {
               @Override
               public MyViewHolder setViewHolder(View view,int viewType) {
                    return new HolderChapter(view);
               }

               @Override
               public void onBindItem(RecyclerView.ViewHolder holder, int position, Chapter entity) {
                    HolderChapter myholder = (HolderChapter) holder;
                    myholder.tvTitle.setText(entity.getChapter_name());
               }
          };
          recyclePastExam.setLayoutManager(new LinearLayoutManager(this));
          recyclePastExam.setAdapter(adapterChapter);
          adapterChapter.onItemClick(new MyViewHolder.OnItemClickListener() {  //练习列表recycle的点击
               @Override
               public void onItemClick(int pos, View view) {
                         // Opens DoExerciseActivity with type 7, the tapped chapter's number and
                         // name, and its row position under the key line.
                         Bundle bundle = new Bundle();
                         bundle.putInt("type", 7);
                         bundle.putString("chapterName", dataList_chapter.get(pos).getChapter_name());
                         bundle.putInt("chapter", dataList_chapter.get(pos).getChapter());
                         bundle.putInt("line", pos);
                         startActivity(DoExerciseActivity.class, bundle);

               }
          });
     }

     /**
      * 科目标签居中显示
      * @param position 居中的位置
      */
     private void moveToCenter(int position) {
          //显示的科目较少时不滑动
          if (dataList_title.size() > 2) {
               // With more than two titles, positions 0 and 1 scroll to the start and any later
               // position scrolls to the last title; for example, with 5 titles, tapping index 3
               // scrolls to index 4.
               if (position < 2) {
                    recycleTop.smoothScrollToPosition(0);
               } else {
                    recycleTop.smoothScrollToPosition(dataList_title.size()-1);
               }
          }
     }

     private void initData() {
          // Loaded here, before any tap can occur, so the title click listener can map positions
          // to levels.
          levelArray = getResources().getIntArray(R.array.level_array);
          String[] titleArray = getResources().getStringArray(R.array.index_title);
          for (int j = 0; j < titleArray.length; j++) {
               // The title at the index MyUtils.getNumByLevel returns for the stored level starts
               // selected; if no index matches, no title is highlighted.
               if (j == MyUtils.getNumByLevel(this,SpUtils.getLevel(this))) {
                    dataList_title.add(new ClassTitleBean(titleArray[j], true));
               } else {
                    dataList_title.add(new ClassTitleBean(titleArray[j], false));
               }
          }
          if (dataList_title.size() > 0) {
               adapter.notifyDataSetChanged();
          }
          initChapterData();
          getSetting();//获取设置状态

     }

     /**
      * Chapters are gathered on a worker thread and put into the shown list on the main thread
      * once the queries finish, unless another level was picked meanwhile.
      */
     private void initChapterData() {
          // The loading dialog opened here is closed by the UI runnable, which runs once for each
          // call.
          showloading("加载中");
          new Thread(new Runnable() {
               @Override
               public void run() {
                    // Rows come sorted by chapter, so a new chapter starts wherever the chapter
                    // number differs from the previous row. The first row's chapter is added when
                    // i is 1, also when it is the only row.
                    final int level = SpUtils.getLevel(MainActivity.this);
                    // The level is captured once so that both queries and the later staleness
                    // check refer to the same value.
                    final List<Chapter> chapters = new ArrayList<>();
                    final List<AccountInfo> dataList = accountInfoDao.queryBuilder().where(AccountInfoDao.Properties.Level.eq(level)).orderAsc(AccountInfoDao.Properties.Chapter).list();
                    // For example, with chapters 1,1,2,2,3 in order: i=1 adds 1, i=2 sees 2≠1 and
                    // adds 2, i=4 sees 3≠2 and adds 3, and i=5 fails the bound check, giving
                    // 1,2,3. An empty result adds nothing.
                    for (int i = 1; i <= dataList.size(); i++) {
                         if (i == 1) {
                              Chapter chapter = new Chapter(dataList.get(i - 1).getChapter(), dataList.get(i - 1).getChapter_name());
                              chapters.add(chapter);
                         }
                         // The i < size check keeps the look-ahead inside the list on the last
                         // pass.
                         if (i < dataList.size() && dataList.get(i).getChapter() != dataList.get(i - 1).getChapter()) {
                              Chapter chapter = new Chapter(dataList.get(i).getChapter(), dataList.get(i).getChapter_name());
                              chapters.add(chapter);
                         }
                    }

                    // Practiced rows of the same level, for the counter shown alongside the
                    // chapters.
                    final List<AccountInfo> practicedList = accountInfoDao.queryBuilder().where(AccountInfoDao
                            .Properties.Level.eq(level), AccountInfoDao.Properties.Practice_times.gt(0)).list();
                    runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                              // The dialog is closed before the staleness check, so it does not
                              // stay open when the result is dropped.
                              hideloading();
                              // If the stored level changed while this thread ran, a newer call is
                              // loading that level, so these rows are discarded.
                              if (level != SpUtils.getLevel(MainActivity.this)) {
                                   return;
                              }
                              dataList_chapter.clear();
                              dataList_chapter.addAll(chapters);
                              if (dataList_chapter.size() > 0) {
                                   adapterChapter.notifyDataSetChanged();
                              }
                              if (tvRecord != null) {
                                   // Same practiced/total text as updateDoNum, but computed from
                                   // this thread's queries.
                                   tvRecord.setText(practicedList.size() + "/" + dataList.size());
                              }
                         }
                    });
               }
          }).start();
     }
     private void initDatePicker() {
          // The picker allows dates from now up to the fixed end date, which is also the initial
          // value of date.
          long beginTimestamp = System.currentTimeMillis();
          long endTimestamp = DateFormatUtils.str2Long("2030-12-31", false);
          date=DateFormatUtils.long2Str(endTimestamp, false);
          SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
          // With a stored exam day, the day count is recomputed against today, saved and broadcast
          // so the countdown stays current; a parse failure leaves it at 0.
          if (!TextUtils.isEmpty(SpUtils.getExamDay(this))) {
               int day = 0;
               try {
                    day = DateFormatUtils.getGapCount(new Date(),sdf.parse(SpUtils.getExamDay(this)));
               } catch (ParseException e) {
                    e.printStackTrace();
               }
               SpUtils.saveDay(day, this);
               DateRefreshBean dateRefreshBean = new DateRefreshBean();
               dateRefreshBean.setDay(day);
               EventBus.getDefault().post(dateRefreshBean);
          }
          mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
               @Override
               public void onTimeSelected(long timestamp) {
                    date=DateFormatUtils.long2Str(timestamp, false);
                    Date currentDate = new Date();
                    try {
                         // This local Date shadows the field, so the field is reached through
                         // MainActivity.this.
                         Date date = sdf.parse(MainActivity.this.date);
                         int days = DateFormatUtils.getGapCount(currentDate,date);
                         // A gap of zero days means today, which is refused; nothing is saved or
                         // posted.
                         if (days==0){
                              showtoast("考试时间不能设置今天，请重新选择");
                              return;
                         }
                         // The date text, day count and event are produced only for an accepted
                         // date; subscribers such as onEventDateRefresh then redraw the countdown.
                         SpUtils.saveExamDay(MainActivity.this,MainActivity.this.date);
                         DateRefreshBean dateRefreshBean = new DateRefreshBean();
                         dateRefreshBean.setDay(days);
                         SpUtils.saveDay(days, MainActivity.this);
                         EventBus.getDefault().post(dateRefreshBean);
                    } catch (ParseException e) {
                         e.printStackTrace();
                    }
               }
          }, beginTimestamp, endTimestamp);
          mDatePicker.setCancelable(false);
          mDatePicker.setCanShowPreciseTime(false);
          mDatePicker.setScrollLoop(false);
          mDatePicker.setCanShowAnim(false);
     }

     /**
      * 获取设置管理界面参数
      */
     private void getSetting(){
          // Requests setting record id 12 of type 1. On status 1 the data block is parsed into a
          // SettingBean whose values are stored in SpUtils; other statuses change nothing.
          HashMap<String,String> params=new HashMap<>();
          params.put("id","12");
          params.put("type","1");
          PostUtil.post(MainActivity.this, URL.GET_SETTING_URL,params,new OkHttpClientManager.ResultCallback<String>(){
               @Override
               public void onError(Request request, Exception e) {
                    // A network failure only shows a toast, and previously stored settings keep
                    // their values.
                    showtoast("网络开小差");
               }
               @Override
               public void onResponse(String response) {
                    if (JsonUtils.getStatus(response)==1){
                         SettingBean settingBean=JsonUtils.getJson(JsonUtils.getData(response),SettingBean.class);
                         if (settingBean!=null) {
                              SpUtils.saveLimitTimes(settingBean.getTimes(),MainActivity.this);
                              // Only the value 1 turns the flag on; any other value stores false.
                              // The same rule applies to the share flag below.
                              if (settingBean.getIsLimit()==1){
                                   SpUtils.saveIsLimit(true,MainActivity.this);
                              }else{
                                   SpUtils.saveIsLimit(false,MainActivity.this);
                              }
                              if (settingBean.getIsOpenShare()==1){
                                   SpUtils.saveIsOpenShare(true,MainActivity.this);
                              }else{
                                   SpUtils.saveIsOpenShare(false,MainActivity.this);
                              }
                         }
                    }
               }
          },this);
     }
     @Subscribe(threadMode = ThreadMode.MAIN)
     public void onEventDateRefresh(DateRefreshBean dateRefreshBean) {
          // A negative day count hides the countdown; otherwise setExamDay draws it from the saved
          // count rather than from the event's value.
          if (dateRefreshBean != null) {
               if (dateRefreshBean.getDay() < 0) {
                    tvSideExamDate.setVisibility(View.GONE);
               } else {
                    tvSideExamDate.setVisibility(View.VISIBLE);
                    setExamDay();
               }
          }
     }

     private void setExamDay() {
          String exam_day = String.valueOf(SpUtils.getDay(this));
          String con = "距考试" + " " + exam_day + " 天";
          // A zero day count hides the line instead of showing it.
          if (exam_day.equals("0")) {
               tvSideExamDate.setVisibility(View.GONE);
          } else {
               SpannableString ss = new SpannableString(con);
               // The prefix and the space fill indexes 0 to 3, so the number starts at index 4;
               // for 15 days the span covers indexes 4 to 6 and enlarges those digits 1.5 times.
               ss.setSpan(new RelativeSizeSpan(1.5f), 4, exam_day.length() + 4, 0);
               tvSideExamDate.setText(ss);
          }
     }
     private void setGrade() {
          // Averages the stored grades of the current level using integer division; for example,
          // 80, 75 and 90 give 245/3 = 81. A level with no grades shows 0.
          List<ExamInfoBean> examInfoBeanList = SpUtils.getGrade(this);
          List<ExamInfoBean> list = new ArrayList<>();
          if (examInfoBeanList != null && examInfoBeanList.size() != 0) {
               for (int i = 0; i < examInfoBeanList.size(); i++) {
                    if (examInfoBeanList.get(i).getLevel() == SpUtils.getLevel(this)) {
                         list.add(examInfoBeanList.get(i));
                    }
               }
          }
          if (list.size() > 0) {
               int grade=0;
               for (int i = 0; i < list.size(); i++) {
                    grade+=list.get(i).getGrade();
               }
               tvGrade.setText("平均成绩"+grade/list.size()+"分");
          }else {
               tvGrade.setText("平均成绩"+0+"分");
          }
     }
     /**
      * 清除数据dialog
      */
     private void showClearDialog() {
          // Confirming resets only the current level's error and collect rows, stored grades,
          // practice counts, notes and DoLocation rows.
          clearDialog = new MyDialog(this, "你确定要重置练习记录吗？该操作将清空当前科目记录数据，不能撤销!", "否", "是");
          clearDialog.setDialogListener(new MyDialog.OnDialogListener() {
               @Override
               public void onLeft() {
                    clearDialog.dismiss();
               }

               @Override
               public void onRight() {
                    clearDialog.dismiss();
                    showloading(getString(R.string.clear));
                    // Runs off the main thread because it deletes and updates many rows; views are
                    // only touched inside runOnUiThread.
                    new Thread(new Runnable() {
                         @Override
                         public void run() {
                              List errorBeanList = errorBeanDao.queryBuilder().where(ErrorBeanDao
                                      .Properties.Level.eq(SpUtils.getLevel(MainActivity.this))).list();
                              if (errorBeanList.size() > 0) {
                                   errorBeanDao.deleteInTx(errorBeanList);
                              }
                              List collectBeanList = collectBeanDao.queryBuilder().where(CollectBeanDao.Properties.Level.eq(SpUtils.getLevel(MainActivity.this))).list();
                              if (collectBeanList.size() > 0) {
                                   collectBeanDao.deleteInTx(collectBeanList);
                              }
                              SpUtils.clearGrade(MainActivity.this, SpUtils.getLevel(MainActivity.this));
                              final List<AccountInfo> dataList = accountInfoDao.queryBuilder().where(AccountInfoDao
                                                      .Properties.Level.eq(SpUtils.getLevel(MainActivity.this)))
                                      .list();
                              // Practice counts and notes are cleared in memory first, then
                              // written back in a single updateInTx call below.
                              if (dataList != null) {
                                   for (AccountInfo accountinfo : dataList) {
                                        accountinfo.setPractice_times(0);
                                        accountinfo.setNote(null);
                                   }
                              }
                              List doLocationList = doLocationDao.queryBuilder().where(DoLocationDao.Properties.Level.eq(SpUtils.getLevel(MainActivity.this))).list();
                              if (doLocationList.size() > 0) {
                                   doLocationDao.deleteInTx(doLocationList);
                              }
                              accountInfoDao.updateInTx(dataList);
                              runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                        hideloading();
                                        showtoast("重置成功");
                                        tvGrade.setText("平均成绩0分");
                                        // The total stays the level's row count; only the
                                        // practiced part drops to 0.
                                        tvRecord.setText("0/" + dataList.size());
                                   }
                              });
                         }
                    }).start();

               }
          });
          clearDialog.show();
     }

     /**
      * 登录弹窗
      */
     private void showLoginDialog() {
          loginDialog = new LoginDialog(this);
          loginDialog.setLoginDialogListener(new LoginDialog.OnLoginDialogListener() {
               @Override
               public void onLeft() {
                    //调用微信登录
                    final SendAuth.Req req = new SendAuth.Req();
                    // The left option sends an authorization request with the user-info scope
                    // through the app-wide WeChat API object.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    MyApplication.getWxApi().sendReq(req);
                    loginDialog.dismiss();
               }
               @Override
               public void onRight() {
                    // The right option opens LoginActivity.
                    startActivity(LoginActivity.class);
                    loginDialog.dismiss();
               }
          });
          loginDialog.show();
     }
     @Subscribe(threadMode = ThreadMode.MAIN)
     public void onEventMainThread(CityRefresh cityRefresh) {
          // Only refresh events re-read the stored city into the location text.
          if (cityRefresh.isRefresh()){
               tvLocation.setText(SpUtils.getCity(this).getNames());
          }
     }

     public void showCustomerDialog(final String qq) {
          // The number is embedded in the tips so the user can add it by hand if contact fails,
          // and the same number is passed to openQQ.
          String tips = "1.工作日客服早上9点到下午6点一直在线，如有疑问请在工作日联系客服。\n2.如果点击联系异常，请添加我们的QQ：" + qq + "进行联系。";
          serviceDialog = new MyDialog(this, tips, "取消", "联系");
          serviceDialog.setDialogListener(new MyDialog.OnDialogListener() {
               @Override
               public void onLeft() {
                    serviceDialog.dismiss();
               }

               @Override
               public void onRight() {
                    openQQ(qq);
                    serviceDialog.dismiss();
               }
          });
          serviceDialog.show();
     }

     public void openQQ(String qqStr) {
          // 判断是否安装了qq
          if (QqUtils.isQQClientAvailable(this)) {
               // Builds a chat URI for the given number; it is started only when QqUtils accepts
               // the intent, so an installed client that does not handle it leads to no action.
               String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqStr;
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                       .parse(url));
               // 验证是否该Intent
               if (QqUtils.isValidIntent(this, intent)) {
                    startActivity(intent);
               }
          } else {
               Toast.makeText(this, "安装qq后才能联系客服！", Toast.LENGTH_SHORT).show();

          }
     }

     @OnClick({R.id.rl_random, R.id.rl_exam, R.id.rl_order, R.id.rl_past_exam, R.id.tv_location, R.id.rl_not_do, R.id.rl_error, R.id.rl_collect, R.id.iv_banner, R.id.rl_vip, R.id.rl_note, R.id.iv_more, R.id.iv_side_vip, R.id.ll_side_viptime, R.id.rl_user, R.id.rl_report, R.id.ll_side_help, R.id.ll_side_service, R.id.ll_side_abouts, R.id.ll_side_setting, R.id.ll_side_clear, R.id.ll_side_setexamtime})
     public void onViewClicked(View view) {
          Bundle bundle = new Bundle();
          // One handler serves every id in the annotation. The type extra separates modes of the
          // same screen: 1, 5 and 4 all open DoExerciseActivity, and 2 opens ExamListActivity.
          switch (view.getId()) {
               case R.id.rl_random:
                    bundle.putInt("type", 1);
                    startActivity(DoExerciseActivity.class, bundle);
                    break;
               case R.id.rl_exam:
                    startActivity(ExamMidActivity.class);
                    break;
               case R.id.rl_order:
                    bundle.putInt("type", 2);
                    startActivity(ExamListActivity.class, bundle);
                    break;
               case R.id.rl_past_exam:
                    //章节练习
                    startActivity(ChapterActivity.class);
                    break;
               case R.id.rl_not_do:
                    bundle.putInt("type", 5);
                    startActivity(DoExerciseActivity.class, bundle);
                    break;
               case R.id.rl_error:
                    startActivity(ErrorListActivity.class);
                    break;
               case R.id.rl_collect:
                    startActivity(CollectActivity.class);
                    break;
               case R.id.rl_note:
                    bundle.putInt("type", 4);
                    startActivity(DoExerciseActivity.class, bundle);
                    break;
               case R.id.iv_banner:
                    Intent intent=new Intent(this,BaseWebActivity.class);
                    intent.putExtra("url","local4");
                    intent.putExtra("title","考试须知");
                    startActivity(intent);
                    break;
               case R.id.tv_location:
                    startActivity(LocationActivity.class);
                    break;
               case R.id.iv_more:
                    // Toggles the left drawer.
                    if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                         drawerLayout.closeDrawer(Gravity.LEFT);
                    } else {
                         drawerLayout.openDrawer(Gravity.LEFT);
                    }
                    break;
               case R.id.iv_side_vip:
               case R.id.ll_side_viptime:
               case R.id.rl_vip:
               case R.id.rl_user:
                    // All four account and VIP entries open PayActivity when logged in, and the
                    // login dialog otherwise.
                    if (SpUtils.getLoginState(this)) {
                         startActivity(PayActivity.class);
                    } else {
                         showLoginDialog();
                    }
                    break;
               case R.id.rl_report:
                    startActivity(ReportActivity.class);
                    break;
               case R.id.ll_side_help:
                    startActivity(HelpFeedbackActivity.class);
                    break;
               case R.id.ll_side_service:
                    showCustomerDialog("123456789");
                    break;
               case R.id.ll_side_abouts:
                    startActivity(AboutActivity.class);
                    break;
               case R.id.ll_side_setting:
                    startActivity(SettingActivity.class);
                    break;
               case R.id.ll_side_clear:
                    showClearDialog();
                    break;
               case R.id.ll_side_setexamtime:
                    // Opens the picker at the current time.
                    mDatePicker.show(System.currentTimeMillis());
                    break;
          }
     }
     /**
      * 用户退出界面改变标题显示
      */
     @Subscribe(threadMode = ThreadMode.MAIN)
     public void onUserExit(ExitEventBean logoutEventBean) {
          // Clears every stored user field and the VIP flag, then redraws; the empty expiry makes
          // setOutOfDate show the VIP icon and hide the time row.
          if (logoutEventBean.isExit()) {
               SpUtils.saveLoginState(false, this);
               SpUtils.saveUserName("", this);
               SpUtils.saveUserImg("", this);
               SpUtils.savePhone("", this);
               SpUtils.saveOutOfDate("", this);
               SpUtils.saveIsVip(false, this);
               setOutOfDate();
               changeLoginState();
               // Type 1 adds a toast saying the account was logged in on another device.
               if (logoutEventBean.getType()==1){
                    showtoast("该账号在另一台设备登录，需要重新登录！");
               }
          }
     }

     /**
      * 登录成功后改变标题显示
      */
     @Subscribe(threadMode = ThreadMode.MAIN)
     public void login_finish(LoginSuccessBean loginSuccessBean) {
          // After login, VIP state is fetched only when a phone number has been stored.
          if (loginSuccessBean.isSuccessful()) {
               String phone = SpUtils.getPhone(this);
               if (!TextUtils.isEmpty(phone)) {
                    getUserInfo(phone);
               }
          }
     }
     /**
      * 获取vip状态
      *
      * @param phone 电话号码
      */
     private void getUserInfo(String phone) {
          // Posts phone, token and type 7. Status 1 stores the VIP flag and expiry and switches
          // the drawer between the VIP icon and the time row; status -1 clears VIP state; other
          // statuses and errors change nothing.
          HashMap<String, String> params = new HashMap<>();
          params.put("phone", phone);
          params.put("token", SpUtils.getToken(this));
          params.put("type", "7");
          PostUtil.post(this, URL.GET_USER_INFO, params, new OkHttpClientManager.ResultCallback<String>() {
               @Override
               public void onError(Request request, Exception e) {
                    e.printStackTrace();
               }
               @Override
               public void onResponse(String response) {
                    if (JsonUtils.getStatus(response) == 1) {
                         UserBean userInfo = JsonUtils.getJson(JsonUtils.getData(response), UserBean.class);
                         if (userInfo != null) {
                              if (userInfo.getIsPay() == 1) {
                                   SpUtils.saveIsVip(true, MainActivity.this);
                              } else {
                                   SpUtils.saveIsVip(false, MainActivity.this);
                              }
                              SpUtils.saveOutOfDate(userInfo.getOutOfDate(), MainActivity.this);
                              if (userInfo.getIsPay() == 1) {
                                   ivSideVip.setVisibility(View.GONE);
                                   llSideViptime.setVisibility(View.VISIBLE);
                                   setOutOfDate();
                              } else {
                                   ivSideVip.setVisibility(View.VISIBLE);
                                   llSideViptime.setVisibility(View.GONE);
                              }
                         }
                    }else if (JsonUtils.getStatus(response)==-1){
                         // This branch only changes stored values; the drawer shows them after the
                         // next onResume calls setOutOfDate.
                         showtoast(getString(R.string.vip_ouofdate));
                         SpUtils.saveIsVip(false, MainActivity.this);
                         SpUtils.saveOutOfDate("", MainActivity.this);
                    }
               }
          }, this);
     }
     /***
      * vip到期时间
      */
     public void setOutOfDate() {
          // A stored expiry is formatted and shown, while getUserInfo handles icon and time-row
          // visibility in that case; only an empty expiry switches them here.
          if (!SpUtils.getOutOfDate(this).isEmpty()) {
               String realTimeShort = DateFormatUtils.getFormatDate(SpUtils.getOutOfDate(this));
               tvSideOutoftime.setText(realTimeShort);
               tvSideOutoftime.setVisibility(View.VISIBLE);
          } else {
               ivSideVip.setVisibility(View.VISIBLE);
               llSideViptime.setVisibility(View.GONE);
          }
     }
     /***
      * 登录状态改变
      */
     private void changeLoginState() {
          if (SpUtils.getLoginState(this)) {
               tvDesc.setText(R.string.index_dlcg_ms);
               // Without a nickname, the phone number and default head are shown, and only when a
               // phone is stored; with a nickname, the name and stored image are used.
               if (TextUtils.isEmpty(SpUtils.getUserName(this))) {  //用户是否设置昵称
                    if (!SpUtils.getPhone(this).isEmpty()) {
                         tvUserphone.setText("账号：" + SpUtils.getPhone(this));
                         ivHead.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.head_img));
                    }
               } else {
                    tvUserphone.setText(SpUtils.getUserName(this));
                    GlideUtils.myinto(this, SpUtils.getUserImg(this), ivHead);
               }
               // Each call while logged in refreshes VIP state from the server, so every onResume
               // sends this request.
               String phone = SpUtils.getPhone(this);
               if (!TextUtils.isEmpty(phone)) {
                    getUserInfo(phone);
               }
          } else {
               tvDesc.setText(R.string.index_wdl_ms);
               tvUserphone.setText(R.string.index_chcd_ljdl);
               ivHead.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.side_head));
          }
     }
     @Override
     public void onBackPressed() {
          // The first press records the time and warns; a second press within 2000 ms exits. For
          // example, presses at t and t+1500 exit, while a press at t+2500 warns again and
          // restarts the window.
          if (System.currentTimeMillis() - lastTime > 2000) {
               showtoast("再按一次退出导游资格证题库");
               lastTime = System.currentTimeMillis();
          } else {
               super.onBackPressed();
          }
     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
          // Dismisses any dialog still showing so none stays attached to the destroyed activity,
          // and lets the picker release what it holds.
          if (clearDialog != null) {
               clearDialog.dismiss();
               clearDialog = null;
          }
          if (loginDialog != null) {
               loginDialog.dismiss();
               loginDialog = null;
          }
          if (null != mDatePicker) {
               mDatePicker.onDestroy();
          }
          if (serviceDialog != null) {
               serviceDialog.dismiss();
               serviceDialog = null;
          }
     }
     /**
      * View holder for chapter rows; its ButterKnife binding fills tvTitle.
      */
     class HolderChapter extends MyViewHolder {
          @BindView(R.id.tv_exam_list_title)
          TextView tvTitle;

          public HolderChapter(View itemView) {
               super(itemView);
               ButterKnife.bind(this, itemView);
          }
     }
}
