/*
 * Drives the new home screen as a one-way stream. dispatch() pushes NewHomeIntent values into a
 * relay, and intentComposer routes each intent type to its own composer. Each composer turns an
 * intent into one or more NewHomeResult values. listen() folds those results into one
 * NewHomeState, so the agent, active lead, notification, production monitoring, leaderboard and
 * contest sections each load and fail on their own. Init yields a list of refreshes to run, and
 * click results yield navigation actions; the production monitoring click also configures
 * exMonUsecase from inside the reducer.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.google.gson.Gson
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.contest.ContestUsecase
import com.welvotix.sequispro.android.core.entity.NotificationCategory
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.BenefitUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationCheckerUsecase
import com.welvotix.sequispro.android.core.usecase.NotificationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.AgentUtil
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecase
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecase
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonSortType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewByType
import com.welvotix.sequispro.android.monitoring.entity.ExMonViewProductType
import com.welvotix.sequispro.android.monitoring.usecase.ExMonUsecase
import com.welvotix.sequispro.android.newmain.newhome.NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItem
import com.welvotix.sequispro.android.notification.detail.NotificationDetailViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import timber.log.Timber
import com.jakewharton.rxrelay3.PublishRelay

/**
 * The use cases are public vals because the composer classes in the sibling files read them
 * through the viewModel reference inside with(viewModel); making one private or renaming it breaks
 * those classes.
 */
