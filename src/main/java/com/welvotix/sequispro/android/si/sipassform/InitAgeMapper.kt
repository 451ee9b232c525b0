package com.welvotix.sequispro.android.si.sipassform

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import io.reactivex.rxjava3.functions.Function

/**
 * Builds the seven pages from the intent's form, filling in the age band only when the form has
 * none.
 */
internal class InitAgeMapper(
        private val init: SIPassFormIntent.Init,
        private val sipfVM: SIPassFormViewModelImpl
) : Function<Int, Any> {
    /**
     * The result holds SubmitField, then SwipeToIndex(0), in that order, so the pages come before
     * the swipe to the first one.
     */
    override fun apply(value: Int) = init.run {
        var newForm = siPassForm
        // An age band already in the form takes priority over one derived from the birthdate.
        if (newForm.siPassFormAge == null) {
            newForm = newForm.copy(
                    siPassFormAge = when {
                        // The bands work like this: 34 gives LESS_THAN_35, 35 and 45 give
                        // MORE_THAN_35, 46 and 55 give MORE_THAN_46, and 56 gives MORE_THAN_55.
                        // Every Int, including 0 and negatives, lands in one of these four
                        // branches. Each field lists every enum constant in declaration order, and
                        // it shows no selection when the form value is null. The field ids must
                        // stay the ones ClickContinueMapper looks up.
                        value < 35 -> SIFormData.SIPassFormAge.LESS_THAN_35
                        value in 35..45 -> SIFormData.SIPassFormAge.MORE_THAN_35
                        value in 46..55 -> SIFormData.SIPassFormAge.MORE_THAN_46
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
                            sipfVM.ageFieldId,
                            false,
                            false,
                            sipfVM.resources.getString(R.string.lbl_si_passform_age),
                            SIPassFormMessageHandler(sipfVM, 0),
                            SIFormData.SIPassFormAge.values().map { sipfVM.localMasterParams.getAgeParam(age = it) },
                            newForm.siPassFormAge?.run { sipfVM.localMasterParams.getAgeParam(age = this) },
                            17,
                            2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            sipfVM.maturityFieldId,
                            false,
                            false,
                            sipfVM.resources.getString(R.string.lbl_si_passform_maturity),
                            SIPassFormMessageHandler(sipfVM, 1),
                            SIFormData.SIPassFormMaturity.values().map { sipfVM.localMasterParams.getMaturityParam(maturity = it) },
                            newForm.siPassFormMaturity?.run { sipfVM.localMasterParams.getMaturityParam(maturity = this) },
                            17,
                            2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            sipfVM.fluctuationFieldId,
                            false,
                            false,
                            sipfVM.resources.getString(R.string.lbl_si_passform_fluctuation),
                            SIPassFormMessageHandler(sipfVM, 2),
                            SIFormData.SIPassFormFluctuation.values().map { sipfVM.localMasterParams.getFluctuationParam(fluctuation = it) },
                            newForm.siPassFormFluctuation?.run { sipfVM.localMasterParams.getFluctuationParam(fluctuation = this) },
                            17,
                            2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            sipfVM.riskFieldId,
                            false,
                            false,
                            sipfVM.resources.getString(R.string.lbl_si_passform_risk),
                            SIPassFormMessageHandler(sipfVM, 3),
                            SIFormData.SIPassFormRisk.values().map { sipfVM.localMasterParams.getRiskParam(risk = it) },
                            newForm.siPassFormRisk?.run { sipfVM.localMasterParams.getRiskParam(risk = this) },
                            17,
                            2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            sipfVM.allocationFieldId,
                            false,
                            false,
                            sipfVM.resources.getString(R.string.lbl_si_passform_saving_allocation),
                            SIPassFormMessageHandler(sipfVM, 4),
                            SIFormData.SIPassFormSavingAllocation.values().map { sipfVM.localMasterParams.getSavingAllocationParam(allocation = it) },
                            newForm.siPassFormSavingAllocation?.run { sipfVM.localMasterParams.getSavingAllocationParam(allocation = this) },
                            17,
                            2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            sipfVM.objectiveFieldId,
                            false,
                            false,
                            sipfVM.resources.getString(R.string.lbl_si_passform_objective),
                            SIPassFormMessageHandler(sipfVM, 5),
                            SIFormData.SIPassFormInvestmentObjective.values().map { sipfVM.localMasterParams.getInvestmentObjectiveParam(objective = it) },
                            newForm.siPassFormInvestmentObjective?.run { sipfVM.localMasterParams.getInvestmentObjectiveParam(objective = this) },
                            17,
                            2131100296
                        )
                    ),
                    listOf(
                        FieldSelectSingle(
                            sipfVM.periodFieldId,
                            false,
                            false,
                            sipfVM.resources.getString(R.string.lbl_si_passform_period),
                            SIPassFormMessageHandler(sipfVM, 6),
                            SIFormData.SIPassFormInvestmentPeriod.values().map { sipfVM.localMasterParams.getInvestmentPeriodParam(period = it) },
                            newForm.siPassFormInvestmentPeriod?.run { sipfVM.localMasterParams.getInvestmentPeriodParam(period = this) },
                            17,
                            2131100296
                        )
                    )
                )
            ),
            SIPassFormState.SwipeToIndex(0)
        )
    }
}
