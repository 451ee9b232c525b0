package com.welvotix.sequispro.android

import android.app.Activity
import com.welvotix.sequispro.android.core.base.BaseActivity

/**
 * The error snack bar of a screen that is no BaseView (which has its own showSnackBar): [message] on the error
 * colour, hiding itself after a while.
 */
fun BaseActivity.showSnackBar(message: String) =
    showSnackBarNotification(true, message, bgColor = R.color.colorAlertError, textColor = R.color.text_secondary_reverse)

/** As showSnackBar(message); the snack bar hides itself, so [duration] is not used. */
fun BaseActivity.showSnackBar(message: String, duration: Int) = showSnackBar(message)

/** As showSnackBar(message); [activity] is the screen that calls it. */
fun BaseActivity.showSnackBar(activity: Activity, message: String) = showSnackBar(message)
