/*
 * Validates the payer work form when save is clicked and, if every field passes, writes the field
 * values into the Esub and unlocks it. The intent's field list is copied, each field's error is
 * recomputed into that copy, and the copy is then either sent back as a SubmitField state or read
 * by id to build the new payer and work address. Field ids, usecases, the network scheduler and
 * the error composer all come from the view model. The result is an Observable of one-item state
 * lists: SubmitField on failure, or Loading followed by Saved.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Holds no state of its own besides the view model, so one instance can serve every save intent.
 */
internal class ClickSaveFunction(
    private val viewModel: EsubPayerWorkViewModelImpl
) : Function<EsubPayerWorkIntent, Observable<Any>> {

    /**
     * Validation and building the new Esub happen right here when apply is called; only the unlock
     * waits until the returned Observable is subscribed.
     */
    override fun apply(v: EsubPayerWorkIntent): Observable<Any> {
        // Any other intent type makes this cast throw ClassCastException, so only ClickSave
        // intents may be routed here.
        v as EsubPayerWorkIntent.ClickSave
        val fieldViewParams = v.fieldViewParams
        // The copy keeps the same positions as fieldViewParams, so the index from withIndex below
        // addresses the same field in both lists.
        val listFieldViewParam = fieldViewParams.toMutableList()
        var errorField = false
        val esub = v.esub
        val payer = esub.payer
        // A null payer counts as not self.
        val isRelationSelf = payer?.relationToPh == "rel_self"
        val fieldWidth = fieldViewParams.withIndex()
        for ((index, field) in fieldWidth) {
            // For the self relation only editable fields take value2 as their error; non-editable
            // ones have their error cleared, and none of the conditional rules below apply.
            val error = if (isRelationSelf) {
                if (field.isEditable) (field.value2) else ("")
            } else {
                // Follow-up fields lose their error while their trigger is off. For example, if
                // the industry field's selected customCode is anything but "ind_others", or
                // nothing is selected, or the industry field is missing, the comparison is true
                // and the other industry field gets an empty error. The two other-income fields
                // are cleared the same way whenever the checkbox is unchecked.
                if (field.viewType == viewModel.otherIndustryFieldId
                    && (FieldUtil.findFieldById(viewModel.industryFieldId, fieldViewParams) as FieldChooseSearch?)
                        ?.selectedMasterParam?.customCode != "ind_others"
                ) {
                    ("")
                } else if (field.viewType == viewModel.otherJobCategoryFieldId
                    && (FieldUtil.findFieldById(viewModel.jobCategoryFieldId, fieldViewParams) as FieldChooseSearch?)
                        ?.selectedMasterParam?.customCode != "occ_others"
                ) {
                    ("")
                } else if (field.viewType == viewModel.otherIncomeSourceFieldId
                    && !viewModel.isCheckboxChecked(fieldViewParams)
                ) {
                    ("")
                } else if (field.viewType == viewModel.otherIncomeFieldId
                    && !viewModel.isCheckboxChecked(fieldViewParams)
                ) {
                    ("")
                } else if (field.viewType == viewModel.annualIncomeCommentFieldId
                    && (FieldUtil.findFieldById(viewModel.incomeSourceFieldId, fieldViewParams) as FieldChooseSearch?)
                        ?.selectedMasterParam?.customCode != "sou_other"
                ) {
                    ("")
                } else {
                    // Every other field, and each follow-up whose trigger is on, takes value2 as
                    // its error, so a field passes only when its value2 is empty.
                    field.value2
                }
            }

            // The old error is compared against the new one, and a field is replaced only when they
            // differ, so unchanged fields keep the same instance.
            if (field.error != error) {
                // withError gives the field with the new error, stored at the same index.
                listFieldViewParam[index] = FieldUtil.withError(field, error)
            }
        }

        // An empty form also fails, so saving never goes ahead without fields. Any non-empty error
        // blocks the save.
        if (listFieldViewParam.isEmpty() || listFieldViewParam.any { it.error.isNotEmpty() }) {
            errorField = true
        }

        // On failure the state carries the updated list so the form can show the new errors, and
        // the Esub is left untouched.
        return if (errorField) {
            Observable.just(
                listOf(EsubPayerWorkState.SubmitField(listFieldViewParam))
            )
        } else {
            // From here on every field in listFieldViewParam has an empty error, because any error
            // took the branch above. A value below is null only when its field is missing, is of
            // another type, has no selection, or the read value is itself null.
            val addressErrorField = FieldUtil.findFieldById(
                viewModel.addressFieldId,
                listFieldViewParam
            )
            val address: String? = if (addressErrorField is FieldInputMultiline) {
                if (addressErrorField.error.isEmpty()) addressErrorField.content else null
            } else {
                null
            }

            val countryErrorField = FieldUtil.findFieldById(
                viewModel.countryFieldId,
                listFieldViewParam
            )
            // Address choose-search fields store the selected entry's localeName, while the code
            // fields further down store customCode.
            val country: String? = if (countryErrorField is FieldAdvanceChooseSearch) {
                if (countryErrorField.error.isEmpty()) countryErrorField.selectedMasterParam?.localeName else null
            } else {
                null
            }

            val provinceErrorField = FieldUtil.findFieldById(
                viewModel.provinceFieldId,
                listFieldViewParam
            )
            val province: String? = if (provinceErrorField is FieldAdvanceChooseSearch) {
                if (provinceErrorField.error.isEmpty()) provinceErrorField.selectedMasterParam?.localeName else null
            } else {
                null
            }

            val cityErrorField = FieldUtil.findFieldById(
                viewModel.cityFieldId,
                listFieldViewParam
            )
            val city: String? = if (cityErrorField is FieldAdvanceChooseSearch) {
                if (cityErrorField.error.isEmpty()) cityErrorField.selectedMasterParam?.localeName else null
            } else {
                null
            }

            val kecamatanErrorField = FieldUtil.findFieldById(
                viewModel.kecamatanFieldId,
                listFieldViewParam
            )
            val kecamatan: String? = if (kecamatanErrorField is FieldAdvanceChooseSearch) {
                if (kecamatanErrorField.error.isEmpty()) kecamatanErrorField.selectedMasterParam?.localeName else null
            } else {
                null
            }

            val kelurahanErrorField = FieldUtil.findFieldById(
                viewModel.kelurahanFieldId,
                listFieldViewParam
            )
            val kelurahan: String? = if (kelurahanErrorField is FieldAdvanceChooseSearch) {
                if (kelurahanErrorField.error.isEmpty()) kelurahanErrorField.selectedMasterParam?.localeName else null
            } else {
                null
            }

            val rtRwErrorField = FieldUtil.findFieldById(
                viewModel.rtRwFieldId,
                listFieldViewParam
            )
            val rtRw: String? = if (rtRwErrorField is FieldInputMask) {
                if (rtRwErrorField.error.isEmpty()) rtRwErrorField.content else null
            } else {
                null
            }

            val postalCodeErrorField = FieldUtil.findFieldById(
                viewModel.postalCodeFieldId,
                listFieldViewParam
            )
            val postalCode: String? = if (postalCodeErrorField is FieldInput) {
                if (postalCodeErrorField.error.isEmpty()) postalCodeErrorField.content else null
            } else {
                null
            }

            val companyNameErrorField = FieldUtil.findFieldById(
                viewModel.companyNameFieldId,
                listFieldViewParam
            )
            val companyName: String? = if (companyNameErrorField is FieldInput) {
                if (companyNameErrorField.error.isEmpty()) companyNameErrorField.content else null
            } else {
                null
            }

            val companyPhoneNumberErrorField = FieldUtil.findFieldById(
                viewModel.phoneFieldId,
                listFieldViewParam
            )
            val companyPhoneNumber: String? = if (companyPhoneNumberErrorField is FieldInput) {
                if (companyPhoneNumberErrorField.error.isEmpty()) companyPhoneNumberErrorField.content else null
            } else {
                null
            }

            val incomeSourceCodeErrorField = FieldUtil.findFieldById(
                viewModel.incomeSourceFieldId,
                listFieldViewParam
            )
            // The income source, industry, job category, income and other income values are saved
            // as customCode, the same key SubmitFieldMapper matches on when the form is built
            // again.
            val incomeSourceCode: String? = if (incomeSourceCodeErrorField is FieldChooseSearch) {
                if (incomeSourceCodeErrorField.error.isEmpty()) {
                    incomeSourceCodeErrorField.selectedMasterParam?.customCode
                } else {
                    null
                }
            } else {
                null
            }

            val annualIncomeCommentErrorField = FieldUtil.findFieldById(
                viewModel.annualIncomeCommentFieldId,
                listFieldViewParam
            )
            val annualIncomeComment: String? =
                if (annualIncomeCommentErrorField is FieldInput) {
                    if (annualIncomeCommentErrorField.error.isEmpty()) annualIncomeCommentErrorField.content else null
                } else {
                    null
                }

            val industryCodeErrorField = FieldUtil.findFieldById(
                viewModel.industryFieldId,
                listFieldViewParam
            )
            val industryCode: String? = if (industryCodeErrorField is FieldChooseSearch) {
                if (industryCodeErrorField.error.isEmpty()) {
                    industryCodeErrorField.selectedMasterParam?.customCode
                } else {
                    null
                }
            } else {
                null
            }

            val otherIndustryErrorField = FieldUtil.findFieldById(
                viewModel.otherIndustryFieldId,
                listFieldViewParam
            )
            val otherIndustry: String? = if (otherIndustryErrorField is FieldInput) {
                if (otherIndustryErrorField.error.isEmpty()) otherIndustryErrorField.content else null
            } else {
                null
            }

            val jobCategoryErrorField = FieldUtil.findFieldById(
                viewModel.jobCategoryFieldId,
                listFieldViewParam
            )
            val jobCategoryCode: String? = if (jobCategoryErrorField is FieldChooseSearch) {
                if (jobCategoryErrorField.error.isEmpty()) {
                    jobCategoryErrorField.selectedMasterParam?.customCode
                } else {
                    null
                }
            } else {
                null
            }

            val otherJobCategoryErrorField = FieldUtil.findFieldById(
                viewModel.otherJobCategoryFieldId,
                listFieldViewParam
            )
            val otherJobCategory: String? = if (otherJobCategoryErrorField is FieldInput) {
                if (otherJobCategoryErrorField.error.isEmpty()) otherJobCategoryErrorField.content else null
            } else null
            val incomeErrorField = FieldUtil.findFieldById(viewModel.incomeFieldId, listFieldViewParam)
            val incomeCode: String? = if (incomeErrorField is FieldChooseSearch) {
                if (incomeErrorField.error.isEmpty()) {
                    incomeErrorField.selectedMasterParam?.customCode
                } else {
                    null
                }
            } else {
                null
            }

            val otherIncomeSourceErrorField = FieldUtil.findFieldById(
                viewModel.otherIncomeSourceFieldId,
                listFieldViewParam
            )
            val otherIncomeSource: String? = if (otherIncomeSourceErrorField is FieldInput) {
                if (otherIncomeSourceErrorField.error.isEmpty()) {
                    otherIncomeSourceErrorField.content
                } else {
                    null
                }
            } else {
                null
            }

            val otherIncomeErrorField = FieldUtil.findFieldById(
                viewModel.otherIncomeFieldId,
                listFieldViewParam
            )
            val otherIncomeCode: String? = if (otherIncomeErrorField is FieldChooseSearch) {
                if (otherIncomeErrorField.error.isEmpty()) {
                    otherIncomeErrorField.selectedMasterParam?.customCode
                } else {
                    null
                }
            } else {
                null
            }

            // Each listed property is overwritten with the value read above, null included, so a
            // value that could not be read clears what the payer held. A missing payer starts from
            // a default Esub.Payer(), and a missing work address becomes a new Esub.Address with
            // only these eight values set.
            val newAddress: Esub = esub.copy(
                payer = (payer ?: Esub.Payer()).copy(
                    workAddress = payer?.workAddress?.copy(
                        address = address,
                        rtRw = rtRw,
                        country = country,
                        city = city,
                        province = province,
                        kecamatan = kecamatan,
                        kelurahan = kelurahan,
                        postalCode = postalCode
                    ) ?: Esub.Address(
                        address = address,
                        rtRw = rtRw,
                        country = country,
                        city = city,
                        province = province,
                        kecamatan = kecamatan,
                        kelurahan = kelurahan,
                        postalCode = postalCode
                    ),
                    companyName = companyName,
                    companyPhoneNumber = companyPhoneNumber,
                    incomeSourceCode = incomeSourceCode,
                    annualIncomeComment = annualIncomeComment,
                    industryCode = industryCode,
                    otherIndustry = otherIndustry,
                    jobCategoryCode = jobCategoryCode,
                    otherJobCategory = otherJobCategory,
                    incomeCode = incomeCode,
                    otherIncomeSource = otherIncomeSource,
                    otherIncomeCode = otherIncomeCode
                )
            )
            // For the self relation the new Esub is also passed to applyFieldValues with the self
            // data, address, tax and bank form types; otherwise it is used as built.
            val copyNewAddress = if (isRelationSelf) {
                viewModel.esubGeneralUsecase.applyFieldValues(
                    listOf(
                        EsubPayerFormType.SELF_DATA,
                        EsubPayerFormType.ADDRESS,
                        EsubPayerFormType.TAX,
                        EsubPayerFormType.BANK
                    ), newAddress
                )
            } else {
                newAddress
            }
            // Errors are removed for the payer module's work section, and this same object is both
            // unlocked and carried by the Saved state.
            val esubError =
                viewModel.esubErrorUsecase.removeError(copyNewAddress, ErrorModule.PAYER, ErrorSection.WORK)
            val unlockEsub = viewModel.esubGeneralUsecase.unlockEsub(esubError)
            // Loading is emitted first without waiting, and Saved follows only after unlockEsub
            // completes. subscribeOn and errorComposer wrap only the unlock part, so the unlock
            // runs on the io scheduler and its failures go through errorComposer without touching
            // the Loading item.
            Observable.concat(
                Observable.just(
                    listOf(EsubPayerWorkState.Loading)
                ),
                unlockEsub.andThen(
                    Observable.just(
                        listOf(EsubPayerWorkState.Saved(esubError))
                    )
                )
                    .subscribeOn(viewModel.networkScheduler)
                    .compose(viewModel.errorComposer)
            )
        }
    }
}
