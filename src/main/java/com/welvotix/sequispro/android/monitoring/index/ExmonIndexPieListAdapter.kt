/*
 * Lists PieItems as rows of text totals beside a two-slice pie chart, reporting clicks through
 * Callback with the item kept in the row's tag. The chart's fixed look is set once per holder in
 * its init block, while each bind replaces the chart data and clears highlights, so a recycled
 * holder shows only its current item. Diffing uses whole-item equality, so any changed field
 * replaces the row.
 */
package com.welvotix.sequispro.android.monitoring.index

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

class ExmonIndexPieListAdapter(val listener: Callback) :
    ListAdapter<ExMonIndexViewParam.PieListViewParam.PieItem, ExmonIndexPieListAdapter.ViewHolder>(DiffCallback()) {

    interface Callback {
        fun onClick(item: ExMonIndexViewParam.PieListViewParam.PieItem, view: View)
    }

    class DiffCallback : DiffUtil.ItemCallback<ExMonIndexViewParam.PieListViewParam.PieItem>() {
        override fun areItemsTheSame(
            oldItem: ExMonIndexViewParam.PieListViewParam.PieItem,
            newItem: ExMonIndexViewParam.PieListViewParam.PieItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ExMonIndexViewParam.PieListViewParam.PieItem,
            newItem: ExMonIndexViewParam.PieListViewParam.PieItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(2131558787, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val resources = holder.itemView.resources
        holder.itemView.tag = item

        holder.title.text = item.title
        holder.traditionalTotal.text = item.traditionalTotal
        holder.traditionalPercent.text = item.traditionalPercent
        holder.unitLinkTotal.text = item.unitLinkTotal
        holder.unitLinkPercent.text = item.unitLinkPercent
        holder.total.text = item.total

        // Slice order is traditional then unit link, matching the colour order below; the chart
        // sizes slices by their share of the sum, so 60f and 40f give 216 and 144 degrees.
        val pieEntries =
            arrayOf(PieEntry(item.pieTraditionalPercent), PieEntry(item.pieUnitLinkPercent))
        val pieDataSet = PieDataSet(listOf(*pieEntries), "")
        // Slice value labels are hidden; the percent strings appear in the text views instead.
        pieDataSet.setDrawValues(false)
        pieDataSet.colors = listOf(
                ResourcesCompat.getColor(resources, 2131100297, null),
                ResourcesCompat.getColor(resources, 2131100314, null)
        )

        // A fresh PieData per bind keeps no data from the item the recycled holder showed before.
        val pieData = PieData(pieDataSet)

        holder.chart.data = pieData
        // Clears any highlight left on the reused chart, then invalidate forces a redraw with the
        // new data.
        holder.chart.highlightValues(null)
        holder.chart.invalidate()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(2131363434)!!
        val traditionalTotal: TextView = view.findViewById<TextView>(2131363497)!!
        val traditionalPercent: TextView = view.findViewById<TextView>(2131363494)!!
        val unitLinkTotal: TextView = view.findViewById<TextView>(2131363527)!!
        val unitLinkPercent: TextView = view.findViewById<TextView>(2131363524)!!
        val total: TextView = view.findViewById<TextView>(2131363463)!!
        val chart: PieChart = view.findViewById<PieChart>(2131362130)!!

        init {
            chart.setUsePercentValues(true)
            chart.description.isEnabled = false

            chart.setDragDecelerationFrictionCoef(0.95f)
            chart.setDragDecelerationFrictionCoef(0.95f)

            chart.setDrawHoleEnabled(true)
            chart.setHoleColor(Color.WHITE)

            chart.setTransparentCircleColor(Color.WHITE)
            chart.setTransparentCircleAlpha(110)

            // Hole radius is a percentage of the pie radius, so the slices form a ring 30 percent
            // of the radius thick.
            chart.holeRadius = 70f
            chart.setTransparentCircleRadius(0f)

            // Rotation and per-tap highlighting are off, so touching the chart neither turns it
            // nor marks a slice.
            chart.setRotationEnabled(false)
            chart.setHighlightPerTapEnabled(false)

            // Runs once when the holder is created, not on each bind, so rebinding a recycled row
            // shows the new data without this 750 ms animation.
            chart.animateY(750, Easing.EaseInOutQuad)

            val chartLegend = chart.legend
            chartLegend.isEnabled = false

            view.setOnClickListener { v ->
                val item = v.tag as ExMonIndexViewParam.PieListViewParam.PieItem
                listener.onClick(item, v)
            }
        }
    }
}
