/*
 * Turns dialog intents into lists of state updates. Intents from dispatchIntent go into a relay,
 * and listen builds a chain that splits them by type, sends each kind to its own composer function
 * and merges the results. Every composer ends in buildState, which builds region and branch rows
 * with selection flags, filters them by the search keyword and reports whether apply may be
 * enabled. The class keeps no selection itself: each intent carries the full and selected lists,
 * and the new selection goes back out as state.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.MonitoringRegion
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByState.SetAllViewParam
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByState.SetApplyEnable
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByState.ShowData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class MonitoringViewByViewModelImpl : MonitoringViewByViewModel {
    /**
     * A PublishRelay keeps no past values, so intents dispatched before listen() is subscribed are
     * lost.
     */
    private val intentRelay = PublishRelay.create<MonitoringViewByIntent>()

    // Routes each intent type to its composer
    private val intentComposer = ObservableTransformer<MonitoringViewByIntent, List<MonitoringViewByState>> { intents ->
        intents.publish { shared ->
            Observable.merge(
                shared.ofType(MonitoringViewByIntent.TapRegion::class.java).compose(tapRegionComposer),
                shared.ofType(MonitoringViewByIntent.TapBranch::class.java).compose(tapBranchComposer),
                shared.ofType(MonitoringViewByIntent.TapSelectDeselectAll::class.java)
                    .compose(tapSelectDeselectAllComposer),
                shared.ofType(MonitoringViewByIntent.Reload::class.java).compose(reloadComposer),
            )
        }
    }

    /**
     * Declared after intentComposer but read only inside its lambda, which runs when listen()
     * composes the chain, after construction has set every field.
     */
    private val tapRegionComposer = ObservableTransformer<MonitoringViewByIntent, List<MonitoringViewByState>> { intents ->
        intents.map(TapRegionComposerFunction(this))
    }

    private val tapBranchComposer = ObservableTransformer<MonitoringViewByIntent, List<MonitoringViewByState>> { intents ->
        intents.map(TapBranchComposerFunction(this))
    }

    private val tapSelectDeselectAllComposer = ObservableTransformer<MonitoringViewByIntent, List<MonitoringViewByState>> { intents ->
        intents.map(TapSelectDeselectAllComposerFunction(this))
    }

    private val reloadComposer = ObservableTransformer<MonitoringViewByIntent, List<MonitoringViewByState>> { intents ->
        intents.map(ReloadComposerFunction(this))
    }

    override fun dispatchIntent(intent: MonitoringViewByIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a separate chain, and publish shares one relay subscription among the four
     * ofType branches.
     */
    override fun listen(): Observable<List<MonitoringViewByState>> = intentRelay.compose(intentComposer)

    /**
     * Passing an empty row list makes this rebuild the rows from listAllRegionBranch and also emit
     * SetAllViewParam; a non-empty list is reused as it is, selection flags included.
     */
    internal fun buildState(
        keyword: String,
        listAllRegionBranch: List<MonitoringRegionBranch>,
        listSelectedRegionBranch: List<MonitoringRegionBranch>,
        listAllMonitoringViewByRegionViewParam: List<MonitoringViewByRegionViewParam>,
    ): List<MonitoringViewByState> {
        val listAllViewParam = listAllMonitoringViewByRegionViewParam
            .ifEmpty {
                listAllRegionBranch.map { regionBranch ->
                    val regionSelected = listSelectedRegionBranch.find {
                        it.region == regionBranch.region
                    }

                    // A branch is marked selected when its code appears in any selected entry,
                    // whichever region that entry belongs to; a null code gives false and a null
                    // branch list gives no branch rows.
                    MonitoringViewByRegionViewParam(
                        monitoringRegion = regionBranch.region ?: MonitoringRegion(),
                        isSelected = regionSelected != null && MonitoringUtil.isRegionBranchSelected(
                            selectedRegionBranch = regionSelected,
                            listAllRegionBranch = listAllRegionBranch,
                        ),
                        listMonitoringViewByBranchViewParam = regionBranch.listBranch?.map { branch ->
                            MonitoringViewByBranchViewParam(
                                monitoringBranch = branch,
                                isSelected = branch.branchCode?.let { code ->
                                    listSelectedRegionBranch.any { selectedRegion ->
                                        selectedRegion.listBranch?.any { selectedBranch ->
                                            selectedBranch.branchCode == code
                                        } == true
                                    }
                                } == true,
                            )
                        } ?: emptyList(),
                    )
                }
            }

        // Case-insensitive search: branches whose name contains the keyword stay, and null names
        // never match; a region stays if a branch remains or its own name matches. With keyword
        // "north", East with Northgate and Riverside keeps only Northgate, North with only
        // Riverside stays with no branches, and East with only Riverside is dropped.
        val listNewMonitoringViewByRegionViewParam = listAllViewParam
            .mapNotNull {
                val newMonitoringViewByBranchViewParam =
                    it.listMonitoringViewByBranchViewParam
                        .filter { param ->
                            param.monitoringBranch.branchName?.contains(
                                keyword,
                                true,
                            ) == true
                        }

                val newParam =
                    it.copy(listMonitoringViewByBranchViewParam = newMonitoringViewByBranchViewParam)

                when {
                    newParam.listMonitoringViewByBranchViewParam.isEmpty() &&
                            newParam.monitoringRegion.regionName?.contains(keyword, true) != true -> null
                    else -> newParam
                }
            }

        // The result is SetAllViewParam (only on a rebuild), then ShowData, then SetApplyEnable,
        // which is true whenever any entry is selected.
        return listOfNotNull(
            listAllMonitoringViewByRegionViewParam.takeIf {
                it.isEmpty()
            }?.let {
                SetAllViewParam(listAllViewParam)
            },
            ShowData(listNewMonitoringViewByRegionViewParam as ArrayList),
            SetApplyEnable(listSelectedRegionBranch.isNotEmpty()),
        )
    }
}
