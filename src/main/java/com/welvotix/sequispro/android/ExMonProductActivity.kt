/*
 * Shows a product list screen inside the monitoring view. The activity gives its view binding's
 * recycler views and empty, skeleton and content layouts to the base class. It sets up a toolbar
 * with an up arrow and logs a screen view each time it resumes. Tab clicks go to a presenter that
 * Koin builds lazily with this activity as its parameter.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseExMonActivity
import com.welvotix.sequispro.android.core.database.table.DBMasterPlan
import com.welvotix.sequispro.android.core.server.contract.SpProductResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.databinding.ActivityExmonProductBinding
import com.welvotix.sequispro.android.monitoring.entity.ExMonItemViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.monitoring.product.ExMonProductPresenter
import com.welvotix.sequispro.android.monitoring.product.ExMonProductView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ExMonProductActivity : BaseExMonActivity(), ExMonProductView {

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    /**
     * Koin's inject returns a Lazy, so the presenter is built on the first `.value` read rather
     * than when the activity is constructed, and `this` is passed in as its creation parameter.
     */
    private val presenterLazy: Lazy<ExMonProductPresenter> = inject { parametersOf(this) }

    val counterItems = arrayListOf<DBMasterPlan>()

    val items = arrayListOf<SpProductResponse.SpProductProcedure>()

    /**
     * Every binding accessor casts `binding` to ActivityExmonProductBinding. This works only while
     * `binding` is the object inflateBinding returns; any other type would throw
     * ClassCastException.
     */
    override fun getHeaderRecyclerView(): RecyclerView = (binding as ActivityExmonProductBinding).recyclerView
    override fun getLegendRecyclerView(): RecyclerView = (binding as ActivityExmonProductBinding).legendRecyclerview
    override val dataRecyclerView: RecyclerView
        get() = (binding as ActivityExmonProductBinding).tabRecyclerview
    override val emptyView: ConstraintLayout
        get() = (binding as ActivityExmonProductBinding).emptyView
    override val skeletonView: ConstraintLayout
        get() = (binding as ActivityExmonProductBinding).skeletonView
    override val contentView: ConstraintLayout
        get() = (binding as ActivityExmonProductBinding).contentView
    /**
     * Fixed to PRODUCT_LIST, so the base class always treats this activity as the product list
     * screen.
     */
    override val screenType: ExMonScreenType
        get() = ExMonScreenType.PRODUCT_LIST

    override fun inflateBinding(): ActivityExmonProductBinding = ActivityExmonProductBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setSupportActionBar must run before the supportActionBar calls below, or those safe
        // calls would find null and leave the up arrow hidden.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes this activity, and returning true marks the event as handled.
            // Every other menu item falls through to the default handling.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        val boarding = TrackerParamValue.BOARDING
        // The event is logged in onResume, so coming back to this screen from another one logs a
        // new screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "monitoring_executive-product_list",
                TrackerParamKey.SCREENCATEGORY to "monitoring_executive",
                TrackerParamKey.SCREENSUBCATEGORY to "product_list",
            )
        )
    }

    override fun loadData() {
        presenterLazy.value.stop()
    }

    override fun onTabClick(tabType: ExMonTab.TabType, vararg params: Any?) {
        // The spread operator passes the caller's varargs on to the presenter unchanged, keeping
        // their order and count.
        presenterLazy.value.onTabSelected(tabType, *params)
    }

    override fun onItemClick(param: ExMonItemViewParam) {
        // no clickable item
    }

}
