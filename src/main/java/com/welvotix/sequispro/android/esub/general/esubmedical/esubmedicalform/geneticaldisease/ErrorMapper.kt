/*
 * Turns a Throwable into a one-item list holding an Error state with the message from
 * StringUtil.getErrorMessage; any other input throws ClassCastException.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.geneticaldisease

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

class ErrorMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val e = t as? Throwable ?: throw ClassCastException()

        return listOf(EsubMedicalGeneticalDiseaseState.Error(StringUtil.getErrorMessage(e)))
    }
}
