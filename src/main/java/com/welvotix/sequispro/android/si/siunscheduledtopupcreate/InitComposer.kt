/*
 * Builds the starting form from an Init intent as a single SubmitField state. The form has a
 * policy-year input and a masked amount input, and both are prefilled from the previous top-up
 * when one exists. The plan response supplies the minimum top-up and the currency, which feed the
 * amount field's hint and its verifier.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopupcreate

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask

import io.reactivex.rxjava3.functions.Function

import java.math.BigDecimal

internal class InitComposer(
    private val viewModel: SIUnscheduledTopUpCreateViewModelImpl,
) : Function<SIUnscheduledTopUpCreateIntent, List<SIUnscheduledTopUpCreateState>> {
    override fun apply(intent: SIUnscheduledTopUpCreateIntent): List<SIUnscheduledTopUpCreateState> {
        intent as SIUnscheduledTopUpCreateIntent.Init
        val siPlanResponse: SIPlanResponse = intent.siPlanResponse

        // A missing config, a missing minimum, or text that is not a number all give a minimum of
        // 0.0.
        val minUnscheduledTopUpDouble = siPlanResponse
            .config
            ?.minUnscheduledTopUp
            ?.toDoubleOrNull() ?: 0.0
        // The name is uppercased before lookup, so "idr" matches IDR. A missing currency, or a
        // name Currency does not define, falls back to IDR.
        val currency: Currency = try {
            Currency.valueOf(siPlanResponse.currency?.uppercase() ?: "")
        } catch (exception: Exception) {
            Currency.IDR
        }

        // The verifier runs the 1 to 100 range check first. Only when that check returns an empty
        // message is the year looked up in listNotAllowedPolicyYear. Text that is not a number is
        // checked as 0.0 in the range step and as -1 in the lookup.
        val siNumberFieldViewParam = FieldInput(
            fieldId = viewModel.siNumberFieldId,
            header = viewModel.resourceUsecase.getString(R.string.label_si_top_up_number),
            content = intent.lastSIUnscheduledTopUp?.policyYear?.toString() ?: "",
            inputType = 2,
            maxLength = 3,
            // A policy year from 1 to 100 that no other top-up of the SI takes
            verifier = { text -> viewModel.formVerifierUsecase.verifyAmount(text.toDoubleOrNull() ?: 0.0, viewModel.resourceUsecase.getString(R.string.id_textsi_fundwithdrawal_createinitial_amount_title), 1.0, 100.0, true, null).ifEmpty { if (intent.listNotAllowedPolicyYear.contains(text.toIntOrNull() ?: -1)) viewModel.resourceUsecase.getString(R.string.id_textsi_fundwithdrawal_createinitial_error_accountingcode) else "" } },
        )
        // The previous amount goes through BigDecimal, so 150000.0 shows as "150000" rather than
        // "150000.0". The field is empty when there is no previous top-up. The mask is filled
        // right to left.
        val amountFieldViewParam = FieldInputMask(
            fieldId = viewModel.amountFieldId,
            header = viewModel.resourceUsecase.getString(R.string.label_amount),
            content = intent.lastSIUnscheduledTopUp
                ?.amount
                ?.let { BigDecimal(it) }
                ?.toString() ?: "",
            hint = viewModel.resourceUsecase.getFormattedString(
                R.string.message_min,
                viewModel.resourceUsecase.getString(R.string.label_amount),
                NumberUtil.formatCurrency(minUnscheduledTopUpDouble, currency),
            ),
            verifier = viewModel.createAmountValidator(minUnscheduledTopUpDouble, currency),
            mask = "[000].[000].[000].[000].[000].[000]",
            rightToLeft = true,
        )

        // This order sets the order of the form. ClickContinueComposer finds fields by id, so
        // reordering them does not affect the submit step.
        return listOf<SIUnscheduledTopUpCreateState>(
            SIUnscheduledTopUpCreateState.SubmitField(
                listFieldViewParam = listOf(
                    siNumberFieldViewParam,
                    amountFieldViewParam,
                ),
            ),
        )
    }
}
