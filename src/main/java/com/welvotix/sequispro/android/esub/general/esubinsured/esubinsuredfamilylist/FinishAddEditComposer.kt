/*
 * Merges a member coming back from the form into the list and emits the refreshed list states.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import io.reactivex.rxjava3.functions.Function

internal class FinishAddEditComposer(
    private val viewModel: EsubInsuredFamilyListViewModelImpl
) : Function<EsubInsuredFamilyListIntent, Any> {
    override fun apply(intent: EsubInsuredFamilyListIntent): Any {
        val finishAddEdit = intent as EsubInsuredFamilyListIntent.FinishAddEdit
        val updatedList = finishAddEdit.listEsubFamilyViewParam.toMutableList()
        // A matching id is treated as an edit: the first match is replaced and keeps its position.
        // With no match the member is new and is appended at the end.
        val index = updatedList.indexOfFirst { it.id == finishAddEdit.esubFamilyViewParam.id }
        if (index >= 0) {
            updatedList[index] = finishAddEdit.esubFamilyViewParam
        } else {
            updatedList.add(finishAddEdit.esubFamilyViewParam)
        }
        return listOf(
            EsubInsuredFamilyListState.ShowFamily(updatedList),
            viewModel.buildAddState(updatedList),
            EsubInsuredFamilyListState.ShowEmpty(updatedList.isEmpty()),
            EsubInsuredFamilyListState.ShowError(null as String?)
        )
    }
}
