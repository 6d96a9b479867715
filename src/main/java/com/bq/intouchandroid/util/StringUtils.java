/*
 * Stateless helpers that turn timestamps, counts and birthday substrings into display text and map
 * a month and day to a zodiac icon. starIndex picks a sign index, and the two resource arrays,
 * kept in the same sign order, turn it into a normal or white icon id.
 */
package com.bq.intouchandroid.util;

import com.bq.intouchandroid.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串、时间、星座相关工具类
 */
public class StringUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    //"yyyy-MM-dd HH:mm:ss" 转成 刚刚 / N分钟前 / N小时前 / N天前 / 日期
    public static String formatSomeAgo(String time) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // A time in the future gives a negative difference and shows as the first text. Example:
        // 90 minutes ago is 5,400,000 ms, which is at least one hour, and 5,400,000 / 3,600,000
        // truncates to 1, giving 1小时前.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    //数量缩写：12345 -> 1.2万
    public static String intChange2Str(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Divides to one decimal rounding toward zero: 19999 gives 1.9万, not 2.0万, and 100000
        // gives 10.0万.
        return new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
    }

    //从 start 开始截取 length 个字符，不够长（如未填生日）时为空
    public static String getSubString(int start, int length, String s) {
        return s == null || s.length() < start + length ? "" : s.substring(start, start + length);
    }

    /**
     * Any exception yields 0, so null, blank, non-numeric and out-of-range input all return 0;
     * spaces around a number are trimmed first.
     */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    //会话时间：今天 HH:mm，昨天，其余 yyyy-MM-dd
    public static String getDateString(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Today and yesterday come from the day-of-year difference inside one calendar year; any
        // other case, including a later day, falls through to the plain date.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            } else if (days == 1) {
                return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            }
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    //星座图标
    public static int getstar(int month, int day) {
        return STARS[starIndex(month, day)];
    }

    //星座图标（白色）
    public static int getwhitestar(int month, int day) {
        return WHITE_STARS[starIndex(month, day)];
    }

    //每月中换星座的日子，第 i 个月在该日及以后属于下一个星座
    private static final int[] EDGE_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    // 0 摩羯 1 水瓶 2 双鱼 3 白羊 4 金牛 5 双子 6 巨蟹 7 狮子 8 处女 9 天秤 10 天蝎 11 射手
    private static int starIndex(int month, int day) {
        // Maps months 1 to 12 onto 0 to 11. Example: March 20 gives m = 2 and 20 < 21, so index 2;
        // March 21 gives index 3; December 22 gives (11 + 1) % 12 = 0.
        int m = (month - 1 + 12) % 12;
        return day < EDGE_DAYS[m] ? m : (m + 1) % 12;
    }

    private static final int[] STARS = {R.mipmap.xz_mojie, R.mipmap.xz_shuiping, R.mipmap.xz_shuangyu,
            R.mipmap.xz_baiyang, R.mipmap.xz_jinniu, R.mipmap.xz_shuangzi, R.mipmap.xz_juxie,
            R.mipmap.xz_shizi, R.mipmap.xz_chunv, R.mipmap.xz_tiancheng, R.mipmap.xz_tianxie,
            R.mipmap.xz_sheshou};

    private static final int[] WHITE_STARS = {R.mipmap.xz_mojie_white, R.mipmap.xz_shuiping_white,
            R.mipmap.xz_shuangyu_white, R.mipmap.xz_baiyang_white, R.mipmap.xz_jinniu_white,
            R.mipmap.xz_shuangzi_white, R.mipmap.xz_juxie_white, R.mipmap.xz_shizi_white,
            R.mipmap.xz_chunv_white, R.mipmap.xz_tiancheng_white, R.mipmap.xz_tianxie_white,
            R.mipmap.xz_sheshou_white};
}
