package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings store, one SharedPreferences file.
 */
class AppPreferenceManager(context: Context) {
    /**
     * Package name plus _preferences is the default preferences file name, so both see the same
     * values.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * Never null: a stored null falls back to the default.
     */
    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    /**
     * apply writes in the background; a read right after it already sees the new value.
     */
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun setInt(key: String, value: Int) = putInt(key, value)
}
