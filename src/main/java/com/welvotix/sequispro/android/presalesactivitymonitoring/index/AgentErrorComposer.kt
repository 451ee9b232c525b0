package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

/**
 * Wraps any Throwable as an Error result, using the message from StringUtil.
 */
object AgentErrorComposer : Function<Throwable, PresalesActivityMonitoringAgentResult> {
    override fun apply(t: Throwable): PresalesActivityMonitoringAgentResult {
        return PresalesActivityMonitoringAgentResult.Error(StringUtil.getErrorMessage(t))
    }
}
