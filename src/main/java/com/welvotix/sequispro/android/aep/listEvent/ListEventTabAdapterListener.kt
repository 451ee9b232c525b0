package com.welvotix.sequispro.android.aep.listEvent

import androidx.navigation.fragment.findNavController
import com.welvotix.sequispro.android.aep.ListEventFragmentDirections
import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabListener

/**
 * Holds the fragment so that adapter callbacks can reach it.
 */
class ListEventTabAdapterListener(private val fragment: ListEventTabFragment) :
    ListEventTabListener {

    /** Opens the event's detail for the signed-in agent; a monitoring page opens it read-only. */
    override fun navigateToDetail(eventId: Int) {
        fragment.findNavController().navigate(
            ListEventFragmentDirections.toeventDetail(eventId, fragment.state.agentCode, fragment.isFromMonitoring)
        )
    }
}
