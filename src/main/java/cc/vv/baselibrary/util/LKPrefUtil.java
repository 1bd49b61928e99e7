/*
 * Stores key-value settings in one private SharedPreferences file of the application. Plain values
 * go straight through the editor. Objects are written with Java serialization and stored as Base64
 * strings under the same keys, so getObject can read only what putObject wrote.
 */
package cc.vv.baselibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cc.vv.baselibrary.global.BCSharePreKey;
import cc.vv.lkbasecomponent.base.app.LKBaseApplication;
import cc.vv.lklibrary.log.LogOperate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's preferences (file BCSharePreKey.FILENAME_SP). Objects are stored serialized.
 */
public class LKPrefUtil {

    private static SharedPreferences sp() {
        return LKBaseApplication.getApplication().getSharedPreferences(BCSharePreKey.FILENAME_SP, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Stores a Serializable object; null removes the key.
     */
    public static void putObject(String key, Object obj) {
        if (obj == null) {
            clearSP(key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            oos.close();
            // NO_WRAP keeps the Base64 text on one line, and getObject decodes it with the same
            // flag.
            putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            // A failed write, for example a NotSerializableException, is only logged and the
            // previous value under key stays.
            LogOperate.e(e.getMessage(), e);
        }
    }

    /**
     * The object stored under key, or defValue when there is none or it cannot be read.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, T defValue) {
        // A null default tells a missing key apart from any stored string.
        String str = getString(key, null);
        if (str == null) {
            return defValue;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            // The cast is unchecked, so a stored object of another type fails later at the
            // caller's use, not here.
            return (T) ois.readObject();
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
            return defValue;
        }
    }

    public static void clearSP(String... keys) {
        // All keys are removed in one edit and one apply; with no keys nothing changes.
        SharedPreferences.Editor editor = sp().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
