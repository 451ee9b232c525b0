/*
 * Forwards an activity result into an EventPhotoActivity, using the fixed resultKind to decide how
 * to read the untyped result.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoIntent

class EventPhotoResultHandler(
    private val activity: EventPhotoActivity,
    private val resultKind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (resultKind) {
            // A null Uri dispatches nothing. Every kind other than 0 must deliver an
            // ActivityResult, or the cast throws.
            0 -> (result as Uri?)?.let { activity.viewModel.dispatch(EventPhotoIntent.PickImage(it)) }
            else -> if ((result as ActivityResult).resultCode == Activity.RESULT_OK) activity.onResultOk()
        }
    }
}
