/*
 * Static helpers that parse and format time strings with SimpleDateFormat. They normalize dates,
 * produce chat-style relative times, convert to Chinese year-month-day text, count remaining days
 * and test whether a timestamp is more than two days old. Every parse happens inside a try block
 * and failures become a fallback value ("", null, the current time, 0 or false), so callers never
 * see a ParseException. Each call builds its own formatter in the device's default time zone.
 */
package com.WellaRel.YuTang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static String unitTime(String value) {
        String time = "";
        try {
            // Parsing stops after the date part and ignores trailing text, so a full timestamp
            // comes back as just its yyyy-MM-dd date. Unparseable input gives "".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            java.util.Date date = format.parse(value);
            time = format.format(date);
        } catch (Exception e) {
        }
        return time;
    }

    public static String unitTime(Date date) {
        String time = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            time = format.format(date);
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * 转换时间为：今天显示时:分、昨天显示“昨天”、今年更早显示月-日、其他年份显示年-月-日
     *
     * @param value time
     * @param nullValue time used when value's year is 1
     * @return unit time.
     */
    public static String unitTime(String value, String nullValue) {
        String time = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar date = Calendar.getInstance();
            date.setTime(format.parse(value));
            Calendar nowtime = Calendar.getInstance();

            if (date.get(Calendar.YEAR) == 1)
                date.setTime(format.parse(nullValue));

            // The branches are checked in order: another year gives yyyy-MM-dd; the same year but
            // two or more days back gives MM-dd; otherwise the result is HH:mm for today or "昨天".
            // Example with today as day 100 of the year: day 98 shows MM-dd, day 99 shows 昨天, and
            // day 100 shows the time.
            if (date.get(Calendar.YEAR) != nowtime.get(Calendar.YEAR)) {
                format.applyPattern("yyyy-MM-dd");
                time = format.format(date.getTime());
            } else if (date.get(Calendar.DAY_OF_YEAR) < nowtime.get(Calendar.DAY_OF_YEAR) - 1) {
                format.applyPattern("MM-dd");
                time = format.format(date.getTime());
            } else {
                format.applyPattern("HH:mm");
                if (date.get(Calendar.DAY_OF_YEAR) == nowtime.get(Calendar.DAY_OF_YEAR)) {
                    time = format.format(date.getTime());
                } else {
                    time = "昨天";
                }
            }
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * Returns null, not "", when timeStr does not start with yyyy-MM-dd HH:mm.
     */
    public static String convertToChineseDate3(String timeStr) {
        String date = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date myDate = simpleDateFormat.parse(timeStr);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            date = sf.format(myDate);
            Logger.d("TimeUtils", date);
        } catch (Exception e) {
            Logger.d("TimeUtils", e.getMessage());
        }
        return date;
    }

    //yyyy/MM/dd转yyyy年MM月dd日
    public static String convertToChineseDate2(String timeStr, String nullValue) {
        // Unlike convertToChineseDate and convertToChineseDate3, a failure here returns "" and is
        // logged at error level.
        String date = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            Calendar myDate = Calendar.getInstance();
            myDate.setTime(simpleDateFormat.parse(timeStr));
            // Year 1 marks a missing value, so nullValue is used instead; if nullValue also fails
            // to parse, the result is "".
            if (myDate.get(Calendar.YEAR) == 1)
                myDate.setTime(simpleDateFormat.parse(nullValue));

            SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
            date = sf.format(myDate.getTime());
            Logger.d("TimeUtils", date);
        } catch (Exception e) {
            Logger.e("TimeUtils", e.getMessage());
        }
        return date;
    }

    public static Date stringToDate(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date myDate;
        try {
            myDate = simpleDateFormat.parse(time);
            return myDate;
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String getToday() {
        String date = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date myDate = new Date();
            date = simpleDateFormat.format(myDate);
        } catch (Exception e) {
            Logger.d("TimeUtils", e.getMessage());
        }
        return date;
    }

    public static String convertToChineseDate(String timeStr) {
        String date = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date myDate = simpleDateFormat.parse(timeStr);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
            date = sf.format(myDate);
            Logger.d("TimeUtils", date);
        } catch (Exception e) {
            Logger.d("TimeUtils", e.getMessage());
        }
        return date;
    }

    public static String getDays(String timeStr) {
        Logger.d("TimeUtils", "getDays:" + timeStr);
        int result = 0;
        try {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date myDateIn = simpleDateFormat.parse(timeStr);

            Date myDateCer = new Date();

            // Integer division truncates toward zero. With the given day's midnight at T: now at T
            // - 30 h gives 54 h / 24 h = 2, now at T + 6 h gives 18/24 = 0, and now at T + 50 h
            // gives -26/24 = -1. A parse failure leaves 0, so the result reads "0天".
            long time1 = myDateIn.getTime();
            long time2 = myDateCer.getTime();
            // days remaining until the end of the given day
            result = (int) ((time1 + 86400000L - time2) / 86400000L);

        } catch (Exception e) {
        }
        return result + "天";
    }

    public static boolean isForce(String sn) {
        try {
            Date date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(sn);
            long nowDate = System.currentTimeMillis();
            long sended = date.getTime();
            long cha = nowDate - sended;
            // The threshold is 2 × 24 × 3600 × 1000 = 172,800,000 ms, which fits in an int. A time
            // in the future gives a negative difference and false, as does unparseable input.
            if (cha > 2 * 24 * 3600 * 1000)

                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }

    }
}
