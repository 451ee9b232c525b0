package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welvotix.sequispro.android.core.base.BaseExMonActivity
import com.welvotix.sequispro.android.core.server.contract.SpBranchResponse.SpBranchProcedure
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ActivityExmonRegionBinding
import com.welvotix.sequispro.android.monitoring.branch.ExMonBranchPresenter
import com.welvotix.sequispro.android.monitoring.entity.ExMonItemViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The branches of one region (extras region_id and region_name, from ExMonRegionActivity), laid
 * out as the region list.
 */
class ExMonBranchActivity : BaseExMonActivity() {

    companion object

    private val presenter: ExMonBranchPresenter by inject { parametersOf(this) }

    /** The region whose branches are listed. */
    val regionalId: String by lazy { intent.getStringExtra("region_id").orEmpty() }

    /** The last loaded branches; DATA and CUSTOM tab changes re-render them without a request. */
    val items = ArrayList<SpBranchProcedure>()

    private val regionBinding get() = binding as ActivityExmonRegionBinding

    override val screenType: ExMonScreenType
        get() = ExMonScreenType.BRANCH_LIST

    override fun getHeaderRecyclerView(): RecyclerView = regionBinding.recyclerView

    override fun getLegendRecyclerView(): RecyclerView = regionBinding.legendRecyclerview

    override val dataRecyclerView: RecyclerView get() = regionBinding.tabRecyclerview

    override val emptyView: ConstraintLayout get() = regionBinding.emptyLayout

    override val skeletonView: ConstraintLayout get() = regionBinding.skeletonLayout

    override val contentView: ConstraintLayout get() = regionBinding.contentLayout

    override fun inflateBinding(): ViewBinding = ActivityExmonRegionBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        regionBinding.toolbarTitle.title = intent.getStringExtra("region_name")
        setSupportActionBar(regionBinding.toolbarTitle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "monitoring_executive-branch_list",
                TrackerParamKey.SCREENCATEGORY to "monitoring_executive",
                TrackerParamKey.SCREENSUBCATEGORY to "branch_list"
            )
        )
    }

    override fun loadData() {
        presenter.refresh()
    }

    override fun onTabClick(tabType: ExMonTab.TabType, vararg data: Any?) {
        presenter.selectTab(tabType, *data)
    }

    override fun onItemClick(item: ExMonItemViewParam) {
        // a branch is the last level
    }
}
