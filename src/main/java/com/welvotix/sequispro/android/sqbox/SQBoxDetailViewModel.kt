/*
 * Holds the detail screen's intent relay and turns intents into one state stream. ResultMerger
 * splits the intents by type, each handler maps them to results, and a scan reducer folds those
 * results into SQBoxDetailState. The transformers are fields because the handlers receive this
 * view model and compose them.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.core.usecase.DownloadFileUsecase
import com.welvotix.sequispro.android.sqbox.useCase.GetSQBoxUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import com.jakewharton.rxrelay3.PublishRelay
import java.util.Collections

class SQBoxDetailViewModel(
    val sqBoxUseCase: GetSQBoxUseCase,
    val downloadFileUseCase: DownloadFileUsecase,
    val scheduler: Scheduler
) : ViewModel() {

    /**
     * A PublishRelay delivers only to current subscribers, so intents sent before listen is
     * subscribed are dropped.
     */
    val intentRelay = PublishRelay.create<Any>()

    // Splits the intent stream by type and merges the results of every branch
    val toResult = ObservableTransformer<Any, SQBoxDetailResult> {
        it.publish(ResultMerger(this@SQBoxDetailViewModel))
    }

    val shareFileIntent = ObservableTransformer<Any, SQBoxDetailResult> {
        it.flatMap(ShareFileIntentHandler(this@SQBoxDetailViewModel))
    }

    val initProcessor = ObservableTransformer<Any, SQBoxDetailResult> {
        it.flatMap(InitIntentHandler(this@SQBoxDetailViewModel))
    }

    /**
     * Used by InitIntentHandler; it turns any error into one final UpdateError item.
     */
    val errorHandler = ObservableTransformer<SQBoxDetailResult, SQBoxDetailResult> {
        it.onErrorReturn(ErrorToUpdateError.instance)
    }

    /**
     * Each subscription runs its own scan from a default SQBoxDetailState, so state is not shared
     * between subscribers.
     */
    fun listen(): Observable<SQBoxDetailState> {
        // For UpdateShareFile, the first file makes listFile a one-entry map, and later files add
        // entries. A repeated url replaces its file: {a→f1} plus (a, f2) gives {a→f2}.
        val state = intentRelay.compose(toResult).scan(
            SQBoxDetailState()
        ) { s, r ->
            when (r) {
                is SQBoxDetailResult.UpdateLoading -> s.copy(error = "", isLoading = true)
                is SQBoxDetailResult.UpdateError -> s.copy(error = r.error, isLoading = false)
                is SQBoxDetailResult.UpdateResponse -> s.copy(
                    response = r.response,
                    isLoading = false,
                    error = ""
                )
                is SQBoxDetailResult.UpdateShareFile -> s.copy(
                    shareFile = Pair(r.file, r.type),
                    listFile = if (s.listFile!!.isEmpty()) Collections.singletonMap(
                        r.url,
                        r.file
                    ) else s.listFile!!.plus(
                        Pair(r
                        .url, r.file)
                    ),
                    errorShareFile = "",
                    loadingShareFile = false
                )
                is SQBoxDetailResult.UpdateErrorShareFile -> s.copy(errorShareFile = r.error, loadingShareFile = false)
                is SQBoxDetailResult.UpdateLoadingShare -> s.copy(loadingShareFile = true,errorShareFile = "")
                SQBoxDetailResult.FinishShareFile->s.copy(shareFile = null,errorShareFile = "",loadingShareFile = false)
            }
        }
        // scan emits its seed first; skipping it means subscribers see only states produced by a
        // result.
        return state.skip(1)
    }
}
