/*
 * Builds display text: download counts with a ten-thousand unit suffix, HTML strings turned into
 * Spanned with their line breaks kept, and String.format with a fixed fallback locale.
 */
package com.garrofen.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字格式化工具。
 */
public class TextFormat {
    /**
     * 格式化下载次数。
     *
     * @param count 下载次数。
     * @return 格式化后的下载次数。
     */
    public static String formatDownloadCount(int count) {
        String strCount;
        // Below 10000, negatives included, the raw number gets the suffix. Exact multiples give a
        // whole count of ten-thousands, so 20000 gives 2.
        if (count < 10000) {
            strCount = count + "次下载";
        } else if (count % 10000 == 0) {
            strCount = count / 10000 + "万次下载";
        } else if (count > 10000) {
            // Other counts are scaled to ten-thousands with at most one decimal, so 12345 gives
            // 1.2345, printed as 1.2. NumberFormat uses the default locale, so separators can
            // vary.
            double p = (double) count / 10000;
            NumberFormat formatter2 = NumberFormat.getNumberInstance();
            formatter2.setMaximumFractionDigits(1);
            strCount = formatter2.format(p) + "万次下载";
        } else {
            strCount = count + "";
        }

        return strCount;
    }

    /**
     * 将Html字符串转换为{@link Spanned}。例如：
     * <code>
     * textView.setText(TextFormat.toHtmlSpanned("<font color=FF0000>Text</font>"));
     * </code>
     *
     * @param source HTML字符串
     * @return 显示文本
     */
    public static Spanned toHtmlSpanned(String source) {
        Spanned result;

        if (source == null) {
            result = null;
        } else {
            try {
                // CRLF is replaced first so that each pair becomes one break rather than two; lone
                // LF and CR are replaced after it.
                Matcher matcher = Pattern.compile("\r\n").matcher(source);
                source = matcher.replaceAll("<br/>");

                matcher = Pattern.compile("\n").matcher(source);
                source = matcher.replaceAll("<br/>");

                matcher = Pattern.compile("\r").matcher(source);
                source = matcher.replaceAll("<br/>");

                result = Html.fromHtml(source);
            } catch (Exception e) {
                // On failure the text, which may already carry the inserted break tags, is shown
                // as plain unstyled text.
                result = new SpannableString(source);
            }
        }

        return result;
    }

    public static String format(String formatString, Object... args) {
        return format(null, formatString, args);
    }

    public static String format(Locale locale, String formatString, Object... args) {
        // A null locale falls back to English, so digits and separators do not depend on the
        // device locale.
        return String.format(locale == null ? Locale.ENGLISH : locale, formatString, args);
    }
}
