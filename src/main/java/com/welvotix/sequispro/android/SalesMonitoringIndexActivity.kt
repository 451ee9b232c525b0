package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.MonitoringFilterType
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexData
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexIntent
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexResult
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexState
import com.welvotix.sequispro.android.salesmonitoring.index.SalesMonitoringIndexViewModel
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.ComposeMonitoringFunnel
import com.welvotix.sequispro.android.theme.widget.ComposeMonitoringPieChart
import com.welvotix.sequispro.android.theme.widget.ComposeMonitoringPieChartVertical
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Sales monitoring (the monitor tab's SALES entry): online lead conversion, policy-inforce conversion, SI and SPAJ
 * details and the policies' statuses of a month (the funnel, pie charts and status chart of theme/widget), on the index view model's state. Init sets the month, the regions
 * and branches are loaded, then the figures follow; the period chip picks another month, the view-by chip narrows
 * the regions.
 */
class SalesMonitoringIndexActivity : BaseActivity() {

    private val viewModel: SalesMonitoringIndexViewModel by inject()

    private var state by mutableStateOf(SalesMonitoringIndexState())

    // the filter whose choices are open under the filter row, if any
    private var openFilter by mutableStateOf<MonitoringFilterType?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { renderUI() }
        compositeDisposable.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newState ->
                state = newState
                when (newState.lastSalesMonitoringIndexResult) {
                    SalesMonitoringIndexResult.FinishInit -> viewModel.dispatch(SalesMonitoringIndexIntent.ReloadRegionBranch)
                    is SalesMonitoringIndexResult.FinishReloadRegionBranch -> reload(newState.selectedPeriod, newState.listSelectedRegionBranch)
                    else -> Unit
                }
            }, { Timber.e(it) }))
        viewModel.dispatch(SalesMonitoringIndexIntent.Init)
    }

    private fun reload(period: DateTime, listSelectedRegionBranch: List<com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch>?) {
        openFilter = null
        viewModel.dispatch(SalesMonitoringIndexIntent.ReloadIndexData(period, state.listAllRegionBranch, listSelectedRegionBranch, state.isManagement))
    }

    @Composable
    fun renderUI() {
        Column(modifier = Modifier.fillMaxSize()) {
            ComposeTitleToolbarGeneral(Modifier.fillMaxWidth(), onBack = { finish() }, title = stringResource(R.string.monitor_menu_sales),
                subtitle = state.lastUpdatedAt?.let { stringResource(R.string.last_update, it.toString("dd MMM yyyy HH:mm")) })
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                state.listMonitoringFilterUIData.forEach { filter ->
                    Text(filter.label, style = SequisProText.LabelSmall, modifier = Modifier.clickable {
                        openFilter = if (openFilter == filter.type) null else filter.type
                    }.padding(vertical = 8.dp))
                }
            }
            when (openFilter) {
                MonitoringFilterType.PERIOD -> state.listAllPeriod.forEach { period ->
                    Text(period.toString("MMMM yyyy"), modifier = Modifier.fillMaxWidth()
                        .clickable { reload(period, state.listSelectedRegionBranch) }.padding(24.dp, 8.dp))
                }
                // a region picked alone, or all of them again
                MonitoringFilterType.VIEW_BY -> (listOf(null) + state.listAllRegionBranch.orEmpty()).forEach { regionBranch ->
                    Text(regionBranch?.region?.regionName ?: stringResource(R.string.all), modifier = Modifier.fillMaxWidth()
                        .clickable { reload(state.selectedPeriod, regionBranch?.let { listOf(it) } ?: state.listAllRegionBranch) }.padding(24.dp, 8.dp))
                }
                else -> Unit
            }
            val data = state.salesMonitoringIndexData
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                when {
                    state.isLoading -> item { salesMonitoringDivider(this) }
                    state.showErrorRetry -> item {
                        ComposeErrorRetry(Modifier.fillMaxWidth().padding(24.dp)) { reload(state.selectedPeriod, state.listSelectedRegionBranch) }
                    }
                    data != null -> showData(data)
                }
            }
        }
    }

    private fun LazyListScope.showData(data: SalesMonitoringIndexData) {
        val modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)
        data.salesMonitoringOnlineLeadConversionUIData?.let { item { SalesMonitoringOnlineLeadConversion(modifier, it) } }
        item { salesMonitoringDivider(this) }
        data.policyInforceConversion?.let { funnel ->
            item { Text(funnel.title, style = SequisProText.HeadingSmall, modifier = modifier) }
            funnel.listMonitoringFunnelUIData.forEachIndexed { index, stage ->
                item { ComposeMonitoringFunnel(modifier.padding(vertical = 4.dp), stage, index < funnel.listMonitoringFunnelUIData.lastIndex) }
            }
        }
        listOfNotNull(data.rincianSalesIlustrasi, data.rincianSPAJ).forEach { section ->
            item { salesMonitoringDivider(this) }
            item { Text(section.title, style = SequisProText.HeadingSmall, modifier = modifier) }
            section.listMonitoringPieChartUIData.forEach { pie ->
                item { ComposeMonitoringPieChart(modifier.padding(vertical = 8.dp), pie, null) }
            }
        }
        data.policyStatus?.let { status ->
            item { salesMonitoringDivider(this) }
            item { ComposeMonitoringPieChartVertical(modifier, status) }
        }
        item { salesMonitoringDivider(this) }
    }
}
