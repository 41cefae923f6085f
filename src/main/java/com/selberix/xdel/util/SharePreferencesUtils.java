/*
 * Singleton over SharedPreferences files opened in private mode through the application context.
 * Booleans and strings live only in the default file; objects go through one shared Gson instance,
 * written as JSON strings by edit and read back into the requested class. The plain save methods
 * use apply and return at once, while the Sync variants use commit and return after the write.
 * Reading a missing key, or JSON that no longer fits the class, gives null.
 */
package com.selberix.xdel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.selberix.xdel.BaseApplication;
import com.google.gson.Gson;

/**
 * SharedPreferences存取。对象以Gson的JSON保存，保存null即删除该键；
 * 不带文件名的方法使用默认文件，带文件名的方法使用同名文件。
 */
public class SharePreferencesUtils {

    /**
     * Values saved through the default-file methods are looked up under this name, so renaming it
     * leaves earlier values unfound.
     */
    private static final String DEFAULT_FILE = "xdel_preferences";

    private static SharePreferencesUtils instance;

    private final Gson gson = new Gson();

    public static SharePreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharePreferencesUtils();
        }
        return instance;
    }

    private SharedPreferences getPreferences(String fileName) {
        // The system caches each SharedPreferences file, so opening it on every call reuses the
        // same object.
        return BaseApplication.getGlobalContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean readBoolean(String key, boolean defValue) {
        return getPreferences(DEFAULT_FILE).getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        getPreferences(DEFAULT_FILE).edit().putBoolean(key, value).apply();
    }

    public String readString(String key, String defValue) {
        return getPreferences(DEFAULT_FILE).getString(key, defValue);
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences(DEFAULT_FILE).edit();
        // A null value removes the key, so a later readString returns defValue.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    public <T> T readObject(String key, Class<T> clazz) {
        return readObject(DEFAULT_FILE, key, clazz);
    }

    public <T> T readObject(String fileName, String key, Class<T> clazz) {
        String json = getPreferences(fileName).getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // Parse failures, e.g. JSON saved from a class whose field types changed, give null
            // instead of throwing.
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveObject(String key, Object object) {
        saveObject(DEFAULT_FILE, key, object);
    }

    public void saveObject(String fileName, String key, Object object) {
        edit(fileName, key, object).apply();
    }

    /** 同步保存，返回时已写入 */
    public void saveObjectSync(String key, Object object) {
        saveObjectSync(DEFAULT_FILE, key, object);
    }

    public void saveObjectSync(String fileName, String key, Object object) {
        // commit writes on the calling thread and returns after the write.
        edit(fileName, key, object).commit();
    }

    private SharedPreferences.Editor edit(String fileName, String key, Object object) {
        SharedPreferences.Editor editor = getPreferences(fileName).edit();
        if (object == null) {
            editor.remove(key);
        } else {
            // Serializes by the object's runtime class; the read must pass a class Gson can map
            // that JSON onto.
            editor.putString(key, gson.toJson(object));
        }
        return editor;
    }
}
