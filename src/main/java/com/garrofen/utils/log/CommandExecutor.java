/*
 * Runs one command line in a child shell, reads its standard output to the end, waits for the
 * process to exit and returns that output as text.
 */
package com.garrofen.utils.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a shell command line (through su when root is needed) and returns what it printed.
 */
public class CommandExecutor {

    public static String execute(String command, boolean needRoot) throws IOException, InterruptedException {
        // Passing the line through -c lets the shell handle pipes, redirects and quoting in it.
        Process process = Runtime.getRuntime().exec(new String[]{needRoot ? "su" : "sh", "-c", command});
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        try {
            byte[] buffer = new byte[1024];
            int size;
            while ((size = in.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }
        } finally {
            in.close();
        }
        // The exit code is not inspected, so a command that fails still returns whatever it
        // printed to standard output.
        process.waitFor();
        return output.toString();
    }
}
