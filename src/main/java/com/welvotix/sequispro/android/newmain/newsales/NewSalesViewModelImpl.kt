/*
 * Runs the New Sales screen's MVI pipeline. dispatchIntent pushes intents into a PublishRelay,
 * getState() sends them through intentComposer, and a scan reducer folds each NewSalesResult into
 * an immutable NewSalesState. The composer functions in this package reach back into this class
 * for its use cases, polisApi, networkScheduler and observeScheduler. Results carry only data; the
 * screen's decisions, such as which menu items show and which next actions are pending, are made
 * in the reducer. Because a PublishRelay does not replay, any intent dispatched before getState()
 * is subscribed is lost.
 */
package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.core.server.PolisApi
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.EsubUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import com.jakewharton.rxrelay3.PublishRelay

/**
 * MVI view model: intents from dispatchIntent pass through intentComposer into results, and
 * getState() folds those results into one NewSalesState.
 */
class NewSalesViewModelImpl(
    val agentUsecase: AgentUsecase,
    val siUsecase: SIUsecase,
    val esubUsecase: EsubUsecase,
    val polisApi: PolisApi,
) : NewSalesViewModel() {

    /**
     * This io scheduler is passed to subscribeOn by every composer that calls a use case or
     * polisApi, so those calls run on background threads.
     */
    val networkScheduler = Schedulers.io()

    /**
     * Receives every intent from dispatchIntent; getState() builds its state stream from this relay.
     */
    val intents = PublishRelay.create<NewSalesIntent>()

    val intentComposer = NewSalesIntentTransformer(this, 6)
    val initComposer = NewSalesIntentTransformer(this, 5)
    val refreshSIListComposer = NewSalesIntentTransformer(this, 4)
    val refreshEsubListComposer = NewSalesIntentTransformer(this, 3)
    val refreshPolicyListComposer = NewSalesIntentTransformer(this, 2)
    val resetNextActionComposer = NextActionErrorTransformer<Any>(0)
    val onClickEsubDraftComposer = NewSalesIntentTransformer(this, 1)
    val onClickEsubNotCompletedComposer = NewSalesIntentTransformer(this, 0)

    val mainScheduler = NextActionErrorTransformer<Any>(0)

    /**
     * The Init and OnClickEsub composers cast this to ObservableTransformer and apply it as the
     * last step of their result chains.
     */
    val observeScheduler = NextActionErrorTransformer<Any>(1)

    /**
     * Each subscription starts its own scan from a fresh NewSalesState(), so state is not shared
     * between subscribers.
     */
    override fun getState(): Observable<NewSalesState> =
        intents.compose(intentComposer)
            .scan(NewSalesState()) { state: NewSalesState, result: NewSalesResult ->
                Timber.d("reducer NewSalesState result=${result.javaClass.simpleName}")
                // displayType is copied into a var so the Finish branches can replace it and then
                // pass it to state.copy. The Start and Error branches only read it.
                var displayType = state.displayType
                // This when is the lambda's return value, so it must cover every NewSalesResult.
                // Adding a result type without a branch here stops the code compiling.
                when (result) {
                    // Loading sets the busy flag and clears any earlier message. The OnClickEsub
                    // composers emit it before their lookup.
                    NewSalesResult.Loading -> state.copy(
                        isLoading = true,
                        error = "",
                    )

                    is NewSalesResult.Error -> state.copy(
                        isLoading = false,
                        error = result.message,
                    )
                    // HideError clears only the message and leaves isLoading as it is. It arrives
                    // 5 s after Error, through ErrorComposerFunction.
                    NewSalesResult.HideError -> state.copy(
                        error = "",
                    )

                    is NewSalesResult.FinishInit -> {
                        val agent = result.agent

                        // Without whitelistSalesTools the screen becomes UnderMaintenance, which
                        // has no menu, no list states and no next actions.
                        displayType = if (agent.whitelistSalesTools) {
                            // Filters the enum in its declaration order, so the menu order follows
                            // NewSalesMenuItemType. FindAgent depends on whitelistFindAgent,
                            // StatementOfEarning is always left out, and else keeps any entry not
                            // listed. For example, an agent with whitelistFindAgent false gets
                            // every entry except FindAgent and StatementOfEarning.
                            val listNewSalesMenuItemType = NewSalesMenuItemType.values().filter {
                                when (it) {
                                    NewSalesMenuItemType.SellMySavings -> true

                                    NewSalesMenuItemType.ReferralCampaign -> true
                                    NewSalesMenuItemType.ValueCalculator -> true
                                    NewSalesMenuItemType.FindAgent -> agent.whitelistFindAgent
                                    NewSalesMenuItemType.BenefitCalculator -> true
                                    NewSalesMenuItemType.GenerateKtaPin -> true
                                    NewSalesMenuItemType.Esub -> true
                                    NewSalesMenuItemType.SIEStatement -> true
                                    NewSalesMenuItemType.StatementOfEarning -> false
                                    else -> true
                                }
                            }

                            // A fresh DisplayAll queues all three reloads (SI, Esub, Policy) as
                            // next actions. Every list state stays null until a Start, Error or
                            // Finish result for that list arrives.
                            NewSalesState.DisplayType.DisplayAll(
                                listNewSalesMenuItemType = listNewSalesMenuItemType,
                                listNextAction = listOf(
                                    NewSalesState.DisplayType.DisplayAll.NextAction.ReloadSI,
                                    NewSalesState.DisplayType.DisplayAll.NextAction.ReloadEsub,
                                    NewSalesState.DisplayType.DisplayAll.NextAction.ReloadPolicy,
                                ),
                                siListState = null,
                                esubListState = null,
                                policyListState = null,
                            )
                        } else {
                            NewSalesState.DisplayType.UnderMaintenance
                        }

                        // FinishInit builds a new state instead of copying the old one. List data,
                        // next actions and any error held before Init are therefore dropped.
                        val res = NewSalesState(
                            agent = agent,
                            isLoading = false,
                            error = "",
                            displayType = displayType,
                        )
                        res
                    }

                    // Each Start, Error and Finish list branch changes only its own list, and only
                    // when displayType is DisplayAll. Under UnderMaintenance the as? cast yields
                    // null and displayType stays unchanged. These branches also reset isLoading
                    // and clear error, so a refresh that starts while an Error is shown hides the
                    // message early.
                    NewSalesResult.StartRefreshSIList -> state.copy(
                        isLoading = false,
                        error = "",
                        displayType = (displayType as? NewSalesState.DisplayType.DisplayAll)
                            ?.copy(
                                siListState = NewSalesState.DisplayType.DisplayAll.SIListState.Loading
                            ) ?: displayType,
                    )

                    NewSalesResult.StartRefreshEsubList -> state.copy(
                        isLoading = false,
                        error = "",
                        displayType = (displayType as? NewSalesState.DisplayType.DisplayAll)
                            ?.copy(
                                esubListState = NewSalesState.DisplayType.DisplayAll.EsubListState.Loading
                            ) ?: displayType,
                    )

                    NewSalesResult.StartRefreshPolicyList -> state.copy(
                        isLoading = false,
                        error = "",
                        displayType = (displayType as? NewSalesState.DisplayType.DisplayAll)
                            ?.copy(
                                policyListState = NewSalesState.DisplayType.DisplayAll.PolicyListState.Loading
                            ) ?: displayType,
                    )

                    // A failed load becomes ErrorRetry for that list alone. The error field stays
                    // empty, so no global message appears and the other two lists keep their
                    // state.
                    NewSalesResult.ErrorRefreshSIList -> state.copy(
                        isLoading = false,
                        error = "",
                        displayType = (displayType as? NewSalesState.DisplayType.DisplayAll)
                            ?.copy(
                                siListState = NewSalesState.DisplayType.DisplayAll.SIListState.ErrorRetry
                            ) ?: displayType,
                    )

                    NewSalesResult.ErrorRefreshEsubList -> state.copy(
                        isLoading = false,
                        error = "",
                        displayType = (displayType as? NewSalesState.DisplayType.DisplayAll)
                            ?.copy(
                                esubListState = NewSalesState.DisplayType.DisplayAll.EsubListState.ErrorRetry
                            ) ?: displayType,
                    )

                    NewSalesResult.ErrorRefreshPolicyList -> state.copy(
                        isLoading = false,
                        error = "",
                        displayType = (displayType as? NewSalesState.DisplayType.DisplayAll)
                            ?.copy(
                                policyListState = NewSalesState.DisplayType.DisplayAll.PolicyListState.ErrorRetry
                            ) ?: displayType,
                    )

                    is NewSalesResult.FinishRefreshSIList -> {
                        val siList = result.listGetSILatestResponse

                        // The smart cast works because displayType is a local var. The list is
                        // stored as ShowData even when it is empty. A result that arrives under
                        // UnderMaintenance is discarded, but isLoading and error are still reset.
                        if (displayType is NewSalesState.DisplayType.DisplayAll) {
                            displayType = displayType.copy(
                                siListState = NewSalesState.DisplayType.DisplayAll.SIListState.ShowData(
                                    listGetSILatestResponse = siList
                                )
                            )
                        }

                        state.copy(
                            isLoading = false,
                            error = "",
                            displayType = displayType,
                        )
                    }

                    is NewSalesResult.FinishRefreshEsubList -> {
                        val esubList = result.listGetEsubListResponse

                        // Same handling as the SI branch above, applied to esubListState.
                        if (displayType is NewSalesState.DisplayType.DisplayAll) {
                            displayType = displayType.copy(
                                esubListState = NewSalesState.DisplayType.DisplayAll.EsubListState.ShowData(
                                    listGetEsubListResponse = esubList
                                )
                            )
                        }

                        state.copy(
                            isLoading = false,
                            error = "",
                            displayType = displayType,
                        )
                    }

                    is NewSalesResult.FinishRefreshPolicyList -> {
                        val policyList = result.listPolisResponse

                        // Same handling as the SI branch, applied to policyListState. It holds at
                        // most three entries, after FirstThreeInvoicesFunction.
                        if (displayType is NewSalesState.DisplayType.DisplayAll) {
                            displayType = displayType.copy(
                                policyListState = NewSalesState.DisplayType.DisplayAll.PolicyListState.ShowData(
                                    listPolisResponse = policyList
                                )
                            )
                        }

                        state.copy(
                            isLoading = false,
                            error = "",
                            displayType = displayType,
                        )
                    }

                    // Empties listNextAction. Without this step, every later emitted state would
                    // still carry the same next actions.
                    NewSalesResult.FinishResetNextAction -> state.copy(
                        displayType = (displayType as? NewSalesState.DisplayType.DisplayAll)
                            ?.copy(
                                listNextAction = emptyList()
                            ) ?: displayType,
                    )

                    is NewSalesResult.FinishOnClickEsubDraft -> {
                        // Replaces listNextAction with a single GoToEsubIndex rather than
                        // appending to it, so any reloads still pending from FinishInit are
                        // dropped. Under UnderMaintenance only isLoading and error are reset.
                        if (displayType is NewSalesState.DisplayType.DisplayAll) {
                            val applyNumber = result.applyNumber
                            val targetClass = result.targetClass
                            displayType = displayType.copy(
                                listNextAction = listOf(
                                    NewSalesState.DisplayType.DisplayAll.NextAction.GoToEsubIndex(
                                        targetClass = targetClass,
                                        applyNumber = applyNumber,
                                    )
                                )
                            )
                        }
                        state.copy(
                            isLoading = false,
                            error = "",
                            displayType = displayType,
                        )
                    }

                    is NewSalesResult.FinishOnClickEsubNotCompleted -> {
                        // Matches the draft branch but queues GoToEsubNotCompleted, using the
                        // class that getEsubFormActivity returned. This also replaces any pending
                        // reloads.
                        if (displayType is NewSalesState.DisplayType.DisplayAll) {
                            val applyNumber = result.applyNumber
                            val targetClass = result.targetClass
                            displayType = displayType.copy(
                                listNextAction = listOf(
                                    NewSalesState.DisplayType.DisplayAll.NextAction.GoToEsubNotCompleted(
                                        targetClass = targetClass,
                                        applyNumber = applyNumber,
                                    )
                                )
                            )
                        }
                        state.copy(
                            isLoading = false,
                            error = "",
                            displayType = displayType,
                        )
                    }
                }
            }
            // the seed state itself is not emitted
            .skip(1)

    /**
     * Intents are only queued here; all state changes happen in the reducer in getState().
     */
    override fun dispatchIntent(intent: NewSalesIntent) {
        // The relay emits synchronously on the caller's thread, so the intent has entered the
        // composer chain by the time this returns.
        intents.accept(intent)
    }
}
