/*
 * Splits one shared intent stream by intent type, sends each type to its handler and merges all
 * results back into one stream.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

class ResultMerger(private val viewModel: SQBoxDetailViewModel):Function<Any,Observable<SQBoxDetailResult>>{
    override fun apply(t: Any): Observable<SQBoxDetailResult> {
        // publish passes in the shared upstream, so the three ofType branches read one
        // subscription rather than each subscribing separately.
        @Suppress("UNCHECKED_CHECK","UNCHECKED_CAST")
        val observable:Observable<Any> = t as Observable<Any>
        val init:Observable<SQBoxDetailResult>
        val shareFile:Observable<SQBoxDetailResult>
        val endShareFile:Observable<SQBoxDetailResult>
        init=observable.ofType(SQBoxDetailIntent.Init::class.java).compose(viewModel.initProcessor)
        shareFile=observable.ofType(SQBoxDetailIntent.ShareFile::class.java)
                .compose(viewModel.shareFileIntent)
        endShareFile=observable.ofType(SQBoxDetailIntent.FinishShareFile::class.java)
                .map(FinishShareFileMapper.instance)
        // flatMap with identity and Int.MAX_VALUE subscribes to all three branches at once, so
        // results interleave in the order they arrive.
        return Observable.fromIterable(listOf(init, shareFile,endShareFile)).flatMap(Functions.identity(), Int.MAX_VALUE)
    }
}
