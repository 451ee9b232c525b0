/*
 * Builds the view model's stream transformation for a fixed type. Types 0 to 5 each wrap one
 * composer action built around the view model. Any other type fans the upstream out by intent
 * class: each of the eight intent subclasses is selected with m and handed to the matching
 * composer held on the view model, and the eight streams are then joined through Observable.h and
 * f.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class ViewModelComposer(
  private val viewModel: EsubBeneficiaryListViewModelImpl,
  private val type: Int
) :
  ObservableTransformer<Any, Any> {

  // type: 0 = finish add/edit, 1 = delete, 2 = save, 3 = percentage change,
  // 4 = average, 5 = init, anything else = dispatch every intent to its composer
  override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (type) {
    0 -> upstream.j(
      FinishAddEditComposerAction(
        viewModel
      )
    )
    1 -> upstream.j(
      ClickDeleteComposerAction(
        viewModel
      )
    )
    // Only the save case uses f, with Int.MAX_VALUE as its second argument, where every other case
    // uses j.
    2 -> upstream.f(
      ClickSaveComposerAction(
        viewModel
      ),
      Int.MAX_VALUE
    )
    3 -> upstream.j(
      OnPercentageChangeComposerAction(
        viewModel
      )
    )
    4 -> upstream.j(
      ClickAverageComposerAction(
        viewModel
      )
    )
    5 -> upstream.j(
      InitComposerAction(
        viewModel
      )
    )
    else -> Observable.h(
      arrayOfNulls<Observable<Any>>(
        8
      ).also {
        // The array is sized 8 to match the eight slots filled here; a slot left unfilled would
        // stay null.
        it[0] = upstream.m(EsubBeneficiaryListIntent.Init::class.java)
          .b(
            viewModel.initComposer
          )
        it[1] = upstream.m(EsubBeneficiaryListIntent.OnPercentageChange::class.java)
          .b(
            viewModel.onPercentageChangeComposer
          )
        it[2] = upstream.m(EsubBeneficiaryListIntent.ClickAverage::class.java)
          .b(
            viewModel.clickAverageComposer
          )
        // Slot order does not follow the type numbers above: for example, save sits in slot 3 but
        // is type 2.
        it[3] = upstream.m(EsubBeneficiaryListIntent.ClickSave::class.java)
          .b(
            viewModel.clickSaveComposer
          )
        it[4] =
          upstream.m(EsubBeneficiaryListIntent.ClickAdd::class.java)
            .b(viewModel.clickAddComposer)
        it[5] = upstream.m(EsubBeneficiaryListIntent.ClickEdit::class.java)
          .b(
            viewModel.clickEditComposer
          )
        it[6] = upstream.m(EsubBeneficiaryListIntent.ClickDelete::class.java)
          .b(
            viewModel.clickDeleteComposer
          )
        it[7] =
          upstream.m(EsubBeneficiaryListIntent.FinishAddEdit::class.java)
            .b(viewModel.finishAddEditComposer)
      }.asList()
    ).f(Functions.a, Int.MAX_VALUE)
  }
}
