/*
 * Converts between millisecond timestamps and "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" text, counts
 * calendar days between two dates, and trims server date-times to their date. Each call builds its
 * own SimpleDateFormat or Calendar in the default time zone and locale, so no formatter is shared
 * between calls.
 */
package com.welnevia.app.daoyou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与时间戳互转，"yyyy-MM-dd"，带时间时为"yyyy-MM-dd HH:mm"
 */
public class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * 时间戳转字符串
     *
     * @param isPreciseTime 是否包含时分
     */
    public static String long2Str(long timestamp, boolean isPreciseTime) {
        return new SimpleDateFormat(getFormatPattern(isPreciseTime)).format(new Date(timestamp));
    }

    /**
     * 字符串转时间戳，无法解析时返回0
     */
    public static long str2Long(String dateStr, boolean isPreciseTime) {
        try {
            // A new formatter is lenient, so out-of-range parts roll over instead of failing; for
            // example "2024-02-30" parses as 1 March 2024.
            return new SimpleDateFormat(getFormatPattern(isPreciseTime)).parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static String getFormatPattern(boolean showSpecificTime) {
        return showSpecificTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
    }

    /**
     * 两个日期相差的天数（只看日期，不计时分秒），endDate在后时为正
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        // Both ends are truncated to local midnight, so 9 March 23:00 to 11 March 01:00 counts as
        // 2 days, not 1.
        for (Calendar calendar : new Calendar[]{fromCalendar, toCalendar}) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        // 四舍五入，夏令时相差的一小时不影响天数
        return (int) Math.round((toCalendar.getTimeInMillis() - fromCalendar.getTimeInMillis()) / (1000.0 * 60 * 60 * 24));
    }

    /**
     * 服务器返回的到期时间（如"2025-06-30 12:00:00"）只取日期部分，无法解析时原样返回
     */
    public static String getFormatDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_PATTERN_YMD);
        try {
            // DateFormat.parse reads only the leading date and ignores the rest of the string,
            // which drops the time. Formatting the result again also normalises it, so "2025-6-3
            // 08:00" becomes "2025-06-03".
            return sdf.format(sdf.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
