/*
 * Applies the row coming back from the form to the list, then emits the same five list states as
 * the other list mappers. A row whose id is already present replaces it in place; otherwise the
 * row is appended at the end.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.ShowData
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.ShowEmptyHint
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.ShowError
import io.reactivex.rxjava3.functions.Function

class FinishAddEditMapper(private val viewModel: EsubInsuranceInfoRejectedViewModelImpl): Function<EsubInsuranceInfoRejectedIntent, List<EsubInsuranceInfoRejectedState>> {
    override fun apply(it: EsubInsuranceInfoRejectedIntent): List<EsubInsuranceInfoRejectedState> {
        val finishAddEdit = it as EsubInsuranceInfoRejectedIntent.FinishAddEdit
        with(viewModel) {
            fun addOrReplace(): List<EsubInsuranceInfoRejectedViewParam> {
                with(finishAddEdit) {
                    val list = list.toMutableList()
                    // Only the first row with a matching id is replaced. With ids 1, 2, 3, a
                    // returned row with id 2 replaces index 1, while id 4 is appended. A row from
                    // ClickAddMapper has the max id plus 1, so it matches no id in the list it was
                    // created from.
                    list.indexOfFirst { it.id == viewParam.id }.let {
                        if(it >= 0) {
                            list[it] = viewParam
                        } else {
                            list += viewParam
                        }
                    }
                    // toList returns a copy, so the emitted states do not share the mutable list
                    // built here.
                    return list.toList()
                }
            }

            return addOrReplace().let {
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
