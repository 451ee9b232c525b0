package com.welvotix.sequispro.android.aep.monitoring

import java.util.concurrent.Callable
import org.joda.time.DateTime

/**
 * The event monitoring's period step ([mode] 1, the only one its view model asks for): the chosen months, the start
 * held no earlier than the events' release date that the use case reads from the remote config, and that date.
 */
class DateRangeCallable(
    private val mode: Int,
    private val viewModel: MonitoringViewModelImpl,
    private val intent: MonitoringIntent.initDateRange,
) : Callable<MonitoringResult> {
    override fun call(): MonitoringResult {
        val releaseDate = viewModel.useCase.adjustStartDate(intent.start)
        val start = DateTime(maxOf(releaseDate.millis, intent.start.millis))
        val end = viewModel.useCase.adjustEndDate(intent.end)
        return MonitoringResult.UpdateRange(start.monthOfYear, start.year, end.monthOfYear, end.year, releaseDate)
    }
}
