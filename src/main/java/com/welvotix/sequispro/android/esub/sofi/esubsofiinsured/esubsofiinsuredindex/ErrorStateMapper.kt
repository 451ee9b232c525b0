/*
 * Turns any Throwable into a one-element state list holding an Error with its message, so an Rx
 * stream can report a failure as ordinary state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredindex

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorStateMapper: Function<Throwable, List<EsubSOFIInsuredIndexState>> {

    override fun apply(it: Throwable): List<EsubSOFIInsuredIndexState> {
        return listOf(
            EsubSOFIInsuredIndexState.Error(
                StringUtil.getErrorMessage(it)
            ) as EsubSOFIInsuredIndexState
        )
    }
}
