package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewIndexIntent
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewViewParam

/** Hands the SOFI review's chosen signing place to its view model, with the view param shown when the dialog opened. */
class EsubSOFIReviewIndexLocationCallback(
    private val activity: EsubSOFIReviewIndexActivity,
    private val viewParam: EsubSOFIReviewViewParam
) : ChooseLocationDialog.Callback {
    override fun onLocationSelected(location: SimpleLocation) {
        activity.viewModel.sendIntent(EsubSOFIReviewIndexIntent.OnLocationSelected(location, viewParam))
    }
}
