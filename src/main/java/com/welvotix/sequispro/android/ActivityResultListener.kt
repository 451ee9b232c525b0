/*
 * Handles results returned to EsubIndexActivity, branching on kind. Kind 0 takes the Esub stored
 * under "parcel_data" in a RESULT_OK result, marks the activity to set a result and reloads it.
 * Any other kind passes RESULT_OK on and finishes the activity.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.core.entity.Esub

class ActivityResultListener(
    val activity: EsubIndexActivity,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK with no Intent returns here, leaving esub and shouldSetResult
                    // unchanged.
                    val data = result.data ?: return
                    try {
                        val logger = ca.d_2.a
                        logger.h("kos")
                        logger.b("activityresult EsubIndexActivity reload")
                        activity.shouldSetResult = true
                        activity.esub = data.getParcelableExtra<Esub>("parcel_data")
                        activity.reload()
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
    }

}
