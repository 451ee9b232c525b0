/*
 * Handles results returned to EsubSOFIIndexActivity, with resultType choosing how a result is
 * applied. Types 0 and 1 read a "parcel_data" extra, store it in the activity's esubSofi, set
 * hasChanges and reload. Any other type passes RESULT_OK on to the activity's caller and finishes
 * the activity. Results other than RESULT_OK, missing data and missing parcels are ignored.
 */
package com.welvotix.sequispro.android

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import timber.log.Timber

internal class EsubIndexActivityResultHandler(
    private val activity: EsubSOFIIndexActivity,
    private val resultType: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (resultType) {
            0 -> {
                if (result.resultCode == RESULT_OK) {
                    result.data?.let {
                        val res = it.getParcelableExtra<EsubSOFI>("parcel_data")
                        if (res != null) {
                            // Timber.tag sets the tag only for the next log call.
                            Timber.tag("kos")
                            Timber.d("activityresult EsubIndexActivity reload")

                            // Type 0 replaces the whole EsubSOFI with the returned one.
                            activity.esubSofi = res
                            activity.hasChanges = true
                            activity.reloadData()
                        }
                    }
                }
            }

            1 -> {
                if (result.resultCode == RESULT_OK) {
                    result.data?.let {
                        val res = it.getParcelableExtra<Esub>("parcel_data")
                        if (res != null) {
                            Timber.tag("kos")
                            Timber.d("activityresult EsubIndexActivity reload")

                            activity.hasChanges = true
                            // Type 1 returns only an Esub, so it is copied into the current
                            // EsubSOFI, or into a default one when none exists, and the other
                            // fields are kept.
                            activity.esubSofi = (activity.esubSofi ?: EsubSOFI()).copy(esub = res)
                            activity.reloadData()
                        }
                    }
                }
            }

            else -> {
                if (result.resultCode == RESULT_OK) {
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
            }
        }
    }
}
