/*
 * Defines the outcomes that intent processing emits for the state to be built from: init finished,
 * region branches reloaded, index data about to reload or reloaded, or an error to offer a retry
 * for.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruiteeConversionResponse
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyResponse
import org.joda.time.DateTime

sealed class ErecruitmentMonitoringIndexResult {
    object FinishInit : ErecruitmentMonitoringIndexResult()
    data class FinishReloadRegionBranch(
        val listRegionBranch: List<MonitoringRegionBranch>?,
    ) : ErecruitmentMonitoringIndexResult()
    data class FinishReloadIndexData(
        val recruiteeConversionResponse: ErecruitmentMonitoringGetRecruiteeConversionResponse,
        val recruitmentJourneyResponse: ErecruitmentMonitoringGetRecruitmentJourneyResponse,
    ) : ErecruitmentMonitoringIndexResult()
    /**
     * Carries only message text, not the throwable that caused it.
     */
    data class ErrorRetry(
        val message: String,
    ) : ErecruitmentMonitoringIndexResult()
    /**
     * Holds the filter values the coming reload will use; unlike the matching intent, it leaves
     * out the full region branch list.
     */
    data class StartReloadIndexData(
        val selectedPeriod: DateTime,
        val listSelectedRegionBranch: List<MonitoringRegionBranch>?,
        val selectedSourceBy: MasterParam,
    ) : ErecruitmentMonitoringIndexResult()
}
