/*
 * Holds shared SimpleDateFormat instances, one per pattern, and turns Unix timestamps given in
 * seconds into text with whichever formatter the caller passes in. The formatters take the default
 * locale and time zone, so the output follows the device settings.
 */
package com.garrofen.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 处理日期的工具类。
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils2 {

    /**
     * The patterns differ only in field order and separators: the us ones put the month first with
     * slashes, and the short ones leave out the year.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");

    public static final SimpleDateFormat usDateTimeSeconds = new SimpleDateFormat("MM/dd HH:mm:ss");
    public static final SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat usDateTimeMinute = new SimpleDateFormat("MM/dd/yyyy HH:mm");
    public static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    public static final SimpleDateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy");
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    /**
     * 将时间戳格式化成日期或日期时间格式
     *
     * @param timestampSeconds 时间戳，单位为秒。
     */
    public static String formatTimestamp(long timestampSeconds, SimpleDateFormat dateTimeFormat) {
        // Converts seconds to the milliseconds that Date expects, so 90 becomes 90000. The long
        // literal keeps the product in long arithmetic.
        final long milliSeconds = timestampSeconds * 1000L;
        // The parameter named dateTimeFormat shadows the static field of the same name, so the
        // formatter passed in is the one used.
        return dateTimeFormat.format(new Date(milliSeconds));
    }
}
