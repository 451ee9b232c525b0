/*
 * Maps a failure to one Error state whose text comes from StringUtil.getErrorMessage, emitted by a
 * single-item Observable so it can stand in for a failed stream.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofierror.esubsofierrorlist

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer : Function<Throwable, ObservableSource<EsubSOFIErrorListState.Error>> {
    override fun apply(throwable: Throwable): ObservableSource<EsubSOFIErrorListState.Error> {
        return Observable.just(EsubSOFIErrorListState.Error(StringUtil.getErrorMessage(throwable)))
    }
}
