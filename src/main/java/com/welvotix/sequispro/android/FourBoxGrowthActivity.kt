/*
 * Shows one box's monthly growth in agent totals as a chart of bars with a line drawn over the
 * same points. onCreate sets up the chart and subscribes to the view model's state stream on the
 * main thread. It then sends an Init intent built from the "parcel_data" extra, and the view model
 * answers with states for the title, subtitle, loading, errors and data. A ShowData state replaces
 * growthResponses, which the x-axis formatter reads to turn each index into a month label, so the
 * labels follow the latest data. onResume reports a screen view only after the parcel has been
 * read.
 */
package com.welvotix.sequispro.android

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.textview.MaterialTextView
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetGrowthResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.ActivityFourboxGrowthBinding
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthIntent
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthParcelData
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthState
import com.welvotix.sequispro.android.fourbox.growth.FourBoxGrowthViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.koin.android.ext.android.inject

@Suppress("PrivatePropertyName", "PropertyName",
    "ComplexRedundantLet", "SpellCheckingInspection", "LocalVariableName",
    "RemoveRedundantQualifierName", "ObjectLiteralToLambda",
    "UNCHECKED_CAST", "KDocUnresolvedReference")
class FourBoxGrowthActivity : BaseActivity(){

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var binding: ActivityFourboxGrowthBinding
    private val viewModel by inject<FourBoxGrowthViewModel>()
    /**
     * Set from the launching intent in onCreate. If the extra is missing it stays null, so no Init
     * intent is sent and onResume tracks nothing.
     */
    private var parcelData: FourBoxGrowthParcelData? = null
    /**
     * The item at index i gives the x value of the i-th bar and line point. The axis formatter
     * reads this list on every redraw, so it must match the entries in the chart.
     */
    private var growthResponses: List<FourBoxGetGrowthResponse> = listOf()

    /**
     * Popup shown for a tapped point. It displays the total-agent label above the point's y value,
     * cut to a whole number.
     */
    class GrowthMarkerView(activity: FourBoxGrowthActivity) : MarkerView(activity, R.layout.marker_layout) {
        private val valueText: MaterialTextView = findViewById<MaterialTextView>(R.id.value)!!

        override fun refreshContent(e: Entry, highlight: Highlight) {
            // The y value is a Float and toInt drops the fraction, so 12.0 is shown as 12.
            valueText.text = "${context.getString(R.string.total_agent)}\n${e.y.toInt()}"
            super.refreshContent(e, highlight)
        }

