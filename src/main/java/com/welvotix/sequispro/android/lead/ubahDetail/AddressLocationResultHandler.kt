/*
 * Receives the result of a location search and forwards the picked place's name to the owning
 * fragment's view model as a city update for one lead address. The constructor's address type
 * selects the target: 0 updates "home", 1 updates "company", and any other value updates "other".
 * Only a RESULT_OK result whose intent carries a SimpleLocation under
 * "SearchLocationActivity_location" dispatches anything. Cancelled results and a missing extra are
 * dropped without feedback.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.welvotix.sequispro.android.core.entity.SimpleLocation

class AddressLocationResultHandler(
    private val fragment: EditAlamatFragment,
    private val addressType:Int
): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Every branch trims the location name before dispatching, so surrounding spaces never
        // reach the stored city value.
        when(addressType){
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val location: SimpleLocation? =
                        data?.getParcelableExtra("SearchLocationActivity_location")
                    location?.let {
                        fragment.viewModel.handleIntent(DetailEditIntent.UpdateKota("home",location.name.trim()))
                    }
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val location: SimpleLocation? =
                        data?.getParcelableExtra("SearchLocationActivity_location")
                    location?.let {
                        fragment.viewModel.handleIntent(DetailEditIntent.UpdateKota("company",location.name.trim()))
                    }
                }
            }
            else -> {
                // Any value other than 0 or 1 falls here, so both 2 and -1 update the "other"
                // address.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val location: SimpleLocation? =
                        data?.getParcelableExtra("SearchLocationActivity_location")
                    location?.let {
                        fragment.viewModel.handleIntent(DetailEditIntent.UpdateKota("other",location.name.trim()))
                    }
                }
            }
        }
    }
}
