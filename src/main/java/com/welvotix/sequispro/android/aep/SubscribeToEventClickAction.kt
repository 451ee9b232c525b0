/*
 * Sends each debounced text intent from the fragment's merged stream to the view model's dispatch.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent
import io.reactivex.rxjava3.functions.Consumer

internal class SubscribeToEventClickAction(private val fragment: CreateEventFragment): Consumer<CreateEventIntent> {
    override fun accept(value: CreateEventIntent) {
        fragment.viewModel.dispatch(value)
    }
}
