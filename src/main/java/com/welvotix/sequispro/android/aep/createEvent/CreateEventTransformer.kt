/*
 * Routes an upstream stream of events to one of several processing functions, all bound to the
 * same view model, choosing the branch once per apply call from the integer mode fixed at
 * construction.
 */
package com.welvotix.sequispro.android.aep.createEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.operators.observable.ObservablePublishSelector

class CreateEventTransformer(private val viewModel: CreateEventViewModelImpl, private val mode: Int) : ObservableTransformer<Any, Any?> {
    override fun apply(observable: Observable<Any>): ObservableSource<Any?> {
        return when (mode) {
            // The edit, create and init modes share one shape: only the function object differs,
            // and each passes Int.MAX_VALUE as the second argument to f.
            MODE_EDIT -> observable.f(EditEventProcessorFunction(viewModel), Int.MAX_VALUE)
            MODE_CREATE -> observable.f(CreateEventProcessorFunction(viewModel), Int.MAX_VALUE)
            MODE_INIT -> observable.f(InitProcessorFunction(viewModel), Int.MAX_VALUE)
            // RxJava's publish-selector operator shares one subscription to the upstream among
            // every stream the selector function builds from it.
            MODE_TO_RESULT -> ObservablePublishSelector(observable, ToResultFunction(viewModel))
            else -> observable.n(OnErrorComposableFunction(viewModel))
        }
    }

    /**
     * Any mode outside 0 to 3 falls through to the else branch in apply.
     */
    companion object{
        const val MODE_EDIT = 2
        const val MODE_CREATE = 1
        const val MODE_INIT = 3
        const val MODE_TO_RESULT = 0
    }
}
