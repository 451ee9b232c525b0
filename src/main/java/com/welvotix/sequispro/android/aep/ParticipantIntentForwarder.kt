/*
 * Casts a value to ListParticipantIntent and passes it to the fragment's view model. Both modes
 * behave the same, and any other type throws ClassCastException.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.listParticipant.ListParticipantIntent

class ParticipantIntentForwarder(
    val fragment : ParticipantListFragment,
    val mode : Int
) : Function1<Any?, Unit> {
    override fun invoke(intent: Any?) {
        when(mode) {
            0 -> {
                intent as ListParticipantIntent
                fragment.viewModel.handleIntent(intent)
            }
            else -> {
                intent as ListParticipantIntent
                fragment.viewModel.handleIntent(intent)
            }
        }
    }

}
