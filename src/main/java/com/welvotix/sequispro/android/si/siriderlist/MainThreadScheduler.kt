/*
 * Maps rider-list intents to lists of states, with the constructor index choosing the branch.
 * Branches 0 to 3 turn each intent into a request on the view model's siUsecase, run it on
 * networkScheduler, route failures through errorComposer, and emit a Loading list before the
 * result. Branch 4 works out the back result at once, with no request. The fallback branch splits
 * the intent stream by type and hands each part to the view model's matching composer. Each
 * single-type branch casts its intents, so it must receive only that intent type, which the
 * fallback's filtering provides.
 */
package com.welvotix.sequispro.android.si.siriderlist

import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.SIFormData

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

import org.joda.time.LocalDate

// index selects the composer: 0 reload, 1 init, 2 delete, 3 edit, 4 back; any other value merges them all.
class MainThreadScheduler(val viewModel: SIRiderListViewModelImpl, val index: Int) : ObservableTransformer<SIRiderListIntent, List<SIRiderListState>> {
    override fun apply(observable: Observable<SIRiderListIntent>): ObservableSource<List<SIRiderListState>> {
        when (index) {
			0 -> {
				// With maxConcurrency Int.MAX_VALUE every reload's request runs at once and
				// nothing is cancelled, so the states of overlapping reloads reach subscribers in
				// the order the responses arrive.
				return observable.flatMap({ event -> val intent = event as SIRiderListIntent.Reload
													// ShowEmpty is added only when the filtered list is
													// empty; for example, if every returned rider is
													// mandatory, the emitted list is ShowData of an
													// empty list followed by ShowEmpty.
													viewModel!!.siUsecase.getSIRiders(intent.siNumber, intent.productType)
													.subscribeOn(viewModel!!.networkScheduler)
													.toObservable()
													.map { riders ->	val result = viewModel!!.excludeMandatoryRiders(riders, intent.siPlanResponse.mandatoryRiders ?: emptyList());		return@map listOfNotNull(SIRiderListState.ShowData(result), if (result.isEmpty()) SIRiderListState.ShowEmpty else null)}
													.compose(viewModel!!.errorComposer)
													.let { state -> Observable.concat(
														 Observable.just(listOf<SIRiderListState>(SIRiderListState.Loading)),
														 state) }}, Int.MAX_VALUE)
			}
			1 -> {
				// Works like reload, but SetOriginalData with the same filtered list comes ahead
				// of ShowData in the same emitted list.
				return observable.flatMap({ event -> val intent = event as SIRiderListIntent.Init
													viewModel!!.siUsecase.getSIRiders(intent.siNumber, intent.productType)
													.subscribeOn(viewModel!!.networkScheduler)
													.toObservable()
													.map { riders ->	val result = viewModel!!.excludeMandatoryRiders(riders, intent.siPlanResponse.mandatoryRiders ?: emptyList());		return@map listOfNotNull(SIRiderListState.SetOriginalData(result), SIRiderListState.ShowData(result), if (result.isEmpty()) SIRiderListState.ShowEmpty else null)}
													.compose(viewModel!!.errorComposer)
													.let { state -> Observable.concat(
														 Observable.just(listOf<SIRiderListState>(SIRiderListState.Loading)),
														 state) }}, Int.MAX_VALUE)
			}
			2 -> {
				return observable.flatMap({ event -> val intent = event as SIRiderListIntent.ClickDelete
														 // andThen starts the fetch only after the delete
														 // completes, so the list shown reflects the
														 // deletion; a failed delete skips the fetch and goes
														 // straight to errorComposer. A null riderCode is
														 // sent as an empty string.
														 viewModel!!.siUsecase.deleteSIRider(intent.productType, intent.siNumber, intent.getSIRiderResponse.riderCode ?: "")
														 .andThen(viewModel!!.siUsecase.getSIRiders(intent.siNumber, intent.productType))
														 .subscribeOn(viewModel!!.networkScheduler)
														 .toObservable()
														 .map { riders ->	val result = viewModel!!.excludeMandatoryRiders(riders, intent.siPlanResponse.mandatoryRiders ?: emptyList());		return@map listOfNotNull(SIRiderListState.ShowData(result), if (result.isEmpty()) SIRiderListState.ShowEmpty else null)}
														 .compose(viewModel!!.errorComposer)
														 .let { state -> Observable.concat(
														 	 Observable.just(listOf<SIRiderListState>(SIRiderListState.Loading)),
														 	 state) }}, Int.MAX_VALUE)
			}
			3 -> {
				return observable.flatMap({ event -> val intent = event as SIRiderListIntent.ClickEdit
													 // Only editable == true opens the editor; false or
													 // null gives ShowCantEditConfirm. A non-numeric
													 // sumAssured or extraMortality becomes null, but a
													 // gender code that matches no Gender constant makes
													 // valueOf throw, and that error reaches
													 // errorComposer.
													 viewModel!!.siUsecase.getRiderInfo(intent.productType, intent.siNumber, intent.getSIRiderResponse.riderCode ?: "")
													 .subscribeOn(viewModel!!.networkScheduler)
													 .toObservable()
													 .map { result ->	return@map if (result.editable == true) { listOf(SIRiderListState.GoToEditRider(result, SIFormData.SIRider(
												        intent.getSIRiderResponse.parentRiderCode,
												        intent.getSIRiderResponse.riderCode,
												        intent.getSIRiderResponse.sumAssured?.toDoubleOrNull(),
												        intent.getSIRiderResponse.sumAssuredFactor?.toString(),
												        intent.getSIRiderResponse.lifeInsuredName,
												        try {
															// Any exception while parsing the birthdate, such as
															// a malformed string, yields null instead of failing
															// the stream.
															LocalDate.parse(intent.getSIRiderResponse.lifeInsuredBirthdate)
														} catch (e: Exception) {
															null
														},
												        intent.getSIRiderResponse.extraMortality?.toIntOrNull(),
												        intent.getSIRiderResponse.extraMortalityType,
												        intent.getSIRiderResponse.lifeInsuredGenderCode?.let { Gender.valueOf(it.uppercase()) }
									        ))) } else { listOf(SIRiderListState.ShowCantEditConfirm(intent.getSIRiderResponse)) }}
													 .compose(viewModel!!.errorComposer)
													 .let { state -> Observable.concat(
														 Observable.just(listOf<SIRiderListState>(SIRiderListState.Loading)),
														 state) }}, Int.MAX_VALUE)
			}
			4 -> {
				// -1 when the rider list differs from the original one, 0 when it is unchanged
				return observable.map { event -> val intent = event as SIRiderListIntent.OnClickBack
						// Elements are compared with equals. For example, original [A, B] and
						// current [B, A] give 0, while original [A, B] and current [A] give -1
						// because the sizes differ.
						val resultInt = if (intent.originalList.size == intent.currentList.size
							&& intent.originalList.containsAll(intent.currentList)
							&& intent.currentList.containsAll(intent.originalList)
						) 0 else -1

						listOf(SIRiderListState.GoBack(resultInt)) }
			}
            else -> {
                // PublishRelay is hot, so each of the five ofType subscriptions sees every intent
                // and keeps only its own type. flatMap over identity with unbounded concurrency
                // merges all five outputs in arrival order.
                return Observable.fromIterable(listOf(
                observable.ofType(SIRiderListIntent.Init::class.java).compose(viewModel.initComposer), 
                observable.ofType(SIRiderListIntent.Reload::class.java).compose(viewModel.reloadComposer), 
                observable.ofType(SIRiderListIntent.ClickDelete::class.java).compose(viewModel.deleteComposer), 
                observable.ofType(SIRiderListIntent.OnClickBack::class.java).compose(viewModel.onClickBackComposer), 
                observable.ofType(SIRiderListIntent.ClickEdit::class.java).compose(viewModel.editComposer), 
                ))
                    .flatMap(
                        Functions.identity(),
                        Int.MAX_VALUE
                    )
            }
        }
    }
}
