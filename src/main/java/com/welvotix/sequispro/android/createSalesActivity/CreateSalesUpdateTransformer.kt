/*
 * Maps each item one-to-one, with UpdateValueMapper for kind 0 and UpdateLeadMapper for every
 * other kind, without filtering anything.
 */
package com.welvotix.sequispro.android.createSalesActivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class CreateSalesUpdateTransformer(
    private val kind: Int
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (kind) {
        0 -> upstream.map(UpdateValueMapper)
        else -> upstream.map(UpdateLeadMapper)
    }
}