        override fun getOffset(): MPPointF {
            // The negative half width centres the marker on the point. The negative height minus
            // 30 puts the marker's bottom edge 30 pixels above the point.
            return MPPointF((-(width / 2)).toFloat(), (-height - 30).toFloat())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFourboxGrowthBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        with(binding.growthChart) {
            description.isEnabled = false
            setPinchZoom(false)
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            setDrawValueAboveBar(true)

            // The marker is given the chart so it can place itself relative to that chart when it
            // is drawn.
            val markerView = GrowthMarkerView(this@FourBoxGrowthActivity)
            markerView.chartView = this
            marker = markerView

            xAxis.apply {
                // label position
                setPosition(XAxis.XAxisPosition.BOTTOM)
                valueFormatter = object : ValueFormatter() {

                    // The axis passes float positions, which are truncated to list indexes. A
                    // period in year-month form is parsed and printed as month/two-digit year. A
                    // null period or an index with no item gives an empty label.
                    override fun getFormattedValue(floatValue: Float): String {
                        val position = floatValue.toInt()

                        // The axis starts at -1 and can reach past the last index, so these
                        // positions have no item and get a blank label.
                        if (position < 0 || position >= growthResponses.size) {
                            return ""
                        }

                        val datePattern = DateTimeFormat.forPattern("YYYY-MM")
                        val period = growthResponses[position].period

                        if (period != null) {
                            return DateTime.parse(period, datePattern).toString("MM/YY") ?: ""
                        }

                        return ""
                    }

                }
                setDrawGridLines(false)
                textColor = ResourcesCompat.getColor(resources, R.color.colorTextHint, null)
                // Starting at -1 leaves one unit of space before the first bar at x = 0, so that
                // bar is drawn whole.
                setAxisMinimum(-1f)
                // A granularity of 1 keeps labels on whole-number positions, which match the
                // integer indexes of the entries.
                setGranularity(1f)
                setGranularityEnabled(true)
            }

            axisLeft.apply {
                setGranularity(1f)
                setGranularityEnabled(true)
                setDrawAxisLine(false)
                textColor = ResourcesCompat.getColor(resources, R.color.colorTextHint, null)
                setDrawGridLines(true)
                // Counts start at zero. The maximum is set again each time ShowData arrives.
                setAxisMinimum(0f)
            }

            axisRight.isEnabled = false

            val legend = legend
            legend.isEnabled = false

            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry, h: Highlight) {}

                override fun onNothingSelected() {}

            })

        }

        binding.btnDoneTransferPolicy.setOnClickListener { onBackPressed() }

        // Each emission is a list of states, rendered in order. The loading indicator is shown
        // only while the current state is Loading, so every other state hides it.
        viewModel.listen().observeOn(AndroidSchedulers.mainThread()).subscribe(

            { states ->
                states.forEach { state ->
                    timber.log.Timber.d("render ${state::class.java.simpleName}")
                    showLoading(state is FourBoxGrowthState.Loading)
                    when (state) {
                        is FourBoxGrowthState.Error -> {
                            showSnackBar(state.error)
                        }
                        // Hides the chart and shows the no-data text. ShowData reverses this.
                        FourBoxGrowthState.ErrorData -> {
                            binding.growthChart.visibility = View.GONE
                            binding.txtNoData.visibility = View.VISIBLE
                        }
                        is FourBoxGrowthState.ShowMonthToDate -> {
                            supportActionBar?.subtitle = state.text
                        }
                        is FourBoxGrowthState.ShowTitle -> {
                            supportActionBar?.title = state.title
                        }
                        is FourBoxGrowthState.ShowData -> {

                            binding.growthChart.visibility = View.VISIBLE
                            binding.txtNoData.visibility = View.GONE

                            // Assigned before the chart gets its new data, because the axis
                            // formatter looks up labels in this list.
                            growthResponses = state.listFourBoxGetGrowthResponse

                            // A missing totalAgent becomes 0, and the list index becomes the x
                            // value. For example, the third response becomes a bar at x = 2.
                            val rects = growthResponses.mapIndexed { index, model ->
                                BarEntry(index.toFloat(), model.totalAgent?.toFloat() ?: 0f)
                            }

                            val realPolicyDataSet = BarDataSet(rects, "Data Set")

                            for (i in rects.indices) {
                                rects[i].javaClass
                            }

                            for (i in rects.indices) {
                                rects[i].javaClass
                            }

                            realPolicyDataSet.setColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.color_AfterBoarding,
                                    null
                                )
                            )
                            realPolicyDataSet.setDrawValues(false)

                            // The line reuses the same entries as the bars, so it passes through
                            // the top of each bar.
                            val dataSet2 = LineDataSet(rects, "Line DataSet")
                            dataSet2.setColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.color_ApplicationView,
                                    null
                                )
                            )
                            dataSet2.lineWidth = 2.5f
                            val color2 = ResourcesCompat.getColor(
                                resources,
                                R.color.color_ApplicationView,
                                null
                            )

                            dataSet2.setCircleColor(color2)
                            dataSet2.setCircleRadius(5f)
                            dataSet2.circleHoleColor = ResourcesCompat.getColor(
                                resources,
                                R.color.color_ApplicationView,
                                null
                            )
                            dataSet2.setDrawValues(false)

                            with(binding.growthChart) {
                                // CombinedData holds the bar set and the line set together, so
                                // both are drawn in one chart on shared axes.
                                val data = CombinedData().apply {
                                    setData(BarData(realPolicyDataSet))
                                    notifyDataChanged()

                                    setData(LineData(dataSet2))
                                    notifyDataChanged()
                                }

                                // Asks for one label per entry. The false flag means the count is
                                // not forced, so the library may choose fewer labels.
                                xAxis.setLabelCount(rects.size, false)

                                val statsList = growthResponses.map {
                                    it.totalAgent?.toFloat() ?: 0f
                                }

                                with(axisLeft) {
                                    // The axis maximum is twice the largest total, leaving room
                                    // above the bars. For example, a largest total of 40 gives a
                                    // maximum of 80.
                                    setAxisMaximum(statsList.maxOf { it } * 2.0f)
                                }

                                // The data is handed over after the axis limits and label count
                                // are set, so the chart is drawn with them.
                                setData(data)
                            }
                        }
                        else -> {}
                    }
                }

            },

            // Error
            { error ->
                val errorMessage = StringUtil.getErrorMessage(error)
                // Errors in the stream itself, as opposed to Error states, are turned into a
                // readable message by StringUtil and shown in a snackbar.
                showSnackBar(errorMessage)
            }
        ).let { disposables.add(it) }


        // The subscription is set up before the Init intent is sent, so states the view model
        // emits in response reach the renderer.
        intent?.getParcelableExtra<FourBoxGrowthParcelData>("parcel_data")?.let { parcel ->
            parcelData = parcel
            viewModel.sendIntent(FourBoxGrowthIntent.Init(parcel))

        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first. It reports the screen name and category along
        // with the box type from the parcel.
        parcelData?.let {
            trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW, mapOf(
                    TrackerParamKey.SCREENNAME to "monitoring_4boxes-growth",
                    TrackerParamKey.SCREENCATEGORY to "monitoring_4boxes",
                    TrackerParamKey.SCREENSUBCATEGORY to "growth",
                    TrackerParamKey.TYPE_NAME to it.boxType
                ))
        }
    }
}
