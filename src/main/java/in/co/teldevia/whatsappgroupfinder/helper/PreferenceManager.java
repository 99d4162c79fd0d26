/*
 * Reads and writes one string under a fixed key in a private preferences file. getInstance makes a
 * new wrapper on every call, but every wrapper sees the same stored value.
 */
package in.co.teldevia.whatsappgroupfinder.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the API token in the app's shared preferences.
 */
public class PreferenceManager {

    private static final String PREFERENCES = "preferences";
    private static final String TOKEN = "token";

    private SharedPreferences mPreferences;

    private PreferenceManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static PreferenceManager getInstance(Context context) {
        return new PreferenceManager(context);
    }

    public String getToken() {
        // Null until setToken has run.
        return mPreferences.getString(TOKEN, null);
    }

    public void setToken(String token) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        mPreferences.edit().putString(TOKEN, token).apply();
    }
}
