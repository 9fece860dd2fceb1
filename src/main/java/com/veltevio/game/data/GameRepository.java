/*
 * Lazily created singleton that keeps an in-memory map of installed user packages and reads and
 * deletes rows of the Game table through the script database helper. loadInstalledGames scans
 * installed packages into the map, passes every scanned package to VirtualAppManager, and deletes
 * stored games that end up with no source path. Rows read from the table take their sourcePath
 * only from that map, so rows read before a scan have a null sourcePath. getAllGames returns
 * non-default games by descending weight, followed by default games by ascending add time.
 */
package com.veltevio.game.data;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.veltevio.script.model.ScriptDatabaseHelper;
import com.proto.data.AppBaseInfo;
import com.proto.data.GameCoreData;
import com.proto.data.SoftwareData;
import com.proto.data.SoftwareType;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.log.Logger;
import com.zenvania.virtual.VirtualAppManager;
import com.zenvania.virtual.util.UnhookPackageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameRepository {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile GameRepository instance;
    /**
     * Maps package name to GameInfo; each scan assigns a new map instead of clearing the old one.
     */
    private ConcurrentHashMap gameCache;
    private ScriptDatabaseHelper database;
    private boolean forceReload = false;
    private boolean cacheEnabled = true;

    private GameRepository() {
        gameCache = new ConcurrentHashMap();
        database = ScriptDatabaseHelper.getInstance(AppContext.getContext());
    }

    public static GameRepository getInstance() {
        if (instance == null) {
            synchronized (GameRepository.class) {
                if (instance == null) {
                    instance = new GameRepository();
                }
            }
        }
        return instance;
    }

    public void removeGame(GameInfo gameinfo) {
        deleteGameByPackage(gameinfo.packageName);
    }

    /**
     * Deletes every Game row with this package name; nothing happens if the database is not open.
     */
    public void deleteGameByPackage(String s) {
        SQLiteDatabase sqlitedatabase = database.getWritableDatabase();
        if (sqlitedatabase.isOpen()) {
            sqlitedatabase.delete("Game", "package_name=?", new String[]{s});
        }
    }

    private GameInfo readGameFromCursor(Cursor cursor) {
        GameInfo gameinfo = new GameInfo();
        gameinfo.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
        gameinfo.lastPluginId = cursor.getInt(cursor.getColumnIndex("last_plugin_id"));
        gameinfo.appName = cursor.getString(cursor.getColumnIndex("app_name"));
        gameinfo.versionName = cursor.getString(cursor.getColumnIndex("version_name"));
        gameinfo.versionCode = cursor.getInt(cursor.getColumnIndex("version_code"));
        // is_default is the only column checked for presence, so a row from a table without that
        // column reads as non-default instead of failing.
        gameinfo.isDefault = cursor.getColumnIndex("is_default") != -1 && cursor.getInt(cursor.getColumnIndex("is_default")) == 1;
        try {
            // If the blob fails to parse, the error is printed and coreData stays null.
            gameinfo.coreData = GameCoreData.parseFrom(cursor.getBlob(cursor.getColumnIndex("core_data")));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        // sourcePath is not read from the table; it comes from the package map, and only when the
        // last scan placed this package there.
        if (gameCache.containsKey(gameinfo.packageName)) {
            GameInfo cachedInfo = (GameInfo) gameCache.get(gameinfo.packageName);
            if (cachedInfo != null) {
                gameinfo.sourcePath = cachedInfo.sourcePath;
            }
        }
        gameinfo.addTimestamp = cursor.getInt(cursor.getColumnIndex("add_timestamp"));
        return gameinfo;
    }

    public List queryGames(GameFilter gamefilter) {
        ArrayList arraylist = new ArrayList();
        SQLiteDatabase sqlitedatabase = database.getReadableDatabase();
        if (sqlitedatabase.isOpen()) {
            // Reads every column of every row; the filtering happens in Java, not in SQL.
            Cursor cursor = sqlitedatabase.query("Game", null, null, null, null, null, null);
            do {
                if (!cursor.moveToNext()) {
                    break;
                }
                GameInfo gameinfo = readGameFromCursor(cursor);
                // 仅保留过滤器匹配的游戏
                if (gamefilter != null) {
                    if (gamefilter.matches(gameinfo)) {
                        arraylist.add(gameinfo);
                    }
                } else {
                    arraylist.add(gameinfo);
                }
            } while (true);
            cursor.close();
        }
        return arraylist;
    }

    public List getAllGames() {
        List list = getNonDefaultGames();
        List list1 = getDefaultGames();
        ArrayList arraylist = new ArrayList();
        // Non-default games come first, sorted by descending combined weight, then default games
        // by ascending add time; for example, weights 7 and 3 put the game weighing 7 ahead.
        Collections.sort(list, new ScoreComparator(this));
        Collections.sort(list1, new AddTimeComparator(this));
        arraylist.addAll(list);
        arraylist.addAll(list1);
        return arraylist;
    }

    public List getDefaultGames() {
        return queryGames(new DefaultGameFilter(this));
    }

    public List getNonDefaultGames() {
        return queryGames(new NonDefaultGameFilter(this));
    }

    /**
     * Sets software type game and id 0, and sets the package name both inside the app info and at
     * the top level.
     */
    public GameCoreData buildCoreData(String appName, String packageName, String versionName) {
        return GameCoreData.newBuilder().setSoftwareData(SoftwareData.newBuilder().setType(SoftwareType.SWT_Game).setId(0).setAppInfo(
                AppBaseInfo.newBuilder().
                        setVersionName(versionName).
                        setAppName(appName).
                        setPackageName(packageName))).setPackageName(packageName).build();
    }

    public Map loadInstalledGames() {
        // Scans only when forced or when the map is empty; otherwise every call returns the same
        // cached map.
        if (forceReload || gameCache.size() == 0) {
            // Assigning a new map means a map returned by an earlier call keeps its old contents.
            gameCache = new ConcurrentHashMap();
            PackageManager packagemanager;
            List packageinfoList;
            try {
                long l = System.currentTimeMillis();
                packagemanager = UnhookPackageUtil.getPackageManager();
                // Asks with flag 0 first and retries with flag 8192 only when that returns null or
                // an empty list.
                packageinfoList = packagemanager.getInstalledPackages(0);
                if (packageinfoList == null || packageinfoList.size() == 0) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        packageinfoList = packagemanager.getInstalledPackages(8192);
                    } else {
                        packageinfoList = packagemanager.getInstalledPackages(8192);
                    }
                }
                Logger.log("GameRepository", "cost " + (System.currentTimeMillis() - l));
                // If the retry also returned null, size() throws here, and the catch returns the
                // new, empty map.
                Logger.log("GameRepository", "packageInfoList size " + packageinfoList.size());
            } catch (Exception exception) {
                exception.printStackTrace();
                // Returning early skips both the stale-row cleanup and the virtual app update.
                return gameCache;
            }
            List virtualAppInfolist = new ArrayList();
            for (Iterator iterator = packageinfoList.iterator(); iterator.hasNext(); ) {
                PackageInfo packageinfo = (PackageInfo) iterator.next();
                ApplicationInfo applicationinfo = packageinfo.applicationInfo;
                GameInfo gameinfo = new GameInfo();
                // Scanned packages are marked default, and nothing is written to the table here.
                gameinfo.isDefault = true;
                gameinfo.versionCode = packageinfo.versionCode;
                gameinfo.versionName = packageinfo.versionName;
                // A null version name becomes an empty string, because protobuf setters reject
                // null.
                if (gameinfo.versionName == null) {
                    gameinfo.versionName = "";
                }
                gameinfo.appName = applicationinfo.loadLabel(packagemanager).toString();
                gameinfo.packageName = packageinfo.packageName;
                gameinfo.sourcePath = applicationinfo.sourceDir;
                gameinfo.coreData = buildCoreData(gameinfo.appName, gameinfo.packageName, gameinfo.versionName);
                // Only user apps and updated system apps enter the map, but every scanned package,
                // system packages included, goes into the virtual app list.
                if (isNonSystemApp(applicationinfo)) {
                    gameCache.put(packageinfo.packageName, gameinfo);
                }
                virtualAppInfolist.add(gameinfo);
            }

            // Runs after the map is filled, so each stored row's sourcePath reflects the current
            // scan. A row whose package is missing from the map gets a null sourcePath and is
            // deleted.
            for (Iterator iterator_1 = getAllGames().iterator(); iterator_1.hasNext(); ) {
                GameInfo storedGame = (GameInfo) iterator_1.next();
                if (TextUtils.isEmpty(storedGame.sourcePath)) {
                    removeGame(storedGame);
                }
            }
            // Receives every scanned package, not only the ones kept in the map.
            VirtualAppManager.updateApps(virtualAppInfolist);
        }
        return gameCache;
    }

    /**
     * For example, flags with only FLAG_SYSTEM give false, while FLAG_SYSTEM together with
     * FLAG_UPDATED_SYSTEM_APP gives true.
     */
    private boolean isNonSystemApp(ApplicationInfo applicationInfo) {
        // 判断是否为非系统应用或已更新的系统应用
        return (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }
}
