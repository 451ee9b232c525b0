/*
 * Routes each intent sent in through a relay to a function that returns lists of screen states for
 * listen's subscribers. Reload loads data asynchronously and may emit several lists, while keyword
 * and sort changes reshape a list the intent carries and answer at once. The three functions call
 * back into this class for filterByKeyword, sortList, the use cases and networkScheduler.
 */
package com.welvotix.sequispro.android.fourbox.detail

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.fourbox.usecase.FourBoxUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class FourBoxDetailViewModelImpl(
    val fourBoxUsecase: FourBoxUsecase,
    val resourceUsecase: ResourceUsecase,
    val agentUsecase: AgentUsecase
) : FourBoxDetailViewModel {
    /**
     * The relay keeps no past intents, so an intent sent before listen is subscribed reaches no
     * one.
     */
    override fun sendIntent(intent: FourBoxDetailIntent) = intentRelay.accept(intent)

    /**
     * Each call builds a fresh pipeline on the relay, so every subscriber runs its own reloads.
     */
    override fun listen(): Observable<List<FourBoxDetailState>> = intentRelay.compose(errorComposer)

    val networkScheduler: Scheduler = Schedulers.io()
    private val intentRelay = PublishRelay.create<FourBoxDetailIntent>()
    /**
     * publish lets the three ofType branches share one subscription to the relay, so each intent
     * reaches only its matching branch. A failure from any branch is replaced by a single Error
     * list, after which this stream completes.
     */
    private val errorComposer = ObservableTransformer<FourBoxDetailIntent, List<FourBoxDetailState>> { intent ->
        intent
            .publish { shared ->
                Observable.merge(
                    shared.ofType(FourBoxDetailIntent.Reload::class.java).compose(reloadComposer),
                    shared.ofType(FourBoxDetailIntent.OnKeywordChange::class.java).compose(onKeywordChangeComposer),
                    shared.ofType(FourBoxDetailIntent.OnSortByChange::class.java).compose(onSortByChangeComposer),
                )
            }
            .onErrorReturn(ErrorComposerFunction())
    }
    /**
     * switchMap drops a reload still in flight when a newer Reload arrives, so only the latest
     * request's states are emitted.
     */
    private val reloadComposer = ObservableTransformer<FourBoxDetailIntent, List<FourBoxDetailState>> { intent ->
        intent.switchMap(ReloadFunction(this))
    }
    /**
     * These composers are read only at subscription time, so declaring them after errorComposer is
     * fine.
     */
    private val onKeywordChangeComposer = ObservableTransformer<FourBoxDetailIntent, List<FourBoxDetailState>> { intent ->
        intent.map(KeywordChangeFunction(this))
    }
    private val onSortByChangeComposer = ObservableTransformer<FourBoxDetailIntent, List<FourBoxDetailState>> { intent ->
        intent.map(SortByChangeFunction(this))
    }

    /**
     * Case-insensitive substring match on title only, keeping input order; an empty keyword keeps
     * every item.
     */
    fun filterByKeyword(
        keyword: String,
        listFourBoxDetailViewParam: List<FourBoxDetailViewParam>
    ) = listFourBoxDetailViewParam.filter { fourBoxDetailViewParam ->
        fourBoxDetailViewParam.title.contains(keyword, ignoreCase = true)
    }

    /**
     * Returns a new, stably sorted list; compareValues puts null before any value, so with
     * FYAP_A_DESCENDING items 5.0, null and 3.0 end as 5.0, 3.0, null.
     */
    fun sortList(
        fourBoxDetailScreenType: FourBoxDetailScreenType,
        listFourBoxDetailViewParam: List<FourBoxDetailViewParam>,
        fourBoxDetailSortBy: FourBoxDetailSortBy
    ) = when (fourBoxDetailSortBy) {
        FourBoxDetailSortBy.FYAP_A_DESCENDING -> listFourBoxDetailViewParam.sortedWith { leftItem, rightItem ->
            compareValues(rightItem.fyapA, leftItem.fyapA)
        }
        FourBoxDetailSortBy.FYAP_A_ASCENDING -> listFourBoxDetailViewParam.sortedWith { leftItem, rightItem ->
            compareValues(leftItem.fyapA, rightItem.fyapA)
        }
        FourBoxDetailSortBy.FYAP_B_DESCENDING -> listFourBoxDetailViewParam.sortedWith { leftItem, rightItem ->
            compareValues(rightItem.fyapB, leftItem.fyapB)
        }
        FourBoxDetailSortBy.FYAP_B_ASCENDING -> listFourBoxDetailViewParam.sortedWith { leftItem, rightItem ->
            compareValues(leftItem.fyapB, rightItem.fyapB)
        }
        // On the agent list the title starts with the agent code, so names are compared by
        // agentName there instead.
        FourBoxDetailSortBy.NAME_A_TO_Z -> listFourBoxDetailViewParam.sortedWith { leftItem, rightItem ->
            when (fourBoxDetailScreenType) {
                FourBoxDetailScreenType.AGENT_LIST -> compareValues(leftItem.agentName, rightItem.agentName)
                else -> compareValues(leftItem.title, rightItem.title)
            }
        }
        FourBoxDetailSortBy.NAME_Z_TO_A -> listFourBoxDetailViewParam.sortedWith { leftItem, rightItem ->
            when (fourBoxDetailScreenType) {
                FourBoxDetailScreenType.AGENT_LIST -> compareValues(rightItem.agentName, leftItem.agentName)
                else -> compareValues(rightItem.title, leftItem.title)
            }
        }
    }
}
