/*
 * Runs once per process start, before any activity or service of that process. It sets the shared
 * context, paths, server urls, device and user headers, routes and float-view controller in a
 * fixed order. Float views are scoped per process, inside activities or over other apps. Only the
 * UI process installs the reply parser and starts the network clock fetch.
 */
package com.veltevio.spirit;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Process;

import com.veltevio.basic_lib.floatview.FloatViewController;
import com.veltevio.basic_lib.floatview.FloatViewDispatcher;
import com.veltevio.basic_lib.floatview.FloatViewScope;
import com.veltevio.config.AppPaths;
import com.veltevio.config.PathRepository;
import com.veltevio.config.UrlConfig;
import com.veltevio.net.dispatch.DeviceInfo;
import com.veltevio.net.dispatch.ProtoResponseParser;
import com.veltevio.router.Router;
import com.veltevio.spirit.config.AppConfig;
import com.veltevio.spirit.config.CachePaths;
import com.veltevio.spirit.config.ServerUrls;
import com.veltevio.spirit.module.common.nettime.NetTime;
import com.veltevio.spirit.module.float_view.model.FloatViewFactory;
import com.veltevio.spirit.util.ProtocolParser;
import com.veltevio.user.model.UserInfoManager;
import com.veltevio.user.model.UserManager;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.ToastUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The application, in each of its processes: the UI, the script service (":script") and the
 * float window service (":float"). It does the start-up that the rest of the code relies on.
 */
public class SpiritApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, before any helper below that may read the application context.
        AppContext.init(this);
        // The over-other-apps toast the float and script services show (ToastUtils.showTextAdaptive).
        ToastUtils2.init(this);

        // The base directory name is set before CachePaths is registered.
        AppPaths.setBaseDirName(CachePaths.CACHE_DIR_NAMESPACE);
        PathRepository.register(new CachePaths());
        // Server urls, the file paths and their folders, the script's float views.
        AppConfig.applyEnvironment();
        // Runs after applyEnvironment, so the property rewrites the urls that environment chose;
        // with no property set, nothing changes.
        pointServerUrls(System.getProperty("spirit.server"));

        // The device and user headers every request carries, and the named routes.
        DeviceInfo.initDeviceInfo(this);
        UserInfoManager.init(this);
        Router.init(this);

        FloatViewController controller = FloatViewController.getInstance();
        // init runs before setScope and before any provider is added.
        controller.init(this);
        // The UI shows its float views inside its activities; the services show theirs over
        // other apps.
        controller.setScope(isMainProcess() ? FloatViewScope.LOCAL : FloatViewScope.GLOBAL);
        // The float ball (1000), the float dialog (100001) and the float loading view (100002).
        FloatViewDispatcher.getInstance().addProvider(new FloatViewFactory());

        // Only the process named after the package counts as the UI process; the services run in
        // suffixed processes.
        if (isMainProcess()) {
            // The splash asks for the spirit config before the main screen's InitManager sets
            // this parser of the app's own replies.
            ProtoResponseParser.extraParser = new ProtocolParser();
            // The server's clock, for the remaining time the screens show.
            NetTime.fetchNetTime();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes rotation and other configuration changes on, so float views in this process can
        // react.
        FloatViewController.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * The one setting that points the app at another server: the system property spirit.server
     * (e.g. "http://127.0.0.1:8080") takes the place of the scheme, host and port of every url that
     * UrlConfig and ServerUrls hold; the paths stay. Unset, the urls stay as the code gives them.
     */
    static void pointServerUrls(String server) {
        // Both null and an empty property leave every url as it is.
        if (server == null || server.length() == 0) {
            return;
        }
        for (Class<?> table : new Class<?>[]{UrlConfig.class, ServerUrls.class}) {
            for (Field field : table.getDeclaredFields()) {
                // Only static String fields are touched; instance fields and other types are
                // skipped.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                    continue;
                }
                try {
                    String url = (String) field.get(null);
                    // Values that are not http or https urls, such as null or plain names, are
                    // left alone.
                    if (url != null && url.matches("https?://.*")) {
                        // Replaces the scheme and host up to the first slash. A url with path
                        // /v1/x keeps /v1/x behind the given server, and a url with no path
                        // becomes the server string itself.
                        field.set(null, url.replaceFirst("https?://[^/]+", server));
                    }
                } catch (IllegalAccessException e) {
                    // public fields only
                }
            }
        }
    }

    private boolean isMainProcess() {
        // Compares against the package name because the main process carries exactly that name.
        return getPackageName().equals(getProcessName(this));
    }

    /**
     * When the list is null or holds no entry for this pid, the package name is returned, so such
     * a process is treated as the UI process.
     */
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

    /** Tells every process that the user's info changed (the user event 3), e.g. the honey balance. */
    public static void postUserEvent() {
        // Code 3 is the same user-info-change code MainService passes to notifyListeners.
        UserManager.getInstance().broadcastUserEvent(3);
    }
}
