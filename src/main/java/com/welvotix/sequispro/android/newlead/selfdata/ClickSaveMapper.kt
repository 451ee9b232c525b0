package com.welvotix.sequispro.android.newlead.selfdata

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldDateViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldPhoneNumberViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Checks every field; with no error it saves the personal data in the lead, otherwise it shows the fields with their
 * messages.
 */
class ClickSaveMapper(
    private val viewModel: NewLeadSelfDataViewModelImpl,
) : Function<Any, Observable<Any>> {

    override fun apply(intent: Any): Observable<Any> {
        intent as NewLeadSelfDataIntent.ClickSave
        val fields = intent.listComposeFieldViewParam.map { it.withVerify() }
        if (fields.any { it.error.isNotEmpty() }) {
            return Observable.just(NewLeadSelfDataResult.RefreshComposeField(fields))
        }
        return viewModel.run {
            fun text(id: Int) = (fields.firstOrNull { it.fieldId == id } as? ComposeFieldInputViewParam)?.takeIf { it.isVisible }?.content
            fun code(id: Int) = (fields.firstOrNull { it.fieldId == id } as? ComposeFieldChooseSearchViewParam)?.takeIf { it.isVisible }
                ?.selectedMasterParam?.customCode
            val phone = fields.firstOrNull { it.fieldId == phoneFieldId } as? ComposeFieldPhoneNumberViewParam
            val lead = intent.leadContract.copy(
                name = text(nameFieldId),
                genderCode = code(genderFieldId),
                religionCode = code(religionFieldId),
                marriageStatusCode = code(maritalStatusFieldId),
                birthday = (fields.firstOrNull { it.fieldId == birthdateFieldId } as? ComposeFieldDateViewParam)?.selectedDate
                    ?.toString("yyyy-MM-dd"),
                placeOfBirth = text(birthPlaceFieldId),
                certiTypeCode = code(identityTypeFieldId),
                certiCode = text(identityNumberFieldId),
                nationalityCode = code(nationalityFieldId),
                mobileCountryCode = phone?.countryCode,
                mobileLocalNumber = phone?.phoneNumber,
                email = text(emailFieldId),
            )
            leadUsecase.updateLead(lead.id ?: 0L, lead)
                .subscribeOn(scheduler)
                .toObservable()
                .map { NewLeadSelfDataResult.FinishSave as Any }
                .compose(errorComposer)
                .startWithItem(NewLeadSelfDataResult.StartSave)
        }
    }
}
