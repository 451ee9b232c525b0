/*
 * Turns reload intents into index rows, one per insurance form type, each with a number, title and
 * status icons. The view model holds two instances: the routing one filters Reload intents and
 * composes them through the view model's reloadComposer, which maps each Reload to a one-element
 * list holding ShowData. Each Reload yields exactly one state list, and an exception thrown while
 * building it ends the stream with an error.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex

import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.EsubInsuranceInfoFormType

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// kind 0 builds the form list for a reload intent; any other kind routes incoming intents to it
class EsubInsuranceInfoIndexComposer(
    private val viewModel: EsubInsuranceInfoIndexViewModelImpl,
    private val kind: Int
): ObservableTransformer<EsubInsuranceInfoIndexIntent, List<EsubInsuranceInfoIndexState>>
{
    override fun apply(upstream: Observable<EsubInsuranceInfoIndexIntent>): ObservableSource<
            List<EsubInsuranceInfoIndexState>> {
        return when(kind) {
            0 -> upstream
                .map {
                    // The cast holds because the routing instance filters with ofType before
                    // composing; any other intent reaching this instance would throw
                    // ClassCastException.
                    val reload = it as EsubInsuranceInfoIndexIntent.Reload
                    val types = EsubInsuranceInfoFormType.values()
                    val list = ArrayList<EsubIndexViewParam>(types.size)
                    var number = 1
                    types.forEach {
                        // Errors outrank completeness: a form with one counted error is ERROR even
                        // if verifyInsuranceInfo would return true.
                        val completionStatus = when {
                            viewModel.verifierUsecase.countInsuranceErrors(it, reload.esub) > 0 -> EsubCompletionStatus.ERROR
                            viewModel.verifierUsecase.verifyInsuranceInfo(it, reload.esub) -> EsubCompletionStatus.COMPLETE
                            else -> EsubCompletionStatus.NOT_COMPLETE
                        }
                        // Titles are picked by enum position, so only the first two form types are
                        // handled; a third constant would throw and end the stream.
                        val titleId = when (it.ordinal) {
                            0 -> 2132017341
                            1 -> 2132018753
                            else -> throw Exception("Invalid type")
                        }
                        val icon = when (completionStatus) {
                            EsubCompletionStatus.ERROR -> 2131230868
                            EsubCompletionStatus.COMPLETE -> 2131230865
                            EsubCompletionStatus.NOT_COMPLETE -> 2131230866
                        }
                        // ERROR and COMPLETE share one dropdown resource; only NOT_COMPLETE uses
                        // another.
                        val dropdownIcon = when (completionStatus) {
                            EsubCompletionStatus.ERROR -> 2131100367
                            EsubCompletionStatus.COMPLETE -> 2131100367
                            EsubCompletionStatus.NOT_COMPLETE -> 2131100296
                        }
                        // The enum name is the row key, and numbering follows enum order from 1,
                        // so the first type shows "1" and the second "2".
                        list.add(EsubIndexViewParam(
                            it.name,
                            viewModel.resourceUsecase.getString(titleId),
                            (number++).toString(),
                            dropdownIcon,
                            icon
                        ))
                    }
                    return@map listOf<EsubInsuranceInfoIndexState>(
                        EsubInsuranceInfoIndexState.ShowData(list)
                    )
                }
            else -> Observable.merge(
                listOf(
                    upstream
                        .ofType(EsubInsuranceInfoIndexIntent.Reload::class.java)
                        .compose(viewModel.reloadComposer)
                )
            )
        }
    }

}
