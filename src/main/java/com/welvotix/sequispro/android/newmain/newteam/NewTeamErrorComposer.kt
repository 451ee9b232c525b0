/*
 * Picks one of two singleton mappers by composerType and applies it to the upstream observable:
 * ResetNextActionMapper through upstream.j for 0, ErrorResultMapper through upstream.n for every
 * other value.
 */
package com.welvotix.sequispro.android.newmain.newteam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class NewTeamErrorComposer(val composerType: Int) :
    ObservableTransformer<Any, Any> {

    // composerType 0 handles the reset-next-action stream, any other value the error stream
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (composerType) {
            0 -> upstream.j(ResetNextActionMapper.INSTANCE)
            else -> upstream.n(ErrorResultMapper.INSTANCE)
        }
    }
}
