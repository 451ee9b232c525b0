/*
 * Shows the executive monitoring region list: the base activity drives layout behaviour and asks
 * this subclass for its binding, recycler views and its empty, skeleton and content layouts, all
 * read from one ActivityExmonRegionBinding. A presenter obtained from Koin is built lazily on
 * first use, with this activity as its view and the regionItems list, and then receives load and
 * tab-change calls. Tapping a region opens the branch list for a result, and when that screen
 * returns code 0 with should_close set, this screen finishes too. Each resume logs a screen-view
 * event.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welvotix.sequispro.android.core.base.BaseExMonActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.server.contract.SpRegionResponse
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ActivityExmonRegionBinding
import com.welvotix.sequispro.android.monitoring.entity.ExMonItemViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.monitoring.region.ExMonRegionPresenter
import com.welvotix.sequispro.android.monitoring.region.ExMonRegionView
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

class ExMonRegionActivity : BaseExMonActivity(), ExMonRegionView {
    /**
     * The block runs on the first value access, after construction, so regionItems, declared
     * further down, is already initialised; the list object itself is handed over, not a copy made
     * here.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ExMonRegionPresenter> {
            parametersOf(this, regionItems)
        }
    }

    override fun inflateBinding(): ViewBinding {
        return ActivityExmonRegionBinding.inflate(layoutInflater)
    }

    /**
     * Tags the branch screen launch so onActivityResult can match its reply.
     */
    private val branchRequestCode = 100

    override val screenType: ExMonScreenType
        get() = ExMonScreenType.REGION_LIST

    override fun getHeaderRecyclerView(): RecyclerView {
        // These getters cast the base binding, which is an ActivityExmonRegionBinding because
        // inflateBinding creates one.
        return (binding as ActivityExmonRegionBinding).recyclerView
    }

    override fun getLegendRecyclerView(): RecyclerView {
        return (binding as ActivityExmonRegionBinding).legendRecyclerview
    }

    override val dataRecyclerView: RecyclerView
        get() = (binding as ActivityExmonRegionBinding).tabRecyclerview

    override val emptyView: ConstraintLayout
        get() = (binding as ActivityExmonRegionBinding).emptyLayout

    override val skeletonView: ConstraintLayout
        get() = (binding as ActivityExmonRegionBinding).skeletonLayout

    override val contentView: ConstraintLayout
        get() = (binding as ActivityExmonRegionBinding).contentLayout

    /** The last loaded regions; DATA and CUSTOM tab changes re-render them without a request. */
    val regionItems = ArrayList<SpRegionResponse.SpRegionProcedure>()

    /**
     * The first call here also builds the presenter if it does not exist yet.
     */
    override fun loadData() {
        presenterLazy.value.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar must be set first; otherwise supportActionBar is null and the following safe
        // calls do nothing.
        setSupportActionBar(findViewById(R.id.toolbarTitle))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the branch screen logs another screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "monitoring_executive-region_list",
                TrackerParamKey.SCREENCATEGORY to "monitoring_executive",
                TrackerParamKey.SCREENSUBCATEGORY to "region_list"
            )
        )
    }

    override fun onItemClick(param: ExMonItemViewParam) {
        val intent = Intent(this, ExMonBranchActivity::class.java)
        // param.data must be a String or null; null becomes an empty region id, and any other type
        // throws ClassCastException.
        intent.putExtra("region_id", param.data as String? ?: "")
        intent.putExtra("region_name", param.name)
        startActivityForResult(intent, branchRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // RESULT_NONE is 0, the same value as Activity.RESULT_CANCELED, so a branch screen closed
        // without a result also lands here; data is then null and nothing happens unless
        // should_close was sent as true.
        if (requestCode == branchRequestCode && resultCode == RESULT_NONE) {
            data?.let {
                val shouldClose = it.getBooleanExtra("should_close", false)
                if (shouldClose) {
                    finish()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow just finishes, returning to whatever screen launched this one.
            android.R.id.home -> {
                finish()
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The spread operator forwards the keys as separate vararg arguments rather than as one array.
     */
    override fun onTabClick(tabType: ExMonTab.TabType, vararg keys: Any?) {
        presenterLazy.value.onTabSelected(tabType, *keys)
    }

    companion object {
        const val RESULT_NONE = 0
    }
}
