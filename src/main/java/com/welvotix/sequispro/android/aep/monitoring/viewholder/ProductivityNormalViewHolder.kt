/*
 * Binds a productivity card that shows four monthly line charts (FYAP, AVCS, active agents and
 * manpower) as pages of a ViewPager2, one chart per page. bind flattens the month list into four
 * value series and one shared set of x-axis labels. It then builds a colored LineDataSet and a
 * ChartViewData for each series and hands the list to ChartDetailAdapter, whose pages format the
 * headline number and draw the chart through ChartRenderer. The same call wires the page callback
 * that retitles the card and tints the arrow icons, the arrow click handlers that step pages and
 * log tracker events, and a TabLayoutMediator.
 */
package com.welvotix.sequispro.android.aep.monitoring.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.tabs.TabLayoutMediator
import com.welvotix.sequispro.android.aep.monitoring.ChartingData
import com.welvotix.sequispro.android.aep.monitoring.MonitoringListener
import com.welvotix.sequispro.android.aep.monitoring.chart.ChartColor
import com.welvotix.sequispro.android.aep.widget.ChartRenderer
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.databinding.ViewholderAepChartMonitoringDetailBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepChartingNormalProductivityBinding
import com.welvotix.sequispro.android.theme.SequisProColor

class ProductivityNormalViewHolder(
    val binding: ViewholderAepChartingNormalProductivityBinding,
    val listener: MonitoringListener
) : OpenChartViewHolder<ChartingData.ChartNormalProductivity>(binding.root) {
    /**
     * The callback and mediator from the previous bind are kept here so the next bind of this
     * reused holder can remove them before adding new ones.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Everything is rebuilt on each call: series, adapter, callback, click listeners and mediator,
     * so no chart state carries over from a previous item.
     */
    override fun bind(data: ChartingData.ChartNormalProductivity) {
        val monthlyData = data.data

        // Labels are the month number, a slash and the last two digits of the year, with no zero
        // padding. They are shared by all four pages and line up with the point indices from
        // toChartPoints.
        val xAxis = monthlyData.monthlyData.mapTo(arrayListOf()) {
            "${it.month}/${it.year % 100}"
        }

        val fyap = arrayListOf<Double>()
        val avcs = arrayListOf<Double>()
        val manpower = arrayListOf<Int>()
        val activeAgent = arrayListOf<Int>()

        // One pass fills all four series in month order, so index i in every list refers to the
        // same month.
        monthlyData.monthlyData.forEachIndexed { index, data ->
            fyap.add(data.fyapb)
            avcs.add(data.avcsb)
            manpower.add(data.totalManPower)
            activeAgent.add(data.totalActiveAgent)
        }
        val fyapPoints = fyap.toChartPoints()
        val fyapDataSet = LineDataSet(fyapPoints, "FYAP")
        // Each series gets a fixed palette slot, 0 to 3, matching its page position. Circle and
        // hole use the line color so points draw as solid dots.
        fyapDataSet.color = ChartColor.getColor(0)
        fyapDataSet.setCircleColors(listOf(fyapDataSet.color))
        fyapDataSet.circleHoleColor = fyapDataSet.color

        val avcsPoints = avcs.toChartPoints()
        val avcsDataSet = LineDataSet(avcsPoints, "AVCS")
        avcsDataSet.color = ChartColor.getColor(1)
        avcsDataSet.setCircleColors(listOf(avcsDataSet.color))
        avcsDataSet.circleHoleColor = avcsDataSet.color

        val activeAgentPoints = activeAgent.toChartPoints()
        val activeAgentDataSet = LineDataSet(activeAgentPoints, "Active Agent")
        activeAgentDataSet.color = ChartColor.getColor(2)
        activeAgentDataSet.setCircleColors(listOf(activeAgentDataSet.color))
        activeAgentDataSet.circleHoleColor = activeAgentDataSet.color

        val manPowerPoints = manpower.toChartPoints()
        val manPowerDataSet = LineDataSet(manPowerPoints, "Manpower")
        manPowerDataSet.color = ChartColor.getColor(3)
        manPowerDataSet.setCircleColors(listOf(manPowerDataSet.color))
        manPowerDataSet.circleHoleColor = manPowerDataSet.color

        // List order fixes page order, and index 0 is the first page. FYAP shows a sum over the
        // months, while the other three pages show a mean.
        val listViewData = listOf(
            ChartViewData(
                listDataSet = listOf(fyapDataSet),
                total = fyap.sum(),
                label = "Total FYAP:",
                title = "First Year Annualized Premium",
                dataLabel = xAxis
            ), ChartViewData(
                listDataSet = listOf(avcsDataSet),
                total = avcs.average(),
                label = "Rata - rata AVCS:",
                title = "Average Case Size",
                dataLabel = xAxis
            ), ChartViewData(
                listDataSet = listOf(activeAgentDataSet),
                total = activeAgent.average(),
                label = "Rata - rata Active Agent:",
                title = "Active Agent",
                dataLabel = xAxis
            ), ChartViewData(
                listDataSet = listOf(manPowerDataSet),
                total = manpower.average(),
                label = "Rata - rata Manpower:",
                title = "Manpower",
                dataLabel = xAxis
            )
        )

        val detailAdapter = ChartDetailAdapter(listViewData)
        binding.viewPager.adapter = detailAdapter
        // Swiping is off, so pages change through the arrow icons or the tab layout.
        binding.viewPager.isUserInputEnabled = false
        // Without this, callbacks from earlier binds would stack up and keep retitling from their
        // own stale listViewData.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val item = listViewData[position]
                binding.titleText.text = item.title
                val size = listViewData.size.minus(1)
                // With four pages, size is 3. Page 0 greys out the left arrow and page 3 greys out
                // the right one, marking the end that cannot move further. Middle pages keep both
                // arrows dark. DEFAULT_INDEX is checked first, so a single-page list would take
                // the first branch.
                when (position) {
                    DEFAULT_INDEX -> {
                        binding.leftIcon.setColorFilter(SequisProColor.Silver.toArgb())
                        binding.rightIcon.setColorFilter(SequisProColor.Charcoal.toArgb())
                    }
                    size -> {
                        binding.leftIcon.setColorFilter(SequisProColor.Charcoal.toArgb())
                        binding.rightIcon.setColorFilter(SequisProColor.Silver.toArgb())
                    }
                    else -> {
                        binding.leftIcon.setColorFilter(SequisProColor.Charcoal.toArgb())
                        binding.rightIcon.setColorFilter(SequisProColor.Charcoal.toArgb())
                    }
                }
            }
        }.also { pageChangeCallback = it })

        binding.leftIcon.setOnClickListener {
            val currentPosition = binding.viewPager.currentItem
            // Clamped at 0: on page 0 the pager stays put, but the tracker event is still sent.
            val positionMax = maxOf(0, currentPosition.minus(1))
            binding.viewPager.setCurrentItem(positionMax, true)
            listener.fragment.trackerUsecase.trackEvent(
                TrackerEvent.CLICK_BUTTON, mapOf(
                    TrackerParamKey.EVENTLABEL to "prev_productivity",
                    TrackerParamKey.EVENTCATEGORY to "monitoring_event-index",
                    TrackerParamKey.SCREENCATEGORY to "monitoring_event",
                    TrackerParamKey.SCREENSUBCATEGORY to "index"
                )
            )
        }
        binding.rightIcon.setOnClickListener {
            val currentPosition = binding.viewPager.currentItem
            // Clamped at the last index, 3 here: from page 3 the pager stays on 3 and the event is
            // still logged.
            val positionMax = minOf(listViewData.size.minus(1), currentPosition.plus(1))
            binding.viewPager.setCurrentItem(positionMax, true)
            listener.fragment.trackerUsecase.trackEvent(
                TrackerEvent.CLICK_BUTTON, mapOf(
                    TrackerParamKey.EVENTLABEL to "next_productivity",
                    TrackerParamKey.EVENTCATEGORY to "monitoring_event-index",
                    TrackerParamKey.SCREENCATEGORY to "monitoring_event",
                    TrackerParamKey.SCREENSUBCATEGORY to "index"
                )
            )
        }

        // A fresh mediator is made for the new adapter. The old one is detached first so it stops
        // linking the tab layout to the replaced adapter. The empty lambda leaves tabs without
        // text or icons.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
        }.also { it.attach() }
    }

    /**
     * One pager page. The outer card shows title on page selection, and the page shows total as
     * the large number and label beneath it. dataLabel supplies the x-axis text for every data
     * set.
     */
    data class ChartViewData(
        val title: String,
        val label: String,
        val total: Double,
        val listDataSet: List<LineDataSet>,
        val dataLabel: ArrayList<String>
    )

    class ChartDetailAdapter(
        val items: List<ChartViewData>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever returns ChartViewHolder.
            val chartHolder = holder as ChartViewHolder
            val item = items[position]
            // Worked example of the decimal rule: 12.5 gives 125000 % 10000 = 5000, so two
            // decimals. 12.0 gives 0, so none. 3.00005 truncates to 30000, remainder 0, so
            // fractions below 0.0001 show no decimals.
            with(chartHolder.binding) {
                // Two decimals only when the total has a fractional part
                titleText.text = NumberUtil.formatDecimal(
                    item.total, if ((10000 * item.total).toLong() % 10000 > 0) 2 else 0
                )
                subtitleText.text = item.label
                val data = LineData(item.listDataSet)
                // Every plotted y value across all of this page's data sets is collected and
                // passed to formatChart along with the data.
                val raw = item.listDataSet.flatMap { it.values.map { data -> data.y } }
                val chartRange = raw.toList()
                ChartRenderer.formatChart(data, item.dataLabel, chart, item.listDataSet, chartRange)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding =
                ViewholderAepChartMonitoringDetailBinding.inflate(LayoutInflater.from(parent.context), parent)
            return ChartViewHolder(binding)
        }
    }

    class ChartViewHolder(
        val binding: ViewholderAepChartMonitoringDetailBinding
    ) : RecyclerView.ViewHolder(binding.rootLayout)


    companion object {
        /**
         * Index of the first page, used by onPageSelected to spot the leftmost position.
         */
        const val DEFAULT_INDEX = 0
        /**
         * The list index becomes x, the value becomes y, and the original number rides along as
         * the entry's data. For example, [5, 7] becomes points (0, 5) and (1, 7).
         */
        private fun <T : Number> ArrayList<T>.toChartPoints(): List<Entry> {
            return this.mapIndexed { index, t ->
                Entry(
                    index.toFloat(),
                    t.toFloat(),
                    t
                )
            }
        }
    }
}
