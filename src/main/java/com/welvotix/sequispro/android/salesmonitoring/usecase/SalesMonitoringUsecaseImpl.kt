/*
 * Wraps SalesMonitoringApiGateway calls as Single streams for sales monitoring. Filtered calls
 * turn the period into a year-month string and reduce the full and selected region/branch lists to
 * a region and branch pair through MonitoringUtil.buildRegionBranchCodes, then call the gateway.
 * The last-update time and the branch list pass through nested mapper objects, which turn them
 * into a DateTime and grouped region/branch entries. No state is held besides the gateway, so the
 * calls can be made in any order.
 */
package com.welvotix.sequispro.android.salesmonitoring.usecase

import com.welvotix.sequispro.android.core.gateway.network.SalesMonitoringApiGateway
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.server.contract.*

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class SalesMonitoringUsecaseImpl(
  private val apiGateway: SalesMonitoringApiGateway
) : SalesMonitoringUsecase {
  /**
   * Returns only the last-update time, not summary figures.
   */
  override fun getSummary(): Single<DateTime> {
    // LastUpdatedMapper parses the gateway string with DateTime.parse. If parsing fails, it throws
    // inside map, and the returned Single ends with that error.
    return apiGateway.getLastUpdates().map(LastUpdatedMapper)
  }
  
  override fun getFilters(): Single<List<MonitoringRegionBranch>> {
    return apiGateway.getBranchCodes().map(RegionBranchListMapper)
  }
  
  override fun getSalesCount(
    periodFilter: DateTime,
    allRegionBranchFilter: List<MonitoringRegionBranch>?,
    selectedRegionBranchFilter: List<MonitoringRegionBranch>?
  ): Single<SalesMonitoringGetSPAJDetailResponse> {
    
    // The first part of the pair is sent as the region and the second as the branch.
    val regionBranchFilter = MonitoringUtil.buildRegionBranchCodes(
      allRegionBranchFilter,
      selectedRegionBranchFilter
    )
    
    // The Joda pattern keeps only the year and the zero-padded two-digit month, taken in the
    // period's own zone, so the day and time of day are dropped.
    val period = periodFilter.toString("YYYY-MM")
    val region = regionBranchFilter.first
    val branch = regionBranchFilter.second
    
    return apiGateway.getSpajDetails(
      period, region, branch
    )
  }
  
  override fun getSalesTarget(
    periodFilter: DateTime,
    allRegionBranchFilter: List<MonitoringRegionBranch>?,
    selectedRegionBranchFilter: List<MonitoringRegionBranch>?
  ): Single<SalesMonitoringGetSIDetailResponse> {
    val regionBranchFilter = MonitoringUtil.buildRegionBranchCodes(
      allRegionBranchFilter,
      selectedRegionBranchFilter
    )
    
    val period = periodFilter.toString("YYYY-MM")
    val region = regionBranchFilter.first
    val branch = regionBranchFilter.second
    
    return apiGateway.getSalesIllustrationDetails(
      period,
      region,
      branch
    )
  }
  
  /**
   * Unlike the other period-based calls, this one sends no region or branch filter.
   */
  override fun getDailyActivity(periodFilter: DateTime): Single<SalesMonitoringGetTotalOnlineLeadResponse> {
    
    val period = periodFilter.toString("YYYY-MM")
    return apiGateway.getTotalOnlineLeads(period)
  }
  
  override fun getSalesPerformance(
    periodFilter: DateTime,
    allRegionBranchFilter: List<MonitoringRegionBranch>?,
    selectedRegionBranchFilter: List<MonitoringRegionBranch>?
  ): Single<SalesMonitoringGetPolicyStatusResponse> {
    
    val regionBranchFilter = MonitoringUtil.buildRegionBranchCodes(
      allRegionBranchFilter,
      selectedRegionBranchFilter
    )
    
    val period = periodFilter.toString("YYYY-MM")
    val region = regionBranchFilter.first
    val branch = regionBranchFilter.second
    
    return apiGateway.getPolicyStatuses(
      period,
      region,
      branch
    )
  }
  
  override fun getSalesRanking(
    periodFilter: DateTime,
    allRegionBranchFilter: List<MonitoringRegionBranch>?,
    selectedRegionBranchFilter: List<MonitoringRegionBranch>?
  ): Single<SalesMonitoringGetPolicyInfoConversionResponse> {
    
    val regionBranchFilter = MonitoringUtil.buildRegionBranchCodes(
      allRegionBranchFilter,
      selectedRegionBranchFilter
    )
    
    val period = periodFilter.toString("YYYY-MM")
    val region = regionBranchFilter.first
    val branch = regionBranchFilter.second
    
    return apiGateway.getPolicyConversions(
      period,
      region,
      branch
    )
  }
  
  override fun getSalesBreakdown(
    periodFilter: DateTime,
    allRegionBranchFilter: List<MonitoringRegionBranch>?,
    selectedRegionBranchFilter: List<MonitoringRegionBranch>?
  ): Single<SalesMonitoringGetLeadConversionResponse> {
    
    val regionBranchFilter = MonitoringUtil.buildRegionBranchCodes(
      allRegionBranchFilter,
      selectedRegionBranchFilter
    )
    
    val period = periodFilter.toString("YYYY-MM")
    val region = regionBranchFilter.first
    val branch = regionBranchFilter.second
    
    return apiGateway.getLeadConversions(
      period,
      region,
      branch
    )
  }
  
  /**
   * withZone keeps the same instant and only changes the zone to the device default, so the
   * displayed fields shift while comparisons between instants are unaffected.
   */
  object LastUpdatedMapper : Function<String, DateTime> {
    override fun apply(t: String): DateTime {
      return DateTime.parse(t).withZone(DateTimeZone.getDefault())
    }
    
  }
  
  /**
   * Stateless object, so the same instance can be passed to map on every getFilters call.
   */
  object RegionBranchListMapper : Function<List<MonitoringGetBranchListResponse>, List<MonitoringRegionBranch>> {
    override fun apply(dataList: List<MonitoringGetBranchListResponse>): List<MonitoringRegionBranch> {
      return MonitoringUtil.groupBranchesByRegion(dataList)
    }
    
  }
}
