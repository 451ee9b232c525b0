/*
 * Bundles nullable reject and assign outcomes with a nullable network data state into one
 * immutable value.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState

data class ErecruitmentDetailState(
    val rejectProcessState: ProcessState?,
    val assignProcessState: ProcessState?,
    val dataState: ViewModelNetworkState<*>?
) {
    /**
     * Used for both reject and assign results, as Success or as an Error carrying its message.
     */
    sealed class ProcessState {
        data object Success: ProcessState()
        data class Error(val errorMessage: String): ProcessState()
    }
}
