/*
 * Converts any Throwable into a one-element state list holding Error with the text from
 * StringUtil.getErrorMessage, in the shape RxJava's onErrorReturn takes.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

class EsubInsuranceInfoIndexErrorMapper: Function<Throwable, List<EsubInsuranceInfoIndexState>> {
    override fun apply(it: Throwable): List<EsubInsuranceInfoIndexState> {
        return listOf(EsubInsuranceInfoIndexState.Error(
            StringUtil.getErrorMessage(it)
        ))
    }
}
