/*
 * Turns any Throwable into a one-item list holding an Error state with the message
 * StringUtil.getErrorMessage gives for it.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

class EsubMedicalHealthErrorComposer : Function<Throwable, List<EsubMedicalHealthState>> {
    override fun apply(t: Throwable): List<EsubMedicalHealthState> {
        return listOf(EsubMedicalHealthState.Error(StringUtil.getErrorMessage(t)))
    }
}
