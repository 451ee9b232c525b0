/*
 * Applies a value from a fragment's callback to its views, choosing the work by mode. Mode 0 opens
 * a URL string in a browser chooser. Mode 1 shows the selected branch name on the event list. Any
 * other mode renders a full MonitoringState: branch label, empty, error and loading views, period
 * text and chart list. It reloads charts only when a query parameter differs from the state stored
 * on the fragment, and then stores the new state. Each mode casts both the argument and the
 * fragment, so mismatches throw ClassCastException.
 */
package com.welvotix.sequispro.android.aep

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.listEvent.ListEventParentState
import com.welvotix.sequispro.android.aep.monitoring.ChartingData
import com.welvotix.sequispro.android.aep.monitoring.ChartingDataWrapper
import com.welvotix.sequispro.android.aep.monitoring.MonitoringState
import org.joda.time.DateTime

class FragmentActionHandler(
    val fragment : Fragment,
    val mode : Int
) : Function1<Any, Unit> {

    override fun invoke(anyState: Any) {
        when(mode) {
            0 -> {
                val urlEvent = anyState as String
                if (urlEvent.isBlank()) return
                try {
                    val uri = if (!urlEvent.startsWith("https://", ignoreCase = true) && !urlEvent.startsWith("http://", ignoreCase = true)) "https://$urlEvent" else urlEvent
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.data = Uri.parse(uri).normalizeScheme()
                    fragment as EventDetailFragment
                    // Any failure, including no app able to handle the intent, is caught below and
                    // only logged, so the tap does nothing visible.
                    fragment.requireContext().startActivity(
                        Intent.createChooser(
                            intent,
                            "choose"
                        )
                    )
                } catch (e: Throwable) {
                    timber.log.Timber.d("failed to open url $urlEvent ${e.message}")
                }
            }
            1 -> {
                val state = anyState as ListEventParentState
                val currentSelectedBranch = state.branchList.firstOrNull { it.branchCode == state.branchCode }
                fragment as ListEventFragment
                // Uses the first branch whose code matches; with no match or a null name, the
                // label falls back to the aep_label_semua_kantor string.
                fragment.binding!!.tvBranch.text = currentSelectedBranch?.branchName?: fragment.requireContext().getString(R.string.aep_label_semua_kantor)
            }
            else -> {
                val state = anyState as MonitoringState
                fragment as MonitoringFragment
                val listBranch = state.listBranch
                val selectedBranch = state.selectedBranch
                listBranch?.let {
                    // selectedBranch is an index; an out-of-range index or a null list leaves the
                    // branch label as it was.
                    val b = it.getOrNull(selectedBranch)
                    b?.let {
                        fragment.binding!!.tvBranch.text = it.branchName.trim()
                    }
                }

                var monitoringFragmentVisibilityState =
                    MonitoringFragment.MonitoringFragmentVisibilityState(
                        View.GONE,
                        View.GONE,
                        View.GONE
                    )
                // At most one view becomes visible, by priority: empty list, then error, then
                // loading. A null list does not count as empty.
                if (listBranch?.isEmpty() == true) {
                    monitoringFragmentVisibilityState = monitoringFragmentVisibilityState.copy(emptyState = View.VISIBLE)
                } else if (state.error.isBlank().not()) {
                    monitoringFragmentVisibilityState = monitoringFragmentVisibilityState.copy(errorState = View.VISIBLE)
                } else if (state.isLoading) {
                    monitoringFragmentVisibilityState = monitoringFragmentVisibilityState.copy(loadingState = View.VISIBLE)
                }
                fragment.showLoading(monitoringFragmentVisibilityState.loadingState == View.VISIBLE)
                fragment.binding!!.errorView.visibility = monitoringFragmentVisibilityState.errorState
                fragment.binding!!.emptyView.visibility = monitoringFragmentVisibilityState.emptyState

                var tanggalAwal = ""
                val dateStartMonth = state.monthStart
                val dateStartYear = state.yearStart
                if (dateStartMonth != null && dateStartYear != null) {
                    tanggalAwal = try {
                        // Day 1 at 01:01 is only a placeholder to build a month value; an invalid
                        // month such as 13 throws and leaves the label empty.
                        DateTime(dateStartYear,dateStartMonth,1,1,1).toString("MMM YYYY")
                    } catch (t : Exception) {
                        ""
                    }
                }
                var tanggalAkhir = ""
                val dateEndYear = state.yearEnd
                val dateEndMonth = state.monthEnd
                if (dateEndMonth != null && dateEndYear != null) {
                    tanggalAkhir = try {
                        DateTime(dateEndYear,dateEndMonth,1,1,1).toString("MMM YYYY")
                    } catch (t:Exception) {
                        ""
                    }
                }

                fragment.binding!!.tvPeriod.isSelected = true
                // When start and end format alike, only one label is shown instead of a range;
                // when both are missing, the text is empty.
                fragment.binding!!.tvPeriod.text = if (tanggalAwal == tanggalAkhir) {
                    tanggalAwal
                } else {
                    AepUtil.concatThree(tanggalAwal," - ",tanggalAkhir)
                }

                // charts are reloaded only when every query parameter is set and one of them changed
                val mayQueryAll = dateStartYear != null && dateStartMonth != null && dateEndYear != null && dateEndMonth != null && listBranch != null
                // Compared against the previously rendered fragment.state, which is only
                // overwritten at the end. Any difference in the branch list counts as a change
                // without checking the other fields.
                var isStateChanged = true
                if (listBranch == fragment.state.listBranch) {
                    isStateChanged = if (selectedBranch == fragment.state.selectedBranch
                        && dateEndYear == fragment.state.yearEnd
                        && dateStartMonth == fragment.state.monthStart
                        && dateStartYear == fragment.state.yearStart
                        && dateEndMonth == fragment.state.monthEnd
                    ) {
                        false
                    } else {
                        true
                    }
                }


                // Without a change, re-rendering the same parameters does not reload the charts.
                if (mayQueryAll && isStateChanged) {
                    fragment.loadChart(state)
                }

                // Missing data is shown as loading placeholders, giving a fixed three-item list:
                // monitoring chart, separator, productivity chart.
                val c1 = ChartingDataWrapper.MonitoringChart(state.monitoringData?:ChartingData.Loading)
                val chdiv = ChartingDataWrapper.Separator
                val c2 = ChartingDataWrapper.ProductivityChart(state.productivityData?: ChartingData.LoadingIndikator)
                val chart = listOf(c1,chdiv,c2)
                fragment.adapter.submitList(chart)

                // Period text and icon become INVISIBLE rather than GONE, so they keep their space
                // in the layout.
                if (monitoringFragmentVisibilityState.emptyState == View.VISIBLE || monitoringFragmentVisibilityState.errorState == View.VISIBLE) {
                    fragment.binding!!.tvPeriod.visibility = View.INVISIBLE
                    fragment.binding!!.periodIcon.visibility = View.INVISIBLE
                    fragment.binding!!.tvBranch.setTextColor(ContextCompat.getColor(fragment.requireContext(),R.color.colorDeepGrey))
                } else {
                    fragment.binding!!.tvPeriod.visibility = View.VISIBLE
                    fragment.binding!!.periodIcon.visibility = View.VISIBLE
                    fragment.binding!!.tvBranch.setTextColor(ContextCompat.getColor(fragment.requireContext(),R.color.colorPrimary))
                }
                // Must stay last, since the change check above reads the old value.
                fragment.state = state
            }
        }
    }

}
