/*
 * Fetches e-recruitment monitoring data from the API gateway for one calendar month and a
 * region/branch selection. Each query method first asks MonitoringUtil.buildRegionBranchCodes for
 * a source and branch pair from the selected and full lists. It then sends the first and last day
 * of the period's month as "YYYY-MM-dd" strings. getSources groups the gateway's branch list by
 * region. getFilters builds the agent-type choices, and the first of them comes from
 * getMasterParam with the code "all", which getMonitoringWithParam turns into no filter.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.usecase

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruiteeConversionResponse
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyResponse
import com.welvotix.sequispro.android.core.server.contract.MetaResponse
import com.welvotix.sequispro.android.core.gateway.network.ErecruitmentMonitoringApiGateway
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime

class ErecruitmentMonitoringUsecaseImpl(
    private val apiGateway: ErecruitmentMonitoringApiGateway,
    private val resourceUsecase: ResourceUsecase
): ErecruitmentMonitoringUsecase {

    override fun getSources(): Single<List<MonitoringRegionBranch>> {
        return apiGateway.getBranches()
            .map {
                MonitoringUtil.groupBranchesByRegion(it)
            }
    }

    /**
     * Only the month of period matters: withMinimumValue and withMaximumValue on dayOfMonth pick
     * day 01 and the month's last day (for example 30 in a 30-day month), so any day in the month
     * gives the same range.
     */
    override fun getMonitoring(period: DateTime, listSelectedRegionBranch: List<MonitoringRegionBranch>?, listAllRegionBranch: List<MonitoringRegionBranch>?): Single<ErecruitmentMonitoringGetRecruitmentJourneyResponse> {
        val (source, branch) = MonitoringUtil.buildRegionBranchCodes(listSelectedRegionBranch, listAllRegionBranch)
        return apiGateway.getRecruitmentJourneys(
            period.dayOfMonth().withMinimumValue().toString("YYYY-MM-dd"),
            period.dayOfMonth().withMaximumValue().toString("YYYY-MM-dd"),
            source,
            branch
        )
    }

    override fun getMonitoringWithParam(period: DateTime, listSelectedRegionBranch: List<MonitoringRegionBranch>?, listAllRegionBranch: List<MonitoringRegionBranch>?, type: MasterParam?): Single<ErecruitmentMonitoringGetRecruiteeConversionResponse> {
        val (source, branch) = MonitoringUtil.buildRegionBranchCodes(listSelectedRegionBranch, listAllRegionBranch)
        // "all" means no agent type filter
        val agentType: String? = type?.let { type.takeIf { it.customCode != "all" }?.customCode}

        // agentType is null when type is null or its customCode is "all"; any other customCode is
        // sent unchanged.
        return apiGateway.getRecruiteeConversion(
            period.dayOfMonth().withMinimumValue().toString("YYYY-MM-dd"),
            period.dayOfMonth().withMaximumValue().toString("YYYY-MM-dd"),
            source,
            branch,
            agentType
        )
    }

    override fun getMasterParam(): MasterParam {
        // The code "all" must match the check in getMonitoringWithParam so that this entry means
        // no agent type filter; both labels use the same R.string.other text.
        return MasterParam("all", resourceUsecase.getString(R.string.other), resourceUsecase.getString(R.string.other))
    }

    override fun getFilters(): List<MasterParam> {
        // Returns four entries, with the default "all" entry first, followed by the referral,
        // direct and campaign codes and their labels.
        val defaultParam = getMasterParam()

        return listOf(
            defaultParam,
            MasterParam("referral", resourceUsecase.getString(R.string.form_agent_type_2), resourceUsecase.getString(R.string.form_agent_type_2)),
            MasterParam("direct", resourceUsecase.getString(R.string.form_agent_type_3), resourceUsecase.getString(R.string.form_agent_type_3)),
            MasterParam("campaign", resourceUsecase.getString(R.string.form_agent_type_4), resourceUsecase.getString(R.string.form_agent_type_4))
        )
    }

    /**
     * customCode goes to the gateway unchanged, with no "all" mapping here, and page is passed
     * through as given; the result pairs one page of journey details with its pagination metadata.
     */
    override fun getMonitoringPage(period: DateTime, listSelectedRegionBranch: List<MonitoringRegionBranch>?, listAllRegionBranch: List<MonitoringRegionBranch>?, customCode: String?, page: Int): Single<Pair<List<ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse>, MetaResponse.Pagination>> {
        val (source, branch) = MonitoringUtil.buildRegionBranchCodes(listSelectedRegionBranch, listAllRegionBranch)
        return apiGateway.getRecruitmentJourneyDetails(
            page,
            period.dayOfMonth().withMinimumValue().toString("YYYY-MM-dd"),
            period.dayOfMonth().withMaximumValue().toString("YYYY-MM-dd"),
            source,
            branch,
            customCode
        )
    }
}
