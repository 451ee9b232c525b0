/*
 * Turns a rider click into navigation to the create or edit rider screen, passing the rider info
 * and any existing rider.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import io.reactivex.rxjava3.functions.Function

internal object ClickRiderComposerFunction : Function<SIProductInfoIntent, List<SIProductInfoState>> {
    override fun apply(intent: SIProductInfoIntent): List<SIProductInfoState> {
        intent as SIProductInfoIntent.ClickRider

        return intent.siProductInfoRiderViewParam.let {
            // With a null riderInfo the list is empty, so the click produces no state.
            listOfNotNull(
                it.riderInfo?.let { riderInfo ->
                    SIProductInfoState.GoToCreateEditRider(
                        riderInfo = riderInfo,
                        siRider = it.siRider
                    )
                }
            )
        }
    }
}
