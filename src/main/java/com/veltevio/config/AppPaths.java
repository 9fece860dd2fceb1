/*
 * Abstract base for path providers. Subclasses fill their own static path fields in initPaths, and
 * the static helpers here build internal and external directory paths from the shared baseDirName.
 */
package com.veltevio.config;

import android.content.Context;
import android.os.Environment;

import com.garrofen.utils.AppContext;

import java.io.File;

public abstract class AppPaths {

    /**
     * Shared by every subclass and set through setBaseDirName; until it is set, getExternalAppDir
     * concatenates the text "null" as the directory name.
     */
    protected static String baseDirName;

    public abstract void initPaths();

    public static String getBaseDirName() {
        return baseDirName;
    }

    public static void setBaseDirName(String dirName) {
        AppPaths.baseDirName = dirName;
    }

    public static String getExternalAppDir() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + getBaseDirName();
    }

    public static String getExternalRootDir() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    /**
     * getDir creates the private directory if it does not exist yet, so asking for the path also
     * creates the directory.
     */
    public static String getInternalAppDir() {
        return AppContext.getContext().getDir(getBaseDirName(), Context.MODE_PRIVATE).getAbsolutePath();
    }

    public static String getInternalParentDir() {
        // Returns the directory that contains the private getDir folder, one level above
        // getInternalAppDir.
        return AppContext.getContext().getDir(getBaseDirName(), Context.MODE_PRIVATE).getParentFile().getAbsolutePath();
    }

}
