/*
 * Turns an OnCreateEditRider intent into a one-item list with a ShowRider state, in which every
 * rider entry whose code matches the edited rider is rebuilt around it.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import io.reactivex.rxjava3.functions.Function

class OnCreateEditRiderFunction(
    private val viewModel: SIProductInfoViewModelImpl
) : Function<Any, Any> {
    override fun apply(intent: Any): Any {
        val onCreateEditRider = intent as SIProductInfoIntent.OnCreateEditRider
        val oldData = onCreateEditRider.lastListSIProductInfoRiderViewParam
        // Edits go into a copy, so the intent's own list stays as it was; a list with no match is
        // emitted unchanged.
        val newListSIProductInfoRiderViewParam: MutableList<SIProductInfoRiderViewParam> =
            oldData.toMutableList()
        val newSIRider = onCreateEditRider.newSIRider
        // Entries with no rider info or no rider code are skipped. A match keeps the old rider
        // info and name, clears the error and asks the use case whether the new rider is complete.
        oldData.forEachIndexed(indexed@{ index, siProductInfoRiderViewParam ->
            val oldRider = siProductInfoRiderViewParam.riderInfo ?: return@indexed
            val oldRiderCode = oldRider.riderCode ?: return@indexed
            if (newSIRider.riderCode != oldRiderCode) {
                return@indexed
            }
            newListSIProductInfoRiderViewParam[index] = SIProductInfoRiderViewParam(
                name = oldRider.riderName ?: "",
                isComplete = viewModel.siUsecase.isRiderValid(newSIRider),
                error = "",
                riderInfo = oldRider,
                siRider = newSIRider
            )
        })
        return listOf(SIProductInfoState.ShowRider(
            listSIProductInfoRiderViewParam = newListSIProductInfoRiderViewParam,
            show = true
        ))
    }
}
