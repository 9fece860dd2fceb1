/*
 * Stand-in for the phone's root shell (su), through which ShellServerUtil starts the app's shell
 * server. This machine is not the phone, and its own su would act on the host. It answers as a
 * phone without root: there is no su to run. No shell server runs here either, so nothing listens
 * on ShellConnectCenter's loopback port and every handshake finds the app not connected.
 */
package com.garrofen.utils.h;

import java.io.IOException;

class DeviceShell {

    /** Runs command as root, as su -c does; fails as starting a missing program fails. */
    static Process su(String command) throws IOException {
        throw new IOException("Cannot run program \"su\": error=2, No such file or directory");
    }
}
