/*
 * Sends the receiver a shell-success broadcast with mode "root" on a device that has no shell
 * server, and records each state the state center reports. It then expects exactly one report (not
 * connected, root set) and the connection center left unconnected in MODE_NONE. The listener is
 * removed in finally so that it cannot see broadcasts from later tests in the same process.
 */
package com.veltevio.script.noroot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garrofen.utils.h.ShellConnectCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NorootActiveReceiverTest {

    @Test
    public void activationBroadcastOnPhoneWithoutShellServerReportsNotConnected() throws Exception {
        final List<String> states = new ArrayList<>();
        StateListener listener = new StateListener() {
            @Override
            public void onStateChanged(boolean isConnected, boolean isRoot) {
                // Each report is stored as "connected/root", so a single report of false and true
                // prints as [false/true].
                states.add(isConnected + "/" + isRoot);
            }
        };
        NorootActiveStateCenter.getInstance().addListener(listener);
        try {
            new NorootActiveReceiver().onReceive(RuntimeEnvironment.getApplication(),
                    new Intent("ACTION_START_SHELL_SHELL_SUCC_com.test").putExtra("MODE_NAME", "root"));
            // The handshake runs on a worker thread; its answer comes back on the main thread.
            for (int i = 0; i < 100 && states.isEmpty(); i++) {
                // The loop runs at most 100 rounds of 50 ms, about five seconds of real time, and
                // stops once a state is recorded.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // This is an exact list match, so a second report would also fail it.
            assertEquals("[false/true]", states.toString());
            assertFalse(ShellConnectCenter.getInstance().isConnected());
            assertEquals(ShellConnectCenter.MODE_NONE, ShellConnectCenter.getInstance().getEnvMode());
        } finally {
            NorootActiveStateCenter.getInstance().removeListener(listener);
        }
    }
}
