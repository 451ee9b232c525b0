/*
 * Turns a Throwable into a short result stream that first reports a message built by StringUtil
 * and later withdraws it, both landing in the Initialized state's error field.
 */
package com.welvotix.sequispro.android.leaderboard.index

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal object ErrorComposer :
    Function<Throwable, Observable<LeaderboardIndexResult>> {
    /**
     * The undelayed Error is emitted on subscription, so it always precedes HideError regardless
     * of the order of merge's arguments.
     */
    override fun apply(error: Throwable): Observable<LeaderboardIndexResult> {
        // Shows the error and hides it again after five seconds
        return Observable.merge(
            Observable.just<LeaderboardIndexResult>(LeaderboardIndexResult.HideError)
                .delay(5000L, TimeUnit.MILLISECONDS, Schedulers.computation()),
            Observable.just(LeaderboardIndexResult.Error(StringUtil.getErrorMessage(error)))
        )
    }
}
