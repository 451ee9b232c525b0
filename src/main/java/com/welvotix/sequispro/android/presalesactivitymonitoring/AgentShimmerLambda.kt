/*
 * Adds eight shimmer placeholder rows to a lazy list, each drawing ComposeShimmerAgentItem with
 * the state and modifier given at construction.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import p0.F_2

class AgentShimmerLambda(
    private val state: F_2,
    private val modifier: Modifier
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) = with(listScope) {
        repeat(8) { item { ComposeShimmerAgentItem(state, modifier) } }
    }
}
