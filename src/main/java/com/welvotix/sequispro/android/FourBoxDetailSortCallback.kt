package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailIntent
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailParcelData
import com.welvotix.sequispro.android.fourbox.detail.FourBoxDetailSortBy

/** The detail's sort dialog's pick: the list loaded sorts again in the order picked (its id is the order's name). */
class FourBoxDetailSortCallback(
    private val activity: FourBoxDetailActivity,
    private val parcelData: FourBoxDetailParcelData,
) : ChooseSearchDialog.Callback {

    override fun onMasterParamSelected(masterParam: MasterParam) {
        val sortBy = FourBoxDetailSortBy.valueOf(masterParam.customCode)
        activity.viewModel.sendIntent(
            FourBoxDetailIntent.OnSortByChange(
                activity.binding.searchInput.text?.toString().orEmpty(), sortBy, activity.savedList, parcelData.fourBoxDetailScreenType
            )
        )
    }
}
