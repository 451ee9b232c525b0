/*
 * Reacts to one field change in the payer form by adjusting dependent fields and emitting the
 * updated list. It copies the incoming fields, finds the changed one by id, and branches on its
 * view type: a birthdate starts an asynchronous nearest-age lookup finished by
 * FieldContentChangeAgeMapper, the policy-holder checkbox syncs the WhatsApp number with the
 * mobile number, and an identity type selection shows or hides the identity inputs. Every other
 * case emits the copied list unchanged as one SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerselfdata

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class FieldContentChangeComposer(val viewModel: EsubPayerSelfDataViewModelImpl) :
    Function<EsubPayerSelfDataIntent, Observable<List<EsubPayerSelfDataState>>> {
    /**
     * Any intent other than OnFieldContentChange makes this cast throw.
     */
    override fun apply(eventModel: EsubPayerSelfDataIntent): Observable<List<EsubPayerSelfDataState>> {
        val fieldContentChange = eventModel as EsubPayerSelfDataIntent.OnFieldContentChange
        val field = fieldContentChange.fields
        // fieldList is a copy, so edits never touch the intent's list; branches index it with
        // positions found in field, which stay valid because the copy keeps the same order.
        val fieldList = ArrayList(field)
        // out holds fieldList by reference, and the checkbox and identity branches edit that same
        // list in place before returning, so the emitted SubmitField carries their changes; only
        // the birthdate branch replaces out.
        var out: Observable<List<EsubPayerSelfDataState>> =
            Observable.just(listOf(EsubPayerSelfDataState.SubmitField(fieldList)))
        val fieldByID = FieldUtil.findFieldById(fieldContentChange.fieldId, field)
        // An unknown id, an unmatched view type or a field of an unexpected class leaves out as
        // the unchanged copy.
        if (fieldByID != null) {
            when (fieldByID.viewType) {
                viewModel.birthdateFieldType -> {
                    if (fieldByID is FieldDate) {
                        val selectedDate = fieldByID.selectedDate
                        // Without a selected date, or without an age field that is a FieldInput,
                        // no lookup happens.
                        if (selectedDate != null) {
                            val ageField =
                                FieldUtil.findFieldById(viewModel.ageFieldType, field)
                            if (ageField != null && ageField is FieldInput) {
                                // Loading is emitted first, then the age state; the lookup runs on
                                // viewModel.scheduler, a null planCode is sent as an empty string,
                                // and a failed lookup becomes -1.
                                out = Observable.concat(
                                    Observable.just(listOf(EsubPayerSelfDataState.Loading)),
                                    viewModel.nearestAgeUsecase.getNearestAge(
                                        fieldContentChange.esub.planCode ?: "", selectedDate
                                    ).onErrorReturnItem(-1).subscribeOn(viewModel.scheduler).toObservable().map(
                                        FieldContentChangeAgeMapper(
                                            fieldList,
                                            viewModel,
                                            field,
                                            ageField
                                        )
                                    ).compose(viewModel.intentProcessor)
                                )
                            }
                        }

                    }
                }

                viewModel.policyHolderCheckboxFieldType -> {
                    if (fieldByID is FieldSingleCheckbox) {
                        // checked is read through the view model from the copied list, not from
                        // fieldByID itself.
                        val checked = viewModel.isPolicyHolderCheckboxChecked(fieldList)
                        val mobilePhoneField = fieldList[FieldUtil.indexOfFieldById(
                            viewModel.mobilePhoneFieldType,
                            field
                        )] as FieldPhoneNumber
                        val whatsappField =
                            fieldList[FieldUtil.indexOfFieldById(viewModel.whatsappPhoneFieldType, field)] as FieldPhoneNumber
                        // When checked, WhatsApp takes the mobile country code and number and is
                        // hidden; when unchecked it is shown with "+62" and an empty number. All
                        // three error texts are cleared either way.
                        fieldList[FieldUtil.indexOfFieldById(viewModel.whatsappPhoneFieldType, field)] =
                            whatsappField.copy(
                                isVisible = !checked,
                                errorCountryCode = "",
                                errorPhoneNumber = "",
                                error = "",
                                countryCode = if (checked) mobilePhoneField.countryCode else "+62",
                                phoneNumber = if (checked) mobilePhoneField.phoneNumber else ""
                            )
                    }
                }

                viewModel.identityTypeFieldType -> {
                    if (fieldByID is FieldSelectSingle) {
                        val selectedIdentityType = fieldByID.selectedMasterParam
                        if (selectedIdentityType != null) {
                            // The three identity inputs are all built from fieldList before any is
                            // written back into newFieldList; each gets new visibility with
                            // content and error cleared, so switching type drops anything typed
                            // earlier.
                            val newFieldList = ArrayList(fieldList)
                            // Visible only when the selected type matches getIdentityCardParam().
                            val identityNumberFieldInput =
                                (fieldList[FieldUtil.indexOfFieldById(
                                    viewModel.identityNumberFieldType,
                                    fieldList
                                )] as FieldInput).copy(
                                    isVisible = MasterParamUtil.isSameMasterParam(
                                        selectedIdentityType,
                                        viewModel.localMasterParamUsecase.getIdentityCardParam()
                                    ),
                                    error = "",
                                    content = ""
                                )
                            val altIdentityNumberField =
                                (fieldList[FieldUtil.indexOfFieldById(
                                    viewModel.altIdentityNumberFieldType,
                                    fieldList
                                )] as FieldInput).copy(
                                    isVisible = MasterParamUtil.isSameMasterParam(
                                        selectedIdentityType,
                                        viewModel.localMasterParamUsecase.getParamByCode(
                                            ""
                                        )
                                    ),
                                    error = "",
                                    content = ""
                                )
                            // Visible only when the selected type matches getPassportParam().
                            val passportNumberField =
                                (fieldList[FieldUtil.indexOfFieldById(
                                    viewModel.passportNumberFieldType,
                                    fieldList
                                )] as FieldInput).copy(
                                    isVisible = MasterParamUtil.isSameMasterParam(
                                        selectedIdentityType,
                                        viewModel.localMasterParamUsecase.getPassportParam()
                                    ),
                                    error = "",
                                    content = ""
                                )
                            newFieldList[FieldUtil.indexOfFieldById(
                                viewModel.identityNumberFieldType,
                                fieldList
                            )] =
                                identityNumberFieldInput
                            newFieldList[FieldUtil.indexOfFieldById(
                                viewModel.altIdentityNumberFieldType,
                                fieldList
                            )] =
                                altIdentityNumberField
                            newFieldList[FieldUtil.indexOfFieldById(
                                viewModel.passportNumberFieldType,
                                fieldList
                            )] =
                                passportNumberField
                            // Copying back with clear and addAll updates the very list object that
                            // out already emits, rather than building a new one.
                            fieldList.clear()
                            fieldList.addAll(newFieldList)
                            val identityCountryField =
                                fieldList[FieldUtil.indexOfFieldById(
                                    viewModel.identityCountryFieldType,
                                    field
                                )] as FieldChooseSearch
                            // Visibility uses the same comparison as the alternative identity
                            // field. Choosing the identity-card type resets the selected country
                            // to null, other types keep it, and the error is cleared.
                            fieldList[FieldUtil.indexOfFieldById(viewModel.identityCountryFieldType, field)] =
                                identityCountryField.copy(
                                    isVisible = MasterParamUtil.isSameMasterParam(
                                        selectedIdentityType,
                                        viewModel.localMasterParamUsecase.getParamByCode(
                                            ""
                                        )
                                    ),
                                    error = "",
                                    selectedMasterParam = if (MasterParamUtil.isSameMasterParam(
                                            selectedIdentityType,
                                            viewModel.localMasterParamUsecase.getIdentityCardParam()
                                        )
                                    ) {
                                        null
                                    } else {
                                        identityCountryField.selectedMasterParam
                                    }
                                )
                        }
                    }
                }
            }
        }
        return out
    }
}
