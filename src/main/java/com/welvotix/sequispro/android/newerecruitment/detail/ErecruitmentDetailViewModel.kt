/*
 * Holds the screen state for one e-recruitment record and runs three repository operations against
 * it: loading the detail, assigning it and rejecting it. Each operation runs in viewModelScope and
 * writes its outcome into one MutableStateFlow of ErecruitmentDetailState, copying the previous
 * value so that the detail, assign and reject results stay separate fields. Assign and reject also
 * switch the inherited loadingState on and off around their call. After a successful assign or
 * reject, a tracker event is sent before the result is stored.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.newerecruitment.ErecruitmentRepository
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The detail is fetched in init, and again by reload, for the recruitmentId given through
 * Factory.create.
 */
class ErecruitmentDetailViewModel @AssistedInject constructor(
    private val repository: ErecruitmentRepository,
    private val trackerUsecase: TrackerUsecase,
    @Assisted val recruitmentId: Int
) : BaseViewModel() {

    /**
     * Every field starts as null, so the state holds no detail and no assign or reject outcome
     * until a call finishes.
     */
    private val mutableState = MutableStateFlow(
        ErecruitmentDetailState(null, null, null)
    )

    /**
     * Read-only view of the same flow, so only this class can write the state.
     */
    val state: StateFlow<ErecruitmentDetailState> = mutableState

    init {
        // Runs on construction, so the first Loading state is set before any UI collects; a
        // StateFlow keeps only the latest value.
        reload()
    }

    fun reload() {
        viewModelScope.launch {
            // This cold flow emits Loading and then exactly one Error or Success. Each call to
            // reload launches a separate coroutine, so two overlapping reloads both write
            // dataState, and the one that finishes last decides it.
            flow<ViewModelNetworkState<*>> {
                emit(ViewModelNetworkState.Loading)
                when (val networkResult =
                    repository.getRecruitmentDetail(
                        recruitmentId = recruitmentId
                    )) {
                    is NetworkResult.Error -> {
                        // extractErrorMessage turns the exception into the message; any detail
                        // shown earlier is replaced, because dataState holds only the newest
                        // state.
                        emit(
                            ViewModelNetworkState.Error(
                                errorMessage = networkResult.exception.extractErrorMessage()
                            )
                        )
                    }

                    is NetworkResult.Success -> {
                        emit(
                            ViewModelNetworkState.Success(
                                data = networkResult.data
                            )
                        )
                    }
                }
            }.collectLatest {
                // copy keeps assignProcessState and rejectProcessState as they are, so reloading
                // the detail does not clear an assign or reject outcome.
                mutableState.value = mutableState.value.copy(
                    dataState = it
                )
            }
        }
    }

    /**
     * The recruitmentId parameter is used here, not the one from the constructor. An action of
     * "assign_to_stream" calls assignToStream; any other string is passed on as is, so an action
     * "agent" calls assignToOther(recruitmentId, "agent", note).
     */
    fun assign(action: String, note: String, recruitmentId: Int) {
        viewModelScope.launch {
            // Set to true before the request and set back to false after whichever branch runs.
            loadingState.value = true
            val networkResult = if (action == "assign_to_stream") {
                repository.assignToStream(recruitmentId, note)
            } else {
                repository.assignToOther(recruitmentId, action, note)
            }

            when (networkResult) {
                is NetworkResult.Error -> {
                    val lastState = mutableState.value
                    mutableState.value = lastState.copy(
                        assignProcessState = ErecruitmentDetailState.ProcessState.Error(
                            errorMessage = networkResult.exception.extractErrorMessage()
                        )
                    )

                    // clear the error again after five seconds
                    launch {
                        // Runs in a child coroutine, so loadingState is reset at once rather than
                        // after the wait. The state is read again after 5000 ms, which keeps other
                        // fields changed in the meantime.
                        delay(5000L)
                        mutableState.value = mutableState.value.copy(assignProcessState = null)
                    }
                }

                is NetworkResult.Success -> {
                    // The label repeats the action check used to choose the repository call, so
                    // stream and agent-list assignments are told apart.
                    trackerUsecase.trackEvent(
                        mapOf(
                            TrackerParamKey.EVENTLABEL to if (action == "assign_to_stream")
                                "assigned_other_agent-stream" else "assigned_other_agent-agent_list",
                            TrackerParamKey.EVENTCATEGORY to "erecruitment-detail",
                            TrackerParamKey.SCREENCATEGORY to "erecruitment",
                            TrackerParamKey.SCREENSUBCATEGORY to "detail"
                        )
                    )

                    mutableState.value = mutableState.value.copy(
                        assignProcessState = ErecruitmentDetailState.ProcessState.Success
                    )
                }
            }

            loadingState.value = false
        }
    }

    /**
     * Same flow as assign, but with one repository call, and the result is stored in
     * rejectProcessState.
     */
    fun reject(recruitmentId: Int, note: String) {
        viewModelScope.launch {
            loadingState.value = true
            val networkResult = repository.rejectRecruitment(recruitmentId, note)

            when (networkResult) {
                is NetworkResult.Error -> {
                    val lastState = mutableState.value
                    mutableState.value = lastState.copy(
                        rejectProcessState = ErecruitmentDetailState.ProcessState.Error(
                            errorMessage = networkResult.exception.extractErrorMessage()
                        )
                    )

                    // clear the error again after five seconds
                    launch {
                        delay(5000L)
                        // Clears only the reject outcome and keeps whatever dataState and
                        // assignProcessState hold by then.
                        mutableState.value = mutableState.value.copy(rejectProcessState = null)
                    }
                }

                is NetworkResult.Success -> {
                    trackerUsecase.trackEvent(
                        mapOf(
                            TrackerParamKey.EVENTLABEL to "reject",
                            TrackerParamKey.EVENTCATEGORY to "erecruitment-detail",
                            TrackerParamKey.SCREENCATEGORY to "erecruitment",
                            TrackerParamKey.SCREENSUBCATEGORY to "detail"
                        )
                    )

                    mutableState.value = mutableState.value.copy(
                        rejectProcessState = ErecruitmentDetailState.ProcessState.Success
                    )
                }
            }

            loadingState.value = false
        }
    }

    /**
     * Dagger supplies the repository and tracker, while the caller passes the recruitmentId that
     * reload fetches.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            recruitmentId: Int
        ): ErecruitmentDetailViewModel
    }
}
