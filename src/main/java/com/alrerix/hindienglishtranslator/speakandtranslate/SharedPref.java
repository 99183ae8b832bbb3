/*
 * Gives process-wide access to one private preferences file named "settings", created on the first
 * getInstance call. Writes use apply, so they reach disk asynchronously but later reads see them
 * at once.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings.
 */
public class SharedPref {
    private static SharedPref instance;
    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        // Keeps the application context, so the singleton does not hold on to the activity that
        // first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static SharedPref getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPref(context);
        }
        return instance;
    }

    public void savePref(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void savePref(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getStringPref(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getIntPref(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLongPref(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }
}
