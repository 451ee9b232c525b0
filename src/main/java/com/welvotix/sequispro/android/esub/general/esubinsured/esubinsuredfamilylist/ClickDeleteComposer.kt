/*
 * Turns a delete intent into the states the list redraws from, with the chosen member removed.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import io.reactivex.rxjava3.functions.Function

internal class ClickDeleteComposer(
    private val viewModel: EsubInsuredFamilyListViewModelImpl
) : Function<EsubInsuredFamilyListIntent, Any> {
    override fun apply(intent: EsubInsuredFamilyListIntent): Any {
        val clickDelete = intent as EsubInsuredFamilyListIntent.ClickDelete
        // Matching is by id only, so every entry with that id is dropped, and a null id also
        // removes the other entries whose id is null.
        val updatedList = clickDelete.listEsubFamilyViewParam.filter {
            it.id != clickDelete.esubFamilyViewParam.id
        }
        // ShowError(null) clears any message left from an earlier save attempt.
        return listOf(
            EsubInsuredFamilyListState.ShowFamily(updatedList),
            viewModel.buildAddState(updatedList),
            EsubInsuredFamilyListState.ShowEmpty(updatedList.isEmpty()),
            EsubInsuredFamilyListState.ShowError(null as String?)
        )
    }
}
