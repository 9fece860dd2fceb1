/*
 * Lazily created singleton that writes "1" to the exception-check path, replacing any earlier
 * content. killProcessesByName calls it before each kill.
 */
package com.garrofen.utils;

import com.garrofen.storage.LogPaths;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class MarkerFileWriter {
    private MarkerFileWriter(){}
    private static MarkerFileWriter instance;

    // 为false时才写marker文件
    public static boolean enabled = true;

    public void writeMarker(){
        // The write happens only when enabled is false, as the field comment says; with the
        // default value of true nothing is written.
        if (!enabled) {
            try {
                FileWriter ef = new FileWriter(LogPaths.exceptionCheckPath);
                BufferedWriter bf = new BufferedWriter(ef);
                bf.write("1");
                bf.close();
                ef.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static MarkerFileWriter getInstance() {
        if (instance == null) {
            instance = new MarkerFileWriter();
        }

        return instance;
    }
}
