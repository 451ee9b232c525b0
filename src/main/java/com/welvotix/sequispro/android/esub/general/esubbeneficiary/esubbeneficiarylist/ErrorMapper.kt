/*
 * Converts a stream failure into one Error state that carries the message
 * StringUtil.getErrorMessage builds from the throwable.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal object ErrorMapper : Function<Throwable, List<EsubBeneficiaryListState>> {
    override fun apply(throwable: Throwable): List<EsubBeneficiaryListState> {
        return listOf(
            EsubBeneficiaryListState.Error(StringUtil.getErrorMessage(throwable))
        )
    }
}
