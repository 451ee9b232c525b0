package com.welvotix.sequispro.android

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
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
    private var parcelData: FourBoxGrowthParcelData? = null
    private var growthResponses: List<FourBoxGetGrowthResponse> = listOf()

    /**
     * Marker shown for a highlighted entry, with the total-agent label above the entry value.
     */
    class GrowthMarkerView(activity: FourBoxGrowthActivity) : q5.g_2(activity, R.layout.marker_layout) {
        private val valueText: MaterialTextView = findViewById(R.id.value)

        override fun a(e: r5.m_2, highlight: t5.d_2) {
            // The value is truncated to an integer, so 12.7 shows as 12.
            valueText.text = "${context.getString(R.string.total_agent)}\n${e.d().toInt()}"
            super.a(e, highlight)
        }

        override fun getOffset(): y5.d_2 {
            // Shifts the marker left by half its width and up by its height plus 30. A 100×40
            // marker gets (-50, -70).
            return y5.d_2((-(width / 2)).toFloat(), (-height - 30).toFloat())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFourboxGrowthBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.m(true)
        supportActionBar?.n(true)

        with(binding.growthChart) {
            description.a = false
            setPinchZoom(false)
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            setDrawValueAboveBar(true)

            val markerView = GrowthMarkerView(this@FourBoxGrowthActivity)
            markerView.chartView = this
            marker = markerView

            xAxis.apply {
                // label position
                E = 2
                g = object : s5.c_2() {

                    override fun getFormattedValue(floatValue: Float): String {
                        val position = floatValue.toInt()

                        // Labels are looked up by x position in growthResponses at draw time.
                        // Before any ShowData arrives the list is empty, so every label is blank.
                        if (position < 0 || position >= growthResponses.size) {
                            return ""
                        }

                        val datePattern = DateTimeFormat.forPattern("YYYY-MM")
                        val period = growthResponses[position].period

                        if (period != null) {
                            // A period in year-month form is shown as two-digit month and
                            // two-digit year. A period that does not match the pattern makes parse
                            // throw.
                            return DateTime.parse(period, datePattern).toString("MM/YY") ?: ""
                        }

                        return ""
                    }

                }
                s = false
                f = ResourcesCompat.getColor(resources, R.color.colorTextHint, null)
                a()
                f(-1f)
                p = 1f
                q = true
            }

            axisLeft.apply {
                p = 1f
                q = true
                t = false
                f = ResourcesCompat.getColor(resources, R.color.colorTextHint, null)
                a()
                s = true
                f(0f)
            }

            axisRight.a = false

            val legend = legend
            legend.a = false

            setOnChartValueSelectedListener(object : w5.d_2 {
                override fun a(e: r5.m_2, h: t5.d_2) {}

                override fun b() {}

            })

        }

        binding.btnDoneTransferPolicy.setOnClickListener { onBackPressed() }

        // States are rendered on the main thread because they touch views and the action bar.
        viewModel.listen().l(AndroidSchedulers.mainThread()).subscribe(

            { states ->
                states.forEach { state ->
                    javaClass.logDebug("render ${state::class.java.simpleName}")
                    // This runs for every state, so any state other than Loading hides the loading
                    // indicator.
                    showLoading(state is FourBoxGrowthState.Loading)
                    when (state) {
                        is FourBoxGrowthState.Error -> {
                            showSnackBar(state.error)
                        }
                        // ErrorData and ShowData toggle the chart and the no-data text in opposite
                        // ways. Whichever arrives last decides which one is visible.
                        FourBoxGrowthState.ErrorData -> {
                            binding.growthChart.visibility = View.GONE
                            binding.txtNoData.visibility = View.VISIBLE
                        }
                        is FourBoxGrowthState.ShowMonthToDate -> {
                            supportActionBar?.q(state.text)
                        }
                        is FourBoxGrowthState.ShowTitle -> {
                            supportActionBar?.r(state.title)
                        }
                        is FourBoxGrowthState.ShowData -> {

                            binding.growthChart.visibility = View.VISIBLE
                            binding.txtNoData.visibility = View.GONE

                            // The list is assigned before the chart gets its data, so that the
                            // axis formatter indexes the same list whose indices become the entry
                            // x positions.
                            growthResponses = state.listFourBoxGetGrowthResponse

                            // Entry x is the list index. A null totalAgent is plotted as 0.
                            val rects = growthResponses.mapIndexed { index, model ->
                                r5.c_2(index.toFloat(), model.totalAgent?.toFloat() ?: 0f)
                            }

                            val realPolicyDataSet = r5.b_2(rects, "Data Set").apply {
                                q = 1
                                r = Color.rgb(215, 215, 215)
                                s = Color.BLACK
                                t = 120
                                u = arrayOf("Stack")
                                p = Color.rgb(0, 0, 0)
                            }

                            for (i in rects.indices) {
                                rects[i].javaClass
                            }

                            for (i in rects.indices) {
                                rects[i].javaClass
                            }

                            realPolicyDataSet.k(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.color_AfterBoarding,
                                    null
                                )
                            )
                            realPolicyDataSet.f = false

                            val dataSet2 = r5.o_2(rects, "Line DataSet")
                            dataSet2.k(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.color_ApplicationView,
                                    null
                                )
                            )
                            dataSet2.v = y5.g_2.c(2.5f)
                            val color2 = ResourcesCompat.getColor(
                                resources,
                                R.color.color_ApplicationView,
                                null
                            )

                            // The list is created if absent and then cleared, so color2 ends up as
                            // its only color.
                            if (dataSet2.x == null) {
                                dataSet2.x = ArrayList()
                            }
                            dataSet2.x.clear()

                            dataSet2.x.add(color2)
                            dataSet2.z = y5.g_2.c(5f)
                            dataSet2.t = ResourcesCompat.getColor(
                                resources,
                                R.color.color_ApplicationView,
                                null
                            )
                            dataSet2.w = 1
                            dataSet2.f = false

                            with(binding.growthChart) {
                                val data = r5.k_2().apply {

                                    a = -3.4028235E38F
                                    b = 3.4028235E38F
                                    c = -3.4028235E38F
                                    d = 3.4028235E38F
                                    e = -3.4028235E38F
                                    f = 3.4028235E38F
                                    g = -3.4028235E38F
                                    h = 3.4028235E38F
                                    i = mutableListOf()

                                    k = r5.a_2(realPolicyDataSet).apply { j = 0.85f }
                                    h()

                                    j = r5.n_2(dataSet2)
                                    h()
                                }

                                xAxis.e(rects.size)

                                val statsList = growthResponses.map {
                                    it.totalAgent?.toFloat() ?: 0f
                                }

                                with(axisLeft) {
                                    // The argument is twice the largest total, for example 40
                                    // becomes 80. maxOf throws on an empty list, so ShowData with
                                    // no responses fails here.
                                    e(statsList.maxOf { it } * 2.0f)
                                }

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
                showSnackBar(errorMessage)
            }
        ).let { disposeBag.b(it) }


        // Without a "parcel_data" extra no Init is sent and parcelData stays null, so onResume
        // tracks no screen view.
        intent?.getParcelableExtra<FourBoxGrowthParcelData>("parcel_data")?.let { parcel ->
            parcelData = parcel
            viewModel.sendIntent(FourBoxGrowthIntent.Init(parcel))

        }
    }

    override fun onResume() {
        super.onResume()

        // This is tracked on every resume, not only the first, and only once a parcel has been
        // received.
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
