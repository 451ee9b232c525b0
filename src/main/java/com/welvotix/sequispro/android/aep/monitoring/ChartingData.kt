/*
 * Lists every state a chart row can take: Loading, LoadingIndikator, Error and ErrorIndikator
 * carry nothing, ChartNormal holds MonthlyData, ChartNormalProductivity holds ProductivityData,
 * and Separator stands for a separator row.
 */
package com.welvotix.sequispro.android.aep.monitoring

import com.welvotix.sequispro.android.aep.api.MonthlyData
import com.welvotix.sequispro.android.aep.api.ProductivityData

sealed class ChartingData {
    object Loading : ChartingData()
    object LoadingIndikator : ChartingData()
    data class ChartNormal(val resultMonitoringDataModel: MonthlyData) : ChartingData()
    data class ChartNormalProductivity(val data: ProductivityData) : ChartingData()
    object ErrorIndikator : ChartingData()
    object Error : ChartingData()
    object Separator : ChartingData()
}
