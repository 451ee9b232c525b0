/*
 * Resolves the file for a ShareFile intent, from the intent's listFile cache or by downloading. It
 * emits UpdateLoadingShare first, then wraps the file as UpdateShareFile.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ShareFileIntentHandler(private val viewModel: SQBoxDetailViewModel) : Function<Any, Observable<SQBoxDetailResult>> {
    override fun apply(t: Any): Observable<SQBoxDetailResult> {
        val intent=t as SQBoxDetailIntent.ShareFile
        // Reuse an already downloaded file when one is cached for this url
        val updateShareFile=if (intent.listFile[intent.url] != null){
            Single.just(intent.listFile[intent.url]!!)
        }else{
            // Only this branch downloads; subscribeOn puts both branches on the view model's
            // scheduler.
            viewModel.downloadFileUseCase.downloadFile(intent.url, intent.fileName)
        }.toObservable().subscribeOn(viewModel.scheduler)
                .map(FileToUpdateShareFile(intent))

        // onErrorReturn keeps a failed download from reaching the merged stream as an error and
        // emits UpdateErrorShareFile instead.
        return Observable.concat(Observable.just<SQBoxDetailResult>(SQBoxDetailResult.UpdateLoadingShare()),updateShareFile)
                .onErrorReturn(ErrorToUpdateErrorShareFile.instance)
    }

}
