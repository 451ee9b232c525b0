/*
 * Turns a delete click into the full set of list states for the list without the clicked row.
 * These cover the rows, the add button, a cleared error, the empty hint and the save button.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.ShowData
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.ShowEmptyHint
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.ShowError
import io.reactivex.rxjava3.functions.Function

class ClickDeleteMapper(private val viewModel: EsubInsuranceInfoRejectedViewModelImpl): Function<EsubInsuranceInfoRejectedIntent, List<EsubInsuranceInfoRejectedState>> {
    override fun apply(it: EsubInsuranceInfoRejectedIntent): List<EsubInsuranceInfoRejectedState> {
        val clickDelete = it as EsubInsuranceInfoRejectedIntent.ClickDelete
        with(viewModel) {
            fun removeList(): List<EsubInsuranceInfoRejectedViewParam> {
                // Drops every row whose id equals the clicked row's id. If ids repeat, all copies
                // go; if none match, the list comes back unchanged.
                return clickDelete.list.filter { it.id != clickDelete.viewParam.id }
            }

            return removeList().let {
                // These are the same five states, in the same order, that InitMapper and
                // FinishAddEditMapper emit. For example, deleting the only row gives
                // ShowEmptyHint(true) and ShowSave(false).
                listOf(
                    ShowData(it),
                    viewModel.toAddState(it),
                    ShowError(null),
                    ShowEmptyHint(it.isEmpty()),
                    viewModel.toSaveState(it)
                )
            }
        }
    }
}
