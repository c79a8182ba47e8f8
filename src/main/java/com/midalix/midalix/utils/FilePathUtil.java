package com.midalix.midalix.utils;

import java.io.File;

/**
 * Turns a picked picture's location into the plain file path the QR reader opens.
 */
public final class FilePathUtil {
    private FilePathUtil() {
    }

    /** Drops a "file://" scheme, so a file uri's text and a path give the same path; null stays null. */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    /** The absolute form of the path; null or empty stays as it is. */
    public static String resolvePath(String path) {
        if (path == null || path.isEmpty()) {
            return path;
        }
        return new File(normalizePath(path)).getAbsolutePath();
    }
}
