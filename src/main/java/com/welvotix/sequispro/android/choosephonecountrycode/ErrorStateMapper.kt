/*
 * Maps any Throwable to a stream that emits exactly one Error state, taking its text from
 * StringUtil.getErrorMessage. It serves as ErrorComposer's fallback.
 */
package com.welvotix.sequispro.android.choosephonecountrycode

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

object ErrorStateMapper: Function<Throwable, ObservableSource<ChoosePhoneCountryState>> {

    override fun apply(it: Throwable): ObservableSource<ChoosePhoneCountryState> {
        val error = StringUtil.getErrorMessage(it)
        return ChoosePhoneCountryState.Error(error).observer()
    }

}
