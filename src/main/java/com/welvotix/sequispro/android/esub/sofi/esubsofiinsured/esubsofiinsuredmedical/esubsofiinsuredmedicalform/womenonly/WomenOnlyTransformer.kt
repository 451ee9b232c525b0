/*
 * Routes women-only form intents into view-model composers, with the case picked by `which`. Cases
 * 0 to 2 cast each item to an intent and flatten the list that a new composer returns for it. The
 * last case splits the stream by intent class and merges the output of the view model's three
 * stored composers.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// `which` selects the composer: 0 click save, 1 field content change, 2 init, otherwise the merge of all three.
class WomenOnlyTransformer(
	private val viewModel: EsubSOFIInsuredMedicalWomenOnlyViewModelImpl,
	private val which: Int
) : ObservableTransformer<Any, Any> {
	override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
		return when (which) {
			// An item that is not an intent fails the cast, and the stream ends with that error.
			0 -> upstream.flatMapIterable<Any> { ClickSaveComposer(viewModel).apply(it as EsubSOFIInsuredMedicalWomenOnlyIntent) }
			1 -> upstream.flatMapIterable<Any> { OnFieldContentChangeComposer(viewModel).apply(it as EsubSOFIInsuredMedicalWomenOnlyIntent) }
			2 -> upstream.flatMapIterable<Any> { InitComposer(viewModel).apply(it as EsubSOFIInsuredMedicalWomenOnlyIntent) }
			else -> Observable.merge(
				listOf(
					upstream.ofType(EsubSOFIInsuredMedicalWomenOnlyIntent.Init::class.java).compose(viewModel.initComposer),
					upstream.ofType(EsubSOFIInsuredMedicalWomenOnlyIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
					upstream.ofType(EsubSOFIInsuredMedicalWomenOnlyIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
				)
			)
		}
	}
}
