package com.welvotix.sequispro.android.aep.monitoring.chart

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.theme.SequisProColor

/**
 * Marker drawn over a touched point, filled with the colour of the line that point belongs to.
 * dataSets is only used to find that line.
 */
class ChartMarker(context: Context, private val dataSets: List<LineDataSet>) : MarkerView(context, R.layout.layout_aep_chart_marker) {

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val cbg = requireViewById<ConstraintLayout>(R.id.d_aep_cbg)

        val valueText = requireViewById<TextView>(R.id.djp_tv_title_tv)

        val valueTitle = requireViewById<TextView>(R.id.ap_tv_bf_res_tv)

        val value = e.y
        val time = e.x
        val amount = e.data
        // The first data set holding an entry with the same x and y wins, so lines sharing a point
        // show the first line's colour and label. With no match, the texts and background keep
        // what they last showed.
        val dataSet = dataSets.firstOrNull { it.values.any { entry -> entry.x == time && entry.y == value } }
        if (dataSet != null) {
            //Have chart marker background according to the respective line
            cbg.setBackgroundColor(dataSet.color)

            //Check if the color of the background is Amber
            // then change the color of the text to Charcoal
            val color = if (dataSet.color == SequisProColor.Amber.toArgb()) {
                SequisProColor.Charcoal.toArgb()
            } else {
                Color.White.toArgb()
            }

            //Apply color according the logic above to the text
            valueText.setTextColor(color)
            valueTitle.setTextColor(color)

            //Label represent the data from data sets
            valueText.text = dataSet.label

            //Represent number to the specified format based on the data grabbed from the points where the
            //user touch the line
            val moneyVal = amount?.toString()?.toDoubleOrNull() ?: value.toDouble()
            // The amount from the entry's data is used if it parses as a number, else y. 12.5
            // gives 125000 % 10000 = 5000, so two decimals; 12.0 gives 0, so none.
            val multiple = (moneyVal * 10000).toInt()
            val divide = multiple % 10000

            //Show two decimals only when the value has a fraction (checked to four places)
            val decimalDigits = if (divide > 0) 2 else 0
            valueTitle.text = NumberUtil.formatDecimal(moneyVal, decimalDigits)

        }

        // Called after the texts change so the marker is measured and laid out with the new
        // content before drawing.
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // Centres the marker over the point, with its bottom edge on the point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
