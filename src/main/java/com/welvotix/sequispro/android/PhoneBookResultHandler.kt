/*
 * Serves the phone book screen as both an RxJava Action and an activity result callback. run()
 * filters the phone book list again. For a result, action 1 restarts phone book listening. Any
 * other action passes an OK result and its data back as this screen's result and then closes the
 * screen.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import io.reactivex.rxjava3.functions.Action

class PhoneBookResultHandler(
    val activity: PhoneBookListActivity,
    val action: Int
) : Action, ActivityResultCallback<ActivityResult> {

    override fun run() {
        activity.filterPhonebooks()
    }

    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            1 -> {
                activity.startListenPhonebook()
            }
            else -> {
                // Pass a picked contact back to the caller
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK, result.data)
                    activity.finish()
                }
            }
        }
    }
}
