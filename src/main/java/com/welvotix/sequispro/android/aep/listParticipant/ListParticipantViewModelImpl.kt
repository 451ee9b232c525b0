/*
 * Runs the participant screen as a one-way loop. dispatch pushes intents into a relay, and
 * ToResultTransformer turns them into results. PesertaReducer folds each result into a
 * PesertaState, which listen emits. Because the relay is a PublishRelay, intents dispatched before
 * listen is subscribed are lost.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import com.jakewharton.rxrelay3.PublishRelay
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class ListParticipantViewModelImpl(
    val useCase: GetListParticipantUseCase,
    val scheduler: Scheduler,
) : ListParticipantViewModel, ViewModel()
{
    private val intents = PublishRelay.create<ListParticipantIntent>()
    /**
     * publish shares one upstream subscription among the per-type branches of ToResultTransformer,
     * so each intent reaches its matching branch only once.
     */
    private val toResult = ObservableTransformer<ListParticipantIntent, ListParticipantResult> {
        it.publish(ToResultTransformer(this))
    }
    /**
     * flatMap lets several Init loads run at once, and their results interleave in the order they
     * arrive.
     */
    val initProcessor = ObservableTransformer<ListParticipantIntent.Init, ListParticipantResult> {
        it.flatMap(InitIntentMapper(this))
    }

    /**
     * scan emits its seed state first, and skip(1) drops it, so subscribers see only states
     * produced by a result. Each call builds its own scan, starting from this empty state.
     */
    override fun listen(): Observable<PesertaState>
    {
        return intents.compose(toResult).scan(
            PesertaState(
                list = emptyList(),
                selected = emptyList(),
                error = "",
                loading = false,
                totalCount = 0,
                listType = ListType.BY_ABP,
                search = ""
            ),
            PesertaReducer(this)
        ).skip(1)
    }

    override fun dispatch(intent: ListParticipantIntent)
    {
        intents.accept(intent)
    }

}
