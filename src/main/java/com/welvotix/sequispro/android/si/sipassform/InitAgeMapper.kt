/*
 * Builds the opening states of the form from an Init intent and the policy holder's age in years.
 * It fills in an age bracket when the form has none, then lays out seven pages with one
 * single-choice field each and swipes to the first. Each field lists every constant of its enum,
 * mapped through the view model's local master params, and preselects the form's current answer if
 * there is one. Field ids come from the view model, and ClickContinueMapper later finds the
 * answers by those same ids.
 */
package com.welvotix.sequispro.android.si.sipassform

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import io.reactivex.rxjava3.functions.Function

/**
 * Holds the Init intent so the age, which arrives as the stream value, can be combined with its
 * siPassForm.
 */
internal class InitAgeMapper(
        private val init: SIPassFormIntent.Init,
        private val sipfVM: SIPassFormViewModelImpl
) : Function<Int, Any> {
    /**
     * Returns two states in order: SubmitField with the seven pages, then SwipeToIndex(0), so the
     * view gets its pages before it is moved to the first. Each field's verifier builds a handler
     * with that field's page index, 0 to 6, which matches its position in the list. A form answer
     * that is null leaves its field with no selection.
     */
    override fun apply(value: Int) = init.run {
        // newForm is a local value used only to pick the preselected answers; copy leaves the
        // intent's siPassForm unchanged.
        var newForm = siPassForm
        // A saved age answer wins over the computed one; only a missing answer is filled from the
        // birthdate age.
        if (newForm.siPassFormAge == null) {
            // The else branch cannot be reached for an Int, since the four ranges together cover
            // every value.
            newForm = newForm.copy(
                    siPassFormAge = when {
                        // Age 0, which is sent when no birthdate is known, falls here, as does 34.
                        value < 35 -> SIFormData.SIPassFormAge.LESS_THAN_35
                        // Bounds are inclusive: 35 and 45 both land here, while 46 moves to the
                        // next bracket.
                        value in 35..45 -> SIFormData.SIPassFormAge.MORE_THAN_35
                        // For example, 46 and 55 map here; 56 is the first age of the last
                        // bracket.
                        value in 46..55 -> SIFormData.SIPassFormAge.MORE_THAN_46
                        // Anything from 56 up, with no upper limit.
                        value > 55 -> SIFormData.SIPassFormAge.MORE_THAN_55
                        else -> SIFormData.SIPassFormAge.LESS_THAN_35
                    }
            )
        }

        // One page per select field
        listOf(
            SIPassFormState.SubmitField(
                listOf(
                    listOf(
                        FieldSelectSingle(
                            fieldId = sipfVM.ageFieldId,
                            header = sipfVM.resources.getString(R.string.lbl_si_passform_age),
                            verifier = { SIPassFormMessageHandler(sipfVM, 0).invoke(it as MasterParam?) },
                            listMasterParam = SIFormData.SIPassFormAge.values().map { sipfVM.localMasterParams.getAgeParam(it) },
                            selectedMasterParam = newForm.siPassFormAge?.run { sipfVM.localMasterParams.getAgeParam(this) },
                            headerTextSize = 17,
                            headerTextColor = 2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            fieldId = sipfVM.maturityFieldId,
                            header = sipfVM.resources.getString(R.string.lbl_si_passform_maturity),
                            verifier = { SIPassFormMessageHandler(sipfVM, 1).invoke(it as MasterParam?) },
                            listMasterParam = SIFormData.SIPassFormMaturity.values().map { sipfVM.localMasterParams.maturity(it) },
                            selectedMasterParam = newForm.siPassFormMaturity?.run { sipfVM.localMasterParams.maturity(this) },
                            headerTextSize = 17,
                            headerTextColor = 2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            fieldId = sipfVM.fluctuationFieldId,
                            header = sipfVM.resources.getString(R.string.lbl_si_passform_fluctuation),
                            verifier = { SIPassFormMessageHandler(sipfVM, 2).invoke(it as MasterParam?) },
                            listMasterParam = SIFormData.SIPassFormFluctuation.values().map { sipfVM.localMasterParams.getFluctuationParam(it) },
                            selectedMasterParam = newForm.siPassFormFluctuation?.run { sipfVM.localMasterParams.getFluctuationParam(this) },
                            headerTextSize = 17,
                            headerTextColor = 2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            fieldId = sipfVM.riskFieldId,
                            header = sipfVM.resources.getString(R.string.lbl_si_passform_risk),
                            verifier = { SIPassFormMessageHandler(sipfVM, 3).invoke(it as MasterParam?) },
                            listMasterParam = SIFormData.SIPassFormRisk.values().map { sipfVM.localMasterParams.getRiskParam(it) },
                            selectedMasterParam = newForm.siPassFormRisk?.run { sipfVM.localMasterParams.getRiskParam(this) },
                            headerTextSize = 17,
                            headerTextColor = 2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            fieldId = sipfVM.allocationFieldId,
                            header = sipfVM.resources.getString(R.string.lbl_si_passform_saving_allocation),
                            verifier = { SIPassFormMessageHandler(sipfVM, 4).invoke(it as MasterParam?) },
                            listMasterParam = SIFormData.SIPassFormSavingAllocation.values().map { sipfVM.localMasterParams.getSavingAllocationParam(it) },
                            selectedMasterParam = newForm.siPassFormSavingAllocation?.run { sipfVM.localMasterParams.getSavingAllocationParam(this) },
                            headerTextSize = 17,
                            headerTextColor = 2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            fieldId = sipfVM.objectiveFieldId,
                            header = sipfVM.resources.getString(R.string.lbl_si_passform_objective),
                            verifier = { SIPassFormMessageHandler(sipfVM, 5).invoke(it as MasterParam?) },
                            listMasterParam = SIFormData.SIPassFormInvestmentObjective.values().map { sipfVM.localMasterParams.getInvestmentObjectiveParam(it) },
                            selectedMasterParam = newForm.siPassFormInvestmentObjective?.run { sipfVM.localMasterParams.getInvestmentObjectiveParam(this) },
                            headerTextSize = 17,
                            headerTextColor = 2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            fieldId = sipfVM.periodFieldId,
                            header = sipfVM.resources.getString(R.string.lbl_si_passform_period),
                            verifier = { SIPassFormMessageHandler(sipfVM, 6).invoke(it as MasterParam?) },
                            listMasterParam = SIFormData.SIPassFormInvestmentPeriod.values().map { sipfVM.localMasterParams.getInvestmentPeriodParam(it) },
                            selectedMasterParam = newForm.siPassFormInvestmentPeriod?.run { sipfVM.localMasterParams.getInvestmentPeriodParam(this) },
                            headerTextSize = 17,
                            headerTextColor = 2131100296
                        )
                    )
                )
            ),
            SIPassFormState.SwipeToIndex(0)
        )
    }
}
