/*
 * Exercises the binder wiring between processes inside one JVM.
 * BinderContentProvider.getScriptService hands out a BinderServer, stub clients are bound to it
 * under keys, and user and package events must reach them. The registry instance, the cached
 * server and BinderServerProxy's binder map are static, so freshProcesses resets them before each
 * test to keep bindings from leaking between tests. The second test clears the registry and fires
 * its death recipient, then checks that a new server reaches the old client.
 */
package com.veltevio.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.veltevio.script.BinderServer;
import com.veltevio.script.ProcessProviderStub;
import com.veltevio.script.ScriptClientStub;
import com.veltevio.user.model.UserManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BinderContentProviderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /** The script process's client: a script that runs until it is told to stop. */
    static class ScriptProcess extends ScriptClientStub {
        /**
         * It starts true, so a stop call is visible as a flip without first starting a script.
         */
        boolean running = true;

        @Override public void startScript(int gameId) { running = true; }
        @Override public boolean isScriptRunning() { return running; }
        @Override public void onVolumeChange(boolean volumeDown) { }
        @Override public void stopProcess() { }
        @Override public void stopScript() { running = false; }
        @Override public void stopAll() { running = false; }
    }

    /** Another process's provider: writes down what it is told. */
    static class MainProcess extends ProcessProviderStub {
        /**
         * Events are recorded in arrival order, and the asserts compare the list's toString.
         */
        final List<String> events = new ArrayList<>();

        @Override public void onLogout() { events.add("logout"); }
        @Override public void onLogin() { events.add("login"); }
        @Override public void onUserInfoChange() { events.add("userinfo"); }
        @Override public void onGameUninstalled(String packageName) { events.add("uninstalled " + packageName); }
        @Override public void onGameInstalled(String packageName) { events.add("installed " + packageName); }
        @Override public void onRecordedGameChange() { }
        @Override public void onScriptAdd(int gameId) { }
        @Override public void onScriptRemove(int gameId) { }
        @Override public void onConfigurationChanged(Configuration configuration) { }
    }

    /** The binder as a process other than the stub's own sees it: no local interface. */
    static IBinder remote(final Binder stub) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // transact on the stub runs its onTransact. Each call is therefore written to a
                // Parcel and read back by the stub, as a call between processes would be.
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    @Before
    public void freshProcesses() throws Exception {
        // Each test is a new start of the app: no registry, no cached server, no bindings yet.
        setStatic(BinderRegistry.class, "instance", null);
        // This field is set directly because it is reachable from this package, unlike the two
        // fields reset by reflection.
        BinderContentProvider.mScriptService = null;
        ((Map<?, ?>) getStatic(BinderServerProxy.class, "mIBinderMap")).clear();
    }

    @Test
    public void logoutStopsTheRegisteredScriptAndPackageBroadcastsReachTheProcesses() throws Exception {
        BinderServer server = BinderContentProvider.getScriptService();
        ScriptProcess script = new ScriptProcess();
        MainProcess main = new MainProcess();
        server.bind(BinderRegistry.KEY_SCRIPT_CLIENT, remote(script));
        server.bind("KEY_MAIN_PROCESS", remote(main));

        // The provider answers its binder method only.
        assertNull(RuntimeEnvironment.getApplication().getContentResolver().call(
                Uri.parse("content://com.veltevio.spirit.BinderContentProvider"), "other", "", null));

        // Event 2 is the one the asserts below treat as logout: the script stops, and the main
        // process gets onLogout.
        UserManager.getInstance().broadcastUserEvent(2);

        assertFalse(script.running);
        assertEquals("[logout]", main.events.toString());

        // The broadcast is handled through the main looper, hence the idle before the assert. The
        // package name the listener receives is the URI's scheme-specific part.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.tencent.mm")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[logout, installed com.tencent.mm]", main.events.toString());
    }

    @Test
    public void afterTheServerProcessDiesTheNextCallBindsTheClientsAgain() throws Exception {
        BinderServer server = BinderContentProvider.getScriptService();
        ScriptProcess script = new ScriptProcess();
        server.bind(BinderRegistry.KEY_SCRIPT_CLIENT, remote(script));

        // The provider's process dies: its binder tells the recipients, a new process starts.
        IBinder.DeathRecipient recipient = shadowOf(BinderRegistry.getInstance()).getDeathRecipients().get(0);
        // The registry is cleared before binderDied, so neither the recipient's work nor the next
        // getScriptService finds the old registry.
        setStatic(BinderRegistry.class, "instance", null);
        recipient.binderDied();

        BinderServer again = BinderContentProvider.getScriptService();
        // A different server shows the cached one was dropped, and notifyLogout stopping the old
        // stub shows the client was bound again.
        assertNotSame(server, again);
        again.notifyLogout();
        assertFalse(script.running);
    }

    /**
     * Works on static fields only, since null is passed as the instance. setAccessible allows
     * private fields to be written.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Reads a static field the same way, and the caller casts the result.
     */
    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
