/*
 * Lists list-screen states: Loading, StartPaging holding a paging source factory, two navigation
 * states pairing an apply number with a target class, and Error text.
 */
package com.welvotix.sequispro.android.esub.general.esublist

import com.welvotix.sequispro.android.core.entity.SqproPagingDataSource

sealed class EsubListState {
    object Loading : EsubListState()
    /**
     * Keeps a factory rather than a source; createPagingSource calls it on every use and caches
     * nothing.
     */
    data class StartPaging(val source: () -> SqproPagingDataSource) : EsubListState() { fun createPagingSource() = source() }
    data class GoToIndex(val applyNumber: String, val targetClass: Class<*>) : EsubListState()
    data class GoToNotCompletedDetail(val applyNumber: String, val targetClass: Class<*>) : EsubListState()
    data class Error(val error: String) : EsubListState()
}
