/*
 * Passes a location chosen in ChooseLocationDialog to the review view model as an
 * OnLocationSelected intent.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewViewParam

class LocationSelectedCallback(
    private val activity: EsubSOFIReviewIndexActivity,
    private val viewParam: EsubSOFIReviewViewParam) : ChooseLocationDialog.Callback
{
    override fun onLocationSelected(simpleLocation: SimpleLocation)
    {
        // Pairs the location with the viewParam captured when this callback was built, not the
        // activity's current one.
        activity.viewModel.sendIntent(EsubSOFIReviewIndexIntent.OnLocationSelected(simpleLocation,
            viewParam))
    }
}
