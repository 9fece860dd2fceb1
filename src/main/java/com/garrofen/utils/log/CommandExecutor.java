package com.garrofen.utils.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a shell command line (through su when root is needed) and returns what it printed. Its
 * error output goes to /dev/null, so a command that writes much there cannot stall on a full pipe.
 */
public class CommandExecutor {

    public static String execute(String command, boolean needRoot) throws IOException, InterruptedException {
        Process process = Runtime.getRuntime().exec(new String[]{needRoot ? "su" : "sh", "-c", "exec 2>/dev/null; " + command});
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
        process.waitFor();
        return output.toString();
    }
}
