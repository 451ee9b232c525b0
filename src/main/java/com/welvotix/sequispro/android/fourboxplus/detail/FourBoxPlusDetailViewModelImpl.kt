/*
 * Holds the state of a four-box detail screen as a one-way stream: dispatch pushes intents into a
 * PublishRelay, listen composes them through intentComposer into results, and scan folds each
 * result into a new FourBoxPlusDetailState. A FinishInit result fixes the screen type (region,
 * branch or agent list), period, box and region-branch selections. A reload result brings the
 * agent and the raw response list, from which sorted rows, sort options and summary totals are
 * built. A filter-change result re-sorts and filters the cached list without a new request. The
 * usecases and networkScheduler are internal so the reload function can issue requests through
 * this instance.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MonitoringSortBy
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetDetailResponse
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

class FourBoxPlusDetailViewModelImpl(
    internal val fourBoxPlusUsecase: FourBoxPlusUsecase,
    private val resourceUsecase: ResourceUsecase,
    internal val agentUsecase: AgentUsecase
) : FourBoxPlusDetailViewModel {

    /**
     * Reload requests subscribe on this RxJava IO scheduler, read from the view model by the
     * reload function.
     */
    internal val networkScheduler: Scheduler = Schedulers.io()
    /**
     * PublishRelay keeps no history, so intents dispatched before listen() is subscribed are
     * dropped, and the relay itself never signals completion or an error.
     */
    private val intentSubject = PublishRelay.create<FourBoxPlusDetailIntent>()
    /**
     * listen runs every intent through intentComposer, which is handed this view model; the other
     * composers are kept as internal fields on the instance.
     */
    internal val intentComposer = FourBoxPlusDetailMergeComposer(this, 1)
    internal val initComposer = FourBoxPlusDetailComposer(0)
    internal val onFilterChangeComposer = FourBoxPlusDetailComposer(1)
    internal val reloadComposer = FourBoxPlusDetailMergeComposer(this, 0)
    internal val errorComposer = FourBoxPlusDetailComposer(2)

    /**
     * PublishRelay delivers the intent synchronously, on the caller's thread, to whoever is
     * subscribed at that moment.
     */
    override fun dispatch(intent: FourBoxPlusDetailIntent) {
        intentSubject.accept(intent)
    }

    /**
     * Each subscription runs its own scan from an empty FourBoxPlusDetailState, so two subscribers
     * keep separate states; skip(1) drops the seed that scan emits first, so the first state seen
     * is the one after the first result.
     */
    override fun listen(): Observable<FourBoxPlusDetailState> {
        return intentSubject.compose(intentComposer)
            .scan(FourBoxPlusDetailState(), BiFunction { previousState, result ->
                val defaultScreenTypeDataState = FourBoxPlusDetailScreenTypeDataState.RegionList
                // Each result type updates only the fields it owns via copy, and unlisted results
                // fall to the else branch unchanged; on Error only the data state switches to
                // ErrorRetry, while the cached list and sort fields stay.
                var newState = when (result) {
                    is FourBoxPlusDetailResult.Error -> previousState.copy(fourBoxPlusDetailDataState = FourBoxPlusDetailDataState.ErrorRetry.INSTANCE)

                    is FourBoxPlusDetailResult.FinishInit -> previousState.copy(
                        screenTypeDataState = when (result.fourBoxPlusDetailParcelData.fourBoxPlusDetailScreenType) {
                            FourBoxPlusDetailScreenType.REGION_LIST -> defaultScreenTypeDataState
                            // Missing region or branch values fall back to 0L or an empty name, so
                            // the screen state is never built with nulls; FinishInit also clears
                            // the data state and summary until a reload result arrives.
                            FourBoxPlusDetailScreenType.BRANCH_LIST -> FourBoxPlusDetailScreenTypeDataState.BranchList(result.fourBoxPlusDetailParcelData.regionId ?: 0L, result.fourBoxPlusDetailParcelData.regionName ?: "")
                            FourBoxPlusDetailScreenType.AGENT_LIST -> FourBoxPlusDetailScreenTypeDataState.AgentList(result.fourBoxPlusDetailParcelData.regionId ?: 0L, result.fourBoxPlusDetailParcelData.regionName ?: "", result.fourBoxPlusDetailParcelData.branchCode ?: "", result.fourBoxPlusDetailParcelData.branchName ?: "")
                        },
                        selectedPeriod = result.fourBoxPlusDetailParcelData.selectedPeriod,
                        fourBoxPlusDetailDataState = null,
                        boxType = result.fourBoxPlusDetailParcelData.boxType,
                        listSelectedRegionBranch = result.fourBoxPlusDetailParcelData.listSelectedRegionBranch,
                        listAllRegionBranch = result.fourBoxPlusDetailParcelData.listAllRegionBranch,
                        summaryItems = null
                    )

                    is FourBoxPlusDetailResult.StartReload -> previousState.copy(fourBoxPlusDetailDataState = FourBoxPlusDetailDataState.Loading.INSTANCE)

                    is FourBoxPlusDetailResult.FinishReload -> {
                        // Only agents of group "2" get the FYAP A figures
                        val isAgent = result.agent.groupId == "2"
                        // A FinishReload arriving before any FinishInit has no screen type, so it
                        // is sorted and rendered as the region list.
                        val screenTypeDataState = previousState.screenTypeDataState ?: defaultScreenTypeDataState

                        // Both branches give FYAP B descending, so every reload starts from that
                        // sort whatever the screen type.
                        val defaultSortBy =
                            if (screenTypeDataState is FourBoxPlusDetailScreenTypeDataState.RegionList || screenTypeDataState is FourBoxPlusDetailScreenTypeDataState.BranchList) MonitoringSortBy.FYAP_B_DESCENDING
                            else MonitoringSortBy.FYAP_B_DESCENDING
                        // The list is sorted here only for display, while the unsorted list is
                        // stored below so later filter changes sort it again from scratch.
                        val sortedResponseList = sortResponses(result.listFourBoxPlusGetDetailResponse, defaultSortBy, screenTypeDataState)
                        // Null figures count as zero: totalAgent values 3.0, null and 2.0 sum to
                        // 5.0, and an empty list gives 0.0 for each total.
                        val totalAgent = result.listFourBoxPlusGetDetailResponse.sumOf { it.totalAgent ?: 0.0 }
                        val totalPolis = result.listFourBoxPlusGetDetailResponse.sumOf { it.totalPolis ?: 0.0 }
                        val fyapA = result.listFourBoxPlusGetDetailResponse.sumOf { it.fyapA ?: 0.0 }
                        val fyapB = result.listFourBoxPlusGetDetailResponse.sumOf { it.fyapB ?: 0.0 }

                        // The reload resets the selected sort to the default and stores the group
                        // flag as isManagement, which later filter changes reuse for FYAP A
                        // visibility; the summary holds three labelled totals, or four with FYAP A
                        // for that group.
                        FourBoxPlusDetailDataState.ShowData(
                            toViewParams(
                                screenTypeDataState,
                                sortedResponseList,
                                isAgent
                            )
                        ).let { fourBoxDataState ->
                            previousState.copy(
                                fourBoxPlusDetailDataState = fourBoxDataState,
                                defaultMonitoringSortBy = defaultSortBy,
                                selectedMonitoringSortBy = defaultSortBy,
                                listMonitoringSortBy = (if (previousState.screenTypeDataState is FourBoxPlusDetailScreenTypeDataState.BranchList || previousState.screenTypeDataState == FourBoxPlusDetailScreenTypeDataState.RegionList) {
                                    // Options follow the screen type set at init, read from
                                    // previousState rather than the defaulted value: region and
                                    // branch lists also offer total agent sorts, the agent list
                                    // omits them, and with no screen type set the list is empty.
                                    listOfNotNull(
                                        if (isAgent) MonitoringSortBy.FYAP_A_DESCENDING else null,
                                        if (isAgent) MonitoringSortBy.FYAP_A_ASCENDING else null,
                                        MonitoringSortBy.FYAP_B_DESCENDING,
                                        MonitoringSortBy.FYAP_B_ASCENDING,
                                        MonitoringSortBy.TOTAL_AGENT_DESCENDING,
                                        MonitoringSortBy.TOTAL_AGENT_ASCENDING,
                                        MonitoringSortBy.A_TO_Z,
                                        MonitoringSortBy.Z_TO_A
                                    )
                                } else if (previousState.screenTypeDataState is FourBoxPlusDetailScreenTypeDataState.AgentList) {
                                    listOfNotNull(
                                        if (isAgent) MonitoringSortBy.FYAP_A_DESCENDING else null,
                                        if (isAgent) MonitoringSortBy.FYAP_A_ASCENDING else null,
                                        MonitoringSortBy.FYAP_B_DESCENDING,
                                        MonitoringSortBy.FYAP_B_ASCENDING,
                                        MonitoringSortBy.A_TO_Z,
                                        MonitoringSortBy.Z_TO_A
                                    )
                                } else {
                                    listOf()
                                }),
                                listFourBoxPlusGetDetailResponse = result.listFourBoxPlusGetDetailResponse,
                                filterUIData = MonitoringUtil.createSortByFilter(
                                    defaultSortBy,
                                    defaultSortBy,
                                    resourceUsecase,
                                    screenTypeDataState = screenTypeDataState
                                ),
                                isManagement = isAgent,
                                summaryItems = listOfNotNull(
                                    Pair(resourceUsecase.getString(R.string.f4b_detail_label_summary_total_agent), totalAgent),
                                    Pair(resourceUsecase.getString(R.string.f4b_detail_label_summary_total_policy), totalPolis),
                                    if (isAgent) Pair(resourceUsecase.getString(R.string.f4b_detail_label_summary_fyap_a), fyapA) else null,
                                    Pair(resourceUsecase.getString(R.string.f4b_detail_label_summary_fyap_b), fyapB)
                                )
                            )
                        }
                    }

                    is FourBoxPlusDetailResult.FinishOnFilterChange -> {
                        // Filter changes reuse the list cached by the last reload and make no
                        // request; before any reload the cache is null, so no rows are shown.
                        val finishOnFilterChange = result
                        val screenTypeDataState = previousState.screenTypeDataState ?: defaultScreenTypeDataState
                        val listFourBoxPlusGetDetailResponse = previousState.listFourBoxPlusGetDetailResponse ?: listOf()
                        val sortedResponseList = sortResponses(listFourBoxPlusGetDetailResponse, finishOnFilterChange.selectedMonitoringSortBy, screenTypeDataState)
                        previousState.copy(
                            fourBoxPlusDetailDataState = FourBoxPlusDetailDataState.ShowData(
                                toViewParams(
                                    screenTypeDataState,
                                    sortedResponseList,
                                    previousState.isManagement,
                                ).filter {
                                    // The keyword is matched case-insensitively anywhere in the
                                    // sorted row's header, and rows with a null header are
                                    // dropped; for example keyword "north" keeps a header "North
                                    // Branch".
                                    val headerFilter = finishOnFilterChange.keyword
                                    it.header?.contains(headerFilter, true) ?: false
                                }
                            ),
                            selectedMonitoringSortBy = finishOnFilterChange.selectedMonitoringSortBy,
                            filterUIData = MonitoringUtil.createSortByFilter(
                                previousState.defaultMonitoringSortBy ?: MonitoringSortBy.FYAP_B_DESCENDING,
                                finishOnFilterChange.selectedMonitoringSortBy,
                                resourceUsecase,
                                screenTypeDataState = screenTypeDataState
                            ),
                            keyword = finishOnFilterChange.keyword
                        )
                    }
                    else -> previousState
                }
                // Every state, including one the else branch returns unchanged, records the result
                // that produced it in lastFourBoxPlusDetailResult.
                newState = newState.copy(lastFourBoxPlusDetailResult = result as FourBoxPlusDetailResult)
                return@BiFunction newState
            }).skip(1)
    }

    /**
     * Builds one row per response in the given order. The header is the region name, the branch
     * name, or the agent code and name joined by " - ": code "A1" with name "B2" gives "A1 - B2",
     * and a null name gives "A1". Total agent is left out of agent rows, FYAP A is shown only when
     * isManagement is true, and only region and branch rows are clickable; each row keeps its
     * source response.
     */
    private fun toViewParams(
        screenTypeDataState: FourBoxPlusDetailScreenTypeDataState,
        list: List<FourBoxPlusGetDetailResponse>,
        isManagement: Boolean,
    ): List<FourBoxPlusDetailViewParam> {
        return list.map {
            FourBoxPlusDetailViewParam(
                header = when (screenTypeDataState) {
                    is FourBoxPlusDetailScreenTypeDataState.RegionList -> {
                        it.regionName
                    }

                    is FourBoxPlusDetailScreenTypeDataState.BranchList -> {
                        it.branchName
                    }

                    is FourBoxPlusDetailScreenTypeDataState.AgentList -> {
                        listOfNotNull(it.agentCode, it.agentName).joinToString(" - ")
                    }
                },
                totalAgent = if (screenTypeDataState is FourBoxPlusDetailScreenTypeDataState.AgentList) null else it.totalAgent,
                totalPolicy = it.totalPolis,
                fyapA = if (isManagement) it.fyapA else null,
                fyapB = it.fyapB,
                isClickable = screenTypeDataState is FourBoxPlusDetailScreenTypeDataState.RegionList || screenTypeDataState is FourBoxPlusDetailScreenTypeDataState.BranchList,
                fourBoxPlusGetDetailResponse = it
            )
        }
    }

    /**
     * Returns a new list sorted by the chosen key; Kotlin's sortedBy is stable and puts null keys
     * first when ascending and last when descending, so for FYAP B descending the values 5.0,
     * null, 9.0 come out as 9.0, 5.0, null.
     */
    private fun sortResponses(
        listFourBoxPlusGetDetailResponse: List<FourBoxPlusGetDetailResponse>,
        monitoringSortBy: MonitoringSortBy,
        screenTypeDataState: FourBoxPlusDetailScreenTypeDataState
    ) = when (monitoringSortBy) {
        MonitoringSortBy.FYAP_A_DESCENDING -> listFourBoxPlusGetDetailResponse.sortedByDescending { it.fyapA }
        MonitoringSortBy.FYAP_A_ASCENDING -> listFourBoxPlusGetDetailResponse.sortedBy { it.fyapA }
        MonitoringSortBy.FYAP_B_DESCENDING -> listFourBoxPlusGetDetailResponse.sortedByDescending { it.fyapB }
        MonitoringSortBy.FYAP_B_ASCENDING -> listFourBoxPlusGetDetailResponse.sortedBy { it.fyapB }
        MonitoringSortBy.TOTAL_AGENT_DESCENDING -> listFourBoxPlusGetDetailResponse.sortedByDescending { it.totalAgent }
        MonitoringSortBy.TOTAL_AGENT_ASCENDING -> listFourBoxPlusGetDetailResponse.sortedBy { it.totalAgent }
        // Name sorts use the name field that matches the screen type and compare strings
        // case-sensitively, so uppercase initials sort before lowercase ones.
        MonitoringSortBy.A_TO_Z -> when (screenTypeDataState) {
            // RegionList is a single object matched by equality, while the branch and agent states
            // are classes matched with is.
            FourBoxPlusDetailScreenTypeDataState.RegionList -> listFourBoxPlusGetDetailResponse.sortedBy { it.regionName }
            is FourBoxPlusDetailScreenTypeDataState.BranchList -> listFourBoxPlusGetDetailResponse.sortedBy { it.branchName }
            is FourBoxPlusDetailScreenTypeDataState.AgentList -> listFourBoxPlusGetDetailResponse.sortedBy { it.agentName }
        }
        MonitoringSortBy.Z_TO_A -> when (screenTypeDataState) {
            FourBoxPlusDetailScreenTypeDataState.RegionList -> listFourBoxPlusGetDetailResponse.sortedByDescending { it.regionName }
            is FourBoxPlusDetailScreenTypeDataState.BranchList -> listFourBoxPlusGetDetailResponse.sortedByDescending { it.branchName }
            is FourBoxPlusDetailScreenTypeDataState.AgentList -> listFourBoxPlusGetDetailResponse.sortedByDescending { it.agentName }
        }
    }
}
