/*
 * Static date and time helpers: building and caching SimpleDateFormat instances, formatting and
 * parsing with fixed patterns, shifting wall-clock times between GMT offsets, day arithmetic and
 * differences, and reshaping MM/YY expiry text as it is typed. Many pattern-based helpers go
 * through getDateFormat, which keeps one formatter per pattern per thread, while others build a
 * fresh SimpleDateFormat on every call. The shared "MM/yyyy" formatter and getCurrentExpDate serve
 * formatExpirationDate. Parsing and formatting use the default time zone unless a method sets one.
 */
package com.mivevio.live.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AppDateUtil {
    /**
     * Per-thread map from pattern string to formatter, because a SimpleDateFormat keeps mutable
     * state while it parses or formats.
     */
    private static ThreadLocal<Map<String, SimpleDateFormat>> sThreadLocal = new ThreadLocal<Map<String, SimpleDateFormat>>();
    public static final String yyyy_MM_dd = "yyyy-MM-dd";
    public static final String yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    /**
     * One instance for all threads, outside sThreadLocal; only formatExpirationDate uses it, to
     * parse month plus four-digit year.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/yyyy");

    /**
     * 根据format参数获取一个可用的simpleDateFormat
     */
    public static SimpleDateFormat getDateFormat(String dateFormat) {
        // The default locale applies only if this thread has no formatter cached for the pattern
        // yet.
        return getDateFormat(dateFormat, Locale.getDefault());
    }

    public static SimpleDateFormat getDateFormat(String dateFormat, Locale locale) {
        // The cache is keyed by pattern alone, so the locale only counts the first time a pattern
        // is requested on a thread, and later calls with another locale get that first formatter.
        // A new map is stored into the thread-local only when its first entry is put.
        Map<String, SimpleDateFormat> dateFormatBuffer = sThreadLocal.get();
        if (dateFormatBuffer == null) {
            dateFormatBuffer = new HashMap<String, SimpleDateFormat>();
        }
        SimpleDateFormat simpleDateFormat = dateFormatBuffer.get(dateFormat);
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(dateFormat, locale);
            dateFormatBuffer.put(dateFormat, simpleDateFormat);
            sThreadLocal.set(dateFormatBuffer);
        }
        return simpleDateFormat;
    }

    public static String dateFormat(String dateFormat, Date date) {
        SimpleDateFormat simpleDateFormat = AppDateUtil.getDateFormat(dateFormat);
        return simpleDateFormat.format(date);
    }

    public static Date parseAuto(String dateStr) throws ParseException {
        // The pattern is picked from separator counts: a full date-time with two '-' and two ':'
        // splits into 3 and 3 parts and uses seconds, one ':' gives 3 and 2 parts and uses
        // minutes, and anything else is parsed as yyyy-MM-dd, throwing ParseException if the text
        // does not start that way.
        String[] datePart = dateStr.split("-");
        String[] timePart = dateStr.split(":");
        String dateformat;
        if (datePart.length > 2 && timePart.length > 2) {
            dateformat = yyyy_MM_dd_HH_mm_ss;
        } else if (datePart.length > 2 && timePart.length > 1) {
            dateformat = yyyy_MM_dd_HH_mm;
        } else {
            dateformat = yyyy_MM_dd;
        }
        return parse(dateStr, dateformat);
    }

    /**
     * 根据format参数指定的格式解析dateStr字符串，返回解析后的Date实例
     */
    public static Date parse(String dateStr, String dateFormat) throws ParseException {
        // Uses this thread's cached formatter, so repeated calls with one pattern reuse a single
        // instance.
        return getDateFormat(dateFormat).parse(dateStr);
    }

    public static String dateFormatSecond(String dateFormat, long second) {
        SimpleDateFormat simpleDateFormat = AppDateUtil.getDateFormat(dateFormat);
        // Seconds are multiplied by 1000 into the milliseconds Date expects, e.g. 90 becomes
        // 90000.
        return simpleDateFormat.format(new Date(second * 1000));
    }

    public static String dateFormatMilliSecond(String dateFormat, long milliSecond) {
        SimpleDateFormat simpleDateFormat = AppDateUtil.getDateFormat(dateFormat);
        return simpleDateFormat.format(new Date(milliSecond * 1));
    }

    public static long getTimeStampSecond() {
        return System.currentTimeMillis() / 1000;
    }

    public static long getTimeStampMilliSecond() {
        return System.currentTimeMillis();
    }

    public static String timeConvert(String dateTime, String localTimeZone, String targetTimeZone, String targetDateFormat) {
        // Null or empty zones or date-time give null; only targetDateFormat may be empty, and it
        // then defaults to yyyy-MM-dd HH:mm:ss.
        if (localTimeZone == null || "".equals(localTimeZone) ||
                targetTimeZone == null || "".equals(targetTimeZone) ||
                dateTime == null || "".equals(dateTime)) return null;
        String format = AppDateUtil.yyyy_MM_dd_HH_mm_ss;
        if (!TextUtils.isEmpty(targetDateFormat)) {
            format = targetDateFormat;
        }

        // Anything other than exactly four-two-two digits, a space and three two-digit time fields
        // gives null before parsing.
        if (!dateTime.matches("^[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}$")) {
            return null;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(AppDateUtil.yyyy_MM_dd_HH_mm_ss);
            // Offsets are appended to "GMT", e.g. "+08:00" becomes "GMT+08:00";
            // TimeZone.getTimeZone falls back to GMT for an id it cannot read. Parsing in the
            // local zone and formatting in the target zone shifts the wall clock, so 12:00:00 at
            // +08:00 becomes 04:00:00 at +00:00.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT" + localTimeZone));
            Date date = sdf.parse(dateTime);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT" + targetTimeZone));
            String dateFormatTz = sdf.format(date);
            // re-read the converted wall-clock time in the default time zone
            Date date2 = new SimpleDateFormat(AppDateUtil.yyyy_MM_dd_HH_mm_ss).parse(dateFormatTz);
            // date2 is both parsed and formatted in the default zone, so the converted wall-clock
            // time is kept and only its pattern changes.
            SimpleDateFormat sdf2 = new SimpleDateFormat(format);
            return sdf2.format(date2);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date parseDate(String date) {
        try {
            // Text that does not start with a yyyy-MM-dd date gives null instead of an exception.
            return getDateFormat(AppDateUtil.yyyy_MM_dd).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate2(Date date) {
        return (date != null) ? getDateFormat(AppDateUtil.yyyy_MM_dd).format(date) : null;
    }

    public static String formatDate(Date date) {
        return (date != null) ? getDateFormat(AppDateUtil.yyyy_MM_dd).format(date) : null;
    }

    public static String formatDate(java.sql.Date date) {
        // The java.sql.Date is turned into a plain Date through its millisecond value; null gives
        // null.
        return date != null ? getDateFormat(AppDateUtil.yyyy_MM_dd).format(new Date(date.getTime())) : null;
    }

    public static String formatDateTime(Date datetime) {
        // Month-first order with minutes and no seconds; null gives null.
        return datetime != null ? getDateFormat("MM/dd/yyyy HH:mm").format(datetime) : null;
    }

    public static Date convertDate(int year, int month, int day) {
        // month is taken from 1 to 12; the deprecated constructor wants years since 1900 and a
        // zero-based month, so convertDate(y, 3, 5) is local midnight on the 5th of March of year
        // y.
        return new Date(year - 1900, month - 1, day);
    }

    public static String formatDateTime(java.sql.Date datetime) {
        return datetime != null ? getDateFormat("MM/dd/yyyy HH:mm").format(new Date(datetime.getTime())) : null;
    }

    public static Date today() {
        return new Date(System.currentTimeMillis());
    }

    public static String formatDateTimeForServer(Date date, String strFormat) {
        // A new formatter is built on each call rather than taken from the thread cache, and its
        // zone is the default one.
        SimpleDateFormat f = new SimpleDateFormat(strFormat);
        f.setTimeZone(TimeZone.getDefault());
        return f.format(date);
    }

    public static Date parseDateAuto(String str) {
        try {
            // The pattern depends on length alone: more than 12 characters means date and time (19
            // for a full value with seconds), otherwise date only (10 characters). Parsing with a
            // ParsePosition returns null on a mismatch instead of throwing; a null str throws
            // NullPointerException, which is not caught.
            SimpleDateFormat f = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
            if (str.length() > 12) f.applyPattern("yyyy-MM-dd HH:mm:ss");
            else
                f.applyPattern("yyyy-MM-dd");
            Date ret = f.parse(str, new ParsePosition(0));
            return ret;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date getDateAfter(Date baseDate, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(baseDate);
        // Setting DATE past the month's end relies on Calendar's default lenient mode to roll
        // over, e.g. day 30 plus 5 gives day 35, the 4th of the next month after a 31-day month;
        // the time of day is kept.
        int baseDays = c.get(Calendar.DATE);
        c.set(Calendar.DATE, baseDays + amount);
        return c.getTime();
    }

    public static Date getDateBefore(Date baseDate, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTime(baseDate);
        // Same rollover backwards, e.g. day 3 minus 5 gives day -2, the 29th of a previous 31-day
        // month.
        int baseDays = c.get(Calendar.DATE);
        c.set(Calendar.DATE, baseDays - amount);
        return c.getTime();
    }

    public static String formatExpirationDate(String expirationDate, String before) {
        try {
            String value = "";
            // Each length is one typing step: a single digit 2 to 9 is padded, so "3" becomes
            // "03/", while "0" or "1" waits for a second digit; a two-digit month outside 1 to 12
            // keeps only its first digit ("13" becomes "1") and a valid one gains a slash ("05"
            // becomes "05/"). Non-digits here throw NumberFormatException, which is not caught.
            switch (expirationDate.length()) {
                case 1: {
                    int month = Integer.parseInt(expirationDate);
                    if (month >= 2) {
                        value = "0" + expirationDate + "/";
                    } else
                        value = expirationDate;
                }
                break;
                case 2: {
                    int month = Integer.parseInt(expirationDate);
                    if (month > 12 || month < 1)
                        value = expirationDate.substring(0, 1);
                    else
                        value = expirationDate + "/";
                }
                break;
                case 3: {
                    // A third character other than '/' is taken as the first year digit and a
                    // slash is inserted, so "051" becomes "05/1".
                    if (!"/".equalsIgnoreCase(expirationDate.substring(2, 3))) {
                        value = expirationDate.substring(0, 2) + "/" + expirationDate.substring(2, 3);
                    } else
                        value = expirationDate;
                }
                break;
                case 4: {
                    // A trailing slash at length 4 returns the previous value before. Otherwise
                    // the typed year digit is compared with the third digit of the current year,
                    // and a smaller one is dropped, e.g. "05/1" becomes "05/" when that current
                    // digit is 2.
                    if (expirationDate.endsWith("/")) {
                        value = before;
                    } else {
                        Calendar c = getCurrentExpDate();
                        String year = String.valueOf(c.get(Calendar.YEAR));
                        int lastNumCurrentYear = Integer.parseInt(year.substring(2, 3));
                        int lastNumDateYear = Integer.parseInt(expirationDate.substring(3, 4));
                        if (lastNumDateYear < lastNumCurrentYear) {
                            value = expirationDate.substring(0, 3);
                        } else
                            value = expirationDate;
                    }
                }
                break;
                case 5:
                    // The two-digit year gets the current century prefix and is parsed as MM/yyyy.
                    // Since getCurrentExpDate falls on the last day of the previous month, any
                    // month before the current one loses its last digit and the current month or
                    // later is kept; without a slash at index 2, before is returned.
                    if (expirationDate.indexOf("/") == 2) {
                        Calendar c = getCurrentExpDate();
                        String year = String.valueOf(c.get(Calendar.YEAR));
                        String newDate = expirationDate.substring(0, 3) + year.substring(0, 2) + expirationDate.substring(3, 5);
                        if (simpleDateFormat.parse(newDate).before(c.getTime()))
                            value = expirationDate.substring(0, 4);
                        else
                            value = expirationDate;

                    } else {
                        value = before;
                    }
                    break;
                default: {
                    // Longer text with the slash at index 2 is cut back to 5 characters, longer
                    // text without it returns before, and an empty string comes back unchanged.
                    if (expirationDate.length() > 5) {

                        if (expirationDate.indexOf("/") == 2) {
                            value = expirationDate.substring(0, 5);
                        } else
                            value = before;
                    } else
                        value = expirationDate;
                }
                break;

            }
            return value;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";

    }

    public static Calendar getCurrentExpDate() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        // Day 0 rolls back to the last day of the previous month at 00:00; seconds and
        // milliseconds stay from the current time because this set call leaves them alone.
        c.set(y, m, 0, 0, 0);
        return c;
    }

    public static String getCurrentWeek() {
        String week = "";
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the names are English whatever
        // the locale.
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        switch (weekDay) {
            case 1:
                week = "Sunday";
                break;
            case 2:
                week = "Monday";
                break;
            case 3:
                week = "Tuesday";
                break;
            case 4:
                week = "Wednesday";
                break;
            case 5:
                week = "Thursday";
                break;
            case 6:
                week = "Friday";
                break;
            case 7:
                week = "Saturday";
                break;
        }
        return week;
    }

    public static String getMonthAbbreviation(int month, boolean toTitleCase) {
        // true gives the three-letter form and false the full name; May is the same either way,
        // and a month outside 1 to 12 comes back as its number, e.g. 13 gives "13".
        switch (month) {
            case 1:
                return toTitleCase ? "Jan" : "January";
            case 2:
                return toTitleCase ? "Feb" : "February";
            case 3:
                return toTitleCase ? "Mar" : "March";
            case 4:
                return toTitleCase ? "Apr" : "April";
            case 5:
                return "May";
            case 6:
                return toTitleCase ? "Jun" : "June";
            case 7:
                return toTitleCase ? "Jul" : "July";
            case 8:
                return toTitleCase ? "Aug" : "August";
            case 9:
                return toTitleCase ? "Sep" : "September";
            case 10:
                return toTitleCase ? "Oct" : "October";
            case 11:
                return toTitleCase ? "Nov" : "November";
            case 12:
                return toTitleCase ? "Dec" : "December";

        }
        return month + "";
    }

    public static int getDiscrepantDays(long time1, long time2) {
        long diff;
        int days = 0;
        diff = time2 - time1;
        // The divisor is 86,400,000 ms; partial days are truncated before the absolute value is
        // taken, so instants 36 hours apart give 1 in either order.
        days = (int) (diff / (1000 * 24 * 60 * 60));
        return Math.abs(days);
    }

    public static Calendar getCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * @param timeStamp 字符串类型 秒
     * @param format    时间转换格式
     * @return 日期格式
     * 例如 YYYY-MM-DD HH::mm
     * 输入 时间戳 秒
     * 输出 YYYY-MM-DD HH::mm形式
     */
    public static String timeStamp2Date(String timeStamp, String format) {
        // The literal text "null" counts as empty and gives "". Seconds become milliseconds by
        // appending "000" to the text, so "90" becomes 90000; non-numeric text throws
        // NumberFormatException.
        if (timeStamp == null || timeStamp.isEmpty() || "null".equals(timeStamp)) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long time = 0;
        time = Long.parseLong(timeStamp + "000");
        return sdf.format(new Date(time));
    }


    /**
     * @param getTimeMillis 毫秒
     * @param format        时间转换格式
     * @return 日期格式
     * 例如 YYYY-MM-DD HH::mm
     * 输入 时间戳 毫秒
     * 输出 YYYY-MM-DD HH::mm形式
     */
    public static String timeStamp2Date(long getTimeMillis, String format) {
        // The value is already in milliseconds; a null or empty format falls back to yyyy-MM-dd
        // HH:mm:ss.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(getTimeMillis));
    }

    /**
     * 日期格式化为时间戳(秒)
     */
    public static String date2TimeStamp(String myDate, String format) {
        // Any failure, including a null format or unparseable text, is logged and yields an empty
        // string; milliseconds are divided by 1000 with truncation.
        String ts = "";
        try {

            SimpleDateFormat sdf = new SimpleDateFormat(format);
            ts = String.valueOf((sdf.parse(myDate).getTime()) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * 获得两个日期间的天数  day2 - day1 = 间隔天数
     *
     * @return 间隔天数
     */
    public static int daysBetween(Date day1, Date day2) {
        // Signed whole days of day2 minus day1, truncated toward zero, so a gap under 24 hours
        // counts as 0 and an earlier day2 gives a negative result.
        Calendar cal = Calendar.getInstance();
        cal.setTime(day1);
        long time1 = cal.getTimeInMillis();
        cal.setTime(day2);
        long time2 = cal.getTimeInMillis();
        return Integer.parseInt(String.valueOf((time2 - time1) / (1000 * 3600 * 24)));
    }

    /**
     * 不比較時分秒，只比較年月日
     */
    public static boolean isSameDate(Date date1, Date date2) {
        // Fields are read in the default time zone, so whether two instants share a date depends
        // on that zone.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        boolean isSameY = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        boolean isSameM = isSameY && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        boolean isSameD = isSameM && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        return isSameD;
    }

    /**
     * 天数转秒数
     */
    public static int dayToSecond(int day) {
        // 86400 seconds per day in int arithmetic, so a day count above 24855 overflows and wraps.
        int result = day * 24 * 60 * 60;
        return result;
    }
}
