/*
 * Runs a one-way intent-to-state loop for the presales activity monitoring list. Intents sent
 * through handleIntent are split by type, each composer turns its intents into results, and
 * StateReducer folds every result into a new state. Request-backed composers use switchMap, so a
 * newer intent of the same kind cancels the older request, while sort and search intents are
 * mapped synchronously. The companion holds list helpers for the ratio average, keyword filter,
 * sorting and totals, and the reducer calls them.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringRegionsResponse
import com.welvotix.sequispro.android.presalesactivitymonitoring.Attribute
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByType
import com.welvotix.sequispro.android.presalesactivitymonitoring.usecase.PresalesActivityMonitoringUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class PresalesActivityMonitoringIndexViewModelImpl(
    val usecase: PresalesActivityMonitoringUsecase,
    val resourceUsecase: ResourceUsecase,
) : PresalesActivityMonitoringIndexViewModel {

    /**
     * The period and screen-type mappers subscribe their usecase calls on this I/O scheduler, so
     * the requests run off the thread that sent the intent.
     */
    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * As a PublishRelay it never emits an error or a completion, and any intent accepted while
     * nothing is subscribed is dropped.
     */
    private val intentRelay = PublishRelay.create<PresalesActivityMonitoringIndexIntent>()

    private val intentComposer = IntentComposer()

    private val loadPeriodsRegionBranchComposer = PeriodsLoadComposer()

    private val loadScreenTypeComposer = ScreenTypeComposer()

    private val loadScreenSortByFilterComposer = SortByComposer()

    /**
     * The mappers apply this inside each request chain, so a failing request becomes one error
     * result and only that inner stream completes, leaving the switchMap and the state stream
     * alive.
     */
    val errorComposer: ObservableTransformer<PresalesActivityMonitoringIndexResult, PresalesActivityMonitoringIndexResult> = ErrorResultComposer()

    override fun handleIntent(intent: PresalesActivityMonitoringIndexIntent) =
        intentRelay.accept(intent)

    /**
     * scan emits the initial empty state first, then one new state per result.
     * replay(1).autoConnect connects to the relay on the first subscriber and gives each later
     * subscriber the latest state, so the reducer runs once per result however many observers
     * there are.
     */
    override fun listen(): Observable<PresalesActivityMonitoringIndexState> =
        intentRelay.compose(intentComposer)
            .scan(PresalesActivityMonitoringIndexState(), StateReducer(this))
            .replay(1).autoConnect()

    /**
     * Routes each intent type to its own composer and merges the resulting results.
     */
    private inner class IntentComposer : ObservableTransformer<PresalesActivityMonitoringIndexIntent, PresalesActivityMonitoringIndexResult> {
        // publish subscribes to the relay once and shares that subscription among the three ofType
        // branches.
        override fun apply(upstream: Observable<PresalesActivityMonitoringIndexIntent>): ObservableSource<PresalesActivityMonitoringIndexResult> =
            upstream.publish { shared ->
                Observable.mergeArray(
                    shared
                        .ofType(PresalesActivityMonitoringIndexIntent.LoadScreenSortByFilter::class.java)
                        .compose(loadScreenSortByFilterComposer),
                    shared.ofType(PresalesActivityMonitoringIndexIntent.LoadScreenType::class.java).compose(loadScreenTypeComposer),
                    shared.ofType(PresalesActivityMonitoringIndexIntent.LoadPeriodsRegionBranch::class.java).compose(loadPeriodsRegionBranchComposer),
                )
            }
    }

    /**
     * Loads the list of the selected screen type for the selected period.
     */
    private inner class ScreenTypeComposer : ObservableTransformer<PresalesActivityMonitoringIndexIntent.LoadScreenType, PresalesActivityMonitoringIndexResult> {

        override fun apply(upstream: Observable<PresalesActivityMonitoringIndexIntent.LoadScreenType>): ObservableSource<PresalesActivityMonitoringIndexResult> {
            // switchMap disposes the request for an earlier screen-type intent when a new one
            // arrives, so only the latest selection's data reaches the reducer.
            return upstream.switchMap(ScreenTypeIntentMapper(this@PresalesActivityMonitoringIndexViewModelImpl))
        }

    }

    /**
     * Loads the periods together with the regions and branches of the user.
     */
    private inner class PeriodsLoadComposer : ObservableTransformer<PresalesActivityMonitoringIndexIntent.LoadPeriodsRegionBranch, PresalesActivityMonitoringIndexResult> {

        override fun apply(upstream: Observable<PresalesActivityMonitoringIndexIntent.LoadPeriodsRegionBranch>): ObservableSource<PresalesActivityMonitoringIndexResult> {
            return upstream.switchMap(PeriodsLoadIntentMapper(this@PresalesActivityMonitoringIndexViewModelImpl))
        }

    }

    /**
     * Sort and search changes need no request, so each intent maps directly to one
     * FinishSortByFilter result.
     */
    private inner class SortByComposer : ObservableTransformer<PresalesActivityMonitoringIndexIntent.LoadScreenSortByFilter, PresalesActivityMonitoringIndexResult> {

        override fun apply(upstream: Observable<PresalesActivityMonitoringIndexIntent.LoadScreenSortByFilter>): ObservableSource<PresalesActivityMonitoringIndexResult> {
            return upstream.map(SortByFilterIntentMapper)
        }

    }

    private inner class ErrorResultComposer : ObservableTransformer<PresalesActivityMonitoringIndexResult, PresalesActivityMonitoringIndexResult> {
        override fun apply(upstream: Observable<PresalesActivityMonitoringIndexResult>): ObservableSource<PresalesActivityMonitoringIndexResult> {
            return upstream.onErrorReturn(ErrorResultMapper)
        }
    }

    companion object {
        /**
         * Averages each attribute's policy-inforce percentage of appointments, capped at 100, over
         * all attributes; an attribute without appointments counts as 0. For example,
         * (policyInforce 3, appointment 4) gives 75, (6, 4) gives 150 capped to 100, and (5, 0)
         * gives 0, so the average is 175 / 3 ≈ 58.33.
         */
        fun averageRatio(attributes: List<Attribute>): Double {
            val size = attributes.size
            var total = 0.0
            attributes.forEach {
                // When appointment is positive, policyInforce must be non-null because of !!. The
                // division runs in Double, so 3 / 4 gives 0.75 and not 0.
                var ratio = if ((it.activities?.appointment ?: 0) > 0) {
                    (it.activities?.policyInforce?.toDouble()!! / it.activities?.appointment!!) * 100
                } else {
                    0.0
                }

                if (ratio > 100.0) {
                    ratio = 100.0
                }

                total += ratio
            }

            // The size check returns 0.0 for an empty list instead of the NaN that 0.0 / 0 would
            // give.
            return if (size > 0) (total / size) else 0.0
        }

        /**
         * Keeps, in their original order, the attributes whose region, branch or agent name
         * (chosen by the screen type) contains the keyword, ignoring case. A null name never
         * matches. An empty keyword matches every non-null name, so it only drops null names.
         * ListNotAvailable always gives an empty list.
         */
        fun filterByKeyword(
            attributes: List<Attribute>,
            typeScreen: TypeScreen,
            keyword: String,
        ): List<Attribute> {
            when (typeScreen) {
                TypeScreen.ListNotAvailable -> return emptyList()
                TypeScreen.ListRegion -> {
                    val searchKeywordAttributes = arrayListOf<Attribute>()
                    attributes.forEach {
                        if (it.regionName?.contains(keyword, true) == true) {
                            searchKeywordAttributes.add(it)
                        }
                    }
                    return searchKeywordAttributes
                }
                TypeScreen.ListBranch -> {
                    val searchKeywordAttributes = arrayListOf<Attribute>()
                    attributes.forEach {
                        if (it.branchName?.contains(keyword, true) == true) {
                            searchKeywordAttributes.add(it)
                        }
                    }
                    return searchKeywordAttributes
                }
                TypeScreen.ListAgent -> {
                    val searchKeywordAttributes = arrayListOf<Attribute>()
                    attributes.forEach {
                        if (it.agentName?.contains(keyword, true) == true) {
                            searchKeywordAttributes.add(it)
                        }
                    }
                    return searchKeywordAttributes
                }
            }
        }

        /**
         * Returns the response's attributes sorted by the chosen key, or null when the response
         * has no attributes; any other sort type returns them unsorted. sortedWith is stable and
         * returns a new list, so ties keep the response order.
         */
        fun listSortBy(
            response: ActivityMonitoringRegionsResponse,
            selectSortType: PresalesActivityMonitoringIndexSortByType,
        ): List<Attribute>? {
            val attributes = response.attributes
            val sortedAttributes = when (selectSortType) {
                PresalesActivityMonitoringIndexSortByType.RATIO_HIGHEST -> attributes?.sortedWith(
                    RatioDescComparator(),
                )
                PresalesActivityMonitoringIndexSortByType.RATIO_LOWEST -> attributes?.sortedWith(
                    RatioAscComparator(),
                )
                PresalesActivityMonitoringIndexSortByType.POLICYINFORCE_HIGHEST -> attributes?.sortedWith(
                    PolicyInforceDescComparator(),
                )
                PresalesActivityMonitoringIndexSortByType.POLICYINFORCE_LOWEST -> attributes?.sortedWith(
                    PolicyInforceAscComparator(),
                )
                PresalesActivityMonitoringIndexSortByType.APPOINTMENT_HIGHEST -> attributes?.sortedWith(
                    AppointmentDescComparator(),
                )
                PresalesActivityMonitoringIndexSortByType.APPOINTMENT_LOWEST -> attributes?.sortedWith(
                    AppointmentAscComparator(),
                )
                else -> attributes
            }
            return sortedAttributes
        }

        /**
         * A null list, null activities or a null appointment each add 0.
         */
        fun sumAppointments(attributes: List<Attribute>?): Int {
            var total = 0
            attributes?.forEach {
                total += it.activities?.appointment ?: 0
            }
            return total
        }

        /**
         * Sums amount over every activities.others entry whose typeCode equals the given code,
         * across all attributes; for example, matching amounts 2 and 5 give 7. The title comes
         * from the last matching entry visited, so with no match the title stays empty and the
         * amount is 0.
         */
        fun buildTypeCodeUI(typeCode: String, attributes: List<Attribute>?): TypeCodeMonitoringUI {
            var total = 0
            var typeTitle = ""
            attributes?.forEach {
                val sumTotal = it.activities?.others?.sumBy {
                    if (it.typeCode == typeCode) {
                        typeTitle = "${it.typeTitle}"
                        it.amount
                    } else {
                        0
                    }
                }
                total += sumTotal ?: 0
            }
            return TypeCodeMonitoringUI(
                title = typeTitle,
                typeCode = typeCode,
                amount = total,
            )
        }

        /**
         * Uses the same null handling as sumAppointments, applied to policyInforce.
         */
        fun sumPolicyInforce(attributes: List<Attribute>?): Int {
            var total = 0
            attributes?.forEach {
                total += it.activities?.policyInforce ?: 0
            }
            return total
        }
    }

}
