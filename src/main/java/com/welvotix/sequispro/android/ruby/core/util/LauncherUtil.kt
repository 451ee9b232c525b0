package com.welvotix.sequispro.android.ruby.core.util

import android.content.Context
import android.content.Intent
import com.welvotix.sequispro.android.LauncherActivity

/**
 * Starts the launcher as a fresh task, clearing every screen above it, e.g. after the session
 * ended and the stored credential was wiped.
 */
fun goToLauncher(context: Context) {
    context.startActivity(
        Intent(context, LauncherActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}
