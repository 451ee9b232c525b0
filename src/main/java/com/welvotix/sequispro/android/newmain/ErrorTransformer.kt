/*
 * Stops a failure from ending a result stream and turns it into an Error result.
 */
package com.welvotix.sequispro.android.newmain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorTransformer : ObservableTransformer<NewMainResult, NewMainResult> {
    override fun apply(results: Observable<NewMainResult>): ObservableSource<NewMainResult> {
        // onErrorReturn emits one Error and then completes. Because it is applied inside each
        // inner stream, the outer intent stream keeps running.
        return results.onErrorReturn(ErrorResultMapper)
    }
}
