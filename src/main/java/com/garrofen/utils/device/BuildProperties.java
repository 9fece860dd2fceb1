/*
 * Loads the system partition's build.prop into a Properties table once, when the object is built,
 * and answers key lookups from that snapshot; create() just calls the constructor.
 */
package com.garrofen.utils.device;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {

    private final Properties properties;

    public BuildProperties() throws IOException {
        properties = new Properties();
        // Throws IOException if the file is missing or unreadable, so callers must handle a failed
        // load.
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    public String getProperty(final String key) {
        return properties.getProperty(key);
    }

    public String getPropertyOrDefault(final String key, final String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public static BuildProperties create() throws IOException {
        return new BuildProperties();
    }
}
