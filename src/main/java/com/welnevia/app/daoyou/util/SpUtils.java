/*
 * Wraps one private SharedPreferences file named "userdata" with pairs of static save and get
 * methods. Each pair writes and reads a single key. Every getter opens the file again and returns
 * a fixed default when its key is absent. Exam grades and the city are kept as Gson JSON strings.
 * saveGrade reads the stored list through getGrade, appends to it and rewrites it, and clearGrade
 * filters that list by level. Every setter writes with apply() except saveCommentTime, which uses
 * commit().
 */
package com.welnevia.app.daoyou.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnevia.app.daoyou.entity.City;
import com.welnevia.app.daoyou.entity.ExamInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpUtils {
    /**
     * 存放boolean标记，判断是否是新下载的app
     */
    public static void saveIsFrist(boolean isFirst, Context mContext) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getFirst already sees the new value.
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        edit.putBoolean("isFirst", isFirst);
        edit.apply();
    }

    public static boolean getFirst(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns true when the key was never written, so an empty preferences file reads as a
        // first launch until saveIsFrist(false) runs.
        return userdata.getBoolean("isFirst", true);
    }

    /**
     * 保存等级
     */
    public static void saveLevel(Context mContext, int level) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Stored under key "level", the same key getLevel reads.
        edit.putInt("level", level);
        edit.apply();
    }

    public static int getLevel(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns 501 when no level has been saved.
        return userdata.getInt("level", 501);
    }

    public static void saveIsVip(boolean isVip, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // The key is "isVIP" with upper-case letters. Keys are case-sensitive, so getVip must use
        // the same spelling.
        edit.putBoolean("isVIP", isVip);
        edit.apply();
    }

    public static boolean getVip(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns false when the flag was never saved.
        return userdata.getBoolean("isVIP", false);
    }

    /**
     * 保存成绩
     */
    public static void saveGrade(int level, Context mContext, int score, int time) {
        // Nothing stored yet makes getGrade return null, which is why a new list is created before
        // appending.
        List<ExamInfoBean> grades = SpUtils.getGrade(mContext);
        if (grades == null) {
            grades = new ArrayList<>();
        }
        Gson gson = new Gson();
        // The pattern prints year, month, day, hour, minute and second, each followed by a Chinese
        // unit character. It uses the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
        String format = simpleDateFormat.format(new Date());
        // Each call appends a new entry and never replaces an existing one, so repeated saves for
        // the same level pile up in the list.
        grades.add(new ExamInfoBean(format, level, score, new Date(), time));
        // The whole list, old entries plus the new one, is serialized into one JSON array and
        // replaces the previous "grade" value.
        String json = gson.toJson(grades);
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        edit.putString("grade", json);
        edit.apply();
    }

    /**
     * 获得成绩，没有保存过时返回null
     */
    public static List<ExamInfoBean> getGrade(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // With the empty default, Gson returns null rather than an empty list, so callers must
        // check for null.
        String grade = userdata.getString("grade", "");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures ArrayList<ExamInfoBean>, so Gson builds
        // ExamInfoBean elements instead of generic maps.
        List<ExamInfoBean> mList = gson.fromJson(grade, new TypeToken<ArrayList<ExamInfoBean>>() {
        }.getType());
        return mList;
    }

    /**
     * 清除指定等级的成绩
     */
    public static void clearGrade(Context mContext, int level) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Parses the stored list the same way getGrade does, so an empty value also yields null
        // here.
        String grade = userdata.getString("grade", "");
        Gson gson = new Gson();
        List<ExamInfoBean> mList = gson.fromJson(grade, new TypeToken<ArrayList<ExamInfoBean>>() {
        }.getType());
        List<ExamInfoBean> list = new ArrayList<>();
        // When nothing is stored or the stored list is empty, the preference is left untouched.
        if (mList != null && mList.size() > 0) {
            // The first pass collects every entry whose level matches. For example, stored levels
            // [1, 2, 1] with level 1 collect two entries.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getLevel() == level) {
                    list.add(mList.get(i));
                }
            }
            if (list.size() > 0) {
                // removeAll drops the collected entries, leaving [2] in the example. It matches
                // entries through the element type's equals.
                mList.removeAll(list);
            }
            // The list is written back even when nothing matched, which rewrites an unchanged JSON
            // string.
            String json = gson.toJson(mList);
            SharedPreferences.Editor edit = userdata.edit();
            edit.putString("grade", json);
            edit.apply();
        }
    }

    /**
     * 保存登录状态
     */
    public static void saveLoginState(boolean loginstate, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // The key "Loginstate" starts with an upper-case L, and getLoginState reads the same
        // spelling.
        edit.putBoolean("Loginstate", loginstate);
        edit.apply();
    }

    /**
     * 获得登录状态
     */
    public static boolean getLoginState(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns false until a login state has been saved.
        return userdata.getBoolean("Loginstate", false);
    }

    /**
     * 保存是否在别处登录
     */
    public static void saveOtherLogin(boolean isOtherLogin, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Stored under "isOtherLogin", which getOtherLogin reads back.
        edit.putBoolean("isOtherLogin", isOtherLogin);
        edit.apply();
    }

    public static boolean getOtherLogin(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns false when the flag was never written.
        return userdata.getBoolean("isOtherLogin", false);
    }

    /**
     * 保存限制次数
     */
    public static void saveLimitTimes(int limitTimes, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Overwrites any earlier count, so callers that need a running total must read
        // getLimitTimes first and save the updated value.
        edit.putInt("limitTimes", limitTimes);
        edit.apply();
    }

    public static int getLimitTimes(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns 100 when no limit count has been stored.
        return userdata.getInt("limitTimes", 100);
    }

    /**
     * 保存是否限制
     */
    public static void saveIsLimit(boolean isLimit, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Stored under "isLimit", the key getLimit reads.
        edit.putBoolean("isLimit", isLimit);
        edit.apply();
    }

    public static boolean getLimit(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns false when the flag was never written.
        return userdata.getBoolean("isLimit", false);
    }


    /**
     * 保存电话号码
     */
    public static void savePhone(String phone, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // The string is stored as given. A null argument removes the key, so getPhone then falls
        // back to its default.
        edit.putString("phone", phone);
        edit.apply();
    }

    public static String getPhone(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns an empty string, not null, when no phone was saved.
        String phone = userdata.getString("phone", "");
        return phone;
    }

    /**
     * 保存到期时间
     */
    public static void saveOutOfDate(String OutOfDate, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // The value is stored as the caller's string with no parsing or format check.
        edit.putString("OutOfDate", OutOfDate);
        edit.apply();
    }

    public static String getOutOfDate(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns an empty string when nothing was saved, so callers that parse it must handle
        // that case.
        String OutOfDate = userdata.getString("OutOfDate", "");
        return OutOfDate;
    }


    /**
     * 获取token
     */
    public static String getToken(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns an empty string when no token is stored, so callers can test isEmpty() to tell
        // an unset token apart.
        String token = userdata.getString("token", "");
        return token;
    }

    /**
     * 保存token
     */
    public static void saveToken(String token, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Uses the same "token" key that getToken reads.
        edit.putString("token", token);
        edit.apply();
    }

    /**
     * 保存用户名
     */
    public static void saveUserName(String userName, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Stored under "userName", which getUserName reads back.
        edit.putString("userName", userName);
        edit.apply();
    }

    public static String getUserName(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns an empty string when no name was saved.
        String userName = userdata.getString("userName", "");
        return userName;
    }

    /**
     * 保存用户头像地址
     */
    public static void saveUserImg(String userImg, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // The address string is stored unchanged under "userImg".
        edit.putString("userImg", userImg);
        edit.apply();
    }

    public static String getUserImg(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns an empty string when no image address was saved.
        String userImg = userdata.getString("userImg", "");
        return userImg;
    }

    /**
     * 保存天数
     */
    public static void saveDay(int day, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Stored under key "day", which getDay reads.
        edit.putInt("day", day);
        edit.apply();
    }

    public static int getDay(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns -1 when no day has been stored, giving callers a value they can test for
        // "unset".
        return userdata.getInt("day", -1);
    }

    /**
     * Writes to key "date_end", not a key named after the method. getExamDay reads that same key.
     */
    public static void saveExamDay(Context mContext, String date_end) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        edit.putString("date_end", date_end);
        edit.apply();
    }

    public static String getExamDay(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns an empty string when no end date was saved.
        String date_end = userdata.getString("date_end", "");
        return date_end;
    }

    /**
     * 是否开启保存出错
     */
    public static void saveIsSaveError(boolean isSave, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Stored under "isSaveError", which getIsSaveError reads.
        edit.putBoolean("isSaveError", isSave);
        edit.apply();
    }

    public static boolean getIsSaveError(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Defaults to true, so the option counts as on until it is explicitly saved as false.
        return userdata.getBoolean("isSaveError", true);
    }


    /**
     * 是否夜间模式
     */
    public static void saveNight(boolean isnight, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Stored under the all-lower-case key "isnight".
        edit.putBoolean("isnight", isnight);
        edit.apply();
    }

    public static boolean getNight(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns false when night mode was never saved.
        return userdata.getBoolean("isnight", false);
    }


    /**
     * 字体大小
     */
    public static void saveFontSize(int font_size, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Stored under key "font_size".
        edit.putInt("font_size", font_size);
        edit.apply();
    }

    public static int getFontSize(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns 16 when no font size has been saved.
        return userdata.getInt("font_size", 16);
    }

    /**
     * 是否保存过城市
     */
    public static void saveIsSaveCity(boolean isSaveCity, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // This flag is kept under its own key, apart from the "city" value itself.
        edit.putBoolean("isSaveCity", isSaveCity);
        edit.apply();
    }

    public static boolean getIsSaveCity(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns false when the flag was never written.
        return userdata.getBoolean("isSaveCity", false);
    }

    /**
     * 保存城市
     */
    public static void saveCity(String city, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Stores the raw string. getCity parses it as JSON, so callers must pass a serialized
        // City.
        edit.putString("city", city);
        edit.apply();
    }

    public static City getCity(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // An empty default makes getCity return null when nothing was saved. A stored string that
        // is not valid JSON makes Gson throw JsonSyntaxException.
        String city = userdata.getString("city", "");
        Gson gson = new Gson();
        // The TypeToken here names a plain non-generic type, so it has the same effect as passing
        // City.class.
        City mList = gson.fromJson(city, new TypeToken<City>() {
        }.getType());
        return mList;
    }

    /**
     * 保存评论时间，同步提交
     */
    public static void saveCommentTime(int commentTime, Activity activity) {
        // Takes an Activity rather than a Context, but only uses it to open the same "userdata"
        // file.
        SharedPreferences sp = activity.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("commentTime", commentTime);
        // commit() writes to disk synchronously on the calling thread and returns a success flag,
        // which is ignored here. The other setters use apply() instead.
        editor.commit();
    }

    public static int  getCommentTime( Activity activity) {
        SharedPreferences userdata = activity.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns 1 when no comment time has been stored.
        return userdata.getInt("commentTime", 1);
    }

    /**
     * 是否开启分享
     */
    public static void saveIsOpenShare(boolean isOpenShare, Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userdata.edit();
        // Stored under "isOpenShare", which getIsOpenShare reads.
        edit.putBoolean("isOpenShare", isOpenShare);
        edit.apply();
    }

    public static boolean getIsOpenShare(Context mContext) {
        SharedPreferences userdata = mContext.getSharedPreferences("userdata", Context.MODE_PRIVATE);
        // Returns false, so sharing counts as off until it is explicitly saved as true.
        return userdata.getBoolean("isOpenShare", false);
    }

}
