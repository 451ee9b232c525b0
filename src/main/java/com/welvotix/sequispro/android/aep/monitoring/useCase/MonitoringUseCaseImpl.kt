/*
 * Passes monitoring and productivity queries straight to AEPService and returns its Single results
 * unchanged. It also clamps the chart's date range to a release date read from
 * RemoteConfigGateway.
 */
package com.welvotix.sequispro.android.aep.monitoring.useCase

import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.aep.api.BranchResponse
import com.welvotix.sequispro.android.aep.api.MonthlyData
import com.welvotix.sequispro.android.aep.api.ProductivityData
import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGateway
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class MonitoringUseCaseImpl(private val service: AEPService, private val remoteConfig: RemoteConfigGateway) : MonitoringUseCase {


    override fun getMonitoringSummary(): Single<List<BranchResponse>> = service.getMonitoringBranches()

    override fun getMonitoring(branchCode: String, startMonth: String, endMonth: String): Single<MonthlyData> {
        return service.getMonitoringEvents(branchCode, startMonth, endMonth)
    }

    /**
     * Returns the remote-config release date parsed as dd/MM/yyyy whatever time is; time itself
     * comes back only when parsing throws, for instance on a malformed value.
     */
    override fun adjustStartDate(time: DateTime): DateTime {
        return try {
            DateTime.parse(
                remoteConfig.getAepReleaseDate(),
                DateTimeFormat.forPattern("dd/MM/yyyy")
            )
        } catch (e: Exception) {
            time
        }
    }

    /**
     * Takes the later of the adjusted start and time, so the end never precedes the start; if time
     * is before the release date, both ends fall on that date.
     */
    override fun adjustEndDate(time: DateTime): DateTime {
        return DateTime(maxOf(adjustStartDate(time).millis, time.millis))
    }

    override fun getProductivityMonitoring(
        branchCode: String,
        startMonth: String,
        endMonth: String
    ): Single<ProductivityData> {
        return service.getProductivityMonitoring(branchCode, startMonth, endMonth)
    }


}
