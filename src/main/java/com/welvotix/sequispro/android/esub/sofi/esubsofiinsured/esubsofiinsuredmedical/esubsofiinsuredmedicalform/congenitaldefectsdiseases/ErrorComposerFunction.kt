/*
 * Wraps a Throwable's message, from StringUtil, in a one-item list holding an Error state; any
 * other input fails the cast.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorComposerFunction() : Function<Any, Any> {
    override fun apply(input: Any): Any {
        return listOf(
            EsubSOFIInsuredMedicalCongenitalDefectsDiseasesState.Error(
                error = StringUtil.getErrorMessage(input as Throwable)
            )
        )
    }
}
