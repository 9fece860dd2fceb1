/*
 * Runs the app update check and keeps its outcome in preferences. scheduleUpdateCheck queues an
 * UpdateCheckTask on JobExecutor. That task asks shouldCheckUpdate and, if allowed, calls
 * checkForUpdate, whose UpdateCallback saves the control and version and notifies updateListener.
 * The answer then comes back through UpdateCheckCallback to handleUpdateResult, which shows the
 * dialog for controls 101 to 103. The preference keys UPDATE_NEW_VERSION_CONTROL,
 * UPDATE_NEW_VERSION and LAST_UPDATE_TIME are the state that all these methods share.
 */
package com.veltevio.spirit.module.common;

import android.content.Context;
import android.text.TextUtils;

import com.proto.model.UpdateInfo;
import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.net.dispatch.RequestResult;
import com.veltevio.script.model.ScriptUpdateNotifier;
import com.veltevio.spirit.util.JobExecutor;
import com.veltevio.spirit.util.request.UpdateRequest;
import com.veltevio.spirit.widget.dialog.DialogHelper;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.VersionUtils;
import com.garrofen.utils.prefs.PrefsUtils;
import com.garrofen.utils.log.Logger;

public class AppUpdateManager {
    /**
     * UpdateCallback calls this after each successful response that has data, passing true when
     * the control is nonzero.
     */
    public static UpdateListener updateListener;

    /**
     * The script update check is started before the app update request; the return value is
     * whatever UpdateRequest.requestUpdate returns.
     */
    public static boolean checkForUpdate(ResultCallback callback) {
        ScriptUpdateNotifier.checkScriptUpdate(AppContext.getContext());
        return UpdateRequest.requestUpdate(new UpdateCallback(callback));
    }

    public static void scheduleUpdateCheck(Context ctx) {
        JobExecutor.getInstance().execute(new UpdateCheckTask(ctx));
    }

    /**
     * success is true only when UpdateCallback found non-null data, so the cast yields an
     * UpdateInfo; every control outside 101 to 103, including 0, shows nothing.
     */
    static void handleUpdateResult(Context ctx, boolean success, RequestResult result) {
        if (success) {
            UpdateInfo info = (UpdateInfo) result.data;
            switch (info.getUpdateControl().getValue()) {
                case 101:
                case 102:
                case 103:
                    showUpdateInfo(ctx, info);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any nonzero stored control counts as pending; shouldCheckUpdate resets it to 0 once the
     * installed version catches up.
     */
    public static boolean hasPendingUpdate() {
        return PrefsUtils.getInt("UPDATE_NEW_VERSION_CONTROL", 0) != 0;
    }

    /**
     * A null version keeps the stored one; UpdateCallback passes an empty string for control 0,
     * which clears it.
     */
    public static void savePendingUpdate(int control, String update) {
        PrefsUtils.putInt("UPDATE_NEW_VERSION_CONTROL", control);
        if (update != null) {
            PrefsUtils.putString("UPDATE_NEW_VERSION", update);
        }
    }

    /**
     * Besides giving its answer, this may clear the pending update, and it records the time of
     * each allowed check.
     */
    static boolean shouldCheckUpdate() {
        boolean result = true;
        String currentVersion = DeviceInfo.appVersion;
        String pendingVersion = PrefsUtils.getString("UPDATE_NEW_VERSION", "");
        Logger.debug("CheckUpdateManager", "lastUpdateVersion:" + pendingVersion);
        try {
            // For example, installed 2.1.0 with stored 2.0.5 compares >= 0, so both keys are
            // reset; an empty value on either side skips the comparison.
            if (!TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(pendingVersion) && VersionUtils.compareVersion(currentVersion, pendingVersion) >= 0) {
                PrefsUtils.putInt("UPDATE_NEW_VERSION_CONTROL", 0);
                PrefsUtils.putString("UPDATE_NEW_VERSION", "");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int types = PrefsUtils.getInt("UPDATE_NEW_VERSION_CONTROL", 0);
        Logger.debug("CheckUpdateManager", "lastUpdateControl:" + types);
        // Throttle checks to once every six hours unless the stored control is 103
        if (types != 103) {
            long lastUpdateTime = PrefsUtils.getLong("LAST_UPDATE_TIME", 0L);
            long curTime = System.currentTimeMillis();
            // Math.abs counts a clock moved backwards as elapsed time. If the last allowed check
            // was 5 hours back, this returns false; at 7 hours back it stores the current time and
            // returns true, before any request is sent.
            long timeGap = Math.abs(lastUpdateTime - curTime);
            Logger.debug("CheckUpdateManager", "timeGap " + timeGap);
            if (timeGap > 21600000) {
                PrefsUtils.putLong("LAST_UPDATE_TIME", curTime);
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Only logs the fields and hands the whole UpdateInfo to DialogHelper; checksum and fakeAd
     * stay empty when there is no package info.
     */
    public static void showUpdateInfo(Context ctx, UpdateInfo info) {
        int updateControl = info.getUpdateControl().getValue();
        String updateVersion = info.getVersion();
        String updateDesc = info.getDescription();
        String checksum = "";
        String fakeAd = "";
        if (info.getPackageInfo() != null) {
            checksum = info.getPackageInfo().getChecksum();
            fakeAd = info.getPackageInfo().getInstallUrl();
        }
        Logger.debug("CheckUpdateManager", "updateControl " + updateControl);
        Logger.debug("CheckUpdateManager", "version " + updateVersion);
        Logger.debug("CheckUpdateManager", "description " + updateDesc);
        Logger.debug("CheckUpdateManager", "checksum " + checksum);
        Logger.debug("CheckUpdateManager", "installUrl " + fakeAd);
        DialogHelper.showUpdateDialog(info);
    }
}
