/*
 * Collects path providers and, in createDirectories, lets each one fill its paths before creating
 * the directories those paths need. It finds the paths by reflecting over each provider's declared
 * static String fields. register must come before createDirectories; a provider added afterwards
 * is never initialized.
 */
package com.veltevio.config;

import com.veltevio.annotation.RuntimeFieldMarker;
import com.veltevio.annotation.RuntimeFieldTag;
import com.garrofen.utils.log.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PathRepository {
    private static List providers = new ArrayList();
    private static Class[] argTypes = new Class[]{String.class, Integer.TYPE};

    public static void register(AppPaths appPaths) {
        providers.add(appPaths);
    }

    public static void createDirectories() {
        AppPaths appPaths;
        for (Object provider : providers) {
            appPaths = (AppPaths) provider;
            // initPaths must run first so that the static fields read below already hold values.
            appPaths.initPaths();
            try {
                Field[] fields = appPaths.getClass().getDeclaredFields();
                for (Field field : fields) {
                    // field.get(null) works because the fields are static. A RuntimeFieldMarker
                    // field names a directory and is created as-is. A RuntimeFieldTag field names
                    // a file, so only its parent directory is created.
                    if (field.getAnnotation(RuntimeFieldMarker.class) != null && field.getType() == String.class) {
                        ensureDirectory((String) field.get(null));
                    } else if (field.getAnnotation(RuntimeFieldTag.class) != null && field.getType() == String.class) {
                        String path = (String) field.get(null);
                        // A null path makes the File constructor throw; the catch below then skips
                        // the rest of this provider's fields.
                        ensureDirectory(new File(path).getParentFile().getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                // An exception ends the scan for the current provider only, and the loop continues
                // with the next provider.
                e.printStackTrace();
            }


        }
    }

    private static void ensureDirectory(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                // mkdirs also creates any missing parent directories; its boolean result is logged
                // and nothing else.
                Logger.log("PathRepository", "mkdirs " + path + ", " + file.mkdirs());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
