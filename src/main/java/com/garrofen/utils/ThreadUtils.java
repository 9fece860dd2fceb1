/*
 * Sleeps the current thread for the given milliseconds. If that sleep throws, the stack trace is
 * printed and one more sleep of the same length is tried.
 */
package com.garrofen.utils;

public class ThreadUtils {

    public static void sleep(int milliseconds) {
        try {
            Thread.sleep(milliseconds);
        }catch (Exception e) {
            e.printStackTrace();
            try {
                Thread.sleep(milliseconds);
            }catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