class NewHomeViewModelImpl(
    val agentUsecase: AgentUsecase,
    val findLeadUsecase: FindLeadUsecase,
    val benefitUsecase: BenefitUsecase,
    val notificationUsecase: NotificationUsecase,
    val notificationCheckerUsecase: NotificationCheckerUsecase,
    val exMonUsecase: ExMonUsecase,
    val resourceUsecase: ResourceUsecase,
    val contestUsecase: ContestUsecase,
    val leaderboardUsecase: LeaderboardUsecase
) : NewHomeViewModel() {

    /**
     * Every network-backed composer passes this to subscribeOn, so use case calls start on the
     * RxJava io pool rather than on the thread that called dispatch().
     */
    val scheduler: Scheduler = Schedulers.io()
    /**
     * A PublishRelay never terminates and keeps no history, so an intent dispatched while nothing
     * subscribes to listen() is lost, and that includes Init.
     */
    val intents = PublishRelay.create<NewHomeIntent>()

    // Splits the intent stream by type and merges every composer's results.
    val intentComposer = ObservableTransformer<NewHomeIntent, NewHomeResult> { intent ->
        intent.publish { shared ->
            Observable.mergeArray(
                shared.ofType(NewHomeIntent.Init::class.java).compose(initComposer),
                shared.ofType(NewHomeIntent.ResetNextAction::class.java).compose(resetNextActionComposer),
                shared.ofType(NewHomeIntent.RefreshAgent::class.java).compose(refreshAgentComposer),
                shared.ofType(NewHomeIntent.RefreshActiveLead::class.java).compose(refreshActiveLeadComposer),
                shared.ofType(NewHomeIntent.RefreshNotification::class.java).compose(refreshNotificationComposer),
                shared.ofType(NewHomeIntent.RefreshProductionMonitoring::class.java)
                    .compose(refreshProductionMonitoringComposer),
                shared.ofType(NewHomeIntent.RefreshLeaderboard::class.java).compose(refreshLeaderboardComposer),
                shared.ofType(NewHomeIntent.RefreshContest::class.java).compose(refreshContestComposer),
                shared.ofType(NewHomeIntent.OnClickAgentActiveLead::class.java)
                    .compose(onClickAgentActiveLeadComposer),
                shared.ofType(NewHomeIntent.OnClickActiveLeadSeeAll::class.java)
                    .compose(onClickActiveLeadSeeAllComposer),
                shared.ofType(NewHomeIntent.OnClickNotificationItem::class.java)
                    .compose(onClickNotificationItemComposer),
                shared.ofType(NewHomeIntent.OnClickProductionMonitoringItem::class.java)
                    .compose(onClickProductionMonitoringItemComposer)
            )
        }
    }
    /**
     * The Function object is built once each time listen() composes the chain, and `this` is the
     * view model. flatMap runs repeated intents of the same type concurrently, so their Start,
     * Finish and Error results may interleave.
     */
    val initComposer = ObservableTransformer<NewHomeIntent.Init, NewHomeResult> {
        it.flatMap(NewHomeViewModelImplInitComposer(this))
    }
    val refreshAgentComposer = ObservableTransformer<NewHomeIntent.RefreshAgent, NewHomeResult> {
        it.flatMap(NewHomeViewModelImplRefreshAgentComposer(this))
    }
    val refreshActiveLeadComposer = ObservableTransformer<NewHomeIntent.RefreshActiveLead, NewHomeResult> {
        it.flatMap(NewHomeViewModelImplRefreshActiveLeadComposer(this))
    }
    val refreshNotificationComposer = ObservableTransformer<NewHomeIntent.RefreshNotification, NewHomeResult> {
        it.flatMap(NewHomeViewModelImplRefreshNotificationComposer(this))
    }
    val refreshProductionMonitoringComposer =
        ObservableTransformer<NewHomeIntent.RefreshProductionMonitoring, NewHomeResult> {
            it.flatMap(NewHomeViewModelImplRefreshProductionMonitoringComposer(this))
        }
    val refreshLeaderboardComposer = ObservableTransformer<NewHomeIntent.RefreshLeaderboard, NewHomeResult> {
        it.flatMap(NewHomeViewModelImplRefreshLeaderboardComposer(this))
    }
    val refreshContestComposer = ObservableTransformer<NewHomeIntent.RefreshContest, NewHomeResult> {
        it.flatMap(NewHomeViewModelImplRefreshContestComposer(this))
    }
    val onClickAgentActiveLeadComposer =
        ObservableTransformer<NewHomeIntent.OnClickAgentActiveLead, NewHomeResult> {
            it.flatMap(NewHomeViewModelImplOnClickAgentActiveLeadComposer(this))
        }
    val onClickActiveLeadSeeAllComposer =
        ObservableTransformer<NewHomeIntent.OnClickActiveLeadSeeAll, NewHomeResult> {
            it.flatMap(NewHomeViewModelImplOnClickActiveLeadSeeAllComposer(this))
        }
    /**
     * Click and reset intents need no I/O, so they map synchronously to one result each; the
     * notification and production monitoring work for those clicks happens in the reducer.
     */
    val onClickNotificationItemComposer =
        ObservableTransformer<NewHomeIntent.OnClickNotificationItem, NewHomeResult> {
            it.map(NewHomeViewModelImplOnClickNotificationItemMapper)
        }
    val onClickProductionMonitoringItemComposer =
        ObservableTransformer<NewHomeIntent.OnClickProductionMonitoringItem, NewHomeResult> {
            it.map(NewHomeViewModelImplOnClickProductionMonitoringItemMapper)
        }
    val resetNextActionComposer = ObservableTransformer<NewHomeIntent.ResetNextAction, NewHomeResult> {
        it.map(NewHomeViewModelImplResetNextActionMapper)
    }
    /**
     * Of the composers here, only Init and the two active lead click composers use this. The
     * refresh composers end in onErrorReturn with their own section error results, so their
     * failures never set errorMessage.
     */
    val errorComposer = ObservableTransformer<NewHomeResult, NewHomeResult> {
        it.onErrorResumeNext(NewHomeViewModelImplErrorComposer)
    }

    /**
     * Each subscription runs its own scan seeded with a default NewHomeState, so two subscribers
     * do not share state. Because mergeArray serializes emissions, the reducer never runs
     * concurrently even though results arrive from several io and computation threads.
     */
    override fun listen(): Observable<NewHomeState> {
        // scan emits its seed first; skip(1) drops it, so the first state a subscriber sees
        // already reflects a result.
        return intents.compose(intentComposer).scan(NewHomeState(), { state, result ->
            Timber.d("reducer NewHomeState result=${result.javaClass.simpleName}")
            // Every branch except HideError replaces nextActions, and apart from FinishInit and
            // the four click results it becomes empty, so an action list lasts only until the next
            // result that is not HideError. FinishInit builds its refresh list in a fixed order.
            // It adds RefreshLeaderboard only when featureAccesses.exmon is exactly true, with
            // null counting as false, and RefreshActiveLead only when agent.whitelistFindAgent is
            // set. For example, with exmon null and the whitelist off, the list is RefreshAgent,
            // RefreshContest, RefreshProductionMonitoring, RefreshNotification.
            when (result) {
                // Among the shown composers, only the two active lead click composers emit
                // Loading, through startWithItem; their Finish or Error result turns isLoading off
                // again, while Init never sets it.
                NewHomeResult.Loading -> state.copy(
                    isLoading = true,
                    errorMessage = "",
                    nextActions = emptyList()
                )
                is NewHomeResult.Error -> state.copy(
                    isLoading = false,
                    errorMessage = result.errorMessage,
                    nextActions = emptyList()
                )
                is NewHomeResult.FinishInit -> state.copy(
                    agent = result.agent,
                    isLoading = false,
                    errorMessage = "",
                    nextActions = listOfNotNull(
                        NewHomeState.NextAction.RefreshAgent,
                        if (result.featureAccesses.exmon == true) NewHomeState.NextAction.RefreshLeaderboard else null,
                        NewHomeState.NextAction.RefreshContest,
                        if (result.agent.whitelistFindAgent) NewHomeState.NextAction.RefreshActiveLead else null,
                        NewHomeState.NextAction.RefreshProductionMonitoring,
                        NewHomeState.NextAction.RefreshNotification
                    )
                )
                // Leaves section states, isLoading and errorMessage as they are, so dispatching
                // ResetNextAction consumes a pending action list without any other change.
                NewHomeResult.FinishResetNextAction -> state.copy(
                    nextActions = emptyList()
                )
                // Each section follows the same Start, Finish and Error pattern and writes only
                // its own field. One section failing shows ErrorRetry there without touching the
                // other sections or the screen-level errorMessage.
                NewHomeResult.StartRefreshAgent -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    agentState = NewHomeState.AgentState.Loading
                )
                is NewHomeResult.FinishRefreshAgent -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    agentState = NewHomeState.AgentState.ShowData(result.agent)
                )
                NewHomeResult.ErrorRefreshAgent -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    agentState = NewHomeState.AgentState.ErrorRetry
                )
                NewHomeResult.StartRefreshActiveLead -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    activeLeadState = NewHomeState.ActiveLeadState.Loading
                )
                // On success the branch below keeps only the first three leads, so five loaded
                // leads show as three; the benefit list passes through whole.
                NewHomeResult.ErrorRefreshActiveLead -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    activeLeadState = NewHomeState.ActiveLeadState.ErrorRetry
                )
                is NewHomeResult.FinishRefreshActiveLead -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    activeLeadState = NewHomeState.ActiveLeadState.ShowData(
                        result.activeLeadItems.take(3),
                        result.benefit
                    )
                )
                NewHomeResult.StartRefreshNotification -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    notificationState = NewHomeState.NotificationState.Loading
                )
                // Unlike active leads and contests, the notifications in the branch below are
                // stored as received, with no trimming.
                NewHomeResult.ErrorRefreshNotification -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    notificationState = NewHomeState.NotificationState.ErrorRetry
                )
                is NewHomeResult.FinishRefreshNotification -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    notificationState = NewHomeState.NotificationState.ShowData(
                        result.notifications
                    )
                )
                NewHomeResult.StartRefreshProductionMonitoring -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    productionMonitoringState = NewHomeState.ProductionMonitoringState.Loading
                )
                // ErrorRetry here covers a failure of any of the three zipped sources, including
                // the agent load.
                NewHomeResult.ErrorRefreshProductionMonitoring -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    productionMonitoringState = NewHomeState.ProductionMonitoringState.ErrorRetry
                )
                is NewHomeResult.FinishRefreshProductionMonitoring -> {
                    // lastUpdatedDate is parsed as an ISO date-time and moved to the device's
                    // default zone. Any parse failure gives null, and isWeekend then becomes false
                    // instead of failing the reduction.
                    val lastUpdatedDateTime = try {
                        DateTime.parse(result.lastUpdatedDate).withZone(DateTimeZone.getDefault())
                    } catch (e: Exception) {
                        null
                    }
                    // Only the last procedure is shown. If spIndexResult or its procedure list is
                    // null, or the list is empty, productionMonitoringItems becomes empty through
                    // orEmpty.
                    val procedure = result.spIndex.spIndexResult?.spIndexProcedures?.lastOrNull()
                    // ShowData is rebuilt in full on each refresh, so new rows replace earlier
                    // ones rather than merging with them.
                    state.copy(
                        isLoading = false,
                        errorMessage = "",
                        nextActions = emptyList(),
                        productionMonitoringState = NewHomeState.ProductionMonitoringState.ShowData(
                            productionMonitoringItems =
                            procedure?.let {
                                // Rows are added in the order POLICY, FYAP_A, FYAP_B, and each
                                // appears only when its total is above zero, so a procedure with
                                // no production yields no rows.
                                val items = mutableListOf<ProductionMonitoringItem>()
                                // A missing traditional or unit link value counts as 0.0, so a
                                // half-filled procedure still sums; for example, traditionalPolicy
                                // 3.0 and unitlinkPolicy null give policyCount 3.0.
                                val policyCount = (it.traditionalPolicy ?: 0.0) + (it.unitlinkPolicy ?: 0.0)
                                val fyapACount = (it.traditionalFyapA ?: 0.0) + (it.unitlinkFyapA ?: 0.0)
                                val fyapBCount = (it.traditionalFyapB ?: 0.0) + (it.unitlinkFyapB ?: 0.0)
                                // Each ratio is one part's share of its total as a percentage, and
                                // a zero total gives 0.0 instead of dividing by zero. For example,
                                // 3.0 traditional and 1.0 unit link policies give 75.0 and 25.0.
                                val traditionalPolicyRatio = if (policyCount > 0) (it.traditionalPolicy ?: 0.0) / policyCount * 100 else 0.0
                                val unitlinkPolicyRatio = if (policyCount > 0) (it.unitlinkPolicy ?: 0.0) / policyCount * 100 else 0.0
                                val traditionalFyapARatio = if (fyapACount > 0) (it.traditionalFyapA ?: 0.0) / fyapACount * 100 else 0.0
                                val unitlinkFyapARatio = if (fyapACount > 0) (it.unitlinkFyapA ?: 0.0) / fyapACount * 100 else 0.0
                                val traditionalFyapBRatio = if (fyapBCount > 0) (it.traditionalFyapB ?: 0.0) / fyapBCount * 100 else 0.0
                                val unitlinkFyapBRatio = if (fyapBCount > 0) (it.unitlinkFyapB ?: 0.0) / fyapBCount * 100 else 0.0
                                // decimalFormat is just the NumberUtil object. The second argument
                                // of formatWithRoundForSpecificLocale is 1 for the ratio text,
                                // which then gets a trailing %, and 0 for counts and amounts.
                                val decimalFormat = NumberUtil
                                // With the 3.0 and 1.0 example, this row carries ratio text
                                // formatted from 75.0 and 25.0, counts formatted from 3, 1 and 4,
                                // and 75.0f and 25.0f as Float percentages.
                                if (policyCount > 0) {
                                    items.add(
                                        ProductionMonitoringItem(
                                            type = NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItemType.POLICY,
                                            title = resourceUsecase.getString(R.string.production_monitoring_policy_title),
                                            traditionalRatio = "${decimalFormat.formatWithRoundForSpecificLocale(traditionalPolicyRatio, 1)}%",
                                            traditionalActualPaid = decimalFormat.formatWithRoundForSpecificLocale(it.traditionalPolicy ?: 0.0, 0),
                                            unitlinkRatio = "${decimalFormat.formatWithRoundForSpecificLocale(unitlinkPolicyRatio, 1)}%",
                                            unitlinkActualPaid = decimalFormat.formatWithRoundForSpecificLocale(it.unitlinkPolicy ?: 0.0, 0),
                                            totalActualPaid = decimalFormat.formatWithRoundForSpecificLocale(policyCount, 0),
                                            traditionalPercentage = traditionalPolicyRatio.toFloat(),
                                            unitLinkPercentage = unitlinkPolicyRatio.toFloat()
                                        )
                                    )
                                }

                                // FYAP_A needs both a positive total and agent.groupId equal to
                                // "2"; for any other groupId the row is left out even when FYAP_A
                                // figures exist.
                                if (fyapACount > 0 && result.agent.groupId == "2") {
                                    items.add(
                                        ProductionMonitoringItem(
                                            type = NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItemType.FYAP_A,
                                            title = resourceUsecase.getString(R.string.production_monitoring_fyap_a_title),
                                            traditionalRatio = "${decimalFormat.formatWithRoundForSpecificLocale(traditionalFyapARatio, 1)}%",
                                            traditionalActualPaid = decimalFormat.formatWithRoundForSpecificLocale(it.traditionalFyapA ?: 0.0, 0),
                                            unitlinkRatio = "${decimalFormat.formatWithRoundForSpecificLocale(unitlinkFyapARatio, 1)}%",
                                            unitlinkActualPaid = decimalFormat.formatWithRoundForSpecificLocale(it.unitlinkFyapA ?: 0.0, 0),
                                            totalActualPaid = decimalFormat.formatWithRoundForSpecificLocale(fyapACount, 0),
                                            traditionalPercentage = traditionalFyapARatio.toFloat(),
                                            unitLinkPercentage = unitlinkFyapARatio.toFloat()
                                        )
                                    )
                                }

                                // FYAP_B has no group check, so it appears for any agent with a
                                // positive FYAP_B total.
                                if (fyapBCount > 0) {
                                    items.add(
                                        ProductionMonitoringItem(
                                            type = NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItemType.FYAP_B,
                                            title = resourceUsecase.getString(R.string.production_monitoring_fyap_b_title),
                                            traditionalRatio = "${decimalFormat.formatWithRoundForSpecificLocale(traditionalFyapBRatio, 1)}%",
                                            traditionalActualPaid = decimalFormat.formatWithRoundForSpecificLocale(it.traditionalFyapB ?: 0.0, 0),
                                            unitlinkRatio = "${decimalFormat.formatWithRoundForSpecificLocale(unitlinkFyapBRatio, 1)}%",
                                            unitlinkActualPaid = decimalFormat.formatWithRoundForSpecificLocale(it.unitlinkFyapB ?: 0.0, 0),
                                            totalActualPaid = decimalFormat.formatWithRoundForSpecificLocale(fyapBCount, 0),
                                            traditionalPercentage = traditionalFyapBRatio.toFloat(),
                                            unitLinkPercentage = unitlinkFyapBRatio.toFloat()
                                        )
                                    )
                                }
                                items
                            }.orEmpty(),
                            isWeekend = lastUpdatedDateTime?.let { localDateTime ->
                                localDateTime.dayOfWeek == DateTimeConstants.SATURDAY || localDateTime.dayOfWeek == DateTimeConstants.SUNDAY
                            } ?: false
                        )
                    )
                }
                // HideError arrives 5000 ms after an Error from NewHomeViewModelImplErrorComposer.
                // It clears only the message and keeps isLoading and nextActions, so it does not
                // wipe an action list set in between.
                NewHomeResult.HideError -> state.copy(errorMessage = "")
                is NewHomeResult.FinishOnClickAgentActiveLead -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = result.agent.takeIf { AgentUtil.isAgentInfoComplete(it) }?.let {
                        // An agent failing AgentUtil.isAgentInfoComplete goes to
                        // GoToCompleteProfile. Otherwise the agent click opens GoToActiveLead with
                        // 0 and "see all" opens it with 1.
                        listOf(NewHomeState.NextAction.GoToActiveLead(0))
                    } ?: listOf(NewHomeState.NextAction.GoToCompleteProfile)
                )
                is NewHomeResult.FinishOnClickActiveLeadSeeAll -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = result.agent.takeIf { AgentUtil.isAgentInfoComplete(it) }?.let {
                        listOf(NewHomeState.NextAction.GoToActiveLead(1))
                    } ?: listOf(NewHomeState.NextAction.GoToCompleteProfile)
                )
                is NewHomeResult.FinishOnClickNotificationItem -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = result.notification.let {
                        // The dataJsonV1 payload is tried first, and dataJson only when the
                        // checker returns null for it. Each payload is serialized with a new Gson
                        // instance before checking.
                        val notificationData =
                            notificationCheckerUsecase.check(Gson().toJson(it.dataJsonV1))
                                ?: notificationCheckerUsecase.check(Gson().toJson(it.dataJson))
                        // The fallback detail is built on every click, even when a payload is
                        // recognized. sentAt is formatted through DateUtil, and a null category
                        // name or code becomes an empty string.
                        val notificationDetailViewParam = NotificationDetailViewParam(
                            title = it.title,
                            message = it.shortBody,
                            date = DateUtil.formatDateTime(6, it.sentAt, ""),
                            time = DateUtil.getTimeHHmm(it.sentAt),
                            notificationCategory = NotificationCategory(
                                name = it.categoryName.orEmpty(),
                                code = it.categoryCode.orEmpty()
                            )
                        )
                        // A recognized payload yields GoToNotificationScreenData; otherwise the
                        // click yields GoToNotificationDetailNotValid with the fields built above.
                        notificationData?.let { data ->
                            listOf(NewHomeState.NextAction.GoToNotificationScreenData(data))
                        } ?: listOf(NewHomeState.NextAction.GoToNotificationDetailNotValid(notificationDetailViewParam))
                    }
                )
                is NewHomeResult.FinishOnClickProductionMonitoringItem -> {
                    // The when is exhaustive over the three item types, so adding a fourth type to
                    // the enum fails compilation here until it is mapped to an ExMonDataType.
                    val type = when (result.item.type) {
                        NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItemType.POLICY -> ExMonDataType.POLICY
                        NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItemType.FYAP_A -> ExMonDataType.FYAP_A
                        NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItemType.FYAP_B -> ExMonDataType.FYAP_B
                    }
                    // These setters run inside the reducer before the state carrying
                    // GoToProductionMonitoringDetail is emitted. By the time that action is seen,
                    // exMonUsecase already holds the chosen data type, month-to-date and the
                    // current time as selectedId.
                    exMonUsecase.setDataType(type)
                    exMonUsecase.setDateType(ExMonDateType.MONTH_TO_DATE)
                    exMonUsecase.setSelectedId(DateTime.now().millis)
                    // viewBy is reset to UNSET on every click.
                    exMonUsecase.setViewBy(ExMonViewByType.UNSET)
                    // Sort and product type are defaulted only when they are UNSET, so an earlier
                    // sort or product choice survives. A first visit gets HIGHEST and ALL.
                    if (exMonUsecase.getSortType() == ExMonSortType.UNSET) {
                        exMonUsecase.setSortType(ExMonSortType.HIGHEST)
                    }
                    if (exMonUsecase.getViewProductType() == ExMonViewProductType.UNSET) {
                        exMonUsecase.setViewProductType(ExMonViewProductType.ALL)
                    }
                    state.copy(
                        isLoading = false,
                        errorMessage = "",
                        nextActions = listOf(NewHomeState.NextAction.GoToProductionMonitoringDetail)
                    )
                }
                // On success the branch below keeps at most five regions, so eight become five; a
                // null region list stays null.
                NewHomeResult.ErrorRefreshLeaderboard -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    leaderboardState = NewHomeState.LeaderboardState.ErrorRetry
                )
                is NewHomeResult.FinishRefreshLeaderboard -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    leaderboardState = NewHomeState.LeaderboardState.ShowData(
                        leaderboard = result.data.copy(regions = result.data.regions?.take(5))
                    )
                )
                NewHomeResult.StartRefreshLeaderboard -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    leaderboardState = NewHomeState.LeaderboardState.Loading
                )
                NewHomeResult.ErrorRefreshContest -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    contestState = NewHomeState.ContestState.ErrorRetry
                )
                is NewHomeResult.FinishRefreshContest -> {
                    // At most three contests are kept, so four ongoing contests show as three.
                    val contests = result.data.take(3)
                    state.copy(
                        isLoading = false,
                        errorMessage = "",
                        nextActions = emptyList(),
                        contestState = contests.takeIf { it.isNotEmpty() }?.let {
                            // An empty list leaves contestState null instead of ShowData, so the
                            // section holds no state at all.
                            NewHomeState.ContestState.ShowData(it)
                        }
                    )
                }
                NewHomeResult.StartRefreshContest -> state.copy(
                    isLoading = false,
                    errorMessage = "",
                    nextActions = emptyList(),
                    contestState = NewHomeState.ContestState.Loading
                )
            }
        }).skip(1)
    }

    /**
     * Returns at once; results arrive later through the stream from listen(), with network work on
     * the io scheduler.
     */
    override fun dispatch(intent: NewHomeIntent) {
        intents.accept(intent)
    }
}
