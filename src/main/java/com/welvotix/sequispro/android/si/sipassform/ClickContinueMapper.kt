/*
 * Handles a ClickContinue intent on the paged form by re-checking the errors on the current page.
 * It then shows those errors again, swipes to the next page, or, on the last page, builds the form
 * from the seven select fields and submits it. The outer list and the current page edited here are
 * copies, so the intent's lastFieldViewParams keeps its lists. The submit goes through the view
 * model's use case, with a Loading state first and any failure turned into an Error state by the
 * view model's errorTransformer.
 */
package com.welvotix.sequispro.android.si.sipassform

import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickContinueMapper(private val sipfVM: SIPassFormViewModelImpl) : Function<Any, Any> {
    override fun apply(value: Any) = (value as SIPassFormIntent.ClickContinue).run {
        // Shallow copy of the pages, so putting the refreshed page back below does not touch the
        // intent's list.
        val fieldViewParams = lastFieldViewParams.run { ArrayList(this) }

        val currentFieldViewParamIdx = currentIdx
        // currentIdx must be a valid page index or this lookup throws; the page is copied so its
        // fields can be replaced by index while it is being walked.
        val currentFieldViewParams = fieldViewParams[currentFieldViewParamIdx].run { ArrayList(this) }
        // Refresh the shown error of every field on the current page
        currentFieldViewParams.forEachIndexed { index, viewParams ->
            val value = viewParams.value2
            // A field whose shown error differs from its verifier's message gets that message.
            if (viewParams.error != value) {
                currentFieldViewParams[index] = FieldUtil.withError(viewParams, value)
            }
        }
        // Puts the refreshed page back, so the SubmitField state emitted when the check fails
        // carries the new errors.
        fieldViewParams[currentFieldViewParamIdx] = currentFieldViewParams

        // An empty page never passes and falls to the SubmitField branch, just like a page with an
        // error.
        if (currentFieldViewParams.isNotEmpty() && currentFieldViewParams.all { currentFieldViewParam -> currentFieldViewParam.error.isEmpty() }) {
            // Only the last page submits; with seven pages, index 6 submits while index 2 swipes
            // to 3.
            if (currentFieldViewParamIdx == fieldViewParams.run { lastIndex }) {
                // Each answer is looked up by field id across all pages of lastFieldViewParams. A
                // missing field, a field that is not a FieldSelectSingle, or a field with no
                // selection gives null. A customCode that names no enum constant makes valueOf
                // throw here, outside the stream built below.
                val form = SIFormData.SIPassForm(
                    siPassFormAge = FieldUtil.findFieldInNestedLists(sipfVM.ageFieldId, lastFieldViewParams)
                        .run { this as? FieldSelectSingle }
                        ?.selectedMasterParam
                        ?.customCode
                        ?.run { SIFormData.SIPassFormAge.valueOf(this) },
                    siPassFormMaturity = FieldUtil.findFieldInNestedLists(sipfVM.maturityFieldId, lastFieldViewParams)
                        .run { this as? FieldSelectSingle }
                        ?.selectedMasterParam
                        ?.customCode
                        ?.run { SIFormData.SIPassFormMaturity.valueOf(this) },
                    siPassFormFluctuation = FieldUtil.findFieldInNestedLists(sipfVM.fluctuationFieldId, lastFieldViewParams)
                        .run { this as? FieldSelectSingle }
                        ?.selectedMasterParam
                        ?.customCode
                        ?.run { SIFormData.SIPassFormFluctuation.valueOf(this) },
                    siPassFormRisk = FieldUtil.findFieldInNestedLists(sipfVM.riskFieldId, lastFieldViewParams)
                        .run { this as? FieldSelectSingle }
                        ?.selectedMasterParam
                        ?.customCode
                        ?.run { SIFormData.SIPassFormRisk.valueOf(this) },
                    siPassFormSavingAllocation = FieldUtil.findFieldInNestedLists(sipfVM.allocationFieldId, lastFieldViewParams)
                        .run { this as? FieldSelectSingle }
                        ?.selectedMasterParam
                        ?.customCode
                        ?.run { SIFormData.SIPassFormSavingAllocation.valueOf(this) },
                    siPassFormInvestmentObjective = FieldUtil.findFieldInNestedLists(sipfVM.objectiveFieldId, lastFieldViewParams)
                        .run { this as? FieldSelectSingle }
                        ?.selectedMasterParam
                        ?.customCode
                        ?.run { SIFormData.SIPassFormInvestmentObjective.valueOf(this) },
                    siPassFormInvestmentPeriod = FieldUtil.findFieldInNestedLists(sipfVM.periodFieldId, lastFieldViewParams)
                        .run { this as? FieldSelectSingle }
                        ?.selectedMasterParam
                        ?.customCode
                        ?.run { SIFormData.SIPassFormInvestmentPeriod.valueOf(this) }
                )
                // Runs the submit on networkScheduler; ClickContinueFormMapper turns its result
                // into GoToNextScreen, and errorTransformer replaces a failure with an Error
                // state, so the stream completes instead of failing.
                sipfVM.siUsecase.submitPassForm(form)
                    .subscribeOn(sipfVM.networkScheduler)
                    .toObservable()
                    .map(ClickContinueFormMapper(form = form))
                    .compose(sipfVM.errorTransformer)
                    .run {
                        // concatArray subscribes to the submit only after the Loading list is out,
                        // so Loading always comes first.
                        Observable.concatArray(
                            Observable.just(listOf(SIPassFormState.Loading)),
                            this
                        )
                    }
            } else {
                // The page is clear but is not the last, so the form only moves one page forward.
                Observable.just(listOf(SIPassFormState.SwipeToIndex(index = currentFieldViewParamIdx + 1)))
            }
        } else {
            // Re-emits all pages with the refreshed errors and stays on the same page.
            Observable.just(listOf(SIPassFormState.SubmitField(fieldViewParams = fieldViewParams)))
        }
    }
}
