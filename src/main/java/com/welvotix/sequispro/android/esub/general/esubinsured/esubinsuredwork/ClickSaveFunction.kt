/*
 * Handles the Save click. It recomputes every field's error from its value2. If any error remains,
 * it sends the fields back for display; if none remains, it builds an updated Esub from the field
 * values and approves it. On the save path it emits Loading, runs approveEsub on the io scheduler
 * and then emits Saved with the updated Esub. A failed approval becomes an Error state through the
 * view model's errorComposer. Before approval, a rel_self relation also passes the Esub through
 * mergeFieldValues for the SELF_DATA and ADDRESS form types, and the INSURED WORK error entry is
 * always removed.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.esub.general.EsubInsuredFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickSaveFunction(private val viewModel: EsubInsuredWorkViewModelImpl) :
    Function<EsubInsuredWorkIntent, Observable<List<EsubInsuredWorkState>>> {
    override fun apply(t: EsubInsuredWorkIntent): Observable<List<EsubInsuredWorkState>> {
        // The cast holds because clickSaveComposer routes only ClickSave intents here; any other
        // intent type would throw ClassCastException.
        val event = t as EsubInsuredWorkIntent.ClickSave
        val esub = event.esub
        // Assigned only on the save path below.
        var workAddress: Esub.Address?
        val selfRelation: Boolean = esub.insured?.relationToPh == "rel_self"
        val updatedFields = event.lastListFieldViewParam
            .mapIndexed { index, param ->
                val originalContent = if (selfRelation) {
                    if (param.isEditable) {
                        param.value2
                    } else {
                        ""
                    }
                } else {
                    when (param.viewType) {
                        viewModel.otherIndustryFieldId -> {
                            // The parent choice is read from the incoming list, not from the
                            // recomputed one, so its selection is the one on screen at click time.
                            val industryType = FieldUtil.findFieldById(
                                fieldId = viewModel.industryFieldId,
                                list = event.lastListFieldViewParam
                            ) as FieldChooseSearch?
                            if (industryType?.selectedMasterParam?.customCode == "ind_others") {
                                param.value2
                            } else {
                                ""
                            }
                        }

                        viewModel.otherJobCategoryFieldId -> {
                            val jobCategory = FieldUtil.findFieldById(
                                fieldId = viewModel.jobCategoryFieldId,
                                list = event.lastListFieldViewParam
                            ) as FieldChooseSearch?
                            if (jobCategory?.selectedMasterParam?.customCode == "occ_others") {
                                param.value2
                            } else {
                                ""
                            }
                        }

                        else -> param.value2
                    }
                }

                // withError is called only when the error actually changes; an unchanged field
                // keeps the same instance.
                if (param.error != originalContent) {
                    index to FieldUtil.withError(param = param, error = originalContent)
                } else {
                    index to param
                }
            }.sortedBy {
                it.first
            }.map {
                it.second
            }.toList()

        // Saving needs a non-empty list in which every recomputed error is empty. An empty list or
        // any remaining error falls to SubmitField, which returns the fields with their new
        // errors.
        return if (updatedFields.isNotEmpty() && updatedFields.all { it.error.isEmpty() }) {
            // Every error is already empty at this point. Each value below is therefore the
            // field's content or selection, or null when no field with that id exists or it is not
            // of the cast type.
            val address = FieldUtil.findFieldById(
                fieldId = viewModel.addressFieldId,
                list = updatedFields
            ) as? FieldInputMultiline
            val selectedAddress = if (address?.error.isNullOrEmpty()) {
                address?.content
            } else {
                null
            }

            val selectedCountry = FieldUtil.findFieldById(
                fieldId = viewModel.countryFieldId,
                list = updatedFields
            ) as? FieldAdvanceChooseSearch
            // The address levels are stored by the selection's localeName, not by its customCode.
            val selectedCountryName = if (selectedCountry?.error.isNullOrEmpty()) {
                selectedCountry?.selectedMasterParam?.localeName
            } else {
                null
            }

            val province = FieldUtil.findFieldById(
                fieldId = viewModel.provinceFieldId,
                list = updatedFields
            ) as? FieldAdvanceChooseSearch
            val selectedProvinceName = if (province?.error.isNullOrEmpty()) {
                province?.selectedMasterParam?.localeName
            } else {
                null
            }

            val city = FieldUtil.findFieldById(
                fieldId = viewModel.cityFieldId,
                list = updatedFields
            ) as? FieldAdvanceChooseSearch
            val selectedCityName = if (city?.error.isNullOrEmpty()) {
                city?.selectedMasterParam?.localeName
            } else {
                null
            }

            val kecamatan = FieldUtil.findFieldById(
                fieldId = viewModel.kecamatanFieldId,
                list = updatedFields
            ) as? FieldAdvanceChooseSearch
            val selectedKecamatanName = if (kecamatan?.error.isNullOrEmpty()) {
                kecamatan?.selectedMasterParam?.localeName
            } else {
                null
            }

            val kelurahan = FieldUtil.findFieldById(
                fieldId = viewModel.kelurahanFieldId,
                list = updatedFields
            ) as? FieldAdvanceChooseSearch
            val selectedKelurahanName = if (kelurahan?.error.isNullOrEmpty()) {
                kelurahan?.selectedMasterParam?.localeName
            } else {
                null
            }

            // RT/RW and postal code are stored as the raw typed content.
            val rtRw = FieldUtil.findFieldById(
                fieldId = viewModel.rtRwFieldId,
                list = updatedFields
            ) as? FieldInputMask
            val selectedRtRw = if (rtRw?.error.isNullOrEmpty()) {
                rtRw?.content
            } else {
                null
            }

            val postalCode = FieldUtil.findFieldById(
                fieldId = viewModel.postalCodeFieldId,
                list = updatedFields
            ) as? FieldInput
            val selectedPostalCode = if (postalCode?.error.isNullOrEmpty()) {
                postalCode?.content
            } else {
                null
            }

            val companyName = FieldUtil.findFieldById(
                fieldId = viewModel.companyNameFieldId,
                list = updatedFields
            ) as? FieldInput
            val selectedCompanyName = if (companyName?.error.isNullOrEmpty()) {
                companyName?.content
            } else {
                null
            }

            val phone = FieldUtil.findFieldById(
                fieldId = viewModel.phoneFieldId,
                list = updatedFields
            ) as? FieldInput
            val selectedPhone = if (phone?.error.isNullOrEmpty()) {
                phone?.content
            } else {
                null
            }

            val industry = FieldUtil.findFieldById(
                fieldId = viewModel.industryFieldId,
                list = updatedFields
            ) as? FieldChooseSearch
            // Industry and job category are stored by customCode. Their "other" texts below are
            // stored from content, which OnFieldContentChangeFunction empties whenever the parent
            // choice changes.
            val selectedIndustry = if (industry?.error.isNullOrEmpty()) {
                industry?.selectedMasterParam?.customCode
            } else {
                null
            }
            val otherIndustry = FieldUtil.findFieldById(
                fieldId = viewModel.otherIndustryFieldId,
                list = updatedFields
            ) as? FieldInput
            val selectedOtherIndustry = if (otherIndustry?.error.isNullOrEmpty()) {
                otherIndustry?.content
            } else {
                null
            }
            val jobCategory = FieldUtil.findFieldById(
                fieldId = viewModel.jobCategoryFieldId,
                list = updatedFields
            ) as? FieldChooseSearch
            val selectedJobCategory = if (jobCategory?.error.isNullOrEmpty()) {
                jobCategory?.selectedMasterParam?.customCode
            } else {
                null
            }
            val otherJobCategory = FieldUtil.findFieldById(
                fieldId = viewModel.otherJobCategoryFieldId,
                list = updatedFields
            ) as? FieldInput
            val selectedOtherJobCategory = if (otherJobCategory?.error.isNullOrEmpty()) {
                otherJobCategory?.content
            } else {
                null
            }

            // A work address is written only if address, city or postal code is non-empty;
            // otherwise workAddress becomes null. The existing address, or a new Esub.Address, is
            // copied so that properties not named here keep their values. Example: only a country
            // chosen gives null, and the saved work address is dropped.
            workAddress = if (!selectedAddress.isNullOrEmpty() ||
                !selectedCityName.isNullOrEmpty() ||
                !selectedPostalCode.isNullOrEmpty()
            ) {
                (esub.insured?.workAddress ?: Esub.Address()).copy(
                    address = selectedAddress,
                    rtRw = selectedRtRw,
                    city = selectedCityName,
                    postalCode = selectedPostalCode,
                    country = selectedCountryName,
                    province = selectedProvinceName,
                    kecamatan = selectedKecamatanName,
                    kelurahan = selectedKelurahanName
                )
            } else {
                null
            }

            // A missing insured starts as an empty Esub.Insured. The company, phone, industry and
            // job values overwrite earlier ones, null included.
            val updatedEsub = esub.copy(
                insured = (esub.insured ?: Esub.Insured()).copy(
                    companyName = selectedCompanyName,
                    companyPhoneNumber = selectedPhone,
                    industryCode = selectedIndustry,
                    otherIndustry = selectedOtherIndustry,
                    jobCategoryCode = selectedJobCategory,
                    otherJobCategory = selectedOtherJobCategory,
                    workAddress = workAddress
                )
            ).let {
                // For rel_self, the merged Esub replaces the built one before the error entry is
                // removed.
                if (selfRelation) {
                    viewModel.esubGeneralUsecase.mergeFieldValues(
                        listOf(
                            EsubInsuredFormType.SELF_DATA,
                            EsubInsuredFormType.ADDRESS,
                        ),
                        it,
                    )
                } else {
                    it
                }
            }.let { esub ->
                viewModel.esubErrorUsecase.removeError(
                    esub,
                    ErrorModule.INSURED,
                    ErrorSection.WORK,
                )
            }

            // concat emits Loading first and subscribes to approveEsub only afterwards. Saved
            // follows only when the Completable completes; a failure yields an Error state
            // instead.
            Observable.concat(
                Observable.just(listOf<EsubInsuredWorkState>(EsubInsuredWorkState.Loading)),
                viewModel.esubGeneralUsecase.approveEsub(updatedEsub)
                    .andThen(
                        Observable.just(listOf<EsubInsuredWorkState>(EsubInsuredWorkState.Saved(esub = updatedEsub)))
                    )
                    .subscribeOn(viewModel.networkScheduler)
                    .compose(viewModel.errorComposer)
            )
        } else {
            // Nothing is saved here; the fields carry their recomputed errors back to the form.
            Observable.just(listOf<EsubInsuredWorkState>(EsubInsuredWorkState.SubmitField(updatedFields)))
        }
    }
}
