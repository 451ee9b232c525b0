/*
 * Holds the filter choices shared by the monitoring screens and wires their lists, tabs and filter
 * dialogs together; subclasses supply the views, the screen type and the data loading. onCreate
 * inflates the binding, sets it as the content view and then sets up the tab, legend and header
 * lists. A tab tap opens that tab's dialog, and the dialog's callback writes the chosen value into
 * the selected fields and either calls loadData or passes the choice through applyTabSelection to
 * the subclass's onTabClick. onResume calls loadData unless a callback has cleared shouldReload,
 * which is then set back to true.
 */
package com.welvotix.sequispro.android.core.base

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.monitoring.ExMonHeaderAdapter
import com.welvotix.sequispro.android.monitoring.ExMonItemAdapter
import com.welvotix.sequispro.android.monitoring.ExMonLegendAdapter
import com.welvotix.sequispro.android.monitoring.ExMonTabAdapter
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonHeaderViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonItemViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonLegendViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonTab
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType

import androidx.viewbinding.ViewBinding

import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomDialog
import com.welvotix.sequispro.android.monitoring.choosecustom.ChooseCustomDialogData
import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataDialog
import com.welvotix.sequispro.android.monitoring.choosedata.ChooseDataDialogData
import com.welvotix.sequispro.android.monitoring.choosedate.ChooseDateComposeDialog
import com.welvotix.sequispro.android.monitoring.choosedate.ChooseDateComposeDialogData
import com.welvotix.sequispro.android.monitoring.choosedatetype.ChooseDateTypeDialog
import com.welvotix.sequispro.android.monitoring.choosedatetype.ChooseDateTypeDialogData
import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenDialog
import com.welvotix.sequispro.android.monitoring.telsaren.TelsaRenDialogData

import org.joda.time.DateTime

/**
 * Subclasses must be able to return their views once inflateBinding has run, because onCreate
 * reads them right after setContentView.
 */
abstract class BaseExMonActivity : BaseActivity() {

    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding

    /**
     * The selected fields start UNSET, the date value starts at the current time, and the dialog
     * callbacks overwrite them before loadData runs.
     */
    var selectedExMonDateType: ExMonDateType = ExMonDateType.UNSET
    var selectedExMonDateValue: DateTime = DateTime.now()
    var selectedExMonDataType: ExMonDataType = ExMonDataType.UNSET
    var selectedExMonViewByType: ExMonViewByType = ExMonViewByType.UNSET
    var selectedExMonSortType: ExMonSortType = ExMonSortType.UNSET
    var selectedExMonViewProductType: ExMonViewProductType = ExMonViewProductType.UNSET
    /**
     * The adapters keep these exact lists, so the show methods change them in place with clear and
     * addAll, then notify.
     */
    val legendItems = ArrayList<ExMonLegendViewParam>()
    val headerItems = ArrayList<ExMonHeaderViewParam>()
    val tabItems = ArrayList<ExMonTab>()
    val legendAdapter = ExMonLegendAdapter(legendItems)
    /**
     * A header item tap is passed on to the subclass's onItemClick.
     */
    val headerAdapter = ExMonHeaderAdapter(headerItems, object : ExMonItemAdapter.Callback {
        override fun onItemClick(item: ExMonItemViewParam) {
            this@BaseExMonActivity.onItemClick(item)
        }
    })
    val tabAdapter = ExMonTabAdapter(tabItems, object : ExMonTabAdapter.Callback {
        override fun onTabClick(tabType: ExMonTab.TabType, vararg data: Any) {
            // The spread passes the tab's extra arguments on unchanged; a bare tap opens the tab's dialog.
            if (data.isEmpty()) this@BaseExMonActivity.showTabDialog(tabType) else this@BaseExMonActivity.onTabClick(tabType, *data)
        }
    })

    /**
     * When false, the next [onResume] skips [loadData] once.
     */
    var shouldReload: Boolean = true

