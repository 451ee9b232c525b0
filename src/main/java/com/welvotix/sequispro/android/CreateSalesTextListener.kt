/*
 * Forwards each text change from a sales-creation input to the activity's view model as an
 * UpdateValue intent, with the field key picked by the mode fixed at construction.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.createSalesActivity.CreateSalesIntent

class CreateSalesTextListener(
    val activity: CreateSalesActivity,
    val mode: Int
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        // Any mode other than location or description falls to the title key, so MODE_TITLE and
        // unknown values behave the same.
        when (mode) {
            MODE_LOCATION -> activity.viewModel.intentRelay.accept(CreateSalesIntent.UpdateValue("LOKASI", it))
            MODE_DESC -> activity.viewModel.intentRelay.accept(CreateSalesIntent.UpdateValue("DESKRIPSI", it))
            else -> activity.viewModel.intentRelay.accept(CreateSalesIntent.UpdateValue("JUDUL", it))
        }
    }

    companion object {
        const val MODE_LOCATION = 0
        const val MODE_DESC = 1
        const val MODE_TITLE = 2
    }

}
