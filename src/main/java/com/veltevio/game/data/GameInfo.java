/*
 * Plain data record for one game, filled either from installed package info or from a Game table
 * row. versionName, appName and packageName default to empty strings.
 */
package com.veltevio.game.data;

import com.proto.data.GameCoreData;

public class GameInfo {
    /**
     * APK完整路径名
     */
    public String sourcePath;
    public int versionCode;
    /**
     * 版本名称
     */
    public String versionName = "";
    public String appName = "";
    public String packageName = "";
    public GameCoreData coreData;
    /**
     * 当前使用的插件id
     */
    public int lastPluginId;

    public int addTimestamp;

    public boolean isDefault;
}
