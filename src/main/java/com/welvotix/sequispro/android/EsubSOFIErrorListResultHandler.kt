/*
 * Receives the result of a screen launched from the SOFI error list and decides whether the list
 * is finished. Only RESULT_OK results that carry a parcel_data extra are used, and anything else
 * is ignored. Kind 0 expects an Esub and merges it into the activity's editedSofi, while other
 * kinds expect a whole EsubSOFI and replace editedSofi with it. In both cases an empty or missing
 * error list finishes the activity with a result; otherwise the view model is told to reload with
 * the updated SOFI.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist.EsubSOFIErrorListViewModel

class EsubSOFIErrorListResultHandler(
    private val activity: EsubSOFIErrorListActivity,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // If editedSofi is null, a new EsubSOFI() is used as the base, so the incoming
                    // Esub is copied into either the existing SOFI or a default one.
                    result.data?.let { intent ->
                        intent.getParcelableExtra<Esub>("parcel_data")?.let { esub ->
                            activity.editedSofi = (activity.editedSofi ?: EsubSOFI()).copy(esub = esub)
                            // A null error list counts the same as an empty one, so both cases
                            // finish the screen.
                            esub.listEsubError.isNullOrEmpty().let { isNullOrEmpty ->
                                if (isNullOrEmpty) {
                                    activity.finishWithResult()
                                } else {
                                    activity.editedSofi?.let { esubSOFI ->
                                        activity.viewModel.dispatch(
                                            EsubSOFIErrorListIntent.Reload(esubSOFI)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { intent ->
                        intent.getParcelableExtra<EsubSOFI>("parcel_data")?.let { esubSOFI ->
                            activity.editedSofi = esubSOFI
                            // If the returned SOFI has no esub, the safe call yields null, which
                            // isNullOrEmpty treats as true, so the screen finishes.
                            esubSOFI.esub?.listEsubError.isNullOrEmpty().let { isNullOrEmpty ->
                                if (isNullOrEmpty) {
                                    activity.finishWithResult()
                                } else {
                                    activity.editedSofi?.let {
                                        activity.viewModel.dispatch(
                                            EsubSOFIErrorListIntent.Reload(it)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
