/*
 * Turns a save tap into a stream of results. Every compose field is checked again, and only when
 * all of them pass is the lead rebuilt from the field values and sent to the update usecase. On
 * success the stream starts with StartSave and ends with FinishSave. If any field fails, a single
 * RefreshComposeField carries the checked fields so their error texts reach the state.
 */
package com.welvotix.sequispro.android.newlead.work

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Reads the field ids, leadUsecase, scheduler and errorComposer from the view model, so these ids
 * must match the ones ListenReducer uses when it builds the fields.
 */
class ClickSaveFunction(
        private val viewModel: NewLeadWorkViewModelImpl
): Function<NewLeadWorkIntent, Observable<NewLeadWorkResult>> {

    override fun apply(intent: NewLeadWorkIntent): Observable<NewLeadWorkResult> {
        // Precondition: only ClickSave intents may be routed here; any other intent type throws
        // ClassCastException at this cast.
        intent as NewLeadWorkIntent.ClickSave
        // resultList holds each field after withVerify(); the error string on each result decides
        // below whether the save may go on.
        val resultList = intent.listComposeFieldViewParam.map { composeField ->
            composeField.withVerify()
        }
        viewModel.run {
            // An empty field list also takes the refresh branch, so nothing is saved before init
            // has built the fields.
            return if (resultList.isNotEmpty() && resultList.none { it.error.isNotEmpty() }) {
                val current = intent.leadContract
                // Each property comes from the field with the matching id. If that field is
                // missing or has another type, the as? cast gives null, and the copy writes null
                // instead of keeping the current value. Pick fields store the selected item's
                // customCode, or null when nothing is selected.
                val newLead = current.copy(
                        officeTel = (resultList.firstOrNull { it.fieldId == officeTelFieldId } as? ComposeFieldInputViewParam)?.content,
                        industryIdCode = (resultList.firstOrNull { it.fieldId == industryFieldId } as? ComposeFieldChooseSearchViewParam)?.selectedMasterParam?.customCode,
                        jobCategoryIdCode = (resultList.firstOrNull { it.fieldId == jobCategoryFieldId } as? ComposeFieldChooseSearchViewParam)?.selectedMasterParam?.customCode,
                        incomeCode = (resultList.firstOrNull { it.fieldId == incomeFieldId } as? ComposeFieldChooseSearchViewParam)?.selectedMasterParam?.customCode,
                        otherIncomeCode = (resultList.firstOrNull { it.fieldId == otherIncomeSelectFieldId } as? ComposeFieldChooseSearchViewParam)?.selectedMasterParam?.customCode,
                        otherIncomeSource = (resultList.firstOrNull { it.fieldId == otherIncomeFieldId } as? ComposeFieldInputViewParam)?.content,

                        incomeSourceCode = (resultList.firstOrNull { it.fieldId == incomeSourceFieldId } as? ComposeFieldChooseSearchViewParam)?.selectedMasterParam?.customCode,

                        otherIndustry = (resultList.firstOrNull { it.fieldId == otherIndustryFieldId } as? ComposeFieldInputViewParam)?.content,
                        otherJobCategory = (resultList.firstOrNull { it.fieldId == otherJobCategoryFieldId } as? ComposeFieldInputViewParam)?.content,
                        companyName = (resultList.firstOrNull { it.fieldId == companyNameFieldId } as? ComposeFieldInputViewParam)?.content,
                )
                // StartSave goes out first, before the update runs on the view model's scheduler.
                // The response is then mapped to FinishSave, and failures pass through
                // errorComposer. A null lead id is sent as 0L.
                leadUsecase.updateLead(newLead.id ?: 0L, newLead)
                        .subscribeOn(scheduler)
                        .toObservable()
                        .map(ClickSaveResultMapper())
                        .compose(errorComposer)
                        .startWithArray(
                                NewLeadWorkResult.StartSave
                        )
            }
            else {
                // A single emission with no usecase call; the reducer swaps in the checked list
                // with its errors.
                Observable.just(
                        NewLeadWorkResult.RefreshComposeField(
                                listComposeField = resultList
                        )
                )
            }
        }
    }
}
