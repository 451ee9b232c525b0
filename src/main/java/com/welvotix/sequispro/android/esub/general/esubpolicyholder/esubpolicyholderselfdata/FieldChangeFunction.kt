/*
 * Reacts to a change of one field and returns the next field list. A birthdate change looks up the
 * nearest age for the plan, then emits Loading followed by the list with the age filled in.
 * Toggling the same-as-mobile checkbox shows or hides the WhatsApp field and fills it. Changing
 * the identity type clears the three identity number fields and the nationality field and shows
 * only those that fit the type. Any other field, or a change that matches none of these cases,
 * returns the copied list as SubmitField.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderselfdata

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

internal class FieldChangeFunction(
    val viewModel: EsubPolicyHolderSelfDataViewModelImpl
): Function<EsubPolicyHolderSelfDataIntent, Observable<List<EsubPolicyHolderSelfDataState>>> {
    override fun apply(intent: EsubPolicyHolderSelfDataIntent): Observable<List<EsubPolicyHolderSelfDataState>> {
        // The cast throws for other intent types, so only OnFieldContentChange intents may be
        // routed here.
        val trueIntent = intent as EsubPolicyHolderSelfDataIntent.OnFieldContentChange

        // Indexes below are looked up in lastListFieldViewParam but used on this copy; both hold
        // the same entries in the same order, so an index from one is valid in the other.
        val list = ArrayList(trueIntent.lastListFieldViewParam)

        // This is the result for every case except the birthdate branch, which is the only one
        // that assigns a new result.
        var result = Observable.just(listOf<EsubPolicyHolderSelfDataState>(EsubPolicyHolderSelfDataState.SubmitField(list)))

        val field = FieldUtil.findFieldById(trueIntent.changedFieldId, trueIntent.lastListFieldViewParam)

        if (field != null) {
            if (field.viewType == viewModel.birthdateFieldId) {
                if (field is FieldDate) {
                    val birthdate = field.selectedDate
                    // A cleared birthdate leaves the age field as it is and emits the list
                    // unchanged.
                    if (birthdate != null) {
                        val fieldAge = FieldUtil.findFieldById(viewModel.ageFieldId, trueIntent.lastListFieldViewParam)
                        if (fieldAge != null && fieldAge is FieldInput) {
                            // A missing plan code is passed as an empty string. The lookup runs on
                            // networkScheduler, and a failure becomes -1, which AgeChangeFunction
                            // shows as the age label.
                            val ageObservable = viewModel.nearestAgeUsecase.getNearestAge(trueIntent.esub.planCode ?: "", birthdate)
                                .subscribeOn(viewModel.networkScheduler)
                                .onErrorReturnItem(-1)
                                .toObservable()
                                .map(AgeChangeFunction(list, viewModel, trueIntent.lastListFieldViewParam, fieldAge))
                                .compose(viewModel.errorComposer)
                            // Loading is emitted before the age lookup is subscribed, so the
                            // updated age arrives after Loading.
                            result = Observable.concat(
                                Observable.just(listOf<EsubPolicyHolderSelfDataState>(EsubPolicyHolderSelfDataState.Loading)),
                                ageObservable
                            )

                        }
                    }
                }
            } else if (field.viewType == viewModel.sameAsMobileFieldId) {
                if (field is FieldSingleCheckbox) {
                    // The checkbox state is read from the list that already holds the change, so
                    // newValue is the state just chosen.
                    val newValue = viewModel.isWhatsappSameAsMobile(list)
                    // Both the mobile and the WhatsApp entries must exist and be FieldPhoneNumber,
                    // or the index lookup or the cast fails.
                    val mobilePhone = list[FieldUtil.indexOfFieldById(viewModel.mobilePhoneFieldId, trueIntent.lastListFieldViewParam)] as FieldPhoneNumber
                    val whatsappIndex = FieldUtil.indexOfFieldById(viewModel.whatsappFieldId, trueIntent.lastListFieldViewParam)
                    val whatsapp = list[whatsappIndex] as FieldPhoneNumber
                    // When ticked, WhatsApp is hidden and takes the mobile code and number. When
                    // unticked, it is shown again with "+62" and an empty number. Its errors are
                    // cleared in both cases.
                    list[whatsappIndex] = whatsapp.copy(
                        isVisible = !newValue,
                        error = "",
                        countryCode = if (newValue) mobilePhone.countryCode else "+62",
                        phoneNumber = if (newValue) mobilePhone.phoneNumber else "",
                        errorCountryCode = "",
                        errorPhoneNumber = "",
                    )
                }
            } else if (field.viewType == viewModel.identityTypeFieldId) {
                if (field is FieldSelectSingle) {
                    val param = field.selectedMasterParam
                    // A change that leaves no type selected alters nothing and emits the list as
                    // it is.
                    if (param != null) {
                        // The three number fields and the nationality field must all be present
                        // with these types, or the index lookup or a cast fails.
                        val identityNumberFieldIndex = FieldUtil.indexOfFieldById(viewModel.identityNumberFieldId, trueIntent.lastListFieldViewParam)
                        val identityNumberField = list[identityNumberFieldIndex] as FieldInput

                        val secondaryIdNumberFieldIndex = FieldUtil.indexOfFieldById(viewModel.secondaryIdNumberFieldId, trueIntent.lastListFieldViewParam)
                        val secondaryIdNumberField = list[secondaryIdNumberFieldIndex] as FieldInput

                        val tertiaryIdNumberFieldIndex = FieldUtil.indexOfFieldById(viewModel.tertiaryIdNumberFieldId, trueIntent.lastListFieldViewParam)
                        val tertiaryIdNumberField = list[tertiaryIdNumberFieldIndex] as FieldInput

                        // Each number field is emptied and stays visible only if its type equals
                        // the selected param by isSameMasterParam, so switching type drops any
                        // number already typed.
                        list[identityNumberFieldIndex] = identityNumberField.copy(
                            isVisible = MasterParamUtil.isSameMasterParam(param, viewModel.localMasterParamUsecase.getPrimaryIdentityType()),
                            error = "",
                            content = ""
                        )

                        list[secondaryIdNumberFieldIndex] = secondaryIdNumberField.copy(
                            isVisible = MasterParamUtil.isSameMasterParam(param, viewModel.localMasterParamUsecase.getParamByCode("")),
                            error = "",
                            content = ""
                        )

                        list[tertiaryIdNumberFieldIndex] = tertiaryIdNumberField.copy(
                            isVisible = MasterParamUtil.isSameMasterParam(param, viewModel.localMasterParamUsecase.getTertiaryIdentityType()),
                            error = "",
                            content = ""
                        )

                        val nationalityFieldIndex = FieldUtil.indexOfFieldById(viewModel.nationalityFieldId, trueIntent.lastListFieldViewParam)
                        val nationalityField = list[nationalityFieldIndex] as FieldChooseSearch
                        // Nationality is shown only for the getParamByCode type, the same check as
                        // the secondary number. Choosing the primary type clears its selection,
                        // while any other type keeps it.
                        list[nationalityFieldIndex] = nationalityField.copy(
                            isVisible = MasterParamUtil.isSameMasterParam(param, viewModel.localMasterParamUsecase.getParamByCode("")),
                            error = "",
                            selectedMasterParam = if (MasterParamUtil.isSameMasterParam(param, viewModel.localMasterParamUsecase.getPrimaryIdentityType())) {
                                null
                            } else {
                                nationalityField.selectedMasterParam
                            }
                        )
                    }
                }
            }
        }

        return result
    }
}
