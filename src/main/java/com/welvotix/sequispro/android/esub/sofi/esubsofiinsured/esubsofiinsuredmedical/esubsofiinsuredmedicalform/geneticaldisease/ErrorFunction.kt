/*
 * Maps a Throwable from the stream into a one-element list holding an Error state, with the
 * message taken from StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorFunction : Function<Throwable, Any> {

    override fun apply(t: Throwable): Any {
        val errorMessage = StringUtil.getErrorMessage(t)
        val state = EsubSOFIInsuredMedicalGeneticalDiseaseState.Error(
            error = errorMessage
        )
        return listOf(state)
    }
}
