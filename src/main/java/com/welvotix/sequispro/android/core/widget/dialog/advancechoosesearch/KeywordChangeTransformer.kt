/*
 * Maps each keyword-change intent to exactly one output through KeywordChangeMapper, keeping the
 * order, and an exception from the mapper ends the stream with an error.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class KeywordChangeTransformer : ObservableTransformer<AdvanceChooseSearchIntent.OnKeywordChange, Any> {
    override fun apply(upstream: Observable<AdvanceChooseSearchIntent.OnKeywordChange>): ObservableSource<Any> {
        return upstream.map(KeywordChangeMapper)
    }
}
