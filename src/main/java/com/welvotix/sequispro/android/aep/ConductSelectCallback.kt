/*
 * When the choose dialog reports a selection, dispatches the chosen master param's customCode to
 * the view model as the new conduct.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog

class ConductSelectCallback(private val fragment: CreateEventFragment): ChooseSearchDialog.Callback {
    override fun onMasterParamSelected(param: MasterParam) {
        fragment.viewModel.dispatch(CreateEventIntent.UpdateConduct(param.customCode))
    }
}
