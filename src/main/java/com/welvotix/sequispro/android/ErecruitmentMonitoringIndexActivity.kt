/*
 * Drives one screen from a single view model state stream and chains its loads off each state's
 * lastIndexResult. When Init finishes, the activity dispatches ReloadRegionBranch; when that
 * finishes, it makes the first ReloadIndexData call with the state's period and source. Every
 * later load goes through reload, which closes any open choice list and sends the full
 * region-branch list together with the selected subset. The only UI-local state is openFilter,
 * which decides whether the month list, the source list or neither appears under the filter row.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MonitoringFilterType
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialog
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByDialogData
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexIntent
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexResult
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexState
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex.ErecruitmentMonitoringIndexViewModel
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailParcelData
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import com.welvotix.sequispro.android.theme.widget.ComposeMonitoringFunnel
import com.welvotix.sequispro.android.theme.widget.ComposeMonitoringPieChart
import com.welvotix.sequispro.android.theme.widget.MonitoringPieChartCallback
import com.welvotix.sequispro.android.theme.widget.MonitoringPieChartUIData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import timber.log.Timber
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

/**
 * A transparent 16dp divider used as vertical space after the funnel section.
 */
@get:Composable
internal val erecruitmentMonitoringSpacerLambda: @Composable LazyItemScope.() -> Unit
    get() = { Divider(
                modifier = Modifier.fillParentMaxWidth(), thickness = 16.dp, color = Color.Transparent
            ) }

/**
 * Loading placeholder made of a 16dp gap, a 7dp background-coloured band and another 16dp gap. It
 * is repeated three times while isLoading is set.
 */
@get:Composable
internal val erecruitmentMonitoringRowLambda: @Composable LazyItemScope.() -> Unit
    get() = {
                Column(
                    modifier = Modifier.fillParentMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Divider(
                        modifier = Modifier.fillParentMaxWidth(), thickness = 16.dp, color = Color.Transparent
                    )
                    Divider(
                        modifier = Modifier.fillParentMaxWidth(), thickness = 7.dp, color = SequisProColor.Background
                    )
                    Divider(
                        modifier = Modifier.fillParentMaxWidth(), thickness = 16.dp, color = Color.Transparent
                    )
                }
            }

/**
 * A transparent 16dp gap after the journey section.
 */
@get:Composable
internal val erecruitmentMonitoringSpacerLambdaB: @Composable LazyItemScope.() -> Unit
    get() = { Divider(
                modifier = Modifier.fillParentMaxWidth(), thickness = 16.dp, color = Color.Transparent
            ) }

/**
 * E-recruitment monitoring (the monitor tab's ERECRUITMENT entry): the month's recruitee conversion funnel and the
 * recruiters' journeys by source, on the index view model's state. Init sets the month and the source, then the
 * regions and branches are loaded and the figures follow. The filter row's period and source chips pick another month
 * or source, its view-by chip the regions and branches (MonitoringViewByDialog); a journey's source opens its recruitees (ErecruitmentMonitoringSourceByDetailActivity).
 */
class ErecruitmentMonitoringIndexActivity : BaseActivity() {

    private val viewModel: ErecruitmentMonitoringIndexViewModel by inject()

    /**
     * Replaced whole on every emission; all of RenderUI reads from it.
     */
    private var state by mutableStateOf(ErecruitmentMonitoringIndexState())

