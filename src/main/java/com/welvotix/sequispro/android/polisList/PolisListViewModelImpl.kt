/*
 * Turns intents pushed into a relay into a stream of list states. observeState() composes the
 * relay with PolisListTransformer, which sends each intent kind to one of the three transformers
 * here. Each transformer calls the use case, subscribes on the injected scheduler and maps the
 * response or error to a result. scan then folds every result into the previous state, starting
 * from a default one.
 */
package com.welvotix.sequispro.android.polisList

import com.jakewharton.rxrelay3.PublishRelay
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.core.util.HttpUtil
import com.welvotix.sequispro.android.polisList.PolisListResult.NextPageResult
import com.welvotix.sequispro.android.polisList.PolisListResult.NoOps
import com.welvotix.sequispro.android.polisList.PolisListResult.UpdateError
import com.welvotix.sequispro.android.polisList.PolisListResult.UpdateListPolis
import com.welvotix.sequispro.android.polisList.PolisListResult.UpdateListPolisSearch
import com.welvotix.sequispro.android.polisList.PolisListResult.UpdateLoading
import com.welvotix.sequispro.android.polisList.usecase.GetListPolisUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.ObservableTransformer

class PolisListViewModelImpl(
  val useCase: GetListPolisUseCase,
  val scheduler: Scheduler
) : PolisListViewModel, ViewModel() {

  /**
   * A PublishRelay keeps no past values, so intents accepted before observeState() is subscribed
   * are not delivered.
   */
  val intents = PublishRelay.create<PolisListIntent>()

  /**
   * Built with this before the transformers below are initialised; it reads them only inside
   * apply, which runs when observeState() composes the intents.
   */
  val resultTransformer: ObservableTransformer<PolisListIntent, PolisListResult> =
    PolisListTransformer(this)

  /**
   * flatMap starts a request per Search intent without cancelling earlier ones, so overlapping
   * searches can arrive out of order; a failed search yields NoOps and leaves state as it was.
   */
  val searchTransformer = ObservableTransformer<PolisListIntent.Search, PolisListResult> {
    it.flatMap { intent ->
      useCase.getPolisListByAgent(intent.search).toObservable()
        .map<PolisListResult> { response ->
          UpdateListPolisSearch(intent.search, response.listPolis, response.currentPage, response.nextPage)
        }
        .onErrorReturn { NoOps }
        .subscribeOn(scheduler)
    }
  }

  /**
   * Any failure becomes UpdateError carrying the message from HttpUtil.toErrorReturn, which the
   * reducer uses to clear isLoading.
   */
  val getListTransformer = ObservableTransformer<PolisListIntent.Init, PolisListResult> {
    it.flatMap {
      // Loading is emitted before the request result
      Observable.concat(
        Observable.just<PolisListResult>(UpdateLoading()),
        useCase.getPolisListAll().toObservable()
          .map<PolisListResult> { response ->
            UpdateListPolis(response.listPolis, response.currentPage, response.nextPage)
          }
      )
        .onErrorReturn { throwable -> UpdateError(HttpUtil.toErrorReturn(throwable).error) }
        .subscribeOn(scheduler)
    }
  }

  /**
   * The request uses the keyword and page carried by the intent; errors become NoOps, so a failed
   * page leaves the list and loading flag unchanged.
   */
  val nextPageTransformer = ObservableTransformer<PolisListIntent.NextPage, PolisListResult> {
    it.flatMap { page ->
      useCase.getPolisListByRange(page.keyword, page.page).toObservable()
        .map<PolisListResult> { response ->
          NextPageResult(response.listPolis, response.currentPage, response.nextPage)
        }
        .onErrorReturn { NoOps }
        .subscribeOn(scheduler)
    }
  }

  /**
   * UpdateListPolis and NextPageResult copy the previous state, e.g. 10 loaded items plus a
   * 10-item NextPageResult give 20, while UpdateListPolisSearch rebuilds from defaults. skip(1)
   * drops the seed, so nothing is emitted before the first result.
   */
  fun observeState(): Observable<PolisListState> {
    return intents.compose(resultTransformer).scan(PolisListState()) { previousState: PolisListState,
                                                                      result: PolisListResult ->
      when (result) {
        is UpdateListPolis -> previousState.copy(
          listPolis = result.listPolis,
          currentPage = result.currentPage,
          nextPage = result.nextPage,
          isLoading = false,
          error = ""
        )
        is UpdateLoading -> previousState.copy(
          isLoading = true
        )
        is UpdateError -> previousState.copy(
          isLoading = false,
          error = result.error
        )
        is NextPageResult -> previousState.copy(
          listPolis = previousState.listPolis.plus(result.listPolis),
          currentPage = result.currentPage,
          nextPage = result.nextPage,
          isLoading = false,
          error = ""
        )
        is UpdateListPolisSearch -> PolisListState(
          listPolis = result.listPolis,
          search = result.search,
          currentPage = result.currentPage,
          nextPage = result.nextPage,
          isLoading = false,
          error = ""
        )
        // The unchanged state is still emitted again by scan.
        NoOps -> previousState
      }
    }.skip(1)
  }

}
