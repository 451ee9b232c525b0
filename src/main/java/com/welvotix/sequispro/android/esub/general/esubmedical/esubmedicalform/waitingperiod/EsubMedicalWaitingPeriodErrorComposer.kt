/*
 * Turns a failure into a one-item list holding an Error state, whose message comes from
 * StringUtil.getErrorMessage, shaped as an RxJava Function from Throwable to states.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

class EsubMedicalWaitingPeriodErrorComposer : Function<Throwable, List<EsubMedicalWaitingPeriodState>> {
    override fun apply(throwable: Throwable): List<EsubMedicalWaitingPeriodState> {
        return listOf(
            EsubMedicalWaitingPeriodState.Error(
                StringUtil.getErrorMessage(
                    throwable
                )
            )
        )
    }
}
