/*
 * Wraps a page change as a suspend function of a CoroutineScope that passes the pager state and
 * target page to G.F_2.s and ignores the scope argument.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class RenderPageSuspendAction(
    private val pagerState: PagerState,
    private val page: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        G.F_2.s(
            pagerState,
            page,
        )
    }
}
