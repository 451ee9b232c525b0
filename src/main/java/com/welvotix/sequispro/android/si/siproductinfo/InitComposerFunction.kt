/*
 * Builds the first states of the product info screen once the insured age is known. The field
 * params are submitted as given. Mandatory riders come from the plan response, limited to those
 * whose config lists this age, and each is paired with the saved rider of the same code. The fund
 * section's visibility and param are read from mutable holders passed in, so apply sees whatever
 * the caller stored there last.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

/**
 * Insured age -> initial [SIProductInfoState] list
 *
 * */
internal class InitComposerFunction(
    private val viewModel: SIProductInfoViewModelImpl,
    private val init: SIProductInfoIntent.Init,
    private val fieldParams: List<FieldViewParam>,
    private val fundEnabled: Ref.BooleanRef,
    private val fundParam: Ref.ObjectRef<SIProductInfoInvestmentFundViewParam>

) : Function<Int, List<SIProductInfoState>> {
    override fun apply(age: Int): List<SIProductInfoState> {
        val info = init.latestSIFormData
        val listMandatoryRider = info
            .siPlanResponse
            ?.mandatoryRiders
            ?.filter {
                // A rider with a null config or null age list is treated as not mandatory at this
                // age.
                it.config?.mandatoryAtAge?.contains(age) ?: false
            }
            ?.map { riderInfo ->
                val rider = info
                    .listMandatoryRider
                    .orEmpty()
                    .find { rider ->
                        riderInfo.riderCode?.let { code ->
                            rider.riderCode == code
                        } ?: false
                    }

                // The rider is null when no saved rider has a matching code, or when riderInfo has
                // a null code; isRiderValid then decides completeness for that null.
                val isValid = viewModel.siUsecase.isRiderValid(rider)

                // Starts with an empty error text, so only completeness is shown until continue is
                // pressed.
                SIProductInfoRiderViewParam(
                    riderInfo.riderName.orEmpty(),
                    isValid,
                    "",
                    rider,
                    riderInfo
                )
            }
            .orEmpty()

        return listOf(
            SIProductInfoState.SubmitField(fieldParams),
            SIProductInfoState.ShowRider(
                listSIProductInfoRiderViewParam = listMandatoryRider,
                show = listMandatoryRider.isNotEmpty()
            ),
            SIProductInfoState.ShowInvestmentFund(
                show = fundEnabled.element,
                siProductInfoInvestmentFundViewParam = fundParam.element
            )
        )
    }
}
