/*
 * Concrete path provider that PathRepository invokes to fill static file paths. The paths are
 * split between the private internal app directory and the external app directory. After initPaths
 * runs, PathRepository creates the parent directories of the fields tagged RuntimeFieldTag.
 */
package com.veltevio.config;

import com.veltevio.annotation.RuntimeFieldTag;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.DeviceUtils;

import java.io.File;

public class FilePaths extends AppPaths {
    @RuntimeFieldTag
    public static String userInfoFile;
    public static String userInfoListFileExternal;
    public static String userInfoListFile;
    @RuntimeFieldTag
    public static String scriptInfoFile;
    @RuntimeFieldTag
    public static String deviceConfigFile;
    public static String hotKeyConfigFile;
    public static String stopScriptConfigFile;
    public static String showFloatConfigFile;
    @RuntimeFieldTag
    public static String userLogFile;

    @Override
    public void initPaths() {
        userInfoFile = getInternalAppDir() + "/userinfo.dat";
        // The same file name is given both an external and an internal path, in separate fields.
        userInfoListFileExternal = getExternalAppDir() + "/userinfolist.dat";
        userInfoListFile = getInternalAppDir() + "/userinfolist.dat";
        scriptInfoFile = getInternalAppDir() + "/scriptinfo.dat";
        deviceConfigFile = getExternalAppDir() + "/device/device.config";
        hotKeyConfigFile = getExternalAppDir() + "/hotKey.config";
        stopScriptConfigFile = getExternalAppDir() + "/stopScript.config";
        showFloatConfigFile = getExternalAppDir() + "/showFloat.config";
        // The log path goes under the external root when external storage is available, and under
        // the internal parent directory otherwise. The path holds a %d placeholder, so it is a
        // format pattern rather than a finished path. Its parent still resolves to the
        // .../log/user directory, and that directory is what gets created.
        if (DeviceUtils.isExternalStorageAvailable()) {
            userLogFile = getExternalRootDir() + File.separator + AppContext.getAppName() + File.separator + "tengine/log/user/%d.log";
        } else {
            userLogFile = getInternalParentDir() + File.separator + AppContext.getAppName() + File.separator + "tengine/log/user/%d.log";
        }
    }

}
