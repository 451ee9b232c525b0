/*
 * Checks and stores the family list on save, emitting states wrapped in lists. An empty list is
 * rejected with one error state unless the insured is rel_self. Otherwise the members become the
 * insured's family, the family-info error is removed and the draft is stored on the network
 * scheduler. The output is Loading, then Saved, or an error state if storing fails.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable

internal class ClickSaveComposer(
    private val viewModel: EsubInsuredFamilyListViewModelImpl
) : Function<EsubInsuredFamilyListIntent, Observable<Any>> {
    override fun apply(intent: EsubInsuredFamilyListIntent): Observable<Any> {
        val clickSave = intent as EsubInsuredFamilyListIntent.ClickSave
        val esub = clickSave.esub
        val isSelf = esub.insured?.relationToPh == "rel_self"
        val error = if (clickSave.listEsubFamilyViewParam.isEmpty()) viewModel.resourceUsecase.getString(R.string.general_error_familyrequired) else ""
        // The check is skipped for rel_self, so a self insured with no family still goes on to
        // save an empty list.
        if (error.isNotEmpty() && !isSelf) {
            return Observable.just<Any>(listOf<Any>(EsubInsuredFamilyListState.ShowError(error)))
        }

        // Only the listed fields are copied: the view param's id and display names (relationName,
        // conditionName) are dropped and only the codes are kept. A missing insured is replaced by
        // a default Insured before the copy.
        val updatedEsub = esub.copy(
            insured = (esub.insured ?: Esub.Insured()).copy(listFamily = clickSave.listEsubFamilyViewParam.map { Esub.Family(
                relation = it.relationCode,
                name = it.name,
                gender = it.gender,
                birthdate = it.birthdate,
                age = it.age,
                condition = it.conditionCode,
                disease = it.diseaseName,
                diseaseAge = it.diseaseAge
            ) })
        )

        val esubDraft = viewModel.errorUsecase.removeError(updatedEsub, ErrorModule.INSURED, ErrorSection.FAMILY_INFO)

        // Emit Saved only after the store completes
        val saveAction = CompletableAndThenObservable<Any>(viewModel.generalUsecase.clearDraft(esubDraft), Observable.just<Any>(listOf(
            EsubInsuredFamilyListState.Saved(esubDraft))))
            .subscribeOn(viewModel.networkScheduler)
            .compose(viewModel.errorTransformer)

            // Concat subscribes to saveAction only after Loading has been emitted, so the screen
            // always gets Loading first.
            val loadingState = Observable.just<Any>(listOf<Any>(EsubInsuredFamilyListState.Loading))
        return Observable.concat<Any>(loadingState, saveAction)
    }


}
