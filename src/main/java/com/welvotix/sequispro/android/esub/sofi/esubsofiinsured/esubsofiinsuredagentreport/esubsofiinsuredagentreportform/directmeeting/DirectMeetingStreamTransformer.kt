package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.highriskactivity.ViewModelDispatchLambda
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// type 0 handles ClickSave, type 1 handles Init, any other type merges all intent streams
@Suppress("UNCHECKED_CAST")
class DirectMeetingStreamTransformer (
  val viewModel: EsubSOFIInsuredAgentReportDirectMeetingViewModelImpl,
  val type: Int
) : ObservableTransformer<EsubSOFIInsuredAgentReportDirectMeetingIntent, Any> {
  override fun apply(observable: Observable<EsubSOFIInsuredAgentReportDirectMeetingIntent>): ObservableSource<Any> {
    return when (type) {
      // Start clickSaveTransformer
      0 -> {
        observable.j {
          val intent = it as EsubSOFIInsuredAgentReportDirectMeetingIntent.ClickSave
          val clickSave = intent

          val listFieldViewParams = clickSave.listFieldViewParam

          val formType = clickSave.formType
          val esubSOFI = clickSave.esubSOFI

          // Generate error on each field if exist
          val listFieldViewParamDisplayErr = listFieldViewParams.map {
            if (it.hint != it.value) {
              FieldUtil.withError(it, it.value)
            } else {
              it
            }
          }

          // An empty field list never counts as valid, so it is returned as SubmitField rather
          // than Verified.
          val isAllFieldValid = listFieldViewParamDisplayErr.all { it.error.isEmpty() }
          return@j if (listFieldViewParamDisplayErr.isNotEmpty() && isAllFieldValid) {
            // With no Esub for this form type, the save emits no state at all.
            val esub = viewModel.esubSOFIUsecase.getEsubForForm(esubSOFI, formType)
              ?: return@j emptyList<EsubSOFIInsuredAgentReportDirectMeetingState>()

            // Extract fieldRoleSelectSingle value
            val fieldRoleSelectSingleValue =
              FieldUtil.findFieldById(viewModel.fieldId, listFieldViewParamDisplayErr) as? FieldRoleSelectSingle
            // Stays null when the field is missing, has an error or has no selections, and that
            // null is then written into the agent report.
            var directMeeting: HashMap<Role, Esub.Status>? = null
            if (fieldRoleSelectSingleValue != null && fieldRoleSelectSingleValue.error.isEmpty()) {
              val mapRole = fieldRoleSelectSingleValue.listRoleSelectedMasterParam
              mapRole?.forEach { (role, masterParam) ->
                val tempMap = directMeeting ?: HashMap<Role, Esub.Status>()
                directMeeting = tempMap
                var status = tempMap[role] ?: Esub.Status()
                // A missing master param or custom code is matched as "", and the match result
                // becomes the role's status.
                val isSuccess = AepUtil.isMatchingCustomCode(viewModel.localMasterParamUsecase, masterParam?.customCode ?: "")
                status = status.copy(status = isSuccess)
                tempMap[role] = status
              }
            }

            val agentReport = esub.agentReport ?: Esub.AgentReport()
            val finalAgentReport = agentReport.copy(
              directMeeting = directMeeting
            )

            val finalEsub = esub.copy(
              agentReport = finalAgentReport
            )
            // The form type's position decides which Esub of the SOFI is replaced
            val esubSOFIModified = when (formType.ordinal) {
              1 -> esubSOFI.copy(insuredEsub = finalEsub)
              2 -> esubSOFI.copy(medicalEsub = finalEsub)
              3 -> esubSOFI.copy(signEsub = finalEsub)
              else -> {
                // Ordinal 0 and anything above 3 have no Esub slot, so the save fails here.
                throw Exception("Invalid Type")
              }
            }

            val esubSOFISectionError = viewModel.esubSOFIVerifierUsecase.getInsuredErrorSection(formType)

            // A null parent Esub becomes a default Esub() before the errors for this section are
            // removed.
            val esubSOFIRemoveErrorBeforeVerify = esubSOFIModified.copy(
              esub = viewModel.esubErrorUsecase.removeError(
                esub = esubSOFIModified.esub ?: Esub(),
                module = ErrorModule.INSURED,
                section = esubSOFISectionError,
                subSection1 = ErrorSection.SOFI_INSURED_AGENTREPORT,
                subSection2 = ErrorSection.DIRECT_MEETING
              )
            )

            return@j listOf(
              EsubSOFIInsuredAgentReportDirectMeetingState.Verified(esubSOFIRemoveErrorBeforeVerify)
            )
          } else {
            listOf(
              EsubSOFIInsuredAgentReportDirectMeetingState.SubmitField(listFieldViewParamDisplayErr)
            )
          }
        }
      }
      // End clickSaveTransformer

      // Start initTransformer
      1 -> {
        observable.j {
          // Emits exactly one SubmitField that holds the single direct-meeting field.
          val init = it as EsubSOFIInsuredAgentReportDirectMeetingIntent.Init

          val listSelectMasterParam = listOf(
            viewModel.localMasterParamUsecase.getYesMasterParam(),
            viewModel.localMasterParamUsecase.getNoMasterParam(),
          )

          val formType = init.formType
          val esub = viewModel.esubSOFIUsecase.getEsubForForm(init.esubSOFI, formType)
            ?: return@j emptyList<EsubSOFIInsuredAgentReportDirectMeetingState>()
          val directMeeting = esub.agentReport?.directMeeting
          // Only the INSURED role is read back, so statuses stored for other roles are not shown.
          val fieldDirectMeetingInsured = directMeeting?.get(Role.INSURED)

          // A stored status of true preselects Yes and false preselects No. A missing status maps
          // INSURED to null, which leaves nothing selected.
          val fieldRoleSelectDirectMeetingViewModel = FieldRoleSelectSingle(
            id = viewModel.fieldId,
            hint = viewModel.resourceUsecase.getString(R.string.sofi_direct_meeting_facilitated),
            listSelectMasterParam = listSelectMasterParam,
            listRoleSelectedMasterParam = hashMapOf(
              Role.INSURED to fieldDirectMeetingInsured?.status?.let {
                if (it) {
                  viewModel.localMasterParamUsecase.getYesMasterParam()
                } else {
                  viewModel.localMasterParamUsecase.getNoMasterParam()
                }
              }
            ),
            onSelectFieldRoleSelectSingle = ViewModelDispatchLambda(
              4,
              viewModel,
              listSelectMasterParam
            )
          )

          return@j listOf(
            EsubSOFIInsuredAgentReportDirectMeetingState.SubmitField(
              listOf(fieldRoleSelectDirectMeetingViewModel)
            )
          )
        }
      }
      // End initTransformer

      else -> {
        // Each sub-transformer casts its intent without checking, so it must receive only its own
        // intent class.
        Observable.h(
          listOf(
            observable.m(EsubSOFIInsuredAgentReportDirectMeetingIntent.Init::class.java).b(viewModel.initTransformer),
            observable.m(EsubSOFIInsuredAgentReportDirectMeetingIntent.OnFieldContentChange::class.java).b(viewModel.fieldContentChangeTransformer),
            observable.m(EsubSOFIInsuredAgentReportDirectMeetingIntent.ClickSave::class.java).b(viewModel.clickSaveTransformer)
          )
        ).f(Functions.a, Int.MAX_VALUE)
      }
    }
  }

}
