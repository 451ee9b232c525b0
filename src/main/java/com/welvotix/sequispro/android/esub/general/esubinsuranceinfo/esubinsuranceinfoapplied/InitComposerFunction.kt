/*
 * Builds the first screen state from an esub. Stored applied insurances are kept only when their
 * role is one of the esub's parties, and each gets a label, a formatted sum and a position-based
 * id. The resulting list drives the same five states as the other list updates.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedIntent.Init
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.ShowData
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.ShowEmptyHint
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedState.ShowError
import io.reactivex.rxjava3.functions.Function

internal class EsubInsuranceInfoAppliedInitComposerFunction(val viewModel: EsubInsuranceInfoAppliedViewModelImpl) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val intent = t as Init
        // Roles become the role strings stored on AppliedInsurance so they can be compared with
        // it.role below.
        val iterableOf = viewModel.generalUsecase.listParties(intent.esub).map {
            when (it) {
                Role.POLICY_HOLDER -> "policy_holder"
                Role.INSURED -> "insured"
                Role.PAYER -> "payer"
            }
        }

        // A null insuranceInfo or list gives an empty list. A payer entry passes the filter when
        // payer is a party, but it gets a null label, since only policy_holder and insured map to
        // a string.
        val list = intent.esub.insuranceInfo?.listAppliedInsurance?.filter {
            iterableOf.contains(it.role)
        }?.mapIndexed { index, appliedInsurance ->
            val text = when (appliedInsurance.role) {
                "policy_holder" -> viewModel.resourceUsecase.getString(2132018648)
                "insured" -> viewModel.resourceUsecase.getString(2132018049)
                else -> null
            }

            // The formatted sum is set only when both sumAssured and the esub's currency are
            // non-null; otherwise it is null while the raw sumAssured is still kept.
            val formatCurrency = appliedInsurance.sumAssured?.let {
                intent.esub.currency?.let { currency -> NumberUtil.formatCurrency(it.toDouble(), currency) }
            }

            // Ids are renumbered by position after filtering, so three kept entries get 1, 2 and
            // 3, and ClickAdd's next id would be 4.
            EsubInsuranceInfoAppliedViewParam(
                index + 1L,
                appliedInsurance.role,
                text,
                appliedInsurance.insuranceCompany,
                appliedInsurance.policyNumber,
                appliedInsurance.insuranceType,
                appliedInsurance.sumAssured,
                formatCurrency
            )
        }.orEmpty()

        return listOf(
            ShowData(list),
            viewModel.buildAddState(list),
            ShowError(null),
            ShowEmptyHint(list.isEmpty()),
            EsubInsuranceInfoAppliedViewModelImpl.buildSaveState(list)
        )
    }
}
