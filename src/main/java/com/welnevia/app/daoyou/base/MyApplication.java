/*
 * Sets up process-wide state at start: a greenDAO session, a one-time import of the bundled
 * question bank, and the WeChat API handle, each reachable through a static getter. The order in
 * onCreate matters, because the import writes through the session opened just before it. The
 * getters return null until onCreate has run.
 */
package com.welnevia.app.daoyou.base;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnevia.app.daoyou.entity.AccountInfo;
import com.welnevia.app.daoyou.greendao.DaoMaster;
import com.welnevia.app.daoyou.greendao.DaoSession;
import com.welnevia.app.daoyou.util.SimulateNetAPI;
import com.welnevia.app.daoyou.util.SpUtils;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：数据库、题库首次载入、微信注册
 */
public class MyApplication extends Application {
    /**
     * 微信开放平台的AppID（此处为占位值）
     */
    public static final String APP_ID = "wx0000000000000000";
    /**
     * assets中的题库文件：一行一道题的JSON数组
     */
    private static final String QUESTION_FILE = "question.json";

    private static MyApplication instance;
    private static DaoSession daoSession;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initGreenDao();
        initQuestionBank();
        regToWx();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaosession() {
        return daoSession;
    }

    public static IWXAPI getWxApi() {
        return wxApi;
    }

    private void initGreenDao() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows are lost on such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "daoyou.db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * 首次启动时把题库载入数据库，同步进行，首页打开时即可查询
     */
    private void initQuestionBank() {
        // The first-run flag gates the import, so later starts skip reading the file.
        if (!SpUtils.getFirst(this)) {
            return;
        }
        String json = SimulateNetAPI.getOriginalFundData(this, QUESTION_FILE);
        List<AccountInfo> list = new Gson().fromJson(json, new TypeToken<ArrayList<AccountInfo>>() {
        }.getType());
        // 读取失败时不记为已载入，下次启动再试
        if (list != null) {
            // Inserts the whole list in one transaction, and rows whose key already exists are
            // overwritten. A later retry therefore does not duplicate them.
            daoSession.getAccountInfoDao().insertOrReplaceInTx(list);
            // The flag is cleared only after the insert returns, so a throw before this point
            // leaves it set.
            SpUtils.saveIsFrist(false, this);
        }
    }

    /**
     * 注册到微信
     */
    private void regToWx() {
        wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        wxApi.registerApp(APP_ID);
    }
}
