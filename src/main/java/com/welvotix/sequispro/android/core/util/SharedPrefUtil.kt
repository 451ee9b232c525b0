/*
 * Reads, writes and clears string values in the private preferences file named "pref". Every
 * method opens that same file, so values stored by putPrefValue are the ones getPrefValue reads
 * and clearPrefs removes.
 */
package com.welvotix.sequispro.android.core.util

import android.content.Context

object SharedPrefUtil {
    fun getPrefValue(context: Context, key: String, default: String): String {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        // Returns the stored string, or default when the key is absent, and turns a null result
        // into an empty string.
        return pref.getString(key, default) ?: ""
    }

    fun clearPrefs(context: Context) {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        val prefEdit = pref.edit()

        val keys = listOf<String>("agent", "credential", "fcm_token",
        "exmon_date_type", "exmon_date_value", "exmon_data", "exmon_custom",
        "exmon_sort", "exmon_viewproduct")

        keys.forEach { key ->
            prefEdit.remove(key)
        }

        // Only the listed keys are removed and any other key in the file stays. apply updates
        // memory at once and writes to disk in the background.
        prefEdit.apply()
    }

    fun putPrefValue(context: Context, key: String, value: String) {
        val pref = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        pref.edit()
            .putString(key, value)
            .apply()
    }
}
