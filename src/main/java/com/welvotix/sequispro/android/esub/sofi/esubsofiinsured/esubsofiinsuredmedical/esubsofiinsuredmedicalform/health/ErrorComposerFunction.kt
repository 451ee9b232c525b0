/*
 * Maps any Throwable to a list with exactly one Error state whose message comes from
 * StringUtil.getErrorMessage. The Iterable return type matches the other per-intent functions that
 * feed flatMapIterable.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorComposerFunction
    : Function<Throwable, Iterable<EsubSOFIInsuredMedicalHealthState>> {
    override fun apply(throwable: Throwable): Iterable<EsubSOFIInsuredMedicalHealthState> {
        return listOf(
                EsubSOFIInsuredMedicalHealthState.Error(
                        StringUtil.getErrorMessage(throwable)
                )
        )
    }

}
