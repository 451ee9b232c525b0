/*
 * Holds the dependencies and fixed field ids shared by the three composers, and feeds dispatched
 * intents through one relay. dispatch pushes into a PublishRelay. listen composes that relay with
 * intentComposer, which shares the upstream once, splits it by intent type into InitComposer,
 * OnFieldContentChangeComposer and ClickSaveComposer, and merges their states. Intents dispatched
 * while nothing is subscribed to listen are dropped by the relay. Each listen call builds a new
 * chain.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.womenonly

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import com.jakewharton.rxrelay3.PublishRelay

class EsubMedicalWomenOnlyViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resource: ResourceUsecase,
    val localMasterParam: LocalMasterParamUsecase,
    val esubError: EsubErrorUsecase,
    val esubGeneral: EsubGeneralUsecase
) : EsubMedicalWomenOnlyViewModel {
  /**
   * The composers compare these ids with a field's viewType and pass them to FieldUtil lookups, so
   * each value must stay unique within the form.
   */
  val pregnancyRoleId: Int = 1
  val pregnancyStatusTextId: Int = 2
  val pregnancyMonthInputId: Int = 3
  val insuredPregnancyStatusTextId: Int = 4
  val insuredPregnancyMonthInputId: Int = 5
  val hormonalRoleId: Int = 6
  val hormonalStatusTextId: Int = 7
  val hormonalNoteInputId: Int = 8
  val insuredHormonalStatusTextId: Int = 9
  val insuredHormonalNoteInputId: Int = 10

  /**
   * A relay never emits onComplete or onError, so the stream of intents stays open for as long as
   * it is subscribed.
   */
  private val intentSubject = PublishRelay.create<EsubMedicalWomenOnlyIntent>()

  override fun dispatch(intent: EsubMedicalWomenOnlyIntent) {
    intentSubject.accept(intent)
  }

  override fun listen(): Observable<EsubMedicalWomenOnlyState> {
    // The transformer lambdas read initComposer and the other composers only when applied, so
    // their declaration below this point is not a problem once construction has finished.
    return intentSubject.compose(intentComposer)
  }

  // Routes each intent type to its composer and turns errors into an error state
  private val intentComposer =
      ObservableTransformer<EsubMedicalWomenOnlyIntent, EsubMedicalWomenOnlyState> { upstream ->
        upstream.publish { shared ->
          Observable.merge(
              shared.filter { it is EsubMedicalWomenOnlyIntent.Init }.compose(initComposer),
              shared.filter { it is EsubMedicalWomenOnlyIntent.OnFieldContentChange }
                  .compose(onFieldContentChangeComposer),
              shared.filter { it is EsubMedicalWomenOnlyIntent.ClickSave }.compose(clickSaveComposer)
          )
        }.onErrorResumeNext(ErrorComposer())
      }
  /**
   * One InitComposer is created per listen chain and reused for every Init intent in it.
   */
  private val initComposer =
      ObservableTransformer<EsubMedicalWomenOnlyIntent, EsubMedicalWomenOnlyState> { upstream ->
        upstream.flatMap(InitComposer(this))
      }
  private val onFieldContentChangeComposer =
      ObservableTransformer<EsubMedicalWomenOnlyIntent, EsubMedicalWomenOnlyState> { upstream ->
        upstream.flatMap(OnFieldContentChangeComposer(this))
      }
  private val clickSaveComposer =
      ObservableTransformer<EsubMedicalWomenOnlyIntent, EsubMedicalWomenOnlyState> { upstream ->
        upstream.flatMap(ClickSaveComposer(this))
      }
}
