/*
 * Decides whether the device matches any rule set in the manufacturerConfig.json asset and caches
 * the answer in static fields. Each value of the asset's top-level object is read as text and
 * parsed as a JSON array of rules; a set matches only when every rule passes, and the first
 * matching key ends the search. Rules compare Build.MANUFACTURER, look for keywords in a shell
 * directory listing or file dump, or look for substrings in installed package names.
 * checkManufacturer works on the calling thread; checkAsync hands the work to
 * ManufacturerCheckTask unless a result is cached.
 */
package com.veltevio.basic_lib.support;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garrofen.utils.AppContext;
import com.garrofen.utils.JobExecutor;
import com.garrofen.utils.file.AssetsUtil;
import com.garrofen.utils.log.CommandExecutor;
import com.garrofen.utils.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManufacturerChecker {

    /**
     * Once true, checkManufacturer and checkAsync return matched without reading the asset again;
     * set by both the synchronous path and ManufacturerCheckTask.
     */
    static boolean checked = false;
    static boolean matched = false;

    /**
     * Filled on the first package rule and reused afterwards, so apps installed later are not
     * seen.
     */
    private static List installedPackages;

    public static String getManufacturer() {
        String val = Build.MANUFACTURER;
        Logger.debug("ManufactureCheckUtil", "获取到的厂商名字为：" + val);
        return val;
    }

    public static boolean checkDirContains(String path, String[] keywords, boolean needRoot) {
        // The listing comes from changing into the directory and running ls, so keywords are
        // matched against the names it prints.
        return executeAndMatch("cd " + path + " ; ls", path, keywords, needRoot);
    }

    public static boolean checkFileContains(String path, String[] keywords, boolean needRoot) {
        return executeAndMatch("cat " + path, path, keywords, needRoot);
    }

    // Runs the command and checks that its output contains every keyword, ignoring case.
    public static boolean executeAndMatch(String command, String path, String[] keywords, boolean needRoot) {
        boolean result = false;
        // An empty path or an empty keyword array returns false without running anything.
        if (!TextUtils.isEmpty(path)) {
            if (keywords.length > 0) {
                try {
                    // Both sides are uppercased, so a keyword "abc" matches output containing
                    // "ABC"; every keyword must appear somewhere in the output.
                    String output = CommandExecutor.execute(command, needRoot).toUpperCase();
                    Logger.debug("ManufactureCheckUtil", "执行完" + command + "的输出是：\n" + output);
                    String[] expected = keywords;
                    int count = expected.length;

                    int index;
                    for (index = 0; index < count; ++index) {
                        if (!output.contains(expected[index].toUpperCase())) {
                            return result;
                        }
                    }

                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error("ManufactureCheckUtil", "执行命令并且判断是否匹配失败，错误原因：+\n" + e.getMessage());
                }
            }
        }

        return result;
    }

    static String readConfigJson() {
        return AssetsUtil.readAssetText(AppContext.getContext(), "manufacturerConfig.json");
    }

    public static boolean checkManufacturer() {
        // Repeat calls return the cached answer, including a false caused by a missing or
        // unreadable asset.
        if (checked) {
            return matched;
        }

        try {
            JSONObject jsonObject = new JSONObject(readConfigJson());
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                final String key = (String) keys.next();
                if (matchRule(jsonObject, key)) {
                    checked = true;
                    matched = true;
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        checked = true;
        matched = false;
        return false;
    }

    public static void checkAsync(ResultCallback callback) {
        if (checked) {
            // Already decided: the callback runs at once on the caller's thread instead of being
            // posted.
            callback.onResult(matched);
            return;
        }

        // Otherwise the result is delivered on the main looper, whichever thread called.
        Handler handler = new Handler(Looper.getMainLooper());
        JobExecutor.getInstance().execute(new ManufacturerCheckTask(handler, callback));
    }

    private static boolean matchRules(String rules) {
        try {
            JSONArray jsonArray = new JSONArray(rules);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // A rule without key_check_type throws JSONException, which fails the whole set;
                // type values other than 1 to 4 are skipped and count as passing.
                switch (jsonObject.getInt("key_check_type")) {
                    case 1:
                        String name = jsonObject.getString("key_name");
                        // Exact, case-sensitive comparison with Build.MANUFACTURER.
                        if (!name.equals(getManufacturer())) {
                            return false;
                        }
                        break;
                    case 2:
                        String path1 = jsonObject.getString("key_path");
                        String path1Values = jsonObject.getString("key_values");
                        String[] path1ValueArray;
                        // Values are not trimmed: "a, b" gives "a" and " b", so the second keyword
                        // keeps its leading space.
                        if (path1Values.contains(",")) {
                            path1ValueArray = path1Values.split(",");
                        } else {
                            path1ValueArray = new String[]{path1Values};
                        }
                        if (!checkDirContains(path1, path1ValueArray, jsonObject.getBoolean("key_need_root"))) {
                            return false;
                        }
                        break;
                    case 3:
                        String path2 = jsonObject.getString("key_path");
                        String path2Values = jsonObject.getString("key_values");
                        String[] path2ValueArray;
                        if (path2Values.contains(",")) {
                            path2ValueArray = path2Values.split(",");
                        } else {
                            path2ValueArray = new String[]{path2Values};
                        }
                        if (!checkFileContains(path2, path2ValueArray, jsonObject.getBoolean("key_need_root"))) {
                            return false;
                        }
                        break;
                    case 4:
                        String packageValues = jsonObject.getString("key_values");
                        String[] packageValueArray;
                        if (packageValues.contains(",")) {
                            packageValueArray = packageValues.split(",");
                        } else {
                            packageValueArray = new String[]{packageValues};
                        }
                        // Every value must occur in at least one installed package name; for
                        // example "abc" is satisfied by a package named "x.abc.y".
                        for (String packageValue : packageValueArray) {
                            boolean found = false;
                            Iterator packages = getInstalledPackageNames().iterator();
                            while (packages.hasNext()) {
                                String aPackage = (String) packages.next();
                                if (aPackage.contains(packageValue)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                return false;
                            }
                        }
                        break;
                }
            }
            // All rules passed; an empty array also ends here and matches.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error("ManufactureCheckUtil", "isMatch Error message: \n" + e.getMessage());
        }
        return false;
    }

    private static List getInstalledPackageNames() {
        if (installedPackages == null) {
            installedPackages = new ArrayList();
            Iterator appList = AppContext.getAppContext().getPackageManager().getInstalledPackages(0).iterator();
            while (appList.hasNext()) {
                PackageInfo packageInfo = (PackageInfo) appList.next();
                installedPackages.add(packageInfo.packageName);
            }
        }
        return installedPackages;
    }

    /**
     * Looks up ruleId as a key of the whole config object; a missing key or any error gives false
     * instead of an exception.
     */
    public static boolean matchRule(JSONObject rule, String ruleId) {
        boolean result = false;
        try {
            if (rule.has(ruleId)) {
                result = matchRules(rule.getString(ruleId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
