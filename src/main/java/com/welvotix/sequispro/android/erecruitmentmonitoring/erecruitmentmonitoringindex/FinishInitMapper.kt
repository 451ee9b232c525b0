/*
 * Ignores the intent and always yields the FinishInit singleton.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import io.reactivex.rxjava3.functions.Function

internal object FinishInitMapper : Function<ErecruitmentMonitoringIndexIntent, ErecruitmentMonitoringIndexResult> {
    /**
     * The intent's type and content are never read, so any intent routed here causes the same
     * initialisation in the reducer.
     */
    override fun apply(intent: ErecruitmentMonitoringIndexIntent): ErecruitmentMonitoringIndexResult {
        return ErecruitmentMonitoringIndexResult.FinishInit
    }
}
