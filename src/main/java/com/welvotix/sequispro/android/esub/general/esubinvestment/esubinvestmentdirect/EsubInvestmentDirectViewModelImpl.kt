/*
 * Turns screen intents into lists of screen states for the investment-direct step of an esub.
 * Intents enter a publish relay, and listen routes each intent type to its own composer and merges
 * the outputs. Init builds one checkbox plus the fund list, a field change re-emits the fields,
 * and a save validates the fields, then either shows errors or locks the updated esub and reports
 * Saved or Error.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentdirect

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import com.welvotix.sequispro.android.esub.general.EsubHeaderViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.mixed.CompletableAndThenObservable
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubInvestmentDirectViewModelImpl(
  val resourceUsecase: ResourceUsecase,
  private val esubErrorUsecase: EsubErrorUsecase,
  private val esubGeneralUsecase: EsubGeneralUsecase
) : EsubInvestmentDirectViewModel {

  /**
   * lockEsub is subscribed on this IO scheduler, so the save runs off the caller's thread.
   */
  private val scheduler: Scheduler = Schedulers.io()
  /**
   * Id of the single checkbox: InitComposer gives it to the field and ClickSaveComposer looks the
   * field up by it, so both must agree.
   */
  private val fieldId = 1

  /**
   * A publish relay keeps no history, so intents sent before listen is subscribed are lost.
   */
  private val intentRelay = PublishRelay.create<EsubInvestmentDirectIntent>()

  override fun sendIntent(intent: EsubInvestmentDirectIntent) {
    intentRelay.accept(intent)
  }

  private val stateComposer = IntentStreamTransformer(this, 2)
  internal val clickSaveComposer = IntentStreamTransformer(this, 0)
  internal val onFieldContentChangeComposer = ChangeErrorTransformer(0)
  internal val initComposer = IntentStreamTransformer(this, 1)
  private val errorComposer = ChangeErrorTransformer(1)

  override fun listen(): Observable<List<EsubInvestmentDirectState>> = intentRelay.compose(stateComposer)

  internal class InitComposer(private val viewModel: EsubInvestmentDirectViewModelImpl) :
    Function<EsubInvestmentDirectIntent, List<EsubInvestmentDirectState>> {
    override fun apply(intent: EsubInvestmentDirectIntent): List<EsubInvestmentDirectState> {
      val init = intent as EsubInvestmentDirectIntent.Init
      val esub = init.esub

      // The checkbox is ticked when the esub is explicitly not a direct investment
      val notDirectInvestment = esub.directInvestment == false
      val label = viewModel.resourceUsecase.getString(2132017318)
      val fieldList = listOf(
        FieldSingleCheckbox(
          fieldId = viewModel.fieldId,
          content = label,
          isSelected = notDirectInvestment,
          verifier = EsubInvestmentDirectValidationMessage(viewModel)
        )
      )

      // Only unit-link products show funds; each fund response becomes a name and a whole-number
      // percentage, with "-" for a missing value, e.g. 12 becomes "12%".
      val listInvestmentType = if (esub.productType == ProductType.UNIT_LINK) {
        esub.listGetSIInvestmentResponse?.mapTo(ArrayList()) { response ->
          EsubHeaderViewParam(
            response.investmentFundName ?: "-",
            response.percentage?.let { "${it.toInt()}%" } ?: "-"
          )
        }
      } else {
        null
      }

      // Both states go out in one list, so the fund header and the checkbox arrive together.
      return listOf(
        EsubInvestmentDirectState.ShowInvestmentType(listInvestmentType),
        EsubInvestmentDirectState.SubmitField(fieldList)
      )
    }
  }

  internal class ClickSaveComposer(private val viewModel: EsubInvestmentDirectViewModelImpl) :
    Function<EsubInvestmentDirectIntent, Observable<List<EsubInvestmentDirectState>>> {
    override fun apply(intent: EsubInvestmentDirectIntent): Observable<List<EsubInvestmentDirectState>> {
      val clickSave = intent as EsubInvestmentDirectIntent.ClickSave

      // A copy is edited so the incoming list stays unchanged; a field is replaced only when its
      // verify result differs from the error it already holds.
      val newFieldList = ArrayList(clickSave.lastListFieldViewParam)
      clickSave.lastListFieldViewParam.forEachIndexed { index, field ->
        val error = field.verify()
        if (field.error != error) {
          newFieldList[index] = FieldUtil.withError(field, error)
        }
      }

      // Saving needs at least one field and no errors; an empty list or any failing field falls
      // through to re-submitting the fields with their errors.
      if (newFieldList.isNotEmpty() && newFieldList.all { it.error.isEmpty() }) {
        val field = FieldUtil.findFieldById(viewModel.fieldId, newFieldList)
        // A ticked box means not direct, so directInvestment is set to its inverse; if the field
        // is missing or is not a checkbox it becomes null.
        val notDirectInvestment = if (field is FieldSingleCheckbox && field.error.isEmpty()) field.isSelected else null
        val updatedEsub = viewModel.esubErrorUsecase.removeError(
          clickSave.esub.copy(directInvestment = notDirectInvestment?.not()),
          ErrorModule.INVESTMENT,
          ErrorSection.DIRECT_NONDIRECT
        )
        // Saved is emitted only after lockEsub completes; a failure there becomes an Error state
        // through errorComposer instead of ending the stream, and Loading is shown before either.
        val saveObservable = CompletableAndThenObservable(
          viewModel.esubGeneralUsecase.lockEsub(updatedEsub),
          Observable.just(listOf<EsubInvestmentDirectState>(EsubInvestmentDirectState.Saved(updatedEsub)))
        )
          .subscribeOn(viewModel.scheduler)
          .compose(viewModel.errorComposer)
        return Observable.concat(
          Observable.just(listOf<EsubInvestmentDirectState>(EsubInvestmentDirectState.Loading)),
          saveObservable
        )
      }

      return Observable.just(
        listOf<EsubInvestmentDirectState>(EsubInvestmentDirectState.SubmitField(newFieldList))
      )
    }
  }

  /**
   * Re-emits the field list as a fresh SubmitField state.
   */
  internal object OnFieldContentChangeComposer: Function<Any, Observable<List<EsubInvestmentDirectState>>> {
    override fun apply(intent: Any): Observable<List<EsubInvestmentDirectState>> {
      val onFieldContentChange = intent as EsubInvestmentDirectIntent.OnFieldContentChange

      val newFieldList = ArrayList(onFieldContentChange.lastListFieldViewParam)

      FieldUtil.findFieldById(onFieldContentChange.changedFieldId, onFieldContentChange.lastListFieldViewParam)

      return Observable.just(
        listOf<EsubInvestmentDirectState>(EsubInvestmentDirectState.SubmitField(newFieldList))
      )
    }
  }

  /**
   * Turns any failure into a one-item list holding its message, so the state stream keeps running.
   */
  internal object ErrorComposer: Function<Throwable, List<EsubInvestmentDirectState>> {
    override fun apply(t: Throwable): List<EsubInvestmentDirectState> =
      listOf(EsubInvestmentDirectState.Error(StringUtil.getErrorMessage(t)))
  }

}
