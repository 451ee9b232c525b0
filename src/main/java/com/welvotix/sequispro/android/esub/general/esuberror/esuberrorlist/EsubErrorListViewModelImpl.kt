/*
 * Turns intents into lists of screen states. sendIntent pushes each intent onto a relay, and
 * listen runs that relay through composer. There, each Reload intent becomes one ShowData state
 * carrying the submission's error list.
 */
package com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

class EsubErrorListViewModelImpl(
    private val networkScheduler: Scheduler = Schedulers.io()
) : EsubErrorListViewModel {

    /**
     * A PublishRelay keeps no history, so intents sent before any subscriber attaches through
     * listen are lost. It also never emits a terminal error.
     */
    private val relay = PublishRelay.create<EsubErrorListIntent>()

    override fun listen(): Observable<List<EsubErrorListState>> = relay.compose(composer)

    override fun sendIntent(esubErrorListIntent: EsubErrorListIntent) = relay.accept(esubErrorListIntent)

    val composer: ObservableTransformer<EsubErrorListIntent, List<EsubErrorListState>> =
        ObservableTransformer { input ->
            Observable.merge(listOf(
                input.ofType(EsubErrorListIntent.Reload::class.java)
                    .compose(reloadComposer)
            ))
        }

    val reloadComposer: ObservableTransformer<EsubErrorListIntent, List<EsubErrorListState>> =
        ObservableTransformer { input ->
            input.map { intent ->
                val sList = (intent as EsubErrorListIntent.Reload).esub.listEsubError.orEmpty()
                listOf(EsubErrorListState.ShowData(sList))
            }
        }

    val errorComposer: ObservableTransformer<List<EsubErrorListState>, List<EsubErrorListState>> =
        ObservableTransformer { observe ->
            observe.onErrorReturn {
                // A failure is replaced by one Error state holding the message from
                // StringUtil.getErrorMessage. After onErrorReturn emits it, the stream completes.
                listOf(EsubErrorListState.Error(StringUtil.getErrorMessage(it)))
            }
        }

}
