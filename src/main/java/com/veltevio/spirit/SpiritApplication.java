package com.veltevio.spirit;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Process;

import com.veltevio.basic_lib.floatview.FloatViewController;
import com.veltevio.basic_lib.floatview.FloatViewScope;
import com.veltevio.config.AppPaths;
import com.veltevio.config.PathRepository;
import com.veltevio.spirit.config.AppConfig;
import com.veltevio.spirit.config.CachePaths;
import com.garrofen.utils.AppContext;

/**
 * The application, in each of its processes: the UI, the script service (":script") and the
 * float window service (":float"). It does the start-up that the rest of the code relies on.
 */
public class SpiritApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);

        AppPaths.setBaseDirName(CachePaths.CACHE_DIR_NAMESPACE);
        PathRepository.register(new CachePaths());
        // Server urls, the file paths and their folders, the script's float views.
        AppConfig.applyEnvironment();

        FloatViewController controller = FloatViewController.getInstance();
        controller.init(this);
        // The UI shows its float views inside its activities; the services show theirs over
        // other apps.
        controller.setScope(isMainProcess() ? FloatViewScope.LOCAL : FloatViewScope.GLOBAL);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FloatViewController.getInstance().onConfigurationChanged(newConfig);
    }

    private boolean isMainProcess() {
        return getPackageName().equals(getProcessName(this));
    }

    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
