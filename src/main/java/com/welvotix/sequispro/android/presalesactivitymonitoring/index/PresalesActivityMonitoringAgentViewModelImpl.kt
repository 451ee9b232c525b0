/*
 * Turns UI intents for an agent's pre-sales activity monitoring screen into a stream of screen
 * states. handleIntent pushes intents into a relay, and listen composes them into results and
 * folds each result into the previous state with scan. Init results set up the periods, the
 * activity and review choices and the filter chips. Loading the agent's activities stores the raw
 * list, and later activity or review choices re-filter that stored list inside the reducer through
 * filterActivities, with no new usecase call.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MonitoringFilterType
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse
import com.welvotix.sequispro.android.presalesactivitymonitoring.R
import com.welvotix.sequispro.android.presalesactivitymonitoring.usecase.PresalesActivityMonitoringUsecase
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.LocalDateTime

class PresalesActivityMonitoringAgentViewModelImpl(
    val usecase: PresalesActivityMonitoringUsecase,
    val resourceUsecase: ResourceUsecase
) : PresalesActivityMonitoringAgentViewModel {


    /**
     * The intent mappers subscribe their usecase calls on this IO scheduler, so the fetches run
     * off the caller's thread.
     */
    val scheduler: Scheduler = Schedulers.io()

    /**
     * PublishRelay keeps no items, so an intent sent while no listen() stream is subscribed is
     * dropped.
     */
    override fun handleIntent(intent: PresalesActivityMonitoringAgentIntent) = intents.accept(intent)

    val intents = PublishRelay.create<PresalesActivityMonitoringAgentIntent>()
    /**
     * Rebuilt on each FinishInit result and copied into the state as allActivityType; because the
     * reducer writes it, it always reflects the latest FinishInit processed.
     */
    var activityTypes = listOf<ActivityType>()
    var reviewTypes = listOf<ActivityType>()

    /**
     * Builds the activity chip, with text from the formatted resource and label.typeTitle. Its
     * state is NOT_CHANGED only when both type codes match, so picking code "good" against a
     * default whose code differs gives CHANGED.
     */
    private fun buildActivityFilter(selected: ActivityType, label: ActivityType) = MonitoringFilterUIData(
        MonitoringFilterType.ACTIVITY,
        resourceUsecase.getFormattedString(
            R.string.filter_activity_format,
            label.typeTitle
        ),
        if (selected.typeCode == label.typeCode) MonitoringFilterUIData.State.NOT_CHANGED
        else MonitoringFilterUIData.State.CHANGED,
        true
    )

    private fun buildReviewFilter(selected: ActivityType, label: ActivityType) = MonitoringFilterUIData(
        MonitoringFilterType.REVIEW,
        resourceUsecase.getFormattedString(R.string.filter_review_format, label.typeTitle),
        if (selected.typeCode == label.typeCode) MonitoringFilterUIData.State.NOT_CHANGED
        else MonitoringFilterUIData.State.CHANGED,
        true
    )

    val intentComposer = AgentIntentComposer(this, 2)
    val initComposer = AgentIntentComposer(this, 0)
    val loadAgentComposer = AgentIntentComposer(this, 1)
    /**
     * Each handler maps one intent kind to its result; the mappers cast, so each handler may only
     * receive LoadActivityBy or LoadReviewBy intents respectively.
     */
    val emptyHandler = ObservableTransformer<PresalesActivityMonitoringAgentIntent, PresalesActivityMonitoringAgentResult> { it.map(LoadActivityByMapper) }
    val completeHandler = ObservableTransformer<PresalesActivityMonitoringAgentIntent, PresalesActivityMonitoringAgentResult> { it.map(LoadReviewByMapper) }
    /**
     * The mappers apply this with compose: a usecase error becomes one item from
     * AgentErrorComposer and the inner stream then completes instead of failing.
     */
    val errorHandler = ObservableTransformer<PresalesActivityMonitoringAgentResult, PresalesActivityMonitoringAgentResult> { it.onErrorReturn(AgentErrorComposer) }

    /**
     * Starts from a default state and reduces each result into a copy of the previous state.
     * replay(1).autoConnect connects on the first subscriber and hands the latest state to later
     * ones.
     */
    override fun listen(): Observable<PresalesActivityMonitoringAgentState> = intents.compose(
        intentComposer
    ).scan(
        PresalesActivityMonitoringAgentState(),
        BiFunction<PresalesActivityMonitoringAgentState, PresalesActivityMonitoringAgentResult, PresalesActivityMonitoringAgentState> { state, result ->
            when (result) {
                is PresalesActivityMonitoringAgentResult.OnPeriodChange -> state.copy(
                    selectedStartPeriod = result.selectedStartPeriod,
                    selectedEndPeriod = result.selectedEndPeriod,
                    listMonitoringFilterUIData = state.run {
                        // Only the PERIOD chip is rebuilt, from the state's defaultStartPeriod and
                        // the new range; the other chips are kept as they are. This branch fetches
                        // nothing; the fetch comes from the same intent's stream.
                        listMonitoringFilterUIData.map {
                            when (it.type) {
                                MonitoringFilterType.PERIOD -> MonitoringUtil.createPeriodFilter(
                                    defaultStartPeriod,
                                    result.selectedStartPeriod,
                                    result.selectedEndPeriod,
                                    resourceUsecase
                                )
                                else -> it
                            }
                        }
                    }
                )
                is PresalesActivityMonitoringAgentResult.OnActivityByChange -> state.run {
                    // The new activity choice is applied together with the current reviewParam to
                    // the stored list. If no list has loaded yet, ShowData gets null. Only the
                    // ACTIVITY chip changes.
                    copy(
                        selectedActivityBy = ActivityType(result.masterParam.localeName, result.masterParam.customCode),
                        activityParam = result.masterParam,
                        presalesActivityMonitoringAgentDataState = PresalesActivityMonitoringAgentDataState.ShowData(
                            listDefaultActivity?.filterActivities(result.masterParam, reviewParam)
                        ),
                        listMonitoringFilterUIData = listMonitoringFilterUIData.map {
                            when (it.type) {
                                MonitoringFilterType.ACTIVITY -> buildActivityFilter(
                                    defaultActivityBy, ActivityType(result.masterParam.localeName, result.masterParam.customCode)
                                )
                                else -> it
                            }
                        }
                    )
                }
                is PresalesActivityMonitoringAgentResult.OnReviewByChange -> state.run {
                    // This mirrors the activity branch: the new review choice is combined with the
                    // current activityParam, and only the REVIEW chip is rebuilt.
                    copy(
                        reviewParam = result.masterParam,
                        selectedReviewBy = ActivityType(result.masterParam.localeName, result.masterParam.customCode),
                        presalesActivityMonitoringAgentDataState = PresalesActivityMonitoringAgentDataState.ShowData(
                            listDefaultActivity?.filterActivities(activityParam, result.masterParam)
                        ),
                        listMonitoringFilterUIData = listMonitoringFilterUIData.map {
                            when (it.type) {
                                MonitoringFilterType.REVIEW -> buildReviewFilter(
                                    defaultReviewBy, ActivityType(result.masterParam.localeName, result.masterParam.customCode)
                                )
                                else -> it
                            }
                        }
                    )
                }
                is PresalesActivityMonitoringAgentResult.FinishInit -> {
                    // default entry first, then the activity types from the response
                    activityTypes = listOf(ActivityType()) + result.allActivityType.map {
                        ActivityType(it.typeTitle, it.typeCode)
                    }
                    // The review choices are fixed. The "Semua" code is the value filterActivities
                    // treats as no filter, so choosing it shows every rate status.
                    reviewTypes = listOf(
                        ActivityType("Semua", "Semua"),
                        ActivityType("Memuaskan", "good"),
                        ActivityType("Tidak Memuaskan", "bad"),
                        ActivityType("Butuh Ulasan", "not_review")
                    )
                    state.run {
                        // allPeriod must be JSON text for an object; otherwise parsing throws
                        // inside the reducer and ends the state stream with an error. The chips
                        // are built in the order period, activity, review, from the state's
                        // current default and selected choices.
                        copy(
                            titleAppBar = result.parcelData.titleAppBar,
                            agentCode = result.parcelData.agentCode,
                            allPeriod = JsonParser().parse(result.parcelData.allPeriod).asJsonObject,
                            defaultStartPeriod = result.parcelData.defaultStartPeriod,
                            selectedStartPeriod = result.parcelData.selectedStartPeriod,
                            selectedEndPeriod = result.parcelData.selectedEndPeriod,
                            allActivityType = activityTypes,
                            allReviewType = reviewTypes,
                            listMonitoringFilterUIData = listOf(
                                MonitoringUtil.createPeriodFilter(
                                    result.parcelData.defaultStartPeriod, result.parcelData.selectedStartPeriod, result.parcelData.selectedEndPeriod, resourceUsecase
                                ),
                                buildActivityFilter(
                                    defaultActivityBy, selectedActivityBy
                                ),
                                buildReviewFilter(defaultReviewBy, selectedReviewBy)
                            )
                        )
                    }
                }
                is PresalesActivityMonitoringAgentResult.FinishInitLoadAgent -> state.run {
                    // Stores the raw list as the base for later filtering. The list shown here has
                    // the current activity and review choices applied.
                    copy(
                        listDefaultActivity = result.activityMonitoringAgentResponse,
                        presalesActivityMonitoringAgentDataState = PresalesActivityMonitoringAgentDataState.ShowData(
                            result.activityMonitoringAgentResponse?.filterActivities(activityParam, reviewParam)
                        ),
                        lastUpdatedAt = LocalDateTime.now()
                    )
                }
                is PresalesActivityMonitoringAgentResult.Error -> state.run {
                    // Only the data state changes, so periods, choices and the stored list survive
                    // an error for a retry.
                    copy(presalesActivityMonitoringAgentDataState = PresalesActivityMonitoringAgentDataState.ErrorRetry)
                }
                is PresalesActivityMonitoringAgentResult.StartShimmer -> state.run {
                    // Shows the loading placeholder; both fetch streams emit this result before
                    // their data arrives.
                    copy(presalesActivityMonitoringAgentDataState = PresalesActivityMonitoringAgentDataState.Loading)
                }
            }.copy(
                presalesActivityMonitoringAgentResult = result
            )
        }).replay(1).autoConnect()

    /**
     * Applies the activity filter on typeCode and then the review filter on rateStatus. Each
     * filter is skipped when its customCode is "Semua" or empty. Example: items with typeCode A,
     * B, A and rateStatus good, good, bad, filtered by activity A and review good: the first step
     * keeps items 1 and 3, the second keeps item 1.
     */
    private fun List<ActivityMonitoringAgentResponse>.filterActivities(activity: MasterParam, review: MasterParam): List<ActivityMonitoringAgentResponse> {
        var mappedResult = this
        // filter activity
        if (activity.customCode != "Semua" && activity.customCode.isNotEmpty()) {
            val filteredList = mutableListOf<ActivityMonitoringAgentResponse>()
            mappedResult.forEach {
                if (it.typeCode == activity.customCode) {
                    filteredList.add(it)
                }
            }
            mappedResult = filteredList
        }
        // filter review nilai rate
        if (review.customCode != "Semua" && review.customCode.isNotEmpty()) {
            val filteredList = mutableListOf<ActivityMonitoringAgentResponse>()
            mappedResult.forEach {
                if (it.rateStatus == review.customCode) {
                    filteredList.add(it)
                }
            }
            mappedResult = filteredList
        }
        // When both filters are skipped, the method returns the receiver list itself, not a new
        // list.
        return mappedResult
    }
}
