/*
 * Turns a count of minutes into a compact label made of day, hour and minute parts.
 */
package com.veltevio.script.model;

/**
 * Formats a remaining time given in minutes as days, hours and minutes, e.g. 1500 gives
 * "1天1小时", 61 gives "1小时1分钟" and 0 gives "0分钟". Parts that are zero are left out.
 */
public class DurationFormatter {

    public static String formatDuration(long minutes) {
        // Negative input is clamped to 0, so it prints as the zero-minute label.
        if (minutes < 0) {
            minutes = 0;
        }
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long rest = minutes % 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (hours > 0) {
            text.append(hours).append("小时");
        }
        // The minute part is added when it is nonzero or when nothing came before it: 1440 gives
        // only the day part, and 1441 gives the day and minute parts with no hour.
        if (rest > 0 || text.length() == 0) {
            text.append(rest).append("分钟");
        }
        return text.toString();
    }
}