    /**
     * Passed into the data, view-by, custom and date dialogs along with the current choices.
     */
    abstract val screenType: ExMonScreenType

    /**
     * May be null; then both the setup in onCreate and the legend visibility changes are skipped.
     */
    abstract fun getHeaderRecyclerView(): RecyclerView?

    abstract fun getLegendRecyclerView(): RecyclerView?

    abstract val contentView: ConstraintLayout

    /**
     * Shown or hidden by showSkeletonLoading.
     */
    abstract val skeletonView: ConstraintLayout

    /**
     * Shown or hidden by showEmpty, always opposite to contentView.
     */
    abstract val emptyView: ConstraintLayout

    /**
     * Given the tab adapter in onCreate, so it shows the tabs in a horizontal row.
     */
    abstract val dataRecyclerView: RecyclerView

    /**
     * Called once, at the start of onCreate.
     */
    abstract fun inflateBinding(): ViewBinding

    /**
     * Receives either the extra arguments of a tab tap or a dialog's choice passed on by
     * applyTabSelection.
     */
    abstract fun onTabClick(tabType: ExMonTab.TabType, vararg data: Any?)

    abstract fun onItemClick(item: ExMonItemViewParam)

    /**
     * Called from onResume and from the dialog callbacks whenever a data, view-by or custom choice
     * changes.
     */
    abstract fun loadData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // region inflate
        binding = inflateBinding()
        // The list setup below runs after this, so the subclass's view getters are read only once
        // the binding is the content view.
        setContentView(binding.root)
        // endregion

