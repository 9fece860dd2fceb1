/*
 * A lazily built singleton stores client binders under string keys and broadcasts events to all of
 * them. Clients register through bind and leave through unbind. Each notify method walks the
 * current keys, treats each stored binder as a ProcessProvider and invokes the matching callback.
 * It logs and skips any failure so one failing client does not stop the rest. Construction also
 * registers a GameInstallReceiver, so package installs and removals fan out the same way.
 */
package com.veltevio.ipc;

import android.content.res.Configuration;
import android.os.IBinder;

import com.veltevio.app.receiver.AppInstallReceiver;
import com.veltevio.script.BinderServerStub;
import com.veltevio.script.ProcessProviderStub;
import com.veltevio.script.ScriptClient;
import com.veltevio.script.ScriptClientStub;
import com.garrofen.utils.AppContext;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * 中心服务进程提供服务实现类
 */
public class BinderRegistry extends BinderServerStub {

    private static final String TAG = "BinderServerImpl";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile BinderRegistry instance;
    /**
     * Created and registered in the constructor against the application context.
     */
    private AppInstallReceiver mAppInstallReceiver;

    /**
     * Any key that contains this marker, wherever it appears, is treated as a script client, and
     * notifyLogout also stops its running script.
     */
    public static String KEY_SCRIPT_CLIENT = "KEY_SCRIPT_CLIENT";
    public static String KEY_FLOAT_CLIENT = "KEY_FLOAT_CLIENT";

    //将ProcessProvider存放到Map中
    private Map mIBinderMap = new ConcurrentHashMap();

    private BinderRegistry() {
        // Because construction registers a receiver, the first getInstance call needs AppContext
        // to already hold a context.
        mAppInstallReceiver = new GameInstallReceiver(this);
        AppContext.getContext().registerReceiver(mAppInstallReceiver, AppInstallReceiver.getIntentFilter());
    }

    public static BinderRegistry getInstance() {
        // The unsynchronized first check skips locking once the instance exists, and the second
        // check inside the lock stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (BinderRegistry.class) {
                if (instance == null) {
                    instance = new BinderRegistry();
                }
            }
        }
        return instance;
    }


    @Override
    public void bind(String key, IBinder provider) {
        try {
            // A repeated key replaces the earlier binder. A null key or binder makes
            // ConcurrentHashMap throw, and the exception is caught and only logged.
            mIBinderMap.put(key, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unbind(String process) {
        try {
            // Removing an absent key does nothing, while a null key throws and is logged.
            mIBinderMap.remove(process);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyLogout() {

        // ConcurrentHashMap iteration is weakly consistent, so bind or unbind calls during the
        // loop do not throw ConcurrentModificationException.
        for (Object key : mIBinderMap.keySet()) {

            try {
                // A failing callback, for example on a dead binder, is logged and the loop moves
                // on. The script-stop step below still runs for that key.
                ProcessProviderStub.asInterface((IBinder) mIBinderMap.get(key)).onLogout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //强制停止脚本
            if (((String) key).contains(KEY_SCRIPT_CLIENT)) {
                try {
                    // The binder is looked up again by key and addressed as a ScriptClient.
                    // stopScript is called only when isScriptRunning reports true.
                    ScriptClient mScriptClient = ScriptClientStub.asInterface(getService(((String) key)));
                    boolean isScriptRun = mScriptClient.isScriptRunning();
                    if (isScriptRun)
                        mScriptClient.stopScript();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void notifyLogin() {
        // Same fan-out as notifyLogout, without the script-stop step.
        for (Object key : mIBinderMap.keySet()) {
            try {
                ProcessProviderStub.asInterface((IBinder) mIBinderMap.get(key)).onLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void notifyUserInfoChange() {
        for (Object key : mIBinderMap.keySet()) {
            try {
                ProcessProviderStub.asInterface((IBinder) mIBinderMap.get(key)).onUserInfoChange();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void notifyConfigurationChanged(Configuration config) {
        for (Object key : mIBinderMap.keySet()) {
            try {
                ProcessProviderStub.asInterface((IBinder) mIBinderMap.get(key)).onConfigurationChanged(config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void notifyGameUninstalled(String packageName) {
        for (Object key : mIBinderMap.keySet()) {
            try {
                // GameInstallReceiver, registered in the constructor, calls this and
                // notifyGameInstalled when packages change.
                ProcessProviderStub.asInterface((IBinder) mIBinderMap.get(key)).onGameUninstalled(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void notifyGameInstalled(String packageName) {
        for (Object key : mIBinderMap.keySet()) {
            try {
                ProcessProviderStub.asInterface((IBinder) mIBinderMap.get(key)).onGameInstalled(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void notifyScriptAdd(int scriptId) {
        for (Object key : mIBinderMap.keySet()) {
            try {
                ProcessProviderStub.asInterface((IBinder) mIBinderMap.get(key)).onScriptAdd(scriptId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void notifyScriptRemove(int scriptId) {
        for (Object key : mIBinderMap.keySet()) {
            try {
                ProcessProviderStub.asInterface((IBinder) mIBinderMap.get(key)).onScriptRemove(scriptId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder getService(String process) {
        // Returns null for an unknown key, and throws for a null key because the map is a
        // ConcurrentHashMap.
        return (IBinder) mIBinderMap.get(process);
    }

    @Override
    public void notifyRecordedGameChange() {
        for (Object key : mIBinderMap.keySet()) {
            try {
                ProcessProviderStub.asInterface((IBinder) mIBinderMap.get(key)).onRecordedGameChange();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
