/*
 * Takes one stream of habit-form intents and splits it by intent subtype. It sends each subtype to
 * the matching composer on the view model and merges the composers' output into one stream of
 * habit states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Handles intent splitting to be executed by respective composers
 */
class EsubSOFIInsuredMedicalHabitIntentTransformer(
  private val viewModel: EsubSOFIInsuredMedicalHabitViewModelImpl
) : ObservableTransformer<EsubSOFIInsuredMedicalHabitIntent, EsubSOFIInsuredMedicalHabitState> {

  override fun apply(sharedIntent: Observable<EsubSOFIInsuredMedicalHabitIntent>): ObservableSource<EsubSOFIInsuredMedicalHabitState> {
    // Each ofType subscribes to sharedIntent separately, so all three branches see every intent
    // and each keeps only its own subtype.
    val init = sharedIntent.ofType(EsubSOFIInsuredMedicalHabitIntent.Init::class.java).compose(viewModel.initComposer)
    val onFieldContentChange = sharedIntent.ofType(EsubSOFIInsuredMedicalHabitIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer)
    val clickSave = sharedIntent.ofType(EsubSOFIInsuredMedicalHabitIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
    // States are passed on in the order the branches emit them, and there is no ordering across
    // branches.
    return Observable.merge(listOf(init, onFieldContentChange, clickSave))
  }
}
