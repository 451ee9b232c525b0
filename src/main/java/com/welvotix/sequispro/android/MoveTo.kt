package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent

/** Starts the screen [T] with the extras that [extras] puts on its intent. */
inline fun <reified T : Activity> Activity.moveTo(extras: Intent.() -> Unit = {}) =
    startActivity(Intent(this, T::class.java).apply(extras))
