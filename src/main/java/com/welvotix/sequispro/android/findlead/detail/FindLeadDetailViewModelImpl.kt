/*
 * Drives the lead detail screen as a one-way state machine. The view calls dispatch with intents,
 * which go onto a relay. A per-type composer turns each intent into a stream of results, and a
 * Reducer folds those results into one immutable FindLeadDetailState that observeState emits.
 * Composers that call a usecase emit a Start result first, run the call on the io scheduler, then
 * emit a Finish or Error result. Only the Reducer changes state: it opens and closes the assign,
 * reject, pick-agent and expired dialogs, builds display strings from the loaded lead, and asks
 * for follow-up work through listNextAction.
 */
package com.welvotix.sequispro.android.findlead.detail

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.LeadRequestDetail
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadBranchesResponse
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadListAgentResponse
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.BenefitUsecase
import com.welvotix.sequispro.android.core.usecase.RelationUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailIntent.*
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailResult.*
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState.*
import com.welvotix.sequispro.android.findlead.usecase.FindLeadUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableScanSeed
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Holds the usecases that the composers and the Reducer call. The Reducer and
 * AssignDialogSubmitTracker get this instance and read resourceUsecase, relationUsecase and
 * trackerUsecase through it.
 */
class FindLeadDetailViewModelImpl(
    private val findLeadUsecase: FindLeadUsecase,
    private val relationUsecase: RelationUsecase,
    private val benefitUsecase: BenefitUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val agentUsecase: AgentUsecase,
    private val trackerUsecase: TrackerUsecase,
) : FindLeadDetailViewModel() {

    /**
     * Every usecase call below is subscribed on this io scheduler, so network work runs off the
     * thread that dispatches intents.
     */
    private val networkScheduler = Schedulers.io()
    /**
     * Entry point for intents. A PublishRelay does not replay, so intents accepted while
     * observeState has no subscriber are dropped. It never emits an error or completes, so the
     * state stream does not end on its own.
     */
    private val intentRelay = PublishRelay.create<FindLeadDetailIntent>()

    // Routes each intent to the composer that handles its type.
    private val intentComposer = FindLeadDetailIntentComposer<FindLeadDetailIntent> { intent ->
        when (intent) {
            is Reload -> Observable.just(intent).compose(initComposer)
            is AssignBranchChanged -> Observable.just(intent).compose(assignBranchChangedComposer)
            is OnClickAssign -> Observable.just(intent).compose(onClickAssignComposer)
            is PickAgentDialogListRefresh -> Observable.just(intent).compose(pickAgentDialogListRefreshComposer)
            is OnClickPickAgent -> Observable.just(intent).compose(onClickPickAgentComposer)
            is PickAgentDialogRefresh -> Observable.just(intent).compose(pickAgentDialogRefreshComposer)
            is OnClickReject -> Observable.just(intent).compose(onClickRejectComposer)
            is PickAgentDialogKeywordChanged -> Observable.just(intent).compose(pickAgentDialogKeywordChangedComposer)
            is AssignDialogSubmit -> Observable.just(intent).compose(assignDialogSubmitComposer)
            is PickAgentDialogPicked -> Observable.just(intent).compose(pickAgentDialogPickedComposer)
            is PickAgentDialogOnDismissReq -> Observable.just(intent).compose(pickAgentDialogOnDismissReqComposer)
            is RejectDialogSubmit -> Observable.just(intent).compose(rejectDialogSubmitComposer)
            is RejectDialogOnDismissReq -> Observable.just(intent).compose(rejectDialogOnDismissReqComposer)
            is ResetNextAction -> Observable.just(intent).compose(resetNextActionComposer)
            is AssignDialogOnDismissReq -> Observable.just(intent).compose(assignDialogOnDismissReqComposer)
            is ExpiredDialogOnDismissReq -> Observable.just(intent).compose(expiredDialogOnDismissReqComposer)
        }
    }

    /**
     * Each subscription builds its own scan with a fresh FindLeadDetailState and its own
     * subscription to the relay. Two subscribers therefore keep separate states, and each intent
     * triggers its usecase calls once per subscriber.
     */
    override fun observeState(): Observable<FindLeadDetailState> {
        // The scan emits the seed before any result, and skip(1) drops it. The first state
        // observed is the one built from the first result; for example, a Reload first yields the
        // state after StartReload.
        return ObservableScanSeed(
            intentRelay.compose(intentComposer),
            Functions.justSupplier(FindLeadDetailState()),
            Reducer(this),
        )
            .skip(1L)
    }

    /**
     * Only hands the intent to the relay; all the work runs in the composers, and only while
     * observeState is subscribed.
     */
    override fun dispatch(intent: FindLeadDetailIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Records the newly selected branch, then reloads the agent list for that branch using the
     * keyword carried by the intent.
     */
    private val assignBranchChangedComposer = FindLeadDetailIntentComposer<AssignBranchChanged> { intent ->
        val branchCode = intent.selectedGetFindLeadBranchesResponse.branchCode.orEmpty()

        // A null branch code becomes an empty string here, so the list refresh always gets a
        // non-null code.
        val composer = PickAgentDialogListRefresh(branchCode, intent.keyword)

        // concat keeps the order: StartAssignBranchChanged reaches the Reducer before the list
        // refresh's Start, Finish or Error result, so the selected branch is stored before its
        // agents arrive.
        val resultComposer = Observable.concat(
            Observable.just(StartAssignBranchChanged(intent.selectedGetFindLeadBranchesResponse)),
            Observable.just(composer).compose(pickAgentDialogListRefreshComposer),
        )

        resultComposer
    }

    /**
     * Emits StartReload, then fetches the lead detail, the benefit list and the agent together.
     * zip waits for all three, and the joined result is mapped into FinishReload. If any of the
     * three Singles fails, zip fails and onErrorReturn replaces the whole load with ErrorReload,
     * so no partial data reaches the state.
     */
    private val initComposer = FindLeadDetailIntentComposer<Reload> { intent ->
        Observable.concat(
            Observable.just(StartReload),
            Single
                .zip<LeadRequestDetail, List<Benefit>, Agent, Triple<LeadRequestDetail, List<Benefit>, Agent>>(
                    findLeadUsecase.getLeadDetail(intent.leadRequestId),
                    benefitUsecase.getBenefits(),
                    agentUsecase.loadAgents(false),
                    InitZipper,
                )
                .subscribeOn(networkScheduler)
                .toObservable()
                .map(InitMapper)
                .onErrorReturn(Functions.justFunction(ErrorReload)),
        )
    }

    /**
     * Does no work of its own. The Reducer decides what FinishOnClickAssign does, based on the
     * loaded expiry time.
     */
    private val onClickAssignComposer = FindLeadDetailIntentComposer<OnClickAssign> {
        Observable.just(FinishOnClickAssign)
    }

    /**
     * Fetches the agent list for the branch named in the intent. The result carries the intent's
     * keyword so the Reducer can filter at once.
     */
    private val pickAgentDialogListRefreshComposer = FindLeadDetailIntentComposer<PickAgentDialogListRefresh> { intent ->
        val composer = findLeadUsecase
            .searchLeads(intent.branchCode)
            .subscribeOn(networkScheduler)
            .toObservable()
            .map(PickAgentDialogListRefreshMapper(intent))
            .onErrorReturn(PickAgentDialogListRefreshErrorMapper)

        // Start comes first so the dialog shows its loading state. A failed call becomes
        // ErrorPickAgentDialogListRefresh instead of ending the state stream.
        Observable.concat(
            Observable.just(StartPickAgentDialogListRefresh),
            composer,
        )
    }

    /**
     * Passes the selected agent code straight through; the Reducer opens the pick-agent dialog
     * with it.
     */
    private val onClickPickAgentComposer = FindLeadDetailIntentComposer<OnClickPickAgent> { intent ->
        Observable.just(FinishOnClickPickAgent(intent.selectedAgentCode))
    }

    /**
     * Fetches the branch list for the pick-agent dialog. The Reducer selects the first branch and
     * asks for that branch's agent list.
     */
    private val pickAgentDialogRefreshComposer = FindLeadDetailIntentComposer<PickAgentDialogRefresh> {
        val composer = findLeadUsecase
            .getAssignedLeads()
            .subscribeOn(networkScheduler)
            .toObservable()
            .map(PickAgentDialogRefreshMapper)
            .onErrorReturn(PickAgentDialogRefreshErrorMapper)

        // onErrorReturn turns a failed fetch into ErrorPickAgentDialogRefresh, so the relay chain
        // keeps running after a network error.
        Observable.concat(
            Observable.just(StartPickAgentDialogRefresh),
            composer,
        )
    }

    /**
     * Like the assign click, this only emits a marker, and the Reducer checks the expiry time.
     */
    private val onClickRejectComposer = FindLeadDetailIntentComposer<OnClickReject> { intent ->
        Observable.just(FinishOnClickReject)
    }

    /**
     * Makes no request. The Reducer refilters the agent list that is already loaded.
     */
    private val pickAgentDialogKeywordChangedComposer = FindLeadDetailIntentComposer<PickAgentDialogKeywordChanged>() { intent ->
        Observable.just(FinishPickAgentDialogKeywordChanged(intent.keyword))
    }

    /**
     * Submits the assign dialog. The literal agent code "assign_to_stream" adds a lead remark with
     * the reason; any other code assigns the lead to that agent with the reason.
     */
    private val assignDialogSubmitComposer = FindLeadDetailIntentComposer<AssignDialogSubmit> { intent ->
        val agentCode = intent.agentCode
        val reason = intent.reason
        val leadRequestId = intent.leadRequestId
        val signal = if (agentCode == "assign_to_stream") {
            findLeadUsecase.addLeadRemark(leadRequestId, reason)
        } else {
            findLeadUsecase.assignLead(leadRequestId, agentCode, reason)
        }
        // The usecase call completes without a value, so toSingle takes a value from
        // AssignDialogSubmitSupplier and AssignDialogSubmitTracker has a string to map. Because
        // map runs before onErrorResumeNext, the tracker runs only after success, and any
        // exception it throws also goes to AssignDialogSubmitError.
        val composer = signal.subscribeOn(networkScheduler).toSingle(AssignDialogSubmitSupplier(intent))
            .toObservable()
            .map(AssignDialogSubmitTracker(this))
            .onErrorResumeNext(AssignDialogSubmitError)

        // StartAssignDialogSubmit sets isLoading and clears the dialog's old error before the
        // request result arrives.
        Observable.concat(
            Observable.just(StartAssignDialogSubmit),
            composer,
        )
    }

    /**
     * Carries both the code and the name, so the Reducer can fill the assign dialog without a
     * lookup.
     */
    private val pickAgentDialogPickedComposer = FindLeadDetailIntentComposer<PickAgentDialogPicked> { intent ->
        Observable.just(FinishPickAgentDialogPicked(intent.selectedAgentCode, intent.selectedAgentName))
    }

    /**
     * Closes the pick-agent dialog; the Reducer sets its state to null.
     */
    private val pickAgentDialogOnDismissReqComposer = FindLeadDetailIntentComposer<PickAgentDialogOnDismissReq> {
        Observable.just(FinishPickAgentDialogOnDismissReq)
    }

    /**
     * Rejects the lead by updating its status with the given reason. updateLeadStatus yields no
     * value, so toSingleDefault supplies an empty string only to give map something to turn into
     * FinishRejectDialogSubmit; the string is ignored.
     */
    private val rejectDialogSubmitComposer = FindLeadDetailIntentComposer<RejectDialogSubmit> { intent ->
        val composer = (
            findLeadUsecase
                .updateLeadStatus(intent.leadRequestId, intent.reason)
                .subscribeOn(networkScheduler)
                .toSingleDefault("")
        )
            .toObservable()
            .map(RejectDialogSubmitMapper)
            .onErrorResumeNext(RejectDialogSubmitErrorMapper)

        // Start comes first so the Reducer sets isLoading and clears the dialog error. Failures go
        // through RejectDialogSubmitErrorMapper instead of ending the stream.
        Observable.concat(
            Observable.just(StartRejectDialogSubmit),
            composer,
        )
    }

    /**
     * Closes the reject dialog; the Reducer sets its state to null.
     */
    private val rejectDialogOnDismissReqComposer = FindLeadDetailIntentComposer<RejectDialogOnDismissReq> {
        Observable.just(FinishRejectDialogOnDismissReq)
    }

    /**
     * Clears listNextAction through the Reducer, which sets it to an empty list.
     */
    private val resetNextActionComposer = FindLeadDetailIntentComposer<ResetNextAction> {
        Observable.just(FinishResetNextAction)
    }

    /**
     * Closes the assign dialog; the Reducer sets its state to null.
     */
    private val assignDialogOnDismissReqComposer = FindLeadDetailIntentComposer<AssignDialogOnDismissReq> {
        Observable.just(FinishAssignDialogOnDismissReq)
    }

    /**
     * Closes the expired dialog; the Reducer sets its state to null.
     */
    private val expiredDialogOnDismissReqComposer = FindLeadDetailIntentComposer<ExpiredDialogOnDismissReq> {
        Observable.just(FinishExpiredDialogOnDismissReq)
    }

    /**
     * Wraps the branch list unchanged. Choosing the selected branch is left to the Reducer.
     */
    private object PickAgentDialogRefreshMapper : Function<List<GetFindLeadBranchesResponse>, FindLeadDetailResult> {
        override fun apply(response: List<GetFindLeadBranchesResponse>): FindLeadDetailResult {
            return FinishPickAgentDialogRefresh(listGetFindLeadBranchesResponse = response)
        }
    }

    /**
     * Turns the failure into a message with StringUtil.getErrorMessage, which the Reducer answers
     * with the dialog's retry state.
     */
    private object PickAgentDialogRefreshErrorMapper : Function<Throwable, FindLeadDetailResult> {
        override fun apply(error: Throwable): FindLeadDetailResult {
            return ErrorPickAgentDialogRefresh(StringUtil.getErrorMessage(error))
        }
    }

    /**
     * Ignores the placeholder string from toSingleDefault; reaching map already means the status
     * update succeeded.
     */
    private object RejectDialogSubmitMapper : Function<String, FindLeadDetailResult> {
        override fun apply(response: String): FindLeadDetailResult {
            return FinishRejectDialogSubmit
        }
    }

    /**
     * Emits the error result at once and HideErrorRejectDialog 5000 ms later on the computation
     * scheduler, so the message shows and is then cleared. merge lets the immediate item through
     * while the delayed one waits, so this stream completes only after the delay.
     */
    private object RejectDialogSubmitErrorMapper : Function<Throwable, Observable<FindLeadDetailResult>> {
        override fun apply(error: Throwable): Observable<FindLeadDetailResult> {
            return Observable.merge(
                Observable.just(HideErrorRejectDialog)
                    .delay(5000L, TimeUnit.MILLISECONDS, Schedulers.computation()),
                Observable.just(ErrorRejectDialogSubmit(StringUtil.getErrorMessage(error))),
            )
        }
    }

    /**
     * Keeps the intent so its keyword travels with the response into
     * FinishPickAgentDialogListRefresh.
     */
    private class PickAgentDialogListRefreshMapper(private val intent: FindLeadDetailIntent.PickAgentDialogListRefresh) : Function<List<GetFindLeadListAgentResponse>, FindLeadDetailResult> {
        override fun apply(response: List<GetFindLeadListAgentResponse>): FindLeadDetailResult {
            return FinishPickAgentDialogListRefresh(listGetFindLeadListAgentResponse = response, keyword = intent.keyword)
        }
    }

    /**
     * Turns a failed agent-list fetch into a message for the agent part of the dialog.
     */
    private object PickAgentDialogListRefreshErrorMapper : Function<Throwable, FindLeadDetailResult> {
        override fun apply(error: Throwable): FindLeadDetailResult {
            return ErrorPickAgentDialogListRefresh(StringUtil.getErrorMessage(error))
        }
    }

    /**
     * Uses the same timing as the reject error: ErrorAssignDialogSubmit at once, then
     * HideErrorAssignDialog after 5000 ms on the computation scheduler.
     */
    private object AssignDialogSubmitError : Function<Throwable, Observable<FindLeadDetailResult>> {
        override fun apply(error: Throwable): Observable<FindLeadDetailResult> {
            return Observable.merge(
                Observable.just(HideErrorAssignDialog)
                    .delay(5000L, TimeUnit.MILLISECONDS, Schedulers.computation()),
                Observable.just(ErrorAssignDialogSubmit(StringUtil.getErrorMessage(error))),
            )
        }
    }

    /**
     * Logs a success event as a side effect inside map, then emits FinishAssignDialogSubmit. Its
     * input string is the value produced by AssignDialogSubmitSupplier.
     */
    private class AssignDialogSubmitTracker(private val viewModel: FindLeadDetailViewModelImpl) : Function<String, FindLeadDetailResult> {
        override fun apply(agentCode: String): FindLeadDetailResult {
            // The event label depends on the same "assign_to_stream" literal that the submit
            // composer branches on, so the two must change together.
            viewModel.trackerUsecase.trackEvent(
                TrackerEvent.SUCCESS_PROCESS,
                mapOf(
                    TrackerParamKey.EVENTLABEL to if (agentCode == "assign_to_stream") {
                        "assigned_other_agent-stream"
                    } else {
                        "assigned_other_agent-agent_list"
                    },
                    TrackerParamKey.EVENTCATEGORY to "online_leads-detail",
                    TrackerParamKey.SCREENCATEGORY to "online_leads",
                    TrackerParamKey.SCREENSUBCATEGORY to "detail",
                )
            )

            return FinishAssignDialogSubmit
        }
    }

    /**
     * Joins the three Single results into a Triple for InitMapper. zip calls it only after all
     * three have succeeded.
     */
    private object InitZipper : Function3<LeadRequestDetail, List<Benefit>, Agent, Triple<LeadRequestDetail, List<Benefit>, Agent>> {
        override fun apply(t1: LeadRequestDetail, t2: List<Benefit>, t3: Agent): Triple<LeadRequestDetail, List<Benefit>, Agent> {
            return Triple(t1, t2, t3)
        }
    }

    /**
     * Unpacks the Triple into FinishReload. The display labels are built later, in the Reducer.
     */
    private object InitMapper : Function<Triple<LeadRequestDetail, List<Benefit>, Agent>, FindLeadDetailResult> {
        override fun apply(triple: Triple<LeadRequestDetail, List<Benefit>, Agent>): FindLeadDetailResult {
            val leadRequestDetail = triple.first
            val listBenefit = triple.second
            val agent = triple.third
            return FinishReload(
                leadRequestDetail = leadRequestDetail,
                listBenefit = listBenefit,
                agent = agent,
            )
        }
    }

    /**
     * Each branch returns either a copy of the state or the unchanged state; the incoming state is
     * never modified. The when is used as a value and has no else, so every FindLeadDetailResult
     * type needs its own branch here.
     */
    private class Reducer(private val viewModel: FindLeadDetailViewModelImpl) : BiFunction<FindLeadDetailState, FindLeadDetailResult, FindLeadDetailState> {
        override fun apply(state: FindLeadDetailState, result: FindLeadDetailResult): FindLeadDetailState {
            val resourceUsecase = viewModel.resourceUsecase

            // Logs the result class name on every reduction, which shows the order in which
            // results arrive.
            timber.log.Timber.d("reducer FindLeadDetailState result=${result::class.java.simpleName}")

            return when (result) {
                is StartReload -> {
                    // Marks the data area as loading and leaves isLoading false. In this reducer,
                    // only the dialog submits set isLoading to true.
                    state.copy(
                        isLoading = false,
                        dataState = DataState.Loading,
                    )
                }
                is FinishReload -> {
                    // Keeps the benefits whose id is in the lead's benefitIds, in the order of the
                    // benefit list rather than of benefitIds. Example: benefits (1, A), (2, B),
                    // (3, C) with benefitIds [3, 1] give "A, C".
                    val listBenefitName = result.listBenefit
                        .mapNotNull { benefit ->
                            if (result.leadRequestDetail.benefitIds.contains(benefit.id)) {
                                benefit.name
                            } else {
                                null
                            }
                        }
                        .joinToString(", ")

                    // A resource string and a space are put in front only when some benefit
                    // matched. With no match, the label stays the result of the join.
                    val benefitLabel = if (listBenefitName.isNotEmpty()) {
                        AepUtil.concatThree(resourceUsecase.getString(2132018208), " ", listBenefitName)
                    } else {
                        listBenefitName
                    }

                    // generalParams is cast to List<MasterParam> without a check. The relation
                    // name is the localeName of the first entry whose customCode equals the lead's
                    // relationToPhCode, or empty when nothing matches or the name is null.
                    @Suppress("UNCHECKED_CAST")
                    val relationName = (viewModel.relationUsecase.generalParams as List<MasterParam>)
                        .find {
                            it.customCode == result.leadRequestDetail.relationToPhCode
                        }
                        ?.localeName
                        .orEmpty()

                    // Exact, case-sensitive match on the salutation: "bapak" gives MALE, "ibu"
                    // gives FEMALE, and anything else leaves the gender null.
                    val genderType = when (result.leadRequestDetail.salutation) {
                        "bapak" -> Gender.MALE
                        "ibu" -> Gender.FEMALE
                        else -> null
                    }

                    // Prefills the policy holder with the lead's name, gender and phone number,
                    // and marks the form as coming from an online lead.
                    val siFormData = SIFormData(
                        isFromOnlineLead = true,
                        siPolicyHolder = SIFormData.SIPolicyHolder(
                            name = result.leadRequestDetail.name,
                            gender = genderType,
                            mobileCountryCode = result.leadRequestDetail.mobileCountryCode,
                            mobileLocalNumber = result.leadRequestDetail.mobileLocalNumber,
                        ),
                    )

                    // Parses the expiry and moves it to the device's default time zone. Any
                    // exception leaves it null, and a null expiry makes the assign and reject
                    // clicks leave the state unchanged.
                    val expiredAt = try {
                        DateTime.parse(result.leadRequestDetail.expiredAt)
                            .withZone(DateTimeZone.getDefault())
                    } catch (e: Exception) {
                        null
                    }

                    // Also clears any open expired dialog, so a successful reload dismisses it.
                    state.copy(
                        isLoading = false,
                        expiredDialogState = null,
                        dataState = DataState.ShowData(
                            leadRequestDetail = result.leadRequestDetail,
                            relation = relationName,
                            benefits = benefitLabel,
                            siFormData = siFormData,
                            expiredDateTime = expiredAt,
                            agent = result.agent,
                        ),
                    )
                }
                is ErrorReload -> {
                    // Only the data area switches to the retry state; open dialogs are kept.
                    state.copy(
                        isLoading = false,
                        dataState = DataState.ErrorRetry,
                    )
                }
                // Reads the expiry from the loaded data. Before data is shown, or when there is no
                // expiry, the click returns the state unchanged.
                FinishOnClickAssign -> {
                    val dataState = state.dataState

                    if (dataState is DataState.ShowData) {
                        val expiredDateTime = dataState.expiredDateTime
                        if (expiredDateTime != null) {
                            // Compares against the clock at the moment of reduction, not at the
                            // moment the data was loaded.
                            val isExpired = DateTime.now().isAfter(expiredDateTime)
                            if (isExpired) {
                                state.copy(
                                    assignDialogState = AssignDialogState(
                                        agentCode = "assign_to_stream",
                                        agentName = resourceUsecase.getString(2132017359),
                                        error = "",
                                    )
                                )
                            } else {
                                state.copy(
                                    expiredDialogState = ExpiredDialogState(
                                        expiredDateTime = expiredDateTime,
                                        message = resourceUsecase.getString(2132018878),
                                    )
                                )
                            }
                        } else {
                            state
                        }
                    } else {
                        state
                    }
                }
                // Uses the same guards as FinishOnClickAssign, with a different message resource
                // for the expired dialog.
                FinishOnClickReject -> {
                    val dataState = state.dataState

                    if (dataState is DataState.ShowData) {
                        val expiredDateTime = dataState.expiredDateTime
                        if (expiredDateTime != null) {
                            val isExpired = DateTime.now().isAfter(expiredDateTime)
                            if (isExpired) {
                                state.copy(
                                    rejectDialogState = RejectDialogState(
                                        error = "",
                                    )
                                )
                            } else {
                                state.copy(
                                    expiredDialogState = ExpiredDialogState(
                                        expiredDateTime = expiredDateTime,
                                        message = resourceUsecase.getString(2132017536),
                                    )
                                )
                            }
                        } else {
                            state
                        }
                    } else {
                        state
                    }
                }
                FinishExpiredDialogOnDismissReq -> {
                    state.copy(
                        expiredDialogState = null,
                    )
                }
                FinishRejectDialogOnDismissReq -> {
                    state.copy(
                        rejectDialogState = null,
                    )
                }
                is ErrorRejectDialogSubmit -> {
                    // Writes the error only into a dialog that is still open. If the user has
                    // closed it, the null state stays null and the dialog does not reopen.
                    state.copy(
                        isLoading = false,
                        rejectDialogState = state.rejectDialogState?.let {
                            RejectDialogState(
                                error = result.error,
                            )
                        },
                    )
                }
                // Closes the dialog and replaces listNextAction with RejectSuccess. It replaces
                // rather than appends, and FinishResetNextAction empties it again.
                FinishRejectDialogSubmit -> {
                    state.copy(
                        isLoading = false,
                        rejectDialogState = null,
                        listNextAction = listOf(NextAction.RejectSuccess),
                    )
                }
                StartRejectDialogSubmit -> {
                    // Clears the previous error while the request runs, and again only for a
                    // dialog that is still open.
                    state.copy(
                        isLoading = true,
                        rejectDialogState = state.rejectDialogState?.let {
                            RejectDialogState("")
                        },
                    )
                }
                is FinishResetNextAction -> {
                    state.copy(
                        listNextAction = listOf(),
                    )
                }
                FinishAssignDialogOnDismissReq -> {
                    state.copy(
                        assignDialogState = null,
                    )
                }
                is ErrorAssignDialogSubmit -> {
                    // copy keeps the agent code and name the user chose and changes only the
                    // error.
                    state.copy(
                        isLoading = false,
                        assignDialogState = state.assignDialogState?.copy(
                            error = result.error,
                        ),
                    )
                }
                // Closes the assign dialog and sets assignSuccessDialog to true.
                FinishAssignDialogSubmit -> {
                    state.copy(
                        isLoading = false,
                        assignDialogState = null,
                        assignSuccessDialog = true,
                    )
                }
                StartAssignDialogSubmit -> {
                    // Clears the previous error while the request runs; a closed dialog stays
                    // closed.
                    state.copy(
                        isLoading = true,
                        assignDialogState = state.assignDialogState?.copy(
                            error = "",
                        ),
                    )
                }
                is FinishOnClickPickAgent -> {
                    // Opens the pick-agent dialog with no data yet and asks for PickAgentRefresh
                    // through listNextAction. The reducer itself starts no request.
                    state.copy(
                        pickAgentDialogState = PickAgentDialogState(
                            selectedAgentCode = result.selectedAgentCode,
                            dataState = null,
                        ),
                        listNextAction = listOf(
                            NextAction.PickAgentRefresh,
                        ),
                    )
                }
                FinishPickAgentDialogOnDismissReq -> {
                    state.copy(
                        pickAgentDialogState = null,
                    )
                }
                is FinishPickAgentDialogRefresh -> {
                    // An empty branch list shows NoBranch and asks for no agent list.
                    val listGetFindLeadBranchesResponse = result.listGetFindLeadBranchesResponse
                    val pickAgentDialogState = state.pickAgentDialogState

                    if (listGetFindLeadBranchesResponse.isEmpty()) {
                        state.copy(
                            pickAgentDialogState = pickAgentDialogState?.let {
                                it.copy(
                                    dataState = PickAgentDialogState.DataState.NoBranch,
                                )
                            },
                        )
                    } else {
                        val selectedBranch = listGetFindLeadBranchesResponse.firstOrNull()
                            ?: GetFindLeadBranchesResponse()

                        // The first branch is passed as both branch arguments of ShowData, so the
                        // dialog opens on it. The agent list for that branch is requested through
                        // listNextAction.
                        state.copy(
                            pickAgentDialogState = pickAgentDialogState?.let {
                                it.copy(
                                    dataState = PickAgentDialogState.DataState.ShowData(
                                        listGetFindLeadBranchesResponse,
                                        selectedBranch,
                                        selectedBranch,
                                        null,
                                    ),
                                )
                            },
                            listNextAction = listOf(NextAction.PickAgentListRefresh()),
                        )

                    }
                }
                is ErrorPickAgentDialogRefresh -> {
                    // Only the dialog's data area goes to ErrorRetry; a closed dialog stays
                    // closed.
                    state.copy(
                        pickAgentDialogState = state.pickAgentDialogState?.let {
                            it.copy(
                                dataState = PickAgentDialogState.DataState.ErrorRetry,
                            )
                        },
                    )
                }
                StartPickAgentDialogRefresh -> {
                    // Replaces whatever the dialog showed, including loaded branches, with
                    // Loading.
                    state.copy(
                        pickAgentDialogState = state.pickAgentDialogState?.let {
                            it.copy(
                                dataState = PickAgentDialogState.DataState.Loading,
                            )
                        },
                    )
                }
                StartPickAgentDialogListRefresh -> {
                    // Only the agent part of loaded branch data goes to Loading. In any other data
                    // state this result changes nothing.
                    state.copy(
                        pickAgentDialogState = state.pickAgentDialogState?.let {
                            it.copy(
                                dataState = it.dataState.let { dataState ->
                                    if (dataState is PickAgentDialogState.DataState.ShowData) {
                                        dataState.copy(
                                            showDataState = PickAgentDialogState.DataState.ShowData.ShowDataState.Loading,
                                        )
                                    } else {
                                        dataState
                                    }
                                }
                            )
                        },
                    )
                }
                is FinishPickAgentDialogListRefresh -> {
                    // The agent from the loaded lead detail is left out of the pick list. Without
                    // loaded data, this code is empty.
                    val currentAgentCode = (state.dataState as? DataState.ShowData)?.agent?.agentCode.orEmpty()

                    // Returns true when the code is neither the current agent's nor already in the
                    // list. The check scans the list linearly, so building the list takes time
                    // quadratic in its size.
                    fun isAgentCodeAbsent(
                        listAgent: ArrayList<PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData.Agent>,
                        agentCode: String,
                        currentAgentCode: String,
                    ) = (agentCode != currentAgentCode) && listAgent.none { it.agentCode == agentCode }

                    // Flattens leaders and their subordinates into one list, keeping the first
                    // entry for each code and turning null fields into empty strings. Example:
                    // [leader L1 with subordinates A1, L1] and [leader L2 with A1, A2], with
                    // current agent A2, give L1, A1, L2.
                    val listAgent = arrayListOf<PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData.Agent>()

                    result.listGetFindLeadListAgentResponse.forEach { getFindLeadListAgentResponse ->
                        if (isAgentCodeAbsent(listAgent, getFindLeadListAgentResponse.leaderCode.orEmpty(), currentAgentCode)) {
                            listAgent.add(
                                PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData.Agent(
                                    agentCode = getFindLeadListAgentResponse.leaderCode.orEmpty(),
                                    agentName = getFindLeadListAgentResponse.leaderName.orEmpty(),
                                    agentAvatar = getFindLeadListAgentResponse.leaderAvatar.orEmpty(),
                                    agentRank = getFindLeadListAgentResponse.leaderRankName.orEmpty(),
                                )
                            )
                        }

                        // Subordinates are added right after their leader, so the list keeps the
                        // grouping of the response.
                        getFindLeadListAgentResponse.subOrdinates.forEach { subOrdinate ->
                            if (isAgentCodeAbsent(listAgent, subOrdinate.agentCode.orEmpty(), currentAgentCode)) {
                                listAgent.add(
                                    PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData.Agent(
                                        agentCode = subOrdinate.agentCode.orEmpty(),
                                        agentName = subOrdinate.agentName.orEmpty(),
                                        agentAvatar = subOrdinate.avatar.orEmpty(),
                                        agentRank = subOrdinate.agentRankName.orEmpty(),
                                    )
                                )
                            }
                        }
                    }

                    // listAgent keeps the full set for later keyword changes. listAgentFiltered
                    // keeps the names that contain the keyword, ignoring case.
                    state.copy(
                        pickAgentDialogState = state.pickAgentDialogState?.let {
                            it.copy(
                                dataState = it.dataState.let { dataState ->
                                    if (dataState is PickAgentDialogState.DataState.ShowData) {
                                        dataState.copy(
                                            showDataState = PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData(
                                                listAgent = listAgent,
                                                listAgentFiltered = listAgent.filter { agent ->
                                                    agent.agentName.contains(result.keyword, true)
                                                },
                                            ),
                                        )
                                    } else {
                                        // A result that arrives when branch data is not shown is
                                        // dropped.
                                        dataState
                                    }
                                }
                            )
                        },
                    )
                }
                is FinishPickAgentDialogPicked -> {
                    // Fills the assign dialog with the picked agent only if that dialog is open,
                    // and always closes the pick-agent dialog.
                    val assignDialogState = state.assignDialogState

                    state.copy(
                        assignDialogState = assignDialogState?.let { assignDialogState ->
                            AssignDialogState(
                                agentCode = result.selectedAgentCode,
                                agentName = result.selectedAgentName,
                                error = "",
                            )
                        },
                        pickAgentDialogState = null,
                    )
                }
                is FinishPickAgentDialogKeywordChanged -> {
                    // Refilters from the full listAgent, so widening the keyword brings names
                    // back. The keyword is not stored in state, so it is lost when no agent list
                    // is loaded.
                    state.copy(
                        pickAgentDialogState = state.pickAgentDialogState?.let {
                            it.copy(
                                dataState = it.dataState.let { dataState ->
                                    if (dataState is PickAgentDialogState.DataState.ShowData) {
                                        dataState.copy(
                                            showDataState = dataState.showDataState.let { showDataState ->
                                                if (showDataState is PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData) {
                                                    showDataState.copy(
                                                        listAgentFiltered = showDataState.listAgent.filter { agent ->
                                                            agent.agentName.contains(result.keyword, true)
                                                        },
                                                    )
                                                } else {
                                                    showDataState
                                                }
                                            }
                                        )
                                    } else {
                                        dataState
                                    }
                                }
                            )
                        },
                    )
                }
                is HideErrorRejectDialog -> {
                    // Arrives 5000 ms after a reject error. If the dialog is closed by then,
                    // nothing changes.
                    state.copy(
                        rejectDialogState = state.rejectDialogState?.let {
                            RejectDialogState("")
                        },
                    )
                }
                is HideErrorAssignDialog -> {
                    // Arrives 5000 ms after an assign error and clears only the error of a dialog
                    // that is still open.
                    state.copy(
                        assignDialogState = state.assignDialogState?.copy(
                            error = "",
                        ),
                    )
                }
                is ErrorPickAgentDialogListRefresh -> {
                    // Only a shown branch list switches its agent part to ErrorRetry; the branch
                    // selection is kept.
                    state.copy(
                        pickAgentDialogState = state.pickAgentDialogState?.copy(
                            dataState = state.pickAgentDialogState.dataState.let { dataState ->
                                if (dataState is PickAgentDialogState.DataState.ShowData) {
                                    dataState.copy(
                                        showDataState = PickAgentDialogState.DataState.ShowData.ShowDataState.ErrorRetry,
                                    )
                                } else {
                                    dataState
                                }
                            }
                        )
                    )
                }
                is StartAssignBranchChanged -> {
                    // Stores the chosen branch before its agent list loads. Other data states
                    // ignore the change.
                    state.copy(
                        pickAgentDialogState = state.pickAgentDialogState?.copy(
                            dataState = state.pickAgentDialogState.dataState.let { dataState ->
                                if (dataState is PickAgentDialogState.DataState.ShowData) {
                                    dataState.copy(selectedGetFindLeadBranchesResponse = result.selectedGetFindLeadBranchesResponse)
                                } else {
                                    dataState
                                }
                            }
                        )
                    )
                }
            }
        }
    }

}
