/*
 * Handles a reload: it emits the screen's header states and a loading marker at once, then fetches
 * agent data and the box detail rows for the current screen type, turns them into view params, and
 * emits totals, sort options and the sorted, filtered list. Agent data decides whether fyapA
 * values and the FYAP_A sort options appear at all. A failure during the load becomes an ErrorData
 * state instead of ending the outer stream.
 */
package com.welvotix.sequispro.android.fourbox.detail

import com.welvotix.sequispro.android.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class ReloadFunction(
    private val viewModel: FourBoxDetailViewModelImpl
) : Function<FourBoxDetailIntent, Observable<List<FourBoxDetailState>>> {
    override fun apply(intent: FourBoxDetailIntent): Observable<List<FourBoxDetailState>> {
        // The cast holds because ofType upstream forwards only Reload intents; any other type
        // would throw ClassCastException.
        intent as FourBoxDetailIntent.Reload
        // Built here but subscribed only when concat reaches it, after the header list is out.
        val mapIsGroupTwoToListFourBoxDetailViewParam = viewModel.agentUsecase
            .loadAgents(false)
            .flatMap { agentList ->
                val isGroupTwo = agentList.groupId == "2"
                // The when has no else branch, so a new screen type must get its own fetch and
                // mapping here. Missing text and numbers default to empty strings and zero.
                val flat = when (intent.fourBoxDetailParcelData.fourBoxDetailScreenType) {
                    FourBoxDetailScreenType.REGION_LIST -> viewModel.fourBoxUsecase.getDetailByBox(
                        intent.fourBoxDetailParcelData.boxType,
                        intent.fourBoxDetailParcelData.listSelectedRegionBranch,
                        intent.fourBoxDetailParcelData.listAllRegionBranch,
                        intent.fourBoxDetailParcelData.selectedMTD
                    ).map { listFourBoxDetailViewResponse ->
                        listFourBoxDetailViewResponse.map { fourBoxDetailViewResponse ->
                            FourBoxDetailViewParam(
                                title = fourBoxDetailViewResponse.regionName ?: "",
                                totalAgent = fourBoxDetailViewResponse.totalAgent,
                                totalPolicy = fourBoxDetailViewResponse.totalPolis ?: 0.0,
                                fyapA = if (isGroupTwo) (fourBoxDetailViewResponse.fyapA
                                    ?: 0.0) else null,
                                fyapB = fourBoxDetailViewResponse.fyapB ?: 0.0,
                                regionId = fourBoxDetailViewResponse.regionId ?: 0L,
                                regionName = fourBoxDetailViewResponse.regionName ?: "",
                                isClickable = true
                            )
                        }
                    }
                    // Region and branch rows are clickable; agent rows are not.
                    FourBoxDetailScreenType.BRANCH_LIST -> viewModel.fourBoxUsecase.getDetailByBoxAndRegion(
                        intent.fourBoxDetailParcelData.selectedMTD,
                        intent.fourBoxDetailParcelData.boxType,
                        intent.fourBoxDetailParcelData.regionId ?: 0L,
                        intent.fourBoxDetailParcelData.listSelectedRegionBranch,
                        intent.fourBoxDetailParcelData.listAllRegionBranch
                    ).map { listFourBoxDetailViewResponse ->
                        listFourBoxDetailViewResponse.map { fourBoxDetailViewResponse ->
                            FourBoxDetailViewParam(
                                title = fourBoxDetailViewResponse.branchName ?: "",
                                totalAgent = fourBoxDetailViewResponse.totalAgent,
                                totalPolicy = fourBoxDetailViewResponse.totalPolis ?: 0.0,
                                fyapA = if (isGroupTwo) (fourBoxDetailViewResponse.fyapA
                                    ?: 0.0) else null,
                                fyapB = fourBoxDetailViewResponse.fyapB ?: 0.0,
                                regionId = fourBoxDetailViewResponse.regionId ?: 0L,
                                regionName = fourBoxDetailViewResponse.regionName ?: "",
                                branchCode = fourBoxDetailViewResponse.branchCode,
                                branchName = fourBoxDetailViewResponse.branchName,
                                isClickable = true
                            )
                        }
                    }
                    // Agent rows set no totalAgent, and the title joins code and name, so code A1
                    // with no name gives "A1 - ".
                    FourBoxDetailScreenType.AGENT_LIST -> viewModel.fourBoxUsecase.getDetailByBranch(
                        intent.fourBoxDetailParcelData.selectedMTD,
                        intent.fourBoxDetailParcelData.boxType,
                        intent.fourBoxDetailParcelData.regionId ?: 0L,
                        intent.fourBoxDetailParcelData.branchCode ?: ""
                    ).map { listFourBoxDetailViewResponse ->
                        listFourBoxDetailViewResponse.map { fourBoxDetailViewResponse ->
                            FourBoxDetailViewParam(
                                title = "${fourBoxDetailViewResponse.agentCode ?: ""} - ${fourBoxDetailViewResponse.agentName ?: ""}",
                                totalPolicy = fourBoxDetailViewResponse.totalPolis ?: 0.0,
                                fyapA = if (isGroupTwo) (fourBoxDetailViewResponse.fyapA
                                    ?: 0.0) else null,
                                fyapB = fourBoxDetailViewResponse.fyapB ?: 0.0,
                                regionId = fourBoxDetailViewResponse.regionId ?: 0L,
                                regionName = fourBoxDetailViewResponse.regionName ?: "",
                                branchCode = fourBoxDetailViewResponse.branchCode,
                                branchName = fourBoxDetailViewResponse.branchName,
                                agentCode = fourBoxDetailViewResponse.agentCode,
                                agentName = fourBoxDetailViewResponse.agentName,
                                isClickable = false
                            )
                        }
                    }
                }
                // Each row list is paired with the flag computed from the same agent load.
                flat.map { it to isGroupTwo }
            }
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map { pair ->
                val listFourBoxDetailViewParam = pair.first
                // No observeOn follows, so this map runs on the io scheduler thread. On the agent
                // screen the shown agent total is the row count, for example 3 agents give 3.0,
                // since agent rows carry no totalAgent.
                val isGroupTwo = pair.second

                // Totals are taken from the unfiltered list
                var totalRegion = 0.0
                // Rows without totalAgent add nothing, so values 4.0, null and 6.0 sum to 10.0.
                listFourBoxDetailViewParam.forEach {
                    totalRegion += it.totalAgent ?: 0.0
                }
                var totalPolicy = 0.0
                listFourBoxDetailViewParam.forEach {
                    totalPolicy += it.totalPolicy
                }
                var totalFyapA = 0.0
                // Null fyapA counts as zero; the sum is shown only when isGroupTwo.
                listFourBoxDetailViewParam.forEach {
                    totalFyapA += it.fyapA ?: 0.0
                }
                var totalFyapB = 0.0
                listFourBoxDetailViewParam.forEach {
                    totalFyapB += it.fyapB
                }

                // Emptiness of the fetched list, checked before filtering, decides between
                // EmptyData and EmptySearch below.
                val isOriginEmpty = listFourBoxDetailViewParam.isEmpty()
                // Sorting happens before filtering, and filterByKeyword keeps order, so the shown
                // list follows the chosen sort.
                val sortList = viewModel.sortList(
                    fourBoxDetailScreenType = intent.fourBoxDetailParcelData.fourBoxDetailScreenType,
                    listFourBoxDetailViewParam = listFourBoxDetailViewParam,
                    fourBoxDetailSortBy = intent.fourBoxDetailSortBy
                )
                val filterByKeyword = viewModel.filterByKeyword(
                    keyword = intent.keyword,
                    listFourBoxDetailViewParam = sortList
                )

                val isFilterEmpty = filterByKeyword.isEmpty()
                // The list holds sort options, the unsorted full list, the sorted and filtered
                // list, totals and at most one empty marker; listOfNotNull drops that marker's
                // null when the filtered list has items.
                listOfNotNull(
                    FourBoxDetailState.SaveListSortBy(
                        FourBoxDetailSortBy.values().filter {
                            // Without group two the two FYAP_A options are removed, leaving every
                            // other sort choice.
                            when (it) {
                                FourBoxDetailSortBy.FYAP_A_ASCENDING -> isGroupTwo
                                FourBoxDetailSortBy.FYAP_A_DESCENDING -> isGroupTwo
                                else -> true
                            }
                        }
                    ),
                    FourBoxDetailState.SaveListFourBoxDetailViewParam(
                        listFourBoxDetailViewParam = listFourBoxDetailViewParam // ORIGIN
                    ),
                    FourBoxDetailState.ShowListFourBoxDetailViewParam(
                        listFourBoxDetailViewParam = filterByKeyword // FILTER
                    ),
                    FourBoxDetailState.ShowTotalInfo(
                        totalAgent = if (intent.fourBoxDetailParcelData.fourBoxDetailScreenType == FourBoxDetailScreenType.AGENT_LIST) listFourBoxDetailViewParam.size.toDouble() else totalRegion,
                        totalPolicy = totalPolicy,
                        totalFyapA = if (isGroupTwo) totalFyapA else null,
                        totalFyapB = totalFyapB
                    ),
                    if (isOriginEmpty) {
                        // EmptyData takes priority: an empty fetch never also reports EmptySearch.
                        FourBoxDetailState.EmptyData
                    } else {
                        // Rows were fetched but the keyword matched none, for example 5 rows and
                        // no title containing the keyword.
                        if (isFilterEmpty) FourBoxDetailState.EmptySearch
                        else null
                    }
                )
            }

        // Unknown box types fall back to an empty title piece.
        val titleByBox = when (intent.fourBoxDetailParcelData.boxType) {
            "box1" -> viewModel.resourceUsecase.getString(R.string.box1)
            "box2" -> viewModel.resourceUsecase.getString(R.string.box2)
            "box3" -> viewModel.resourceUsecase.getString(R.string.box3)
            "box4" -> viewModel.resourceUsecase.getString(R.string.box4)
            else -> ""
        }
        val outputTitle = when (intent.fourBoxDetailParcelData.fourBoxDetailScreenType) {
            FourBoxDetailScreenType.REGION_LIST -> viewModel.resourceUsecase.getFormattedString(
                R.string.region_summary,
                titleByBox
            )
            FourBoxDetailScreenType.BRANCH_LIST -> viewModel.resourceUsecase.getFormattedString(
                R.string.branch_summary,
                titleByBox, intent.fourBoxDetailParcelData.regionName ?: ""
            )
            // The agent screen reuses the branch summary text with the branch name.
            FourBoxDetailScreenType.AGENT_LIST -> viewModel.resourceUsecase.getFormattedString(
                R.string.branch_summary,
                titleByBox, intent.fourBoxDetailParcelData.branchName ?: ""
            )
        }
        // The month line is formatted from selectedMTD using a month-and-year pattern.
        val outputMonthToDate = viewModel.resourceUsecase.getFormattedString(
            R.string.month_to_date,
            intent.fourBoxDetailParcelData.selectedMTD.toString("MMMM YYYY")
        )
        // concat emits the header list, ending with LoadingData, before subscribing to the load,
        // so title, month and sort choice appear while data loads.
        return Observable
            .concat(
                Observable.just(
                    listOf(
                        FourBoxDetailState.ShowTitle(
                            title = outputTitle
                        ),
                        FourBoxDetailState.ShowMonthToDate(
                            monthToDate = outputMonthToDate
                        ),
                        FourBoxDetailState.ShowSortBy(
                            sortBy = intent.fourBoxDetailSortBy
                        ),
                        FourBoxDetailState.LoadingData
                    )
                ),
                mapIsGroupTwoToListFourBoxDetailViewParam
            )
            .onErrorReturn {
                // Errors emitted by the load are caught inside this inner stream, so switchMap and
                // the outer pipeline keep running and later Reload intents still work; the header
                // list already emitted stays.
                listOf(
                    FourBoxDetailState.ErrorData
                )
            }
    }
}
