/*
 * Downloads a leaderboard PDF into the view model's cacheDir and reports where it went:
 * StartOnClickSeePdf is emitted first, then FinishOnClickSeePdf after the download completes,
 * passed through seePdfObserveOn.
 */
package com.welvotix.sequispro.android.leaderboard.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.io.File

internal class SeePdfComposer(private val viewModel: LeaderboardIndexViewModelImpl) :
    Function<LeaderboardIndexIntent.OnClickSeePdf, Observable<LeaderboardIndexResult>> {
    override fun apply(intent: LeaderboardIndexIntent.OnClickSeePdf): Observable<LeaderboardIndexResult> {

        // The name depends only on type and month, so asking again for the same type and period
        // writes to the same cache file.
        val fileName = "${intent.type}_${intent.period.toString("MMMYYYY")}.pdf"
        val filePath = File(viewModel.cacheDir, fileName).absolutePath

        // Emits once the PDF has been written to the cache directory
        val getLists = viewModel.usecase.getLeaderboardPdf(intent.period.toString("YYYY-MM"), intent.type, intent.sortBy, filePath)
                .subscribeOn(viewModel.networkScheduler)
                .toSingleDefault("")
            .toObservable()
            .map<LeaderboardIndexResult> {
                // The result carries the bare file name, not filePath; toSingleDefault gives the
                // completed download a value so this map runs once.
                LeaderboardIndexResult.FinishOnClickSeePdf(fileName)
            }
            .compose(viewModel.seePdfObserveOn)

        return Observable.concat(
            Observable.just(LeaderboardIndexResult.StartOnClickSeePdf),
            getLists
        )
    }
}
