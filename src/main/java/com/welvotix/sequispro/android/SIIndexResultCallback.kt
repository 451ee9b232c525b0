/*
 * Receives activity results for SIIndexActivity, with behaviour chosen by kind. Any result other
 * than RESULT_OK is ignored by both branches.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.si.siindex.SIIndexIntent
import com.welvotix.sequispro.android.si.siindex.SIIndexViewModel

class SIIndexResultCallback(val activity: SIIndexActivity,val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Marks that a result arrived, then reloads the index by dispatching Init with
                    // the activity's current siNumber and productType.
                    activity.resultSet = true
                    val host = activity
                    (host.viewModel.value as SIIndexViewModel).dispatch(
                        SIIndexIntent.Init(
                            host.siNumber,
                            host.productType
                        )
                    )
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.resultSet = true
                    // Passes RESULT_OK on to this activity's own caller before closing it.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
    }
}
