package com.welvotix.sequispro.android.choosephonecountrycode

import io.reactivex.rxjava3.core.Observable

/**
 * For each Init, LoadingShimmer comes first, then either SetData or Error.
 */
sealed class ChoosePhoneCountryState {
    data class SetData(val listChoosePhoneCountryViewParam: ArrayList<ChoosePhoneCountryViewParam>): ChoosePhoneCountryState()
    object LoadingShimmer: ChoosePhoneCountryState()
    data class Error(val error: String): ChoosePhoneCountryState()
}

/**
 * A stream of this one state, as the mappers hand it on.
 */
fun <T : Any> T.observer(): Observable<T> = Observable.just(this)
