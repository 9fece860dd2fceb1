/*
 * Builds log, apk and exception-check paths from the package name when the class first loads, and
 * creates the log directory then. apkDir lies in app-private data and the others on external
 * storage.
 */
package com.garrofen.storage;

import android.os.Environment;

import com.garrofen.utils.AppContext;
import com.garrofen.utils.FileUtils;

public class LogPaths {
	public static String logDir = Environment.getExternalStorageDirectory().toString() + "/"
			+ AppContext.getContext().getPackageName() + "/log/";

	public static final String apkDir = String.format("/data/data/%s/apk/", AppContext.getContext().getPackageName());

	public static final String exceptionCheckPath = Environment.getExternalStorageDirectory().toString() + "/"
			+ AppContext.getContext().getPackageName() + "/exception_check";

	static {
		FileUtils.makeDirs(logDir);
	}
}
