/*
 * Outcomes for the main flow, from no-payload markers to a loaded Agent or an error message.
 */
package com.welvotix.sequispro.android.newmain

import com.welvotix.sequispro.android.core.entity.Agent

sealed class NewMainResult {

    /**
     * Inside this class, Nothing names this object, not Kotlin's Nothing type.
     */
    data object Nothing : NewMainResult()
    data object StartLogout : NewMainResult()
    data class FinishInit(val agent: Agent) : NewMainResult()
    data class Error(val message: String) : NewMainResult()
}
