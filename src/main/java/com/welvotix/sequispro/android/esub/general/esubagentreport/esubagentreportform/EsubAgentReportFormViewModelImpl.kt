/*
 * Drives a paged agent report form: intents from dispatch pass through a relay into the merging
 * composer, which turns each into lists of states for swiping, buttons, titles, saving or
 * finishing. Init and ClickBack build their states at once. CurrentFormVerified first emits
 * Loading, stores the esub on the io scheduler only when an answer changed, and then moves to the
 * next page or finishes. Failures in that save path become an Error state.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

internal class EsubAgentReportFormViewModelImpl(
  private val resourceUsecase: ResourceUsecase,
  private val esubGeneralUsecase: EsubGeneralUsecase,
) : EsubAgentReportFormViewModel {
  /**
   * Used only to run the save in currentFormVerified off the caller's thread.
   */
  private val scheduler = Schedulers.io()

  /**
   * A PublishRelay emits only to current subscribers and never errors, so intents dispatched
   * before listen is subscribed are lost.
   */
  private val intentRelay = PublishRelay.create<EsubAgentReportFormIntent>()
  private val intentComposer = EsubAgentReportFormComposer(this, 3)
  val clickBackComposer = EsubAgentReportFormComposer(this, 0)
  val currentFormVerifiedComposer = EsubAgentReportFormComposer(this, 1)
  val initComposer = EsubAgentReportFormComposer(this, 2)
  private val errorComposer = ErrorMapper()

  internal fun EsubAgentReportFormIntent.Init.init(viewModel: EsubAgentReportFormViewModelImpl): List<EsubAgentReportFormState> {
    // The given type must be in agentReportFormTypes; otherwise index is -1 and the get call below
    // throws.
    val index = this.agentReportFormTypes.indexOf(this.esubAgentReportFormType)
    return listOf(
      EsubAgentReportFormState.SwipeToIndex(
        index = index,
        animate = false
      ),
      viewModel.buildShowButton(
        index = index,
        canSwitchPage = this.canSwitchPage
      ),
      viewModel.buildShowTitle(
        type = this.agentReportFormTypes.get(index)
      )
    )
  }

  internal fun EsubAgentReportFormIntent.CurrentFormVerified.currentFormVerified(
    viewModel: EsubAgentReportFormViewModelImpl,
  ): Observable<List<EsubAgentReportFormState>> {
    // Example with three types: from currentIndex 1, nextIndex 2 is in range, so the form swipes
    // to the next page; from 2, nextIndex 3 is out of range, so it finishes.
    val nextIndex = this.currentIndex + 1

    // A missing agent report is compared as an empty one, so null on both sides counts as
    // unchanged.
    val oldAgentReport = this.oldEsub.agentReport ?: Esub.AgentReport()
    val newAgentReport = this.newEsub.agentReport ?: Esub.AgentReport()

    // The esub is only stored again when some answer of the agent report changed
    val saveCompletable: Completable =
      if (EsubUtil.isSameEsubStatus(oldAgentReport.knownCustomer, newAgentReport.knownCustomer, true) &&
        EsubUtil.isSameEsubStatus(oldAgentReport.familyRelation, newAgentReport.familyRelation, true) &&
        EsubUtil.isSameEsubStatus(oldAgentReport.mindBodyHealthy, newAgentReport.mindBodyHealthy, true) &&
        EsubUtil.isSameEsubStatus(oldAgentReport.directMeeting, newAgentReport.directMeeting, true) &&
        EsubUtil.isSameEsubStatus(oldAgentReport.incorrectAnswerExplanation, newAgentReport.incorrectAnswerExplanation, true) &&
        EsubUtil.isSameEsubStatus(oldAgentReport.resignationCancellationExplanation, newAgentReport.resignationCancellationExplanation, true) &&
        EsubUtil.isSameEsubStatus(oldAgentReport.examinedCorrectnessData, newAgentReport.examinedCorrectnessData, true) &&
        EsubUtil.isSameEsubStatus(oldAgentReport.unstatedAdditionalExplanation, newAgentReport.unstatedAdditionalExplanation, true) &&
        EsubUtil.isSameEsubStatus(oldAgentReport.identityValidation, newAgentReport.identityValidation, true) &&
        EsubUtil.isSameEsubStatus(oldAgentReport.indonesianDomicile, newAgentReport.indonesianDomicile, true)
      ) {
        // Completes at once, so the states follow without a store call.
        CompletableEmpty.INSTANCE
      } else {
        esubGeneralUsecase
          .resetEsub(
            this.newEsub
          )
      }

    // With canSwitchPage false, the form always finishes after one verification, whatever the
    // index.
    val states: List<EsubAgentReportFormState> =
      if (nextIndex < this.agentReportFormTypes.size && this.canSwitchPage) {
        listOf(
          EsubAgentReportFormState.SwipeToIndex(
            index = nextIndex,
            animate = true
          ),
          viewModel.buildShowButton(
            index = nextIndex,
            canSwitchPage = this.canSwitchPage
          ),
          viewModel.buildShowTitle(
            type = this.agentReportFormTypes.get(nextIndex)
          ),
          EsubAgentReportFormState.SaveEsub(
            esub = this.newEsub
          )
        )
      } else {
        listOf(
          EsubAgentReportFormState.FinishWithResult(
            esub = this.newEsub
          )
        )
      }

    // Loading is emitted first on the subscribing thread. Only the save branch runs on io and
    // passes through errorComposer, so a failed resetEsub yields an Error list instead of the next
    // states.
    return Observable
      .concat(
        Observable.just(
          listOf<EsubAgentReportFormState>(
            EsubAgentReportFormState.Loading
          )
        ),
        saveCompletable
          .andThen(
            Observable.just(states)
          )
          .subscribeOn(viewModel.scheduler)
          .compose(viewModel.errorComposer)
      )
  }

  internal fun EsubAgentReportFormIntent.ClickBack.clickBack(
    viewModel: EsubAgentReportFormViewModelImpl,
  ): List<EsubAgentReportFormState> {
    val index = this.currentIndex
    // On the first page there is nothing to go back to, so the empty list leaves the screen
    // unchanged.
    return if (index > 0) {
      val nextIndex = index - 1
      listOf(
        EsubAgentReportFormState.SwipeToIndex(
          index = nextIndex,
          animate = true
        ),
        viewModel.buildShowButton(
          index = nextIndex,
          canSwitchPage = this.canSwitchPage
        ),
        viewModel.buildShowTitle(
          type = this.agentReportFormTypes.get(
            nextIndex
          )
        )
      )
    } else {
      listOf()
    }
  }

  private fun buildShowButton(
    index: Int,
    canSwitchPage: Boolean,
  ): EsubAgentReportFormState.ShowButton {
    // Example: index 0 with canSwitchPage true shows only save-and-continue; index 2 also shows
    // back; canSwitchPage false shows only save.
    return EsubAgentReportFormState.ShowButton(
      back = index > 0 && canSwitchPage,
      saveContinue = canSwitchPage,
      save = !canSwitchPage
    )
  }

  private fun buildShowTitle(type: EsubAgentReportFormType): EsubAgentReportFormState.ShowTitle {
    // Title string resources, in the declaration order of EsubAgentReportFormType
    val titleRes = when (type.ordinal) {
      0 -> 2132017307
      1 -> 2132017306
      2 -> 2132017300
      3 -> 2132017305
      4 -> 2132017299
      5 -> 2132017302
      6 -> 2132017298
      7 -> 2132017304
      8 -> 2132017301
      else ->
        throw Exception("Invalid Type")
    }
    return EsubAgentReportFormState.ShowTitle(
      title = resourceUsecase.getString(titleRes)
    )
  }

  /**
   * Callable from any thread; the relay forwards the intent to every current listen subscriber.
   */
  override fun dispatch(intent: EsubAgentReportFormIntent) {
    intentRelay.accept(intent)
  }

  override fun listen(): Observable<List<EsubAgentReportFormState>>  {
    // Each subscription builds its own chain, so every subscriber processes each intent
    // separately, including its own save.
    return intentRelay.compose(intentComposer)
  }
}
