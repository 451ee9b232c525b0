/*
 * Builds line-chart pages from monthly event data. bind groups each month's events by type into
 * chart points, then wraps them as one combined page plus one page per type. These pages go to
 * ChartDetailAdapter inside a ViewPager2, which is driven only by the arrow buttons and tabs. A
 * page-change callback updates the title and greys the arrow at either end. A rebind replaces the
 * adapter and swaps out the callback it registered before, which is kept in boundPageCallback.
 */
package com.welvotix.sequispro.android.aep.monitoring.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.tabs.TabLayoutMediator
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.monitoring.ChartingData
import com.welvotix.sequispro.android.aep.monitoring.MonitoringListener
import com.welvotix.sequispro.android.aep.monitoring.chart.ChartColor
import com.welvotix.sequispro.android.aep.widget.ChartRenderer
import com.welvotix.sequispro.android.databinding.ViewholderAepChartMonitoringDetailBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepChartingNormalBinding
import com.welvotix.sequispro.android.theme.SequisProColor
import java.text.NumberFormat

class ChartingNormalViewHolder(
    private val binding: ViewholderAepChartingNormalBinding,
    private val listener: MonitoringListener,
) : OpenChartViewHolder<ChartingData.ChartNormal>(binding.root) {
    // The page callback of the last bind, which a rebind unregisters before adding its own.
    private var boundPageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun bind(item: ChartingData.ChartNormal) {
        val chartPoint = kotlin.collections.mutableMapOf<String, List<Entry>>()

        // The month's position becomes the x value, so x lines up with the matching entry in
        // chartLabel; each event type's list grows by one point per month in which it appears.
        item.resultMonitoringDataModel.monthlyData?.forEachIndexed { index, item ->
            item.values?.forEach {
                val prod = it.totalEvent ?: 0
                val failed = it.totalFailedEvent ?: 0
                // The plotted value is successful events, clamped at zero: 10 total and 3 failed
                // gives 7, while 3 total and 10 failed gives 0 rather than -7.
                val total = maxOf(0, prod - failed)

                if (chartPoint.contains(it.eventTypeName)) {
                    // Events without a type name are stored under the empty-string key.
                    chartPoint[it.eventTypeName ?: ""] =
                        chartPoint[it.eventTypeName]!! + Entry(index.toFloat(), total.toFloat())
                } else {
                    chartPoint[it.eventTypeName ?: ""] =
                        listOf(Entry(index.toFloat(), total.toFloat()))
                }
            }
        }

        // mutableMapOf keeps insertion order, so colours from ChartColor follow the order in which
        // types first appear.
        val chartDataSet = chartPoint.keys.mapIndexed { idx, key ->
            val lineDS = LineDataSet(chartPoint[key], key)
            with(lineDS) {
                color = ChartColor.getColor(idx)
                circleColors = listOf(color)
                circleHoleColor = color
            }
            lineDS
        }

        val chartLabel =
            item.resultMonitoringDataModel.monthlyData?.map { "${it.month}/${it.year ?: 0}" } ?: listOf()

        // One page per event type, whose total is its summed y values truncated to Int.
        val listChartDataSet = chartDataSet.map {
            ChartViewData(
                it.label,
                total = it.values.map { d -> d.y }.sum().toInt(),
                listDataSet = listOf(it),
                dataLabel = chartLabel
            )
        }

        val totalProd = chartDataSet.map {
            it.values.map { d ->
                d.y
            }.sum()
        }.sum().toInt()

        // The combined page comes first and carries every line with the grand total, so the page
        // count is one more than the number of event types.
        val chartDetailList =
            listOf(
                ChartViewData(
                    title = itemView.context.resources.getString(R.string.aep_chart_detail_title),
                    total = totalProd,
                    listDataSet = chartDataSet,
                    dataLabel = chartLabel
                )
            ) + listChartDataSet

        val adapter = ChartDetailAdapter(chartDetailList, listener)

        with(binding) {

            viewPager.adapter = adapter

            val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val chartData = chartDetailList[position]
                    titleText.text = chartData.title

                    val lastIdx = chartDetailList.size - 1
                    val charcoalColor = SequisProColor.Charcoal.toArgb()
                    val silverColor = SequisProColor.Silver.toArgb()

                    // With a single page, position 0 is also lastIdx and the first branch wins:
                    // previous greyed, next dark.
                    if (position == 0) {
                        prevArrow.setColorFilter(silverColor)
                        nextArrow.setColorFilter(charcoalColor)
                    } else if (position == lastIdx) {
                        prevArrow.setColorFilter(charcoalColor)
                        nextArrow.setColorFilter(silverColor)
                    } else {
                        prevArrow.setColorFilter(charcoalColor)
                        nextArrow.setColorFilter(charcoalColor)
                    }

                }
            }

            with(viewPager) {
                isUserInputEnabled = false
                // Without unregistering, each rebind would add another callback that still reads
                // the earlier chartDetailList.
                boundPageCallback?.let { unregisterOnPageChangeCallback(it) }
                registerOnPageChangeCallback(pageChangeCallback)
                boundPageCallback = pageChangeCallback
            }

            // The arrows jump straight to the first or last page rather than stepping by one; with
            // more than two pages, the middle ones are reached only through the tabs.
            binding.prevArrow.setOnClickListener {
                viewPager.currentItem = 0
            }

            binding.nextArrow.setOnClickListener {
                viewPager.currentItem = chartDetailList.size - 1
            }

            // One tab is created per page, with empty text.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab?.text = ""
            }.attach()

            binding.detailButton.setOnClickListener {
                listener.onDetailClick()
            }

        }
    }

    /**
     * One pager page: the title, the total shown as its headline number, the lines to draw and the
     * x-axis labels.
     */
    data class ChartViewData(
        val title: String,
        val total: Int,
        val listDataSet: List<LineDataSet>,
        val dataLabel: List<String>,
    )


    class ChartViewHolder(
        val binding: ViewholderAepChartMonitoringDetailBinding,
        val listener: MonitoringListener,
    ) : RecyclerView.ViewHolder(binding.rootLayout)

    class ChartDetailAdapter(
        private val chartItems: List<ChartViewData>,
        private val listener: MonitoringListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ChartViewHolder(
                ViewholderAepChartMonitoringDetailBinding.inflate(LayoutInflater.from(parent.context), parent),
                listener
            )
        }

        override fun getItemCount(): Int {
            return chartItems.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder creates only ChartViewHolder.
            holder as ChartViewHolder
            val chartItem = chartItems[position]

            with(holder.binding) {
                // The total is formatted with the default locale's digit grouping.
                titleText.text = NumberFormat.getInstance().format(chartItem.total)

                val prodList = chartItem.listDataSet
                val data = LineData(prodList)

                icon.visibility = View.VISIBLE
                icon.setOnClickListener {
                    holder.listener.showToolTip(it)
                }

                // All y values of every line on this page are flattened into one list and passed
                // to ChartRenderer alongside the data for the left axis.
                val dataEntries = ArrayList<Float>()

                chartItem.listDataSet.map { dataSet ->
                    // Extract values from the DataSet
                    val values = dataSet.values.map { entry -> entry.y }

                    // Add the values to the dataEntries list
                    dataEntries.addAll(values)
                }

                val dataAxisLeft = dataEntries.toList()

                ChartRenderer.formatChart(data, chartItem.dataLabel, chart, chartItem.listDataSet, dataAxisLeft)
            }
        }
    }

    companion object {
        const val initialIndex = 0
    }

}
