/*
 * Holds mutable static settings that other classes read at run time; UrlConfig appends buildNumber
 * to the payment-center URL it builds.
 */
package com.veltevio.config;

public class AppConfig {
    public static int minVersion = 100;
    public static int buildNumber = 110852;
    public static String licenseKey = "YOUR_LICENSE_KEY";
    public static boolean logEnabled = true;
    public static boolean devMode = false;
    public static boolean autoUpdate = false;
    public static boolean verboseLog = false;
    public static int channelId = 0;
}
