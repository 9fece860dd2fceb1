/*
 * Runs start-up configuration in a fixed order. URLs are built first, then file paths are
 * registered and their directories created, then a view provider is added to the float-view
 * dispatcher. Last, the database file name is chosen from testMode.
 */
package com.veltevio.config;

import com.veltevio.basic_lib.floatview.FloatViewDispatcher;
import com.veltevio.script.ui.ScriptViewFactory;
import com.garrofen.utils.AppContext;

public class AppInit {
    public static String databaseFile;
    public static boolean checkUpdates = true;
    public static boolean testMode = false;
    public static boolean debugFlag = false;
    public static boolean verboseLogging = false;
    public static boolean logToFile = false;

    public static void init() {
        UrlConfig.initUrls();
        PathRepository.register(new FilePaths());
        PathRepository.createDirectories();
        FloatViewDispatcher.getInstance().addProvider(new ScriptViewFactory());

        // testMode must be set before init is called, because initUrls reads it as well; for
        // example, app name "X" gives "X_test.db" in test mode and "X_normal.db" otherwise.
        if (testMode) {
            databaseFile = AppContext.getAppName() + "_test.db";
        } else {
            databaseFile = AppContext.getAppName() + "_normal.db";
        }
    }
}
