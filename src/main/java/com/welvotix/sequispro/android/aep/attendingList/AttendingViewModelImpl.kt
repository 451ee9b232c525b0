/*
 * Turns user intents into a stream of list screen states. Intents passed to sendIntent go into a
 * relay, are converted into results by the stage-0 transformer, and are folded one by one into the
 * previous state. A PublishRelay keeps no past items, so listen must be subscribed before intents
 * are sent.
 */
package com.welvotix.sequispro.android.aep.attendingList

import com.welvotix.sequispro.android.aep.attendingList.usecase.AttendingUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import com.jakewharton.rxrelay3.PublishRelay

class AttendingViewModelImpl(
    val useCase: AttendingUseCase,
    val scheduler: Scheduler
) : AttendingViewModel() {

    private val intents = PublishRelay.create<AttendingIntent>()
    private val toResult = StageTransformer(this, 0)
    val initProcessor = StageTransformer(this, 1)

    override fun listen(): Observable<AttendingListState> {
        // scan emits its seed first, and skip(1) drops that empty seed. Every result except
        // UpdateLoading sets isLoading to false, and a loaded list also clears any earlier error
        // message.
        return intents.compose(toResult)
            .scan(
                AttendingListState(emptyList(), false, "", ""),
                BiFunction<AttendingListState, AttendingResult, AttendingListState> { previous, result ->
                    when (result) {
                        is AttendingResult.UpdateError -> previous.copy(errorMessage = result.error, isLoading = false)
                        is AttendingResult.UpdateListAttending -> previous.copy(
                            agents = result.list,
                            isLoading = false,
                            errorMessage = ""
                        )
                        is AttendingResult.UpdateLoading -> previous.copy(isLoading = true)
                        is AttendingResult.UpdateSearch -> previous.copy(query = result.search, isLoading = false)
                    }
                }
            )
            .skip(1)
    }

    override fun sendIntent(intent: AttendingIntent) {
        intents.accept(intent)
    }
}
