/*
 * Replaces a failed premium reload with two states: an Error carrying the failure's message,
 * followed by ShowPremiumError, so the premium banner still gets a state.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.util.getErrorMessage
import io.reactivex.rxjava3.functions.Function

internal object ReloadPremiumErrorFunction : Function<Throwable, List<EsubIndexState>> {
    override fun apply(throwable: Throwable): List<EsubIndexState> {
        return listOf(
            EsubIndexState.Error(throwable.getErrorMessage()),
            EsubIndexState.ShowPremiumError,
        )
    }
}
