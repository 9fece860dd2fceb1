/*
 * Checks the binder interface to the in-game helper. InGameHelper implements the stub and records
 * its calls. An anonymous Binder that forwards transactions to it makes asInterface return the
 * proxy, so each call is written into a Parcel, read by the stub and answered through the reply.
 * Return values, the out-list of touch points and the order of calls all have to survive that
 * round trip.
 */
package com.zenvania.apputils.ingame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class IInGameDataProviderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /** The in-game helper's side, in the game's process. */
    static class InGameHelper extends IInGameDataProvider$Stub {
        /**
         * Records the one-way calls in order, so the test can see that each reached the helper.
         */
        final List<String> calls = new ArrayList<>();

        @Override public boolean init() { return true; }
        @Override public String takeScreenshot() { return "/sdcard/shot.png"; }
        @Override public void catchTouchPoints(int maxCount, List<Point> result, int timeout) {
            calls.add("catch " + maxCount + " " + timeout);
            result.add(new Point(10, 20));
            result.add(new Point(30, 40));
        }
        @Override public boolean startApp(String pkgName) { calls.add("start " + pkgName); return true; }
        @Override public void killApp(String pkgName) { calls.add("kill " + pkgName); }
        /**
         * Only com.game counts as running.
         */
        @Override public boolean isAppRunning(String pkgName) { return "com.game".equals(pkgName); }
        @Override public boolean isAppForeground(String pkgName) { return false; }
        @Override public String getForegroundAppPackageName() { return "com.game"; }
    }

    @Test
    public void callsFromAnotherProcessAreMarshalledToTheHelper() throws RemoteException {
        final InGameHelper helper = new InGameHelper();
        // Within one process asInterface hands back the stub itself, so no marshalling happens.
        assertSame(helper, IInGameDataProvider$Stub.asInterface(helper));
        // Seen from another process the binder has no local interface.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Each raw transaction goes through the helper's own transact, which dispatches to
                // its methods.
                return helper.transact(code, data, reply, flags);
            }
        };
        IInGameDataProvider provider = IInGameDataProvider$Stub.asInterface(remote);
        assertTrue(provider instanceof IInGameDataProvider$Stub$Proxy);

        List<Point> points = new ArrayList<>();
        // The list is filled on the helper's side and copied back into points through the reply; 2
        // and 5000 arrive unchanged, as the recorded call shows.
        provider.catchTouchPoints(2, points, 5000);
        assertEquals("[Point(10, 20), Point(30, 40)]", points.toString());
        assertTrue(provider.startApp("com.game"));
        provider.killApp("com.game");
        assertEquals("[catch 2 5000, start com.game, kill com.game]", helper.calls.toString());
        assertTrue(provider.isAppRunning("com.game"));
        assertEquals("com.game", provider.getForegroundAppPackageName());
        assertEquals("/sdcard/shot.png", provider.takeScreenshot());
    }
}
