/*
 * Receives results from screens opened by the insured index screen and reloads that screen with
 * the returned data. Action 0 expects an Esub under "parcel_data" and merges it into the current
 * sofi, starting from an empty EsubSOFI if there is none. Any other action expects a whole
 * EsubSOFI that replaces the current one. Both set dataChanged and dispatch Reload with the
 * resulting sofi. Results other than RESULT_OK, or without data, are ignored, and exceptions
 * inside the try block are caught and not rethrown.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex.EsubSOFIInsuredIndexIntent

class EsubSOFIInsuredIndexResultHandler(val activity: EsubSOFIInsuredIndexActivity, val action : Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        when (action) {
            0 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activityResult.data?.let { data ->
                        try {
                            ca.d_2.a.h("kos")
                            ca.d_2.a.b("activityresult EsubSOFIInsuredIndexActivity reload")
                            data.getParcelableExtra<Esub>("parcel_data")?.let { esub ->
                                activity.sofi = (activity.sofi ?: EsubSOFI()).copy(esub = esub)
                                // In this branch dataChanged is set only when an Esub was actually
                                // returned.
                                activity.dataChanged = true
                                activity.sofi?.let { sofi ->
                                    activity.viewModel.value.dispatch(
                                        EsubSOFIInsuredIndexIntent.Reload(
                                            sofi = sofi
                                        ))
                                }
                            }
                        } catch (e : Exception) {
                        }
                    }
                }
            }
            else -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activityResult.data?.let { data ->
                        try {
                            ca.d_2.a.h("kos")
                            ca.d_2.a.b("activityresult EsubSOFIInsuredIndexActivity reload")
                            data.getParcelableExtra<EsubSOFI>("parcel_data")?.let { esubSOFI ->
                                activity.sofi = esubSOFI
                            }
                            // Unlike action 0, this runs even when the extra is missing, so a
                            // previously held sofi is reloaded unchanged; if sofi is still null,
                            // dataChanged becomes true but no Reload is sent.
                            activity.dataChanged = true
                            activity.sofi?.let { sofi ->
                                activity.viewModel.value.dispatch(
                                    EsubSOFIInsuredIndexIntent.Reload(
                                        sofi = sofi
                                    ))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }
}
