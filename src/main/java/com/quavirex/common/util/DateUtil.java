package com.quavirex.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";
    public static final String DEFAULT_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_BEGIN_SUFFIX = "00:00:00";
    public static final String DATE_END_SUFFIX = "23:59:59";
    public final static String GMT_TIMEZONE = "GMT";

    /**
     * 字符串转日期类
     * @param dateStr 日期字符串
     * @param format 日期格式。若日期格式为空，则默认为DEFAULT_DATETIME_FORMAT
     * @return 日期类对象
     */
    public static Date str2Date(String dateStr, String format) throws ParseException {
        // A null or blank format falls back to DEFAULT_DATETIME_FORMAT; a new SimpleDateFormat is
        // made per call because instances are not thread-safe.
        if(format == null || format.trim().isEmpty()) {
            format = DEFAULT_DATETIME_FORMAT;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // Parsing is lenient by default, so out-of-range fields roll over rather than failing; a
        // null dateStr throws.
        return dateFormat.parse(dateStr);
    }

    /**
     * 日期类转字符串
     * @param date 日期
     * @param format 日期格式。若日期格式为空，则默认为DEFAULT_DATETIME_FORMAT
     * @return 日期字符串
     */
    public static String date2Str(Date date, String format) {
        if(format == null || format.trim().isEmpty()) {
            format = DEFAULT_DATETIME_FORMAT;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * 按小时偏移日期
     * @param srcDate 日期
     * @param hourOffset 偏移小时数
     * @return 日期
     */
    public static Date changeDateByHour(Date srcDate, int hourOffset) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(srcDate);
        // Adding hours through Calendar keeps the local zone rules, so negative offsets move
        // backwards and may cross day boundaries.
        calendar.add(Calendar.HOUR_OF_DAY, hourOffset);
        return calendar.getTime();
    }

    /**
     * 变更时区
     * @param date 日期时间
     * @param curZone 当前时区。若当前为空，则默认为GMT时区
     * @param newZone 新时区。若新时区为空，则默认为本地时区
     * @return 新时区下的日期时间
     */
    public static Date changeTimeZone(Date date, TimeZone curZone, TimeZone newZone) {
        Date resultDate = date;
        // A null date is returned unchanged as null.
        if (date != null) {
            curZone = curZone != null ? curZone : gmtTimeZone();
            newZone = newZone != null ? newZone : systemTimeZone();
            // The offsets in force at the date are compared, so daylight saving is applied; e.g. GMT
            // to UTC+8 gives 0 - 28800000 = -28800000, so 8 hours are added.
            int timeOffset = curZone.getOffset(date.getTime()) - newZone.getOffset(date.getTime());
            // The result is a Date whose millisecond value is shifted so that formatting it in the
            // old zone shows the wall-clock time of the new zone; it is not the same instant.
            resultDate = new Date(date.getTime() - timeOffset);
        }
        return resultDate;
    }

    /**
     * 从GMT时区变更到指定时区
     * @param gmtDate GMT时区的日期时间
     * @param newZone 新时区。若新时区为空，则默认为本地时区
     * @return 指定时区下的日期时间
     */
    public static Date changeTimeZone(Date gmtDate, TimeZone newZone) {
        // Null newZone is replaced here and again in the three-argument method, so both paths end
        // in the system zone.
        return changeTimeZone(gmtDate, TimeZone.getTimeZone(GMT_TIMEZONE), newZone != null ? newZone : systemTimeZone());
    }

    /**
     * 日期开始时刻
     * @param date 日期
     * @return 日期开始时刻
     */
    public static Date dateBegin(Date date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        // Formatting with the date pattern drops the time, then midnight is appended; the string
        // is parsed back in the system zone.
        String dateStr = dateFormat.format(date) + " " + DATE_BEGIN_SUFFIX;
        // An empty format makes str2Date fall back to DEFAULT_DATETIME_FORMAT, which matches the
        // "yyyy-MM-dd HH:mm:ss" string built above.
        return str2Date(dateStr, "");
    }

    /**
     * 日期结束时刻
     * @param date 日期
     * @return 日期结束时刻
     */
    public static Date dateEnd(Date date) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT);
        String dateStr = dateFormat.format(date) + " " + DATE_END_SUFFIX;
        // The result is 23:59:59.000, so the last second of the day up to 999 ms lies after it.
        return str2Date(dateStr, "");
    }

    /**
     * 今天开始时刻
     * @return 今天开始时刻
     */
    public static Date todayBegin() {
        try {
           return dateBegin(new Date());
        } catch (ParseException e) {
            // Returns null instead of throwing; callers must check for null, though the string
            // built from our own formatter should always parse.
            return null;
        }
    }

    /**
     * 今天结束时刻
     * @return 日期结束时刻
     */
    public static Date todayEnd() {
        try {
            return dateEnd(new Date());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 系统时区
     * @return 系统时区
     */
    public static TimeZone systemTimeZone() {
        return Calendar.getInstance().getTimeZone();
    }

    /**
     * GMT时区
     * @return GMT时区
     */
    public static TimeZone gmtTimeZone() {
        return TimeZone.getTimeZone(GMT_TIMEZONE);
    }

    /**
     * 数据库时区
     * @return 数据库时区
     */
    public static TimeZone dbTimeZone() {
        // The database zone is defined as GMT, so toDbTime and toGmtTime give the same result.
        return gmtTimeZone();
    }

    /***********************常用场景时区变更******************************/
    /**
     * 变更为GMT时区
     * @param date 日期时间
     * @param srcTimeZone 日期时间所在时区。若时区为空，则默认为系统时区
     * @return GMT时区下的日期
     */
    public static Date toGmtTime(Date date, TimeZone srcTimeZone) {
        return changeTimeZone(date, srcTimeZone != null ? srcTimeZone : systemTimeZone(), gmtTimeZone());
    }

    /**
     * 变更为数据库时区
     * @param date 日期时间
     * @param srcTimeZone 日期时间所在时区。若时区为空，则默认为系统时区
     * @return 数据库时区下的日期
     */
    public static Date toDbTime(Date date, TimeZone srcTimeZone) {
        return changeTimeZone(date, srcTimeZone != null ? srcTimeZone : systemTimeZone(), dbTimeZone());
    }

    /**
     * 从GMT时区到指定时区
     * @param gmtDate GMT时区的日期
     * @param dstTimeZone 目标时区。若时区为空，则默认为系统时区
     * @return 目标时区下的日期
     */
    public static Date gmtTimeTo(Date gmtDate, TimeZone dstTimeZone) {
        return changeTimeZone(gmtDate, gmtTimeZone(), dstTimeZone != null ? dstTimeZone : systemTimeZone());
    }

    /**
     * 从数据库时区到指定时区
     * @param dbDate 日期时区为数据库的日期
     * @param dstTimeZone 目标时区。若时区为空，则默认为系统时区
     * @return 目标时区下的日期
     */
    public static Date dbTimeTo(Date dbDate, TimeZone dstTimeZone) {
        return changeTimeZone(dbDate, dbTimeZone(), dstTimeZone != null ? dstTimeZone : systemTimeZone());
    }

    /**
     * 测试
     */
    public static void testTimeZone() {
        Date now = new Date();
        // 本地时间
        System.out.println("当地时间：" + date2Str(now, ""));
        // 北京时间
        System.out.println("北京时间：" + date2Str(DateUtil.changeTimeZone(now, DateUtil.systemTimeZone(),
                TimeZone.getTimeZone("Asia/Shanghai")), ""));
        // 数据库存储时间
        System.out.println("数据库存储时间：" + date2Str(DateUtil.toDbTime(now, null), ""));
    }
}
