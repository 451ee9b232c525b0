/*
 * Validates every field when Continue is pressed and decides where to go next. Each field is
 * re-verified and its error updated, and any error, or an empty list, sends the fields back for
 * display. Valid input either moves to the next screen with the rebuilt policy holder or, when the
 * screen came from the SI index with an existing SI number, saves the SI first. In the saving case
 * it emits Loading and then the mapped save result, and a failed save becomes an Error state
 * through errorComposer.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ClickContinueMapper(val viewModel: SIPolicyHolderViewModelImpl): Function<SIPolicyHolderIntent, Observable<List<SIPolicyHolderState>>> {
    override fun apply(t: SIPolicyHolderIntent): Observable<List<SIPolicyHolderState>> {
        return t
            .let { it as SIPolicyHolderIntent.ClickContinue }
            .run {
                lastListFieldViewParam
                    .mapIndexed { index, it ->
                        var result: FieldViewParam = it
                        // verify yields the error text for the field's current content, empty when
                        // valid; a new copy is made through FieldUtil.withError only when that
                        // text differs from the error already shown.
                        val value = result.verify()
                        if (result.error != value) {
                            result = FieldUtil.withError(result, value)
                        }
                        result
                    }
                    .let { newFieldList ->
                        if (newFieldList.isEmpty() || newFieldList.any { it.error.isNotEmpty() }) {
                            Observable.just(
                                listOf<SIPolicyHolderState>(SIPolicyHolderState.SubmitField(newFieldList))
                            )
                        } else {
                            // Saving happens only when both conditions hold; for example, coming
                            // from the SI index with a null or empty siNumber still goes to the
                            // next screen without saving.
                            val maybeIsEligibleForSub = isFromSIIndex &&
                                    latestSIFormData.siNumber?.isNotEmpty() == true

                            if (!maybeIsEligibleForSub) {
                                Observable.just(
                                    listOf<SIPolicyHolderState>(
                                        SIPolicyHolderState.GoToNextScreen(
                                            latestSIFormData.copy(
                                                siPolicyHolder = viewModel.buildPolicyHolder(lastListFieldViewParam)
                                            )
                                        )
                                    )
                                )
                            } else {
                                latestSIFormData
                                    .run {
                                        val newSIFormData = copy(
                                            siPolicyHolder = viewModel.buildPolicyHolder(lastListFieldViewParam)
                                        )

                                        // concat subscribes to the save only after Loading is
                                        // emitted, so Loading always comes first; the save runs on
                                        // the io scheduler, and on success
                                        // ClickContinueResultMapper turns the response into
                                        // GoBack.
                                        Observable.concat(
                                            Observable.just(listOf(SIPolicyHolderState.Loading)),
                                            viewModel.siUsecase
                                                .saveSI(newSIFormData, siNumber ?: "")
                                                .subscribeOn(viewModel.networkScheduler)
                                                .toObservable()
                                                .map(ClickContinueResultMapper(newSIFormData))
                                                .compose(viewModel.errorComposer)
                                        )
                                    }
                            }
                        }
                    }
            }
    }
}
