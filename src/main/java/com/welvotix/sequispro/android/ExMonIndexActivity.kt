package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.base.BaseExMonActivity
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ActivityExmonIndexBinding
import com.welvotix.sequispro.android.monitoring.entity.ExMonItemViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexAdapter
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexPresenter
import com.welvotix.sequispro.android.monitoring.index.ExMonIndexViewParam
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Production monitoring index: policy, FYAP and AVCS shares and the activity figures of the
 * chosen month (ExMonIndexPresenterImpl fills the list). A tapped figure opens the region list
 * for that data type.
 */
class ExMonIndexActivity : BaseExMonActivity() {

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    private val presenter: ExMonIndexPresenter by inject { parametersOf(this) }

    /** The signed-in agent; its group decides which FYAP and AVCS figures are shown. */
    lateinit var agent: Agent

    val items = ArrayList<ExMonIndexViewParam>()
    val adapter = ExMonIndexAdapter(items)
    var pieListRecycler: RecyclerView? = null
    var activityRecycler: RecyclerView? = null
    var avcsRecycler: RecyclerView? = null

    /** The time of each shown (non-empty) load, in millis as text. */
    val timestampSubject: PublishRelay<String> = PublishRelay.create()

    private val indexBinding get() = binding as ActivityExmonIndexBinding

    override val screenType: ExMonScreenType = ExMonScreenType.MONITORING

    override fun getHeaderRecyclerView(): RecyclerView? = null

    override fun getLegendRecyclerView(): RecyclerView? = null

    override val contentView: ConstraintLayout get() = indexBinding.contentLayout

    override val skeletonView: ConstraintLayout get() = indexBinding.skeletonLayout

    override val emptyView: ConstraintLayout get() = indexBinding.emptyLayout

    override val dataRecyclerView: RecyclerView get() = indexBinding.tabRecyclerview

    override fun inflateBinding(): ViewBinding = ActivityExmonIndexBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(indexBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        indexBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        indexBinding.recyclerView.adapter = adapter
        // start loads the agent, then the figures; the first resume need not load them again.
        presenter.start()
        shouldReload = false
    }

    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "monitoring_executive-index",
                TrackerParamKey.SCREENCATEGORY to "monitoring_executive",
                TrackerParamKey.SCREENSUBCATEGORY to "index"
            )
        )
    }

    override fun loadData() {
        presenter.stop()
    }

    override fun onTabClick(tabType: ExMonTab.TabType, vararg data: Any?) {
        presenter.onTabSelected(tabType, *data)
    }

    override fun onItemClick(item: ExMonItemViewParam) {
        // the index has no header rows
    }

    /** The data type to show is kept by the ExMon use case; the region list reads it there. */
    fun openRegionScreen() {
        startActivity(Intent(this, ExMonRegionActivity::class.java))
    }
}
