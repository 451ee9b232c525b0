/*
 * Drives the habit screen as an intent-to-state stream. submit pushes intents into a PublishRelay,
 * and listen routes each intent type to a Function whose returned state list flatMapIterable
 * flattens. The field-id constants are shared by every Function, which match them against viewType
 * or look fields up by them. The relay keeps no history, so intents submitted before listen is
 * subscribed are lost.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredMedicalHabitViewModelImpl(
  val formVerifierUsecase: FormVerifierUsecase,
  val resourceUsecase: ResourceUsecase,
  val localMasterParamUsecase: LocalMasterParamUsecase,
  val esubErrorUsecase: EsubErrorUsecase,
  val esubSOFIUsecase: EsubSOFIUsecase,
  val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase,
) : EsubSOFIInsuredMedicalHabitViewModel {

  /**
   * The Functions all read these ids, so changing one here changes every lookup and every match at
   * once.
   */
  val smokeSelectFieldId = 1
  val smokeTextFieldId = 4
  val smokeNoteFieldId = 5
  val drinkSelectFieldId = 6
  val drinkTextFieldId = 9
  val drinkNoteFieldId = 10
  val sedativeSelectFieldId = 11
  val sedativeTextFieldId = 14
  val sedativeNoteFieldId = 15
  val titleTextFieldId = 16
  val lineFieldId = 17
  val inputFieldId = 19

  private val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalHabitIntent>()

  // Routes each intent type to its composer and turns failures into an error state
  private val intentFilter =
    ObservableTransformer<EsubSOFIInsuredMedicalHabitIntent, EsubSOFIInsuredMedicalHabitState> { intents ->
      intents.publish { shared ->
        Observable.merge(
          shared.filter { it is EsubSOFIInsuredMedicalHabitIntent.Init }.compose(initComposer),
          shared.filter { it is EsubSOFIInsuredMedicalHabitIntent.ClickSave }.compose(clickSaveComposer),
          shared.filter { it is EsubSOFIInsuredMedicalHabitIntent.OnFieldContentChange }
            .compose(onFieldContentChangeComposer)
        )
      }.onErrorResumeNext { Observable.just(it).compose(errorComposer()) }
    }

  /**
   * The intentFilter lambda reads these composers only when listen is subscribed, after
   * construction, so declaring them after it works.
   */
  val initComposer =
    ObservableTransformer<EsubSOFIInsuredMedicalHabitIntent, EsubSOFIInsuredMedicalHabitState> {
      it.flatMapIterable(InitFunction(this))
    }

  val clickSaveComposer =
    ObservableTransformer<EsubSOFIInsuredMedicalHabitIntent, EsubSOFIInsuredMedicalHabitState> {
      it.flatMapIterable(ClickSaveFunction(this))
    }

  val onFieldContentChangeComposer =
    ObservableTransformer<EsubSOFIInsuredMedicalHabitIntent, EsubSOFIInsuredMedicalHabitState> {
      it.flatMapIterable(OnFieldContentChangeFunction(this))
    }

  /**
   * After an error, the merged stream is replaced by this single Error state and then completes,
   * so that subscription handles no further intents.
   */
  private fun errorComposer() =
    ObservableTransformer<Throwable, EsubSOFIInsuredMedicalHabitState> {
      it.flatMapIterable(ErrorFunction())
    }

  override fun submit(intent: EsubSOFIInsuredMedicalHabitIntent) {
    intentRelay.accept(intent)
  }

  /**
   * Each call builds a new pipeline on the same relay, and publish inside intentFilter lets the
   * three filters share one relay subscription.
   */
  override fun listen(): Observable<EsubSOFIInsuredMedicalHabitState> {
    return intentRelay.compose(intentFilter)
  }
}
