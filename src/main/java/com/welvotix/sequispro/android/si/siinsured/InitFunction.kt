/*
 * Builds the relationship, name, gender and birthdate fields from the saved insured data and plan
 * config. It then emits Loading, followed by a SubmitField state whose values fillFieldValues has
 * set for the chosen relationship. From the SI index, the birthdate bounds follow the plan's entry
 * ages; otherwise they span the last 100 years up to today. A missing policy-holder birthdate
 * yields an error instead, which errorComposer turns into an Error state.
 */
package com.welvotix.sequispro.android.si.siinsured

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import org.joda.time.LocalDate

internal class InitFunction(
    private val viewModel: SIInsuredViewModelImpl
) : Function<SIInsuredIntent, Observable<SIInsuredState>> {
    override fun apply(t: SIInsuredIntent): Observable<SIInsuredState> {
        t as SIInsuredIntent.Init
        val stateData = t.latestSIFormData
        // Missing parts of the form data fall back to empty default objects, so later reads see
        // null fields rather than failing.
        val siPlanResponse = stateData.siPlanResponse ?: SIPlanResponse()
        val config = siPlanResponse.config ?: SIPlanResponse.Config()
        val siInsured = stateData.siInsured ?: SIFormData.SIInsured()

        val siPolicyHolder = stateData.siPolicyHolder ?: SIFormData.SIPolicyHolder()
        val isComingFromIndex = t.isFromSIIndex
        // Entry age limits of the plan only apply when coming from the SI index
        val maxInsuredBirthDate: LocalDate = if (isComingFromIndex) {
            LocalDate.now()
                .minusYears(config.minEntryAgeYear ?: 17)
                .minusMonths(config.minEntryAgeMonth ?: 0)
        } else {
            LocalDate.now()
        }
        // The maximum entry age gives the earliest allowed birthdate, defaulting to 100 years and
        // 0 months.
        val minInsuredBirthDate: LocalDate = if (isComingFromIndex) {
            LocalDate.now()
                .minusYears(config.maxEntryAgeYear ?: 100)
                .minusMonths(config.maxEntryAgeMonth ?: 0)
        } else {
            LocalDate.now().minusYears(100)
        }

        // Uses the saved relation, or OURSELF when none is saved or its lookup returns null. The
        // result can still be null.
        val defaultRelation: MasterParam? =
            siInsured.siRelation?.let { viewModel.localMasterParamUsecase.getRelationParam(it) }
                ?: viewModel.localMasterParamUsecase.getRelationParam(SIFormData.SIRelation.OURSELF)
        // Lists every SIRelation value as an option, using an empty MasterParam wherever the
        // lookup returns null.
        val siRelicField =
            viewModel.relationFieldIndex.let { fieldId ->
                viewModel.resourceUsecase.getString(
                    R.string.str_field_si_insured_relationship
                ).let { fieldName ->
                    SIFormData.SIRelation.values().map { s ->
                        viewModel.localMasterParamUsecase.getRelationParam(s) ?: MasterParam()
                    }.let {
                        FieldChooseSearch(
                            fieldId = fieldId,
                            header = fieldName,
                            verifier = SIInsuredValidator(viewModel, 0),
                            selectedMasterParam = defaultRelation,
                            listMasterParam = it,
                            showSearch = true
                        )
                    }
                }
            }
        // Restores the saved name or starts empty. Typing is limited to 100 characters of ASCII
        // letters and spaces.
        val nameOfInsuredField =
            viewModel.nameFieldIndex.let { fieldId ->
                FieldInput(
                    fieldId = fieldId,
                    header = viewModel.resourceUsecase.getString(
                        R.string.str_field_si_insured_name
                    ),
                    content = siInsured.name ?: "",
                    maxLength = 100,
                    verifier = SIInsuredValidator(viewModel, 1),
                    allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                )
            }
        // A saved gender other than MALE or FEMALE, or no gender at all, leaves nothing selected.
        val insuredGender =
            viewModel.genderFieldIndex.let { fieldId ->
                FieldSelectSingle(
                    fieldId = fieldId,
                    header = viewModel.resourceUsecase.getString(
                        R.string.str_field_si_insured_gender
                    ),
                    verifier = SIInsuredValidator(viewModel, 2),
                    listMasterParam = listOf(
                        viewModel.localMasterParamUsecase.getMaleParam(),
                        viewModel.localMasterParamUsecase.getFemaleParam()
                    ),
                    selectedMasterParam = when (siInsured.gender) {
                        Gender.MALE -> viewModel.localMasterParamUsecase.getMaleParam()
                        Gender.FEMALE -> viewModel.localMasterParamUsecase.getFemaleParam()
                        else -> null
                    }
                )
            }
        // The picker and isBirthdateValid receive the same bounds computed above.
        val insuredBirth =
            viewModel.birthdateFieldIndex.let { fieldId ->
                FieldDate(
                    fieldId = fieldId,
                    header = viewModel.resourceUsecase.getString(
                        R.string.str_field_si_insured_birthday
                    ),
                    verifier = { viewModel.formVerifierUsecase.isBirthdateValid(it, minInsuredBirthDate, maxInsuredBirthDate) },
                    maxDate = maxInsuredBirthDate,
                    minDate = minInsuredBirthDate,
                    selectedDate = siInsured.birthdate
                )
            }

        // fillFieldValues and buildInsured find these fields by id and type, so this order only
        // sets their order in the emitted list.
        val arrayFieldUI: List<FieldViewParam> = listOf(
            siRelicField,
            nameOfInsuredField,
            insuredGender,
            insuredBirth
        )

        return when (siPolicyHolder.birthdate) {
            null -> {
                Observable.error(Throwable("Invalid PH Birthdate"))
            }
            else -> {
                // Zips two fixed values on the io scheduler, so the mapping to fields runs off the
                // calling thread. The -1 becomes lastRelationCode.
                val remoteData = Single.zip(
                    Single.just(-1),
                    Single.just(""),
                    InitPairCombiner
                ).subscribeOn(viewModel.networkScheduler)
                    .toObservable()
                    .map(InitSubmitMapper(viewModel, arrayFieldUI, siPolicyHolder, defaultRelation))
                    .compose(viewModel.errorComposer)

                Observable.concat(Observable.just(SIInsuredState.Loading), remoteData)
            }
        }
    }
}
