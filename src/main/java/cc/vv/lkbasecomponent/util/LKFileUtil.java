/*
 * Checks and deletes local files by path or File, answering false for null input instead of
 * throwing.
 */
package cc.vv.lkbasecomponent.util;

import java.io.File;

/**
 * Local files.
 */
public class LKFileUtil {

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
