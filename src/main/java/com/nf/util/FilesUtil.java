package com.nf.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FilesUtil {
    private static final Map<String, Properties> mProperties = new HashMap<>();

    /**
     * Reads the properties file of that name from the app's assets, for GetProperties.
     */
    public static void initProperties(Context context, String file) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(file)) {
            properties.load(in);
        } catch (IOException e) {
            NFDebug.LogE("FilesUtil can't read " + file + ": " + e.getMessage());
        }
        mProperties.put(file, properties);
    }

    /**
     * The value of key in a file read by initProperties; "" when either is unknown.
     */
    public static String GetProperties(String file, String key) {
        Properties properties = mProperties.get(file);
        return properties == null ? "" : properties.getProperty(key, "");
    }

    /**
     * The full path of name under the app's files folder, internal or external.
     */
    public static String GetFilePath(Context context, String name, boolean isExternal) {
        File dir = isExternal ? context.getExternalFilesDir(null) : context.getFilesDir();
        return new File(dir, name).getPath();
    }
}
