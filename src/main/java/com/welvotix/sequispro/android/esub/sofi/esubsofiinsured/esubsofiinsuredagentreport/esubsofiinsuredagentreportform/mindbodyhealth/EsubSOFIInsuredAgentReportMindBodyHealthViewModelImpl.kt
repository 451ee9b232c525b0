/*
 * Backs the insured's mind-and-body-health step of the SOFI agent report form as an
 * intent-to-state pipeline. Intents sent to dispatch go through one relay into three handlers that
 * are merged into one stream. Init builds a yes/no question, a text header and a reason input from
 * the stored answer. Each selection change shows or hides the reason input. Save checks every
 * field, writes the answer and note into the chosen family member's record and clears that
 * section's stored errors. Any exception thrown in a handler becomes a single Error state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.mindbodyhealth

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldText
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

/**
 * Keeps no form state between intents: every intent carries the last field list, and each handler
 * returns a new list as SubmitField or Verified.
 */
class EsubSOFIInsuredAgentReportMindBodyHealthViewModelImpl(
  private val formVerifierUsecase: FormVerifierUsecase,
  private val resourceUsecase: ResourceUsecase,
  private val localMasterParamUsecase: LocalMasterParamUsecase,
  private val esubErrorUsecase: EsubErrorUsecase,
  private val esubSOFIUsecase: EsubSOFIUsecase,
  private val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredAgentReportMindBodyHealthViewModel {

  /**
   * Ids given to the three fields and used with FieldUtil lookups; the change and save handlers
   * also compare these numbers against a field's viewType.
   */
  private val roleFieldId = 1
  private val textFieldId = 4
  private val multilineFieldId = 5

  /**
   * A PublishRelay never terminates and keeps no past items, so intents dispatched before listen
   * is subscribed are lost.
   */
  private val intentSubject = PublishRelay.create<EsubSOFIInsuredAgentReportMindBodyHealthIntent>()
  override fun dispatch(intent: EsubSOFIInsuredAgentReportMindBodyHealthIntent) = intentSubject.accept(intent)
  /**
   * Each call builds a fresh pipeline over the same relay, so every subscriber gets its own
   * states.
   */
  override fun listen(): Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>> = actionComposer(intentSubject)

  // Combines every intent handler and turns failures into an error state
  private val actionComposer = object : (Observable<EsubSOFIInsuredAgentReportMindBodyHealthIntent>) -> Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>> {
    // The merge is wrapped in errorComposer, so an exception from any one handler reaches the
    // Error mapping instead of the subscriber's onError.
    override fun invoke(intent: Observable<EsubSOFIInsuredAgentReportMindBodyHealthIntent>): Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>> =
      errorComposer(
        Observable.merge(
          initComposer(intent),
          onFieldContentChangeComposer(intent),
          clickSaveComposer(intent)
        )
      )
  }

  private val initComposer = object : (Observable<EsubSOFIInsuredAgentReportMindBodyHealthIntent>) -> Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>> {
    override fun invoke(intent: Observable<EsubSOFIInsuredAgentReportMindBodyHealthIntent>): Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>> =
      intent.ofType(EsubSOFIInsuredAgentReportMindBodyHealthIntent.Init::class.java)
        .map { initData ->
          val roleParams = listOf(
            localMasterParamUsecase.yesFlag(),
            localMasterParamUsecase.noFlag()
          )

          // If no record exists for this form type, the handler emits an empty list and builds no
          // fields.
          val esub = esubSOFIUsecase.getEsubForForm(initData.esubSOFI, initData.esubSOFIInsuredFormType)

          if (esub == null)
            emptyList<EsubSOFIInsuredAgentReportMindBodyHealthState>()
          else {
            // The stored answer is nullable, and a null status leaves the question unanswered.
            val mindBodyHealthy = esub.agentReport?.mindBodyHealthy?.get(Role.INSURED)

            val fieldViewParams: List<FieldViewParam> = run {
              listOf(
                FieldRoleSelectSingle(
                  fieldId = roleFieldId,
                  header = resourceUsecase.getString(R.string.label_form_esub_life_agent_report_mind_body_healthy_question),
                  verifier = { formVerifierUsecase.verifyListMap(roleParams, it as HashMap<*, MasterParam?>?, true) },
                  listMasterParam = roleParams,
                  listRoleSelectedMasterParam = hashMapOf(Role.INSURED to mindBodyHealthy?.status?.let { status ->
                    when(status) {
                      true -> localMasterParamUsecase.yesFlag()
                      false -> localMasterParamUsecase.noFlag()
                    }
                  })
                ),
                FieldText(
                  fieldId = textFieldId,
                  isVisible = mindBodyHealthy?.status == false,
                  header = resourceUsecase.getString(R.string.form_esub_life_agent_report_mind_body_healthy_not_question),
                  headerFont = 2131296260,
                  headerTextSize = 22,
                  headerTextColor = 2131100296,
                )
              ) + FieldInputMultiline(
                fieldId = multilineFieldId,
                isVisible = mindBodyHealthy?.status == false,
                content = mindBodyHealthy?.note ?: "",
                hint = resourceUsecase.getString(R.string.form_esub_life_agent_report_mind_body_healthy_not_question_reason_hint),
                header = resourceUsecase.getString(R.string.form_esub_life_agent_report_mind_body_healthy_not_question_reason_hint),
                maxLength = 100,
                verifier = {
                  if (it.isBlank()) resourceUsecase.getString(R.string.label_field_input_mandatory) else ""
                },
              )
            }

            // One SubmitField state carries the whole initial field list.
            listOf<EsubSOFIInsuredAgentReportMindBodyHealthState>(
              EsubSOFIInsuredAgentReportMindBodyHealthState.SubmitField(fieldViewParams)
            )
          }
        }
  }

  private val onFieldContentChangeComposer = object : (Observable<EsubSOFIInsuredAgentReportMindBodyHealthIntent>) -> Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>> {
    override fun invoke(intent: Observable<EsubSOFIInsuredAgentReportMindBodyHealthIntent>): Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>> =
      intent.ofType(EsubSOFIInsuredAgentReportMindBodyHealthIntent.OnFieldContentChange::class.java)
        .map { onFieldContentChange ->
          val fieldViewParams = onFieldContentChange.lastListFieldViewParam.toMutableList()

          // If the changed id is not found or is not the question, the list is emitted again
          // unchanged.
          FieldUtil.findFieldById(onFieldContentChange.changedFieldId, onFieldContentChange.lastListFieldViewParam)?.let { changedField ->
            when {
              changedField.viewType == roleFieldId && changedField is FieldRoleSelectSingle -> {
                // With nothing selected, the yes code is used, so the header and reason input are
                // hidden.
                val customCode = changedField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode
                  ?: localMasterParamUsecase.yesFlag().customCode
                val isUh = customCode == localMasterParamUsecase.yesFlag().customCode

                val indexOfTextField = FieldUtil.indexOfFieldById(textFieldId, fieldViewParams)
                val indexOfMultilineField = FieldUtil.indexOfFieldById(multilineFieldId, fieldViewParams)

                val textElement = fieldViewParams[indexOfTextField] as FieldText
                fieldViewParams[indexOfTextField] = textElement.copy(isVisible = !isUh)
                val multilineElement = fieldViewParams[indexOfMultilineField] as FieldInputMultiline
                // True when the input's current visibility already equals its new one. Example:
                // the input is shown and the user picks no, so true == true and the typed text and
                // error stay. Picking yes hides it (true vs false), so its content and error are
                // cleared. A move from hidden to shown also starts empty.
                val inputNewState = multilineElement.isVisible == !isUh
                fieldViewParams[indexOfMultilineField] = multilineElement.copy(
                  isVisible = !isUh,
                  error = when (inputNewState) {
                    true -> multilineElement.error
                    false -> ""
                  },
                  content = when (inputNewState) {
                    true -> multilineElement.content
                    false -> ""
                  },
                )
              }

              else -> {}
            }
          }

          listOf<EsubSOFIInsuredAgentReportMindBodyHealthState>(EsubSOFIInsuredAgentReportMindBodyHealthState.SubmitField(fieldViewParams))
        }
  }

  private val clickSaveComposer = object : (Observable<EsubSOFIInsuredAgentReportMindBodyHealthIntent>) -> Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>> {
    override fun invoke(intent: Observable<EsubSOFIInsuredAgentReportMindBodyHealthIntent>): Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>> =
      intent.ofType(EsubSOFIInsuredAgentReportMindBodyHealthIntent.ClickSave::class.java)
        .map { clickSave ->
          val formType = clickSave.esubSOFIInsuredFormType
          val fieldViewParams = clickSave.lastListFieldViewParam
          // Errors go into a copy indexed like the input list, so a field keeps its position.
          val listVerified = fieldViewParams.toMutableList()

          fieldViewParams.forEachIndexed { index, e ->
            val errorMessage = when(e.viewType){
              multilineFieldId -> {
                val roleField = FieldUtil.findFieldById(roleFieldId, fieldViewParams)
                // Without a usable question field, the reason input is always checked with its own
                // verifier.
                if(roleField == null || roleField !is FieldRoleSelectSingle) {
                  e.verify()
                }else {
                  // No selection gives an empty code. What counts as a match is up to
                  // AepUtil.isCustomCodeEqual.
                  val customCode = roleField.listRoleSelectedMasterParam?.get(Role.INSURED)?.customCode ?: ""
                  val isUh = AepUtil.isCustomCodeEqual(localMasterParamUsecase, customCode)

                  // The reason only has to be filled in when the answer does not match
                  if (isUh) "" else e.verify()
                }
              }

              else -> {
                e.verify()
              }
            }

            // A field is only replaced when its error text really changes, so unchanged fields
            // keep their instance.
            if (e.error != errorMessage)
              listVerified[index] = FieldUtil.withError(e, errorMessage)
          }

          // One non-empty error stops the save, and the fields are sent back with their messages
          // for display.
          if(!isAllFieldValid(listVerified))
            return@map listOf<EsubSOFIInsuredAgentReportMindBodyHealthState>(EsubSOFIInsuredAgentReportMindBodyHealthState.SubmitField(listVerified))

          // If the record cannot be found after validation passes, an empty list is emitted and
          // nothing is saved.
          val esub = esubSOFIUsecase.getEsubForForm(clickSave.esubSOFI, formType)
            ?: return@map emptyList<EsubSOFIInsuredAgentReportMindBodyHealthState>()

          // Stays null unless the question field has no error and has a selection map. In that
          // case mindBodyHealthy is saved as null.
          var hashMapRoleEsub: HashMap<Role, Esub.Status?>? = null
          (FieldUtil.findFieldById(roleFieldId, listVerified) as? FieldRoleSelectSingle)?.apply {
            if(error.isEmpty())
              listRoleSelectedMasterParam?.forEach { (role, indivMasterParam) ->
                val roleEsub = hashMapRoleEsub ?: hashMapOf<Role, Esub.Status?>().also { hashMapRoleEsub = it }

                // Every entry starts from a default Status because the map is new each save, so
                // only status is set here.
                roleEsub[role] = (roleEsub[role] ?: Esub.Status()).copy(
                  status = AepUtil.isMatchingCustomCode(localMasterParamUsecase, indivMasterParam?.customCode ?: "")
                )
              }
          }

          (FieldUtil.findFieldById(multilineFieldId, listVerified) as? FieldInputMultiline)?.apply {
            val roleEsub = hashMapRoleEsub
            // The note is written only when the answer map exists and the input has no error. It
            // always goes under INSURED, whatever roles the question held.
            if(error.isEmpty() && roleEsub != null) {
              roleEsub[Role.INSURED] = (roleEsub[Role.INSURED] ?: Esub.Status()).copy(
                note = content
              )
            }
          }

          // The form type chooses which member of the SOFI record gets the updated agent report.
          // Any other type throws, and errorComposer turns that into an Error state.
          val esubSofiMod = clickSave.esubSOFI.run {
            when(formType) {
              EsubSOFIInsuredFormType.MOTHER -> copy(
                sofiMother = esub.copy(
                  agentReport = (esub.agentReport ?: Esub.AgentReport()).copy(
                    mindBodyHealthy = hashMapRoleEsub
                  )
                )
              )

              EsubSOFIInsuredFormType.FATHER -> copy(
                sofiFather = esub.copy(
                  agentReport = (esub.agentReport ?: Esub.AgentReport()).copy(
                    mindBodyHealthy = hashMapRoleEsub
                  )
                )
              )

              EsubSOFIInsuredFormType.CHILD -> copy(
                sofiChildren = esub.copy(
                  agentReport = (esub.agentReport ?: Esub.AgentReport()).copy(
                    mindBodyHealthy = hashMapRoleEsub
                  )
                )
              )

              else -> throw Exception("Invalid Type")
            }
          }.run {
            // After the update, stored validation errors for this insured's agent report mind-body
            // section are removed, with an empty Esub used when none is held.
            copy(
              esub = esubErrorUsecase.removeError(
                this.esub ?: Esub(),
                ErrorModule.INSURED,
                esubSOFIVerifierUsecase.getInsuredErrorSection(formType),
                ErrorSection.SOFI_INSURED_AGENTREPORT,
                ErrorSection.MINDBODYHEALTHY
              )
            )
          }

          // Verified carries the updated SOFI record and no field list.
          listOf<EsubSOFIInsuredAgentReportMindBodyHealthState>(EsubSOFIInsuredAgentReportMindBodyHealthState.Verified(esubSofiMod))
        }
  }

  private val errorComposer = object : (Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>>) -> Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>> {
    override fun invoke(states: Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>>): Observable<List<EsubSOFIInsuredAgentReportMindBodyHealthState>> =
      states.onErrorReturn {
        listOf<EsubSOFIInsuredAgentReportMindBodyHealthState>(EsubSOFIInsuredAgentReportMindBodyHealthState.Error(StringUtil.getErrorMessage(it)))
      }
  }

  /**
   * A field counts as valid only if its error string is empty. The first non-empty error ends the
   * loop with false, and an empty list gives true.
   */
  private fun isAllFieldValid(fieldViewParams: List<FieldViewParam>): Boolean {
    fieldViewParams.forEach {
      when {
        it.error.isEmpty() -> {}

        else -> return false
      }
    }

    return true
  }
}
