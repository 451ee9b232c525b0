/*
 * Turns direct-meeting form intents into lists of states for one insured form of a SOFI
 * submission. The merge branch splits the intent stream by class and sends each part to the view
 * model's init, field-change or save transformer. Two of those are further instances of this
 * class. Init builds one yes/no role field from the insured's stored direct-meeting status. Save
 * turns the chosen values back into per-role statuses on a copied EsubSOFI and clears that
 * section's errors before emitting Verified.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// type 0 handles ClickSave, type 1 handles Init, any other type merges all intent streams
@Suppress("UNCHECKED_CAST")
class DirectMeetingStreamTransformer (
  val viewModel: EsubSOFIInsuredAgentReportDirectMeetingViewModelImpl,
  val type: Int
) : ObservableTransformer<EsubSOFIInsuredAgentReportDirectMeetingIntent, List<EsubSOFIInsuredAgentReportDirectMeetingState>> {
  /**
   * The branch is picked once, when the chain is assembled, so an instance keeps one behaviour for
   * its whole life.
   */
  override fun apply(observable: Observable<EsubSOFIInsuredAgentReportDirectMeetingIntent>): ObservableSource<List<EsubSOFIInsuredAgentReportDirectMeetingState>> {
    return when (type) {
      // Start clickSaveTransformer
      0 -> {
        observable.map {
          // The cast needs every incoming intent to be ClickSave, which the merge branch ensures
          // with ofType; any other intent would throw here.
          val intent = it as EsubSOFIInsuredAgentReportDirectMeetingIntent.ClickSave
          val clickSave = intent

          val listFieldViewParams = clickSave.lastListFieldViewParam

          val formType = clickSave.esubSOFIInsuredFormType
          val esubSOFI = clickSave.esubSOFI

          // Generate error on each field if exist
          val listFieldViewParamDisplayErr = listFieldViewParams.map {
            // A field whose error already equals value2 passes through unchanged; otherwise
            // FieldUtil.withError gives a field carrying value2 as its error.
            if (it.error != it.value2) {
              FieldUtil.withError(it, it.value2)
            } else {
              it
            }
          }

          // all() is true for an empty list, so the next line also requires at least one field; an
          // empty list falls through to SubmitField with no fields.
          val isAllFieldValid = listFieldViewParamDisplayErr.all { it.error.isEmpty() }
          return@map if (listFieldViewParamDisplayErr.isNotEmpty() && isAllFieldValid) {
            // If no Esub exists for this form type, nothing is saved and the map emits an empty
            // list, so no state reaches the view.
            val esub = viewModel.esubSOFIUsecase.getEsubForForm(esubSOFI, formType)
              ?: return@map emptyList<EsubSOFIInsuredAgentReportDirectMeetingState>()

            // Extract fieldRoleSelectSingle value
            val fieldRoleSelectSingleValue =
              FieldUtil.findFieldById(viewModel.fieldId, listFieldViewParamDisplayErr) as? FieldRoleSelectSingle
            // Stays null when the field is missing, is not a FieldRoleSelectSingle, or has no
            // selections, and then the saved agent report's directMeeting becomes null.
            var directMeeting: HashMap<Role, Esub.Status?>? = null
            if (fieldRoleSelectSingleValue != null && fieldRoleSelectSingleValue.error.isEmpty()) {
              val mapRole = fieldRoleSelectSingleValue.listRoleSelectedMasterParam
              mapRole?.forEach { (role, masterParam) ->
                val tempMap = directMeeting ?: HashMap<Role, Esub.Status?>()
                directMeeting = tempMap
                // tempMap is built only in this loop and each role occurs once, so this lookup
                // finds nothing and every entry starts from a default Esub.Status().
                var status = tempMap[role] ?: Esub.Status()
                // The stored boolean is whatever isMatchingCustomCode returns for the selected
                // master param's custom code; a role with no selected param is checked with an
                // empty code.
                val isSuccess = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, masterParam?.customCode ?: "")
                status = status.copy(status = isSuccess)
                tempMap[role] = status
              }
            }

            // A missing agent report is replaced by a default one, and only its directMeeting is
            // overwritten.
            val agentReport = esub.agentReport ?: Esub.AgentReport()
            val finalAgentReport = agentReport.copy(
              directMeeting = directMeeting
            )

            val finalEsub = esub.copy(
              agentReport = finalAgentReport
            )
            // The form type's position decides which Esub of the SOFI is replaced
            val esubSOFIModified = when (formType.ordinal) {
              1 -> esubSOFI.copy(sofiMother = finalEsub)
              2 -> esubSOFI.copy(sofiFather = finalEsub)
              3 -> esubSOFI.copy(sofiChildren = finalEsub)
              else -> {
                // Ordinal 0 or any ordinal above 3 lands here; the exception thrown inside map
                // ends the stream with onError.
                throw Exception("Invalid Type")
              }
            }

            // The insured section that matches this form type, used as the first level of the
            // error path below.
            val esubSOFISectionError = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(formType)

            // Errors are removed from the SOFI's top-level esub (a new Esub if it is null), not
            // from the form's Esub, along the path INSURED, insured section,
            // SOFI_INSURED_AGENTREPORT, DIRECT_MEETING.
            val esubSOFIRemoveErrorBeforeVerify = esubSOFIModified.copy(
              esub = viewModel.esubErrorUsecase.removeError(
                esub = esubSOFIModified.esub ?: Esub(),
                errorModule = ErrorModule.INSURED,
                errorSection1 = esubSOFISectionError,
                errorSection2 = ErrorSection.SOFI_INSURED_AGENTREPORT,
                errorSection3 = ErrorSection.DIRECT_MEETING
              )
            )

            return@map listOf(
              EsubSOFIInsuredAgentReportDirectMeetingState.Verified(esubSOFIRemoveErrorBeforeVerify)
            )
          } else {
            // Emits the fields with their errors attached so the view can show them; nothing is
            // saved on this path.
            listOf(
              EsubSOFIInsuredAgentReportDirectMeetingState.SubmitField(listFieldViewParamDisplayErr)
            )
          }
        }
      }
      // End clickSaveTransformer

      // Start initTransformer
      1 -> {
        observable.map {
          // As in the save branch, this cast relies on the merge branch passing only Init intents.
          val init = it as EsubSOFIInsuredAgentReportDirectMeetingIntent.Init

          // Yes comes before no; the same list is the field's options and the verifier's allowed
          // values.
          val listSelectMasterParam = listOf(
            viewModel.localMasterParamUsecase.yesFlag(),
            viewModel.localMasterParamUsecase.noFlag(),
          )

          val formType = init.esubSOFIInsuredFormType
          val esub = viewModel.esubSOFIUsecase.getEsubForForm(init.esubSOFI, formType)
            ?: return@map emptyList<EsubSOFIInsuredAgentReportDirectMeetingState>()
          val directMeeting = esub.agentReport?.directMeeting
          // Only the INSURED role is read, so stored statuses for other roles are not shown.
          val fieldDirectMeetingInsured = directMeeting?.get(Role.INSURED)

          // The field takes viewModel.fieldId so that the save branch can find it again with
          // findFieldById.
          val fieldRoleSelectDirectMeetingViewModel = FieldRoleSelectSingle(
            fieldId = viewModel.fieldId,
            header = viewModel.resourceUsecase.getString(R.string.sofi_direct_meeting_facilitated),
            verifier = { viewModel.formVerifierUsecase.verifyListMap(listSelectMasterParam, it as HashMap<*, MasterParam?>?, true) },
            listMasterParam = listSelectMasterParam,
            listRoleSelectedMasterParam = hashMapOf(
              Role.INSURED to fieldDirectMeetingInsured?.status?.let {
                // true selects the yes flag and false the no flag; a missing record or null status
                // skips let and maps INSURED to null, so nothing is preselected.
                if (it) {
                  viewModel.localMasterParamUsecase.yesFlag()
                } else {
                  viewModel.localMasterParamUsecase.noFlag()
                }
              }
            )
          )

          return@map listOf(
            EsubSOFIInsuredAgentReportDirectMeetingState.SubmitField(
              listOf(fieldRoleSelectDirectMeetingViewModel)
            )
          )
        }
      }
      // End initTransformer

      else -> {
        // Intents of any other class are dropped, and the three outputs are interleaved in arrival
        // order.
        Observable.merge(
          listOf(
            observable.ofType(EsubSOFIInsuredAgentReportDirectMeetingIntent.Init::class.java).compose(viewModel.initTransformer),
            observable.ofType(EsubSOFIInsuredAgentReportDirectMeetingIntent.OnFieldContentChange::class.java).compose(viewModel.fieldContentChangeTransformer),
            observable.ofType(EsubSOFIInsuredAgentReportDirectMeetingIntent.ClickSave::class.java).compose(viewModel.clickSaveTransformer)
          )
        )
      }
    }
  }

}
