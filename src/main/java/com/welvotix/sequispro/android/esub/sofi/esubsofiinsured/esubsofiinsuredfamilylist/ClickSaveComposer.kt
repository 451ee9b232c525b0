/*
 * Validates the family list, then writes it into the insured section of the sub-form chosen by the
 * form type. It also removes the family-info error for that section and clears the draft on the
 * network scheduler. The result is a stream rather than a list: it emits Loading first, then Saved
 * with the updated object, or an Error state if the stream fails. The view model uses flatMap for
 * this composer for that reason.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.ClickSave
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.Loading
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.Saved
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.ShowError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ClickSaveComposer(
    private val viewModel: EsubSOFIInsuredFamilyListViewModelImpl
) : Function<EsubSOFIInsuredFamilyListIntent, Observable<Any>> {

    override fun apply(intent: EsubSOFIInsuredFamilyListIntent): Observable<Any> {
        intent as ClickSave
        val families = intent.families;

        // Validate
        val error = if (families.isEmpty()) {
            viewModel.resourceUsecase.getString(R.string.esub_sofi_insured_family_list_error_empty)
        } else ""

        // An empty list stops the save here and emits only the error state, with no Loading state.
        if (error.isNotEmpty()) {
            return Observable.just(
                listOf(ShowError(error))
            )
        }

        // Get update
        val sofi = intent.sofi
        val formType = intent.formType

        // The insured data is taken from the current sub-form, or built fresh if there is none.
        // Only its family list is replaced, and every family entry is rebuilt from the view
        // params.
        val insured = (viewModel.sofiUsecase.getEsubForForm(sofi, formType)?.insured
            ?: Esub.Insured()).copy(
            listFamily = families.map {
                Esub.Family(
                    relation = it.relationCode,
                    name = it.name,
                    gender = it.gender,
                    birthdate = it.birthdate,
                    age = it.age,
                    condition = it.conditionCode,
                    disease = it.diseaseName,
                    diseaseAge = it.diseaseAge
                )
            }
        )

        // Form type order: 1 = mother, 2 = father, 3 = children
        val sofiUpdate = when (formType.ordinal) {
            // These branches pick by ordinal, so they depend on the order of the form-type enum
            // constants. Any ordinal other than 1, 2 or 3 throws.
            1 -> {
                sofi.copy(
                    sofiMother = (sofi.sofiMother ?: Esub()).copy(insured = insured)
                )
            }
            2 -> {
                sofi.copy(
                    sofiFather = (sofi.sofiFather ?: Esub()).copy(insured = insured)
                )
            }
            3 -> {
                sofi.copy(
                    sofiChildren = (sofi.sofiChildren ?: Esub()).copy(insured = insured)
                )
            }
            else -> throw Exception("Invalid Type")
        }

        // Esub Update
        val moduleKey = viewModel.verifierUsecase.getInsuredErrorSection(formType)
        // This error is removed from the error map before saving, because a non-empty list passed
        // the check above.
        val errorFamilyKey = ErrorSection.FAMILY_INFO
        // If the updated object has no esub, errorUpdate is null, and the copy below sets esub to
        // null.
        val errorUpdate = sofiUpdate.esub?.let {
            viewModel.errorUsecase.removeError(
                it,
                ErrorModule.INSURED,
                moduleKey,
                errorFamilyKey
            )
        }

        // Esub
        val esubUpdate = sofiUpdate.copy(esub = errorUpdate)

        // Get esub
        val esub = viewModel.sofiUsecase.getEsubForForm(esubUpdate, formType)
            ?: return Observable.just(emptyList<EsubSOFIInsuredFamilyListState>())

        // SAVE
        val save = viewModel.generalUsecase.clearDraft(esub)
        // Saved carries the whole updated object, not only the sub-form that was cleared.
        val next = Observable.just(listOf(
            Saved(esubUpdate)
        ))
        // Saved is emitted only after clearDraft completes. The work runs on the io scheduler, and
        // errorStream turns a failure into the Error state list instead of ending the listen
        // stream with an error.
        val stream = save.andThen(next)
            .subscribeOn(viewModel.networkScheduler)
            .compose(viewModel.errorStream)
        // concat emits Loading right away, before the save stream is subscribed.
        return Observable.concat(
            Observable.just(listOf(Loading)),
            stream
        )
    }

}
