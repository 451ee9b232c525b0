package com.welvotix.sequispro.android.aep.listEvent

import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabListener

/**
 * Holds the fragment so that adapter callbacks can reach it.
 */
class ListEventTabAdapterListener(private val fragment: ListEventTabFragment) :
    ListEventTabListener
