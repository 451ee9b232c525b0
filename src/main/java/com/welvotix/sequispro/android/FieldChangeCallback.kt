package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressIntent
import com.welvotix.sequispro.android.newlead.address.NewLeadAddressState

/**
 * The lead address form's field change (the merged lambda's case 13): hands the changed field to the view model with
 * the fields the form shows.
 */
class FieldChangeCallback(
    private val activity: NewLeadAddressActivity,
    private val index: Int,
) : (ComposeFieldViewParam) -> Unit {

    override fun invoke(field: ComposeFieldViewParam) {
        val shown = activity.state.value.dataState as? NewLeadAddressState.DataState.ShowData ?: return
        activity.viewModel.dispatch(NewLeadAddressIntent.OnComposeFieldContentChanged(field, shown.listComposeFieldViewParam))
    }
}
