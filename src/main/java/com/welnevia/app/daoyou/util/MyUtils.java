/*
 * Maps subject level codes to their index and title in the level_array and index_title resources,
 * and names question types. It also converts sp to px, turns a question's selection array into an
 * answer string, and turns an answer into a one-based position.
 */
package com.welnevia.app.daoyou.util;

import android.content.Context;
import android.util.TypedValue;

import com.welnevia.app.daoyou.R;
import com.welnevia.app.daoyou.base.MyApplication;

/**
 * 科目、题型与答案的转换
 * 答案的格式：判断题"1"为正确、"0"为错误；选择题为选项字母，多选题以逗号分隔，如"A,C"。
 * 选中位置selectPos：每个选项一格，选中时为位置+1，未选为0。
 */
public class MyUtils {

    /**
     * 科目在level_array中的下标，例如501为0；没有时返回-1
     */
    public static int getNumByLevel(Context context, int level) {
        int[] levels = context.getResources().getIntArray(R.array.level_array);
        // This is a linear scan, so if a code appears twice the first index wins.
        for (int i = 0; i < levels.length; i++) {
            if (levels[i] == level) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 科目名称，例如501为"政策与法律法规"；没有时返回空字符串
     */
    public static String getTitleByLevel(int level) {
        Context context = MyApplication.getInstance();
        int num = getNumByLevel(context, level);
        if (num < 0) {
            return "";
        }
        // This relies on index_title listing its titles in the same order as level_array.
        return context.getResources().getStringArray(R.array.index_title)[num];
    }

    /**
     * 题型名称：0判断题，1单选题，2多选题
     */
    public static String getNameforType(int type) {
        switch (type) {
            case 0:
                return "判断题";
            case 1:
                return "单选题";
            case 2:
                return "多选题";
            default:
                return "";
        }
    }

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel; 14sp at a scale of 2.625 is
        // 36.75, which gives 37.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 由选中位置得到答案，与去掉逗号后的标准答案比较
     * 判断题：选第一项为"1"，第二项为"0"；选择题：按顺序拼接字母，例如[1,0,3,0]为"AC"。未选时为空字符串。
     */
    public static String getAnswerBySelectPos(Integer[] selectPos, int type) {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < selectPos.length; i++) {
            if (selectPos[i] != 0) {
                if (type == 0) {
                    // A true/false question returns at its first selected cell, whatever later
                    // cells hold: index 0 gives "1" and any other index gives "0".
                    return i == 0 ? "1" : "0";
                }
                // For choice questions each selected index adds its letter; [0,2,0,0] gives "B".
                answer.append((char) ('A' + i));
            }
        }
        return answer.toString();
    }

    /**
     * 判断题与单选题的答案所在位置，从1开始：判断题"1"为1、"0"为2；选择题"A"为1、"B"为2……
     */
    public static int getAnswerPos(String answer) {
        // The digits are checked first so that true/false answers are not read as letters.
        if ("1".equals(answer)) {
            return 1;
        }
        if ("0".equals(answer)) {
            return 2;
        }
        // Only the first character is read, so "A,C" gives 1 and "C" gives 3. An empty answer
        // throws StringIndexOutOfBoundsException.
        return answer.charAt(0) - 'A' + 1;
    }
}
