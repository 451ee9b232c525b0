/*
 * Returns the device's default locale on Android 13 and above, and a fixed Indonesian locale on
 * older versions.
 */
package com.welvotix.sequispro.android.core.util

import android.os.Build
import java.util.Locale

object LocaleUtil {
    fun getLocale(): Locale {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Locale.getDefault()
        }
        return Locale("id")
    }
}