        // region setup data rv
        dataRecyclerView.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = tabAdapter
            // Gaps of 24 before the first tab and after the last, and 4 between tabs, all in the
            // background_card color.
            addItemDecoration(
                StartOffsetDividerItem(
                    this@BaseExMonActivity,
                    RecyclerView.HORIZONTAL,
                    24,
                    R.color.background_card
                )
            )
            addItemDecoration(
                DividerItem(
                    this@BaseExMonActivity,
                    RecyclerView.HORIZONTAL,
                    4,
                    R.color.background_card
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@BaseExMonActivity,
                    RecyclerView.HORIZONTAL,
                    24,
                    R.color.background_card
                )
            )
        }
        // endregion

        // region setup legend rv
        getLegendRecyclerView()?.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = legendAdapter
            // The legends use the same outer gaps of 24 but 20 between items.
            addItemDecoration(
                StartOffsetDividerItem(
                    this@BaseExMonActivity,
                    RecyclerView.HORIZONTAL,
                    24,
                    R.color.background_card
                )
            )
            addItemDecoration(
                DividerItem(
                    this@BaseExMonActivity,
                    RecyclerView.HORIZONTAL,
                    20,
                    R.color.background_card
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@BaseExMonActivity,
                    RecyclerView.HORIZONTAL,
                    24,
                    R.color.background_card
                )
            )
        }
        // endregion

        // region setup header rv
        getHeaderRecyclerView()?.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = headerAdapter
            // Header rows are split by vertical dividers of 7 in the odd color.
            addItemDecoration(
                DividerItem(
                    this@BaseExMonActivity,
                    RecyclerView.VERTICAL,
                    7,
                    R.color.odd
                )
            )
        }
        // endregion
    }

    override fun onResume() {
        super.onResume()
        // If a callback set shouldReload to false, this resume skips the load once; the flag is
        // reset below, so the next resume loads again.
        if (shouldReload) {
            loadData()
        }
        shouldReload = true
    }

    /**
     * Replaces every tab and redraws the whole list.
     */
    fun showTabs(listExMonTab: List<ExMonTab>) {
        tabItems.clear()
        tabItems.addAll(listExMonTab)
        tabAdapter.notifyDataSetChanged()
    }

    /**
     * Only hides the list; the legend items stay in place.
     */
    fun hideLegends() {
        getLegendRecyclerView()?.visibility = View.GONE
    }

    /**
     * Makes the list visible again, since hideLegends may have hidden it.
     */
    fun showLegends(listExMonLegendViewParam: List<ExMonLegendViewParam>) {
        getLegendRecyclerView()?.visibility = View.VISIBLE

        legendItems.clear()
        legendItems.addAll(listExMonLegendViewParam)
        legendAdapter.notifyDataSetChanged()
    }

    fun showHeaders(listExMonHeaderViewParam: List<ExMonHeaderViewParam>) {
        headerItems.clear()
        headerItems.addAll(listExMonHeaderViewParam)
        headerAdapter.notifyDataSetChanged()
    }

    fun showSkeletonLoading(isLoading: Boolean) {
        skeletonView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The message is set even when the empty view is hidden; isOffline picks the no-internet text
     * over the empty-data text, and the text is skipped if there is no textViewEmpty.
     */
    fun showEmpty(isEmpty: Boolean, isOffline: Boolean = false) {
        emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        emptyView.findViewById<TextView>(R.id.textViewEmpty)?.text = if (isOffline) {
            getString(R.string.error_no_internet)
        } else {
            getString(R.string.error_empty_data)
        }
        contentView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Changes the text of the first tab of that type; if there is none, the list is still redrawn
     * unchanged.
     */
    fun refreshTab(tabType: ExMonTab.TabType, text: String) {
        tabItems.find { it.tabType == tabType }?.text = text
        tabAdapter.notifyDataSetChanged()
    }

    /**
     * The step from a tab tap to its dialog: each tab opens the dialog that picks its filter, with
     * the screen's current choice, and the dialog hands its choice back through [applyTabSelection].
     */
    fun showTabDialog(tabType: ExMonTab.TabType) {
        // Each dialog is shown with its own fragment tag; UNSET opens nothing.
        when (tabType) {
            ExMonTab.TabType.DATE -> ChooseDateTypeDialog().apply {
                // The date tab takes two steps: its callback opens showDateDialog for the chosen
                // type.
                dialogData = ChooseDateTypeDialogData(selectedExMonDateType, TabClickDateTypeCallback(this@BaseExMonActivity))
            }.show(supportFragmentManager, "exmon_date_type")
            ExMonTab.TabType.DATA -> ChooseDataDialog().apply {
                dialogData = ChooseDataDialogData(screenType, selectedExMonDataType, selectedExMonDateType, TabClickDataCallback(this@BaseExMonActivity))
            }.show(supportFragmentManager, "exmon_data")
            ExMonTab.TabType.VIEWBY -> TelsaRenDialog().apply {
                dialogData = TelsaRenDialogData(selectedExMonViewByType, TabClickViewByCallback(this@BaseExMonActivity), screenType)
            }.show(supportFragmentManager, "exmon_view_by")
            ExMonTab.TabType.CUSTOM -> ChooseCustomDialog().apply {
                // Gets the current sort, product and data choices so the dialog opens on them.
                data = ChooseCustomDialogData(screenType, selectedExMonSortType, selectedExMonViewProductType, selectedExMonDataType, TabClickCustomCallback(this@BaseExMonActivity))
            }.show(supportFragmentManager, "exmon_custom")
            ExMonTab.TabType.UNSET -> {}
        }
    }

    /** After a date type is chosen, the month (or year) of that type is picked. */
    fun showDateDialog(dateType: ExMonDateType) {
        ChooseDateComposeDialog().apply {
            // The picker opens on the current date value; ApplyDateCallback keeps the chosen type
            // so it is applied together with the month.
            dialogData = ChooseDateComposeDialogData(selectedExMonDateValue, dateType, screenType, ApplyDateCallback(this@BaseExMonActivity, dateType))
        }.show(supportFragmentManager, "exmon_date")
    }

    /** A dialog's choice for [tabType] goes to the screen as that tab's data. */
    fun applyTabSelection(tabType: ExMonTab.TabType, vararg data: Any) {
        // The spread passes the dialog's values on unchanged, so onTabClick gets, for example, a
        // date type and a DateTime for the DATE tab.
        onTabClick(tabType, *data)
    }
}
