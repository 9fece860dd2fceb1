package com.garrofen.utils.log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs one shell command and returns what it printed.
 */
public class CommandExecutor {
    private static final String TAG = "CommandExecutor";

    /**
     * Runs the command with sh, or with su when needRoot. Returns its standard output, or "" when
     * it could not be run (no su, for example).
     */
    public static String execute(String command, boolean needRoot) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(needRoot ? "su" : "sh");
            OutputStream stdin = process.getOutputStream();
            stdin.write((command + "\nexit\n").getBytes("utf-8"));
            stdin.flush();
            stdin.close();
            InputStream stdout = process.getInputStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stdout.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            process.waitFor();
            return output.toString("utf-8");
        } catch (Exception e) {
            Logger.error(TAG, "execute " + command + " failed: " + e);
            return "";
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
