/*
 * Converts a stream failure into results that show an error message and later clear it;
 * errorComposer uses it so a failed request completes instead of terminating the state stream.
 */
package com.welvotix.sequispro.android.newmain.newteam

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

// shows the error message and hides it again after five seconds
internal object ErrorToResultMapper : Function<Throwable, ObservableSource<NewTeamResult>> {
    /**
     * The Error result is emitted at once; HideError, though listed first, arrives 5000 ms later
     * on the computation scheduler.
     */
    override fun apply(error: Throwable): ObservableSource<NewTeamResult> =
        Observable.merge(
            Observable.just<NewTeamResult>(NewTeamResult.HideError)
                .delay(5000, TimeUnit.MILLISECONDS, Schedulers.computation()),
            Observable.just(NewTeamResult.Error(StringUtil.getErrorMessage(error)))
        )
}
