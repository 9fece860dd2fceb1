/*
 * Wraps android.util.Log behind two static switches. log and debug are written only while either
 * switch is on; info, error and the exception forms always write. Throwables are turned into their
 * full stack-trace text first.
 */
package com.garrofen.utils.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The app's log. debug and log lines are written only while logging is on (setIsLoged); errors
 * and exceptions always are.
 */
public class Logger {

    /**
     * Either this or the setIsLoged switch is enough to let log and debug through.
     */
    public static boolean isDebug = false;

    /**
     * Starts true, so log and debug lines are written until setIsLoged(false) is called with
     * isDebug off.
     */
    private static boolean logged = true;

    public static void setIsLoged(boolean isLoged) {
        logged = isLoged;
    }

    public static void log(String tag, String msg) {
        if (logged || isDebug) {
            // String.valueOf turns a null message into "null" before it reaches Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, Throwable e) {
        log(tag, stackTraceOf(e));
    }

    public static void debug(String tag, String msg) {
        if (logged || isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, Throwable e) {
        debug(tag, stackTraceOf(e));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, stackTraceOf(e));
    }

    /**
     * logException and printException are both plain aliases of error(tag, e).
     */
    public static void logException(String tag, Throwable e) {
        error(tag, e);
    }

    public static void printException(String tag, Throwable e) {
        error(tag, e);
    }

    /**
     * For example, format("Net", "ok") gives "[Net] ok\n", with the newline included.
     */
    public static String format(String tag, String msg) {
        return "[" + tag + "] " + msg + "\n";
    }

    public static String stackTraceOf(Throwable e) {
        // A null throwable gives the text "null" rather than an exception.
        if (e == null) {
            return "null";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
