/*
 * Handles a save click by re-verifying every field and either sending the checked list back or
 * saving the lead. If the list is empty or any checked field has a non-empty error, only
 * RefreshComposeField is emitted, so the screen shows the errors and no update is made. Otherwise
 * the six values are read back by the view model's field ids, copied into the lead contract and
 * sent through updateLead on the view model's scheduler. That stream emits StartSave, then
 * FinishSave on success; a failure becomes Error and later HideError.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ClickSaveComposer(
    private val viewModel: NewLeadBasicInfoViewModelImpl,
) : Function<NewLeadBasicInfoIntent, Observable<NewLeadBasicInfoResult>> {
    override fun apply(t: NewLeadBasicInfoIntent): Observable<NewLeadBasicInfoResult> {
        val intentClickSave = (t as NewLeadBasicInfoIntent.ClickSave)
        // Each field is replaced by its withVerify() result, and these checked copies are what go
        // back to the screen and into the contract.
        val listComposeFieldCheckViewParam = intentClickSave.listComposeFieldViewParam.map { composeField ->
            return@map composeField.withVerify()
        }

        val isHasError = listComposeFieldCheckViewParam.any { verifiedComposeField -> verifiedComposeField.error.isNotEmpty() }
        // Example: errors "", "" and "Required" make isHasError true, so only the refreshed list
        // is emitted.
        if(listComposeFieldCheckViewParam.isEmpty() || isHasError){
            return Observable
                .just(NewLeadBasicInfoResult.RefreshComposeField(listComposeFieldCheckViewParam))
        }else{
            return with(viewModel){
                // A missing field or one of another type gives null for that property, and copy
                // then sets it to null. Example: with no field of id yearlySpendingFieldId (5),
                // yearlySpendingCode becomes null.
                val updatedLeadContract = intentClickSave.leadContract.copy(
                    yearlySpendingCode = listComposeFieldCheckViewParam
                        .firstOrNull { field -> field.fieldId == yearlySpendingFieldId }
                        ?.let { yearlySpendField  ->
                            yearlySpendField as? ComposeFieldChooseSearchViewParam
                        }
                        ?.selectedMasterParam
                        ?.customCode,
                    note = listComposeFieldCheckViewParam
                        .firstOrNull { field -> field.fieldId == noteFieldId }
                        ?.let { yearlySpendField  ->
                            yearlySpendField as? ComposeFieldInputViewParam
                        }
                        ?.content,
                    nickname = listComposeFieldCheckViewParam
                        .firstOrNull { field -> field.fieldId == nicknameFieldId }
                        ?.let { yearlySpendField  ->
                            yearlySpendField as? ComposeFieldInputViewParam
                        }
                        ?.content,
                    residentialType = listComposeFieldCheckViewParam
                        .firstOrNull { field -> field.fieldId == residentialFieldId }
                        ?.let { yearlySpendField  ->
                            yearlySpendField as? ComposeFieldInputViewParam
                        }
                        ?.content,
                    dependants = listComposeFieldCheckViewParam
                        .firstOrNull { field -> field.fieldId == dependantsFieldId }
                        ?.let { yearlySpendField  ->
                            yearlySpendField as? ComposeFieldInputViewParam
                        }
                        ?.content,
                    hobby = listComposeFieldCheckViewParam
                        .firstOrNull { field -> field.fieldId == hobbyFieldId }
                        ?.let { hobbyField  ->
                            hobbyField as? ComposeFieldInputViewParam
                        }
                        ?.content,

                    )
                // A null lead id is sent as 0L. errorComposer comes before startWithItem, so
                // StartSave is always first and a failure ends only this inner stream, not the
                // outer flatMap.
                leadUsecase
                    .updateLead(
                        updatedLeadContract.id ?: 0L,
                        updatedLeadContract
                    )
                    .subscribeOn(scheduler)
                    .toObservable()
                    .map(ClickSaveSuccessMapper)
                    .compose(errorComposer)
                    .startWithItem(NewLeadBasicInfoResult.StartSave)
            }
        }
    }
}
