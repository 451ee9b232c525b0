package com.welvotix.sequispro.android.ruby.core.util

import android.app.Activity
import android.content.Context

// Closes the screen a composable runs in (its LocalContext is the host activity).
fun Context.finishActivity() {
    (this as? Activity)?.finish()
}
