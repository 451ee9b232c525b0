/*
 * Forwards a location picked in ChooseLocationDialog to the review activity's view model as an
 * OnLocationSelected intent, paired with the view param given when the callback was built.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewIndexIntent
import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewViewParam

class ChooseLocationCallback(
    private val activity: EsubReviewIndexActivity,
    private val viewParam: EsubReviewViewParam
) : ChooseLocationDialog.Callback {
    /**
     * This sends the view param passed to the constructor, not whatever the activity's viewParam
     * field holds at selection time.
     */
    override fun onLocationSelected(location: SimpleLocation) {
        activity.viewModel.handleIntent(
            EsubReviewIndexIntent.OnLocationSelected(
                location,
                viewParam
            )
        )
    }
}
