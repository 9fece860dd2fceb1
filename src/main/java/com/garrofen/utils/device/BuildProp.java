/*
 * Loads the system partition's build.prop into a Properties table once, at construction, and then
 * answers every lookup from that in-memory copy, using the default the caller supplies.
 */
package com.garrofen.utils.device;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProp {

    private final Properties props;

    public BuildProp() throws IOException {
        props = new Properties();
        File file = new File(Environment.getRootDirectory(), "build.prop");
        // A missing or unreadable file makes the constructor throw IOException, so callers of
        // create() never receive a half-built instance.
        props.load(new FileInputStream(file));
    }

    public String getProp(String name, String defaultValue) {
        return props.getProperty(name, defaultValue);
    }

    public static BuildProp create() throws IOException {
        return new BuildProp();
    }
}
