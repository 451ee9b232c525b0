/*
 * Immutable main state holding a loading flag, the agent, error text and navigation items.
 */
package com.welvotix.sequispro.android.newmain

import com.welvotix.sequispro.android.core.entity.Agent

data class NewMainState(
    val isLoading: Boolean,
    val agent: Agent?,
    val error: String,
    val navigationItems: List<NewMainNavigationItemType>,
) {
    /**
     * Starting state: not loading, no agent, and every NewMainNavigationItemType in declaration
     * order.
     */
    constructor() : this(
        isLoading = false,
        agent = null,
        error = "",
        navigationItems = NewMainNavigationItemType.values().toList(),
    )
}
