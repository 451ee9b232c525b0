package com.welvotix.sequispro.android.aep.attendingList

import com.welvotix.sequispro.android.aep.attendingList.usecase.AttendingUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import relay.IntentRelay

class AttendingViewModelImpl(
    val useCase: AttendingUseCase,
    val scheduler: Scheduler
) : AttendingViewModel() {

    private val intents = IntentRelay<AttendingIntent>()
    private val toResult = StageTransformer(this, 0)
    /**
     * Public because stage 0 composes it through viewModel.initProcessor.
     */
    val initProcessor = StageTransformer(this, 1)

    override fun listen(): Observable<AttendingListState> {
        // The scan seed is an empty, non-loading state. skip(1) drops that seed, so subscribers
        // see only states derived from actual results. UpdateLoading keeps the previous error. A
        // loaded list clears it.
        return intents.backToTheState(toResult)
            .scan(
                AttendingListState(emptyList(), false, "", ""),
                BiFunction<AttendingListState, AttendingResult, AttendingListState> { previous, result ->
                    when (result) {
                        is AttendingResult.UpdateError -> previous.copy(error = result.error)
                        is AttendingResult.UpdateListAttending -> previous.copy(
                            listAttending = result.list,
                            loading = false,
                            error = ""
                        )
                        is AttendingResult.UpdateLoading -> previous.copy(loading = true)
                        is AttendingResult.UpdateSearch -> previous.copy(search = result.search, loading = false)
                    }
                }
            )
            .skip(1)
    }

    override fun sendIntent(intent: AttendingIntent) {
        intents.accept(intent)
    }
}