    // the filter whose choices are open under the filter row, if any
    private var openFilter by mutableStateOf<MonitoringFilterType?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { RenderUI() }
        compositeDisposable.add(viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newState ->
                state = newState
                // Only FinishInit and FinishReloadRegionBranch start a follow-up, so startup runs
                // Init, then ReloadRegionBranch, then ReloadIndexData. Any other result just
                // updates the screen.
                when (newState.lastIndexResult) {
                    ErecruitmentMonitoringIndexResult.FinishInit -> viewModel.dispatch(ErecruitmentMonitoringIndexIntent.ReloadRegionBranch)
                    is ErecruitmentMonitoringIndexResult.FinishReloadRegionBranch -> reload(newState.selectedPeriod, newState.selectedSourceBy)
                    else -> Unit
                }
            }, { Timber.e(it) }))
        // Dispatched after the subscription exists, so the FinishInit state is observed and the
        // chain can start.
        viewModel.dispatch(ErecruitmentMonitoringIndexIntent.Init)
    }

    /**
     * The default selection is read from state when reload is called, so only the view-by dialog
     * passes a new one. Setting openFilter to null first hides the month or source list the user
     * has just picked from.
     */
    private fun reload(period: DateTime, sourceBy: MasterParam, listSelectedRegionBranch: List<MonitoringRegionBranch>? = state.listSelectedRegionBranch) {
        openFilter = null
        viewModel.dispatch(ErecruitmentMonitoringIndexIntent.ReloadIndexData(period, state.listAllRegionBranch, listSelectedRegionBranch, sourceBy))
    }

    /** The view-by chip: the regions and branches in the dialog, the figures reloaded for those applied. */
    private fun openViewBy() {
        MonitoringViewByDialog().apply {
            // Both lists fall back to empty when unset. The callback reads state when it fires, so
            // the period and source in force at that moment are kept.
            dialogData = MonitoringViewByDialogData(state.listSelectedRegionBranch.orEmpty(), state.listAllRegionBranch.orEmpty(),
                object : MonitoringViewByDialog.Callback {
                    override fun onSelectionChanged(listSelectedRegionBranch: List<MonitoringRegionBranch>) =
                        reload(state.selectedPeriod, state.selectedSourceBy, listSelectedRegionBranch)
                })
        }.show(supportFragmentManager, "monitoring_view_by")
    }

    private fun openSource(item: MonitoringPieChartUIData.Item) {
        // item.data is cast to String and passed on as the source. Data of any other type throws
        // ClassCastException here. The detail screen also gets the month, the full region-branch
        // list and the current selection, so it loads the same scope.
        startActivity(Intent(this, ErecruitmentMonitoringSourceByDetailActivity::class.java).putExtra("parcel_data",
            ErecruitmentMonitoringSourceByDetailParcelData(item.data as String, state.selectedPeriod, state.listAllRegionBranch, state.listSelectedRegionBranch)))
    }

    @Composable
    fun RenderUI() {
        Column(modifier = Modifier.fillMaxSize()) {
            ComposeTitleToolbarGeneral(Modifier.fillMaxWidth(), onBack = { finish() }, title = stringResource(R.string.monitor_menu_erecruitment))
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip per filter in the state. The view-by chip opens the dialog. The other
                // chips toggle their choice list, and tapping the chip that is already open closes
                // it.
                state.listMonitoringFilterUIData.forEach { filter ->
                    Text(filter.label, style = SequisProText.LabelSmall, modifier = Modifier.clickable {
                        if (filter.type == MonitoringFilterType.VIEW_BY) openViewBy()
                        else openFilter = if (openFilter == filter.type) null else filter.type
                    }.padding(vertical = 8.dp))
                }
            }
            when (openFilter) {
                // Months are shown as full month name and year. Picking one keeps the current
                // source.
                MonitoringFilterType.PERIOD -> state.listAllPeriod.forEach { period ->
                    Text(period.toString("MMMM yyyy"), modifier = Modifier.fillMaxWidth().clickable { reload(period, state.selectedSourceBy) }.padding(24.dp, 8.dp))
                }
                // Sources are shown by their locale name. Picking one keeps the current month.
                MonitoringFilterType.SOURCE_BY -> state.listAllSourceBy.forEach { sourceBy ->
                    Text(sourceBy.localeName, modifier = Modifier.fillMaxWidth().clickable { reload(state.selectedPeriod, sourceBy) }.padding(24.dp, 8.dp))
                }
                else -> Unit
            }
            val data = state.monitoringIndexData
            // The branches are checked in order: loading wins over the error, and data is shown
            // only when neither flag is set. With no flag set and no data, the list stays empty.
            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp)) {
                when {
                    state.isLoading -> repeat(3) { item { erecruitmentMonitoringRowLambda(this) } }
                    state.showErrorRetry -> item {
                        ComposeErrorRetry(Modifier.fillMaxWidth()) { reload(state.selectedPeriod, state.selectedSourceBy) }
                    }
                    data != null -> {
                        // The funnel is skipped when absent. The third argument is true for every
                        // stage except the last: with three stages, indices 0 and 1 get true and
                        // index 2 gets false.
                        data.xlrtRecruiteeConversion?.let { funnel ->
                            item { Text(funnel.title, style = SequisProText.HeadingSmall, modifier = Modifier.padding(vertical = 8.dp)) }
                            funnel.listMonitoringFunnelUIData.forEachIndexed { index, stage ->
                                item {
                                    ComposeMonitoringFunnel(Modifier.fillMaxWidth().padding(vertical = 4.dp), stage, index < funnel.listMonitoringFunnelUIData.lastIndex)
                                }
                            }
                        }
                        // This gap is added even when one or both sections are absent.
                        item { erecruitmentMonitoringSpacerLambda(this) }
                        data.recruitmentJourney?.let { journey ->
                            item { Text(journey.title, style = SequisProText.HeadingSmall, modifier = Modifier.padding(vertical = 8.dp)) }
                            journey.listMonitoringPieChartUIData.forEach { chart ->
                                item {
                                    // Each chart is its own item. Tapping a slice hands that slice
                                    // to openSource.
                                    ComposeMonitoringPieChart(Modifier.fillMaxWidth().padding(vertical = 8.dp), chart, object : MonitoringPieChartCallback {
                                        override fun onItemSelected(item: MonitoringPieChartUIData.Item) = openSource(item)
                                    })
                                }
                            }
                        }
                        item { erecruitmentMonitoringSpacerLambdaB(this) }
                    }
                }
            }
        }
    }
}
