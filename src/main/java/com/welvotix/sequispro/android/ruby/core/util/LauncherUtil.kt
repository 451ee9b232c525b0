package com.welvotix.sequispro.android.ruby.core.util

import android.content.Context
import android.content.Intent
import com.welvotix.sequispro.android.LauncherActivity

// Opens the launcher as a new task over a cleared back stack (called after a forced logout).
fun goToLauncher(context: Context) {
    context.startActivity(
        Intent(context, LauncherActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}
