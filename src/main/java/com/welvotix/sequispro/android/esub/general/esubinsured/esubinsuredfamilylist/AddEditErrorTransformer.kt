/*
 * Picks one Rx stage by its type code: 0 and 1 turn add and edit clicks into form navigation, and
 * any other code replaces an upstream error with one error state, after which the stream
 * completes.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class AddEditErrorTransformer(val type: Int) :
    ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (type) {
            0 -> upstream.map(ClickAddComposer)
            1 -> upstream.map(ClickEditComposer)
            else -> upstream.onErrorReturn(ErrorComposer)
        }
    }

}
