/*
 * Turns a ClickContinue intent into screen states by checking every field and then either sending
 * the form back or running the network save. If the list is empty or any field has an error, the
 * checked fields go back in a single SubmitField state. Otherwise Loading is emitted first. After
 * that, any previous top-up is deleted, the new one is created on the view model's network
 * scheduler, and the stream ends in CreateSuccess or in an Error state from the view model's
 * errorTransformer.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopupcreate

import com.welvotix.sequispro.android.core.entity.SIUnscheduledTopUp
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ClickContinueComposer(
    private val viewModel: SIUnscheduledTopUpCreateViewModelImpl,
) : Function<SIUnscheduledTopUpCreateIntent, ObservableSource<List<SIUnscheduledTopUpCreateState>>> {
    override fun apply(intent: SIUnscheduledTopUpCreateIntent): ObservableSource<List<SIUnscheduledTopUpCreateState>> {
        // Only ClickContinue may reach this composer; any other intent type fails this cast.
        intent as SIUnscheduledTopUpCreateIntent.ClickContinue

        // Verify all fields
        val verifiedListFieldViewParam = intent.lastListFieldViewParam.mapIndexed { _, fieldViewParam ->
            val errorMessage = fieldViewParam.verify()
            // A field passes when verify returns an empty message. A failing field is replaced by
            // what FieldUtil.withError returns for it, and a passing field is kept as the same
            // object.
            return@mapIndexed if (errorMessage.isEmpty()) {
                fieldViewParam
            } else {
                FieldUtil.withError(fieldViewParam, errorMessage)
            }
        }

        // An empty field list is not submittable, so it comes back as an unchanged SubmitField.
        return if (verifiedListFieldViewParam.isNotEmpty() &&
            verifiedListFieldViewParam.none { it.error.isNotEmpty() }
        ) {
            // The fields are read from the intent's list. This is safe because, once every field
            // has passed, the checked list holds the same objects.
            val siNumberFieldViewParam = FieldUtil.findFieldById(viewModel.siNumberFieldId, intent.lastListFieldViewParam)
            // A field of another type, or text that is not an integer, gives null, which the
            // create call later sends as 0.
            val siNumberString = (siNumberFieldViewParam as? FieldInput)?.content?.toIntOrNull()

            val amountFieldViewParam = FieldUtil.findFieldById(viewModel.amountFieldId, intent.lastListFieldViewParam)
            // Text that does not parse as a double gives null, which the create call later sends
            // as 0.0.
            val amountDouble = (amountFieldViewParam as? FieldInputMask)?.content?.toDoubleOrNull()

            val siUnscheduledTopUp: SIUnscheduledTopUp = SIUnscheduledTopUp(
                policyYear = siNumberString,
                amount = amountDouble,
            )

            // concat subscribes to the network chain only after Loading is emitted, so Loading
            // always comes first. A failed delete is swallowed by onErrorComplete. A failed create
            // ends as an Error state after Loading, because errorTransformer turns it into a
            // value.
            Observable.concat(
                Observable.just(
                    listOf<SIUnscheduledTopUpCreateState>(SIUnscheduledTopUpCreateState.Loading),
                ),
                // The previous top-up, if any, goes first; its failure does not stop the new one
                (
                    intent.lastSIUnscheduledTopUp
                        ?.policyYear
                        ?.let { viewModel.siUsecase.deleteUnscheduledTopUp(it.toInt(), intent.siNumber)
                        } ?: Completable.complete()
                    )
                    .onErrorComplete()
                    .andThen(
                        viewModel.siUsecase.createUnscheduledTopUp(
                            intent.siNumber,
                            siUnscheduledTopUp.amount ?: 0.0,
                            siUnscheduledTopUp.policyYear ?: 0
                        ),
                    )
                    .subscribeOn(viewModel.networkScheduler)
                    .andThen(
                        Observable
                            .just(
                                listOf<SIUnscheduledTopUpCreateState>(
                                    SIUnscheduledTopUpCreateState.CreateSuccess,
                                ),
                            ),
                    )
                    .compose(viewModel.errorTransformer),
            )
        } else {
            // The fields go back with their error messages attached so the form can show them.
            Observable.just(
                listOf<SIUnscheduledTopUpCreateState>(
                    SIUnscheduledTopUpCreateState.SubmitField(
                        listFieldViewParam = verifiedListFieldViewParam,
                    ),
                ),
            )
        }
    }
}
