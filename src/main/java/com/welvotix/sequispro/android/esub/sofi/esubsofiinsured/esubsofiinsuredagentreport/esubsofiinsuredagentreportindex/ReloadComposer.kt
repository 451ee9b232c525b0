/*
 * Builds the index data for one Reload. For each agent report form type it gets a completion
 * status from the verifier, looks up a title, assigns a running number, and picks a color and an
 * icon. It returns a one-element list, so flatMapIterable turns each Reload into exactly one
 * ShowData state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex

import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType

import io.reactivex.rxjava3.functions.Function

// Builds one numbered index row per agent report form, with its completion status
class ReloadComposer(
    val viewModel: EsubSOFIInsuredAgentReportIndexViewModelImpl
) : Function<EsubSOFIInsuredAgentReportIndexIntent, List<EsubSOFIInsuredAgentReportIndexState>> {
    override fun apply(t: EsubSOFIInsuredAgentReportIndexIntent): List<EsubSOFIInsuredAgentReportIndexState> {
        val reload = t as EsubSOFIInsuredAgentReportIndexIntent.Reload
        val types = EsubSOFIInsuredAgentReportFormType.values()
        val list = ArrayList<EsubIndexViewParam>(types.size)
        var number = 1
        for (type in types) {
            val verifier = viewModel.verifierUsecase
            // Error takes precedence over validity: if verifyAgentReportForm returns 2, the row is
            // ERROR whatever isAgentReportFormValid says. The validity check runs only when the
            // first result is 0 or less.
            val status = if (verifier.verifyAgentReportForm(type, reload.esubSOFIInsuredFormType, reload.esubSOFI) > 0) {
                EsubCompletionStatus.ERROR
            } else if (verifier.isAgentReportFormValid(type, reload.esubSOFIInsuredFormType, reload.esubSOFI)) {
                EsubCompletionStatus.COMPLETE
            } else {
                EsubCompletionStatus.NOT_COMPLETE
            }
            // Title string resource per form type, in declaration order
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
                else -> throw Exception("Invalid type")
            }
            val title = viewModel.resourceUsecase.getString(titleRes)
            val numberText = number.toString()
            // Numbers start at 1 and follow enum order, so the third form type is shown as "3".
            number++
            val color = when (status) {
                EsubCompletionStatus.NOT_COMPLETE -> 2131100296
                // ERROR and COMPLETE share one color, so only the icon tells them apart.
                EsubCompletionStatus.ERROR, EsubCompletionStatus.COMPLETE -> 2131100367
            }
            val icon = when (status) {
                EsubCompletionStatus.NOT_COMPLETE -> 2131230866
                EsubCompletionStatus.ERROR -> 2131230868
                EsubCompletionStatus.COMPLETE -> 2131230865
            }
            // The enum constant's name serves as the row key.
            list.add(EsubIndexViewParam(type.name, title, numberText, color, icon))
        }
        return listOf(EsubSOFIInsuredAgentReportIndexState.ShowData(list))
    }
}
