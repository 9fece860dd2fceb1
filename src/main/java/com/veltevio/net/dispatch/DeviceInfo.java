/*
 * Keeps device and app facts in static fields and turns them into the HeadUserInfo carried in
 * every packet header. initDeviceInfo fills these fields once, from a DeviceConfig file and
 * Android system services. Until it runs, buildHeadUserInfo sends the empty or zero defaults. Each
 * probe in initDeviceInfo is caught on its own, so one failure leaves only that field unchanged.
 */
package com.veltevio.net.dispatch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.veltevio.config.AppConfig;
import com.veltevio.config.FilePaths;
import com.veltevio.user.model.UserInfoManager;
import com.protocol.message.HeadUserInfo;
import com.protocol.message.NetType;
import com.protocol.message.PlatformInfo;
import com.protocol.message.PlatformType;
import com.protocol.message.SubPlatformType;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.DeviceConfig;

public class DeviceInfo {

    public static String imei = "";

    public static int simOperator = 0;

    /**
     * Holds 0, 1 or 2 as computed by getNetworkType, converted with NetType.forNumber when the
     * header is built.
     */
    public static int networkType = 0;

    public static String appVersion = "";

    public static String channelName = "";

    public static PlatformInfo platformInfo = PlatformInfo.getDefaultInstance();

    public static void initDeviceInfo(Context context) {
        // DeviceConfig gets the config file path and the current channel id as a string. Its
        // channelId is parsed back into AppConfig.channelId; a non-numeric value keeps the
        // previous id.
        DeviceConfig config = new DeviceConfig(FilePaths.deviceConfigFile, String.valueOf(AppConfig.channelId));
        imei = config.imei;
        channelName = config.channelName;
        try {
            AppConfig.channelId = Integer.valueOf(config.channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("HeadUserInfo", "HeadUserInfo mChannelId " + AppConfig.channelId);
        Log.i("HeadUserInfo", "HeadUserInfo mIMEI " + imei);

        try {
            simOperator = getSimOperatorCode(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            networkType = getNetworkType(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            appVersion = getAppVersion(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HeadUserInfo buildHeadUserInfo() {
        // Without user info the uin is an empty string; otherwise getUin() + "" converts it to a
        // string.
        String uin = UserInfoManager.getUserInfo() == null ? "" : UserInfoManager.getUserInfo().getUin() + "";
        HeadUserInfo userInfo = HeadUserInfo.newBuilder()
                .setImei(imei)  // IMEI
                .setPlatformInfo(platformInfo)  // 平台信息
                .setAppVersion(appVersion)  // 软件版本号
                .setOsVersion(Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE)  // 系统版本号
                .setPlatformType(PlatformType.PT_Android)  // 手机操作系统
                .setSimOperator(simOperator)
                .setNetType(NetType.forNumber(networkType))  // 网络类型
                .setChannelId(AppConfig.channelId)  // 渠道号
                .setSpecialModel(false)
                .setSubPlatformType(SubPlatformType.SPT_Android_General)
                .setChannelName(channelName)
                .setUin(uin)
                .setSdkInt(Build.VERSION.SDK_INT)
                .setModel(Build.MODEL == null ? "" : Build.MODEL)
                .build();
        return userInfo;
    }

    /**
     * 获取软件版本号
     */
    public static String getAppVersion(Context paramContext) {
        String version = "";
        try {
            // The package name comes from AppContext, not from paramContext. A
            // NameNotFoundException leaves the version as "".
            version = paramContext.getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取SIM运营商类型
     */
    public static int getSimOperatorCode(Context paramContext) {
        TelephonyManager telephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
        int operatorType = 0;
        try {
            // The operator string is parsed as a whole number, e.g. "12345" gives 12345. Null or
            // empty gives 0, and non-numeric text is caught and also gives 0.
            operatorType = telephonyManager.getSimOperator() == null || telephonyManager.getSimOperator().equals("") ? 0 : Integer.valueOf(telephonyManager.getSimOperator()).intValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return operatorType;
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType(Context paramContext) {
        // Wi-Fi gives 2 and mobile gives 1. Any other active network, no active network, or no
        // ConnectivityManager gives 0.
        int type = 0;// Unknow;

        ConnectivityManager manager = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = 2;// Wifi
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    type = 1;// Mobile
                } else
                    type = 0;// 未知定为0
            }
        }
        return type;
    }
}
