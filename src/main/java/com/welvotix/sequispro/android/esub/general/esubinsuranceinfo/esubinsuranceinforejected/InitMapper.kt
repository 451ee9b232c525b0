/*
 * Builds the first list states from the rejected-insurance entries stored in the submission. It
 * gets the submission's parties from generalUsecase.listParties, turns each party into a role
 * code, and keeps only entries whose role is one of those codes. Each kept entry becomes a view
 * param with a numbered id and display names for role and status. The result goes out as the same
 * five states the other list mappers emit.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.ShowData
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.ShowEmptyHint
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected.EsubInsuranceInfoRejectedState.ShowError
import io.reactivex.rxjava3.functions.Function

class InitMapper(private val viewModel: EsubInsuranceInfoRejectedViewModelImpl): Function<EsubInsuranceInfoRejectedIntent, List<EsubInsuranceInfoRejectedState>> {
    override fun apply(it: EsubInsuranceInfoRejectedIntent): List<EsubInsuranceInfoRejectedState> {
        val init = it as EsubInsuranceInfoRejectedIntent.Init
        with(viewModel) {
            // Status display names are looked up among these four master params, read once per
            // Init.
            val masterParamList = listOf(
                masterParamUsecase.firstRejectedStatus(),
                masterParamUsecase.secondRejectedStatus(),
                masterParamUsecase.thirdRejectedStatus(),
                masterParamUsecase.fourthRejectedStatus()
            )

            fun fillRoleLocaleName(rejectedInsurance: Esub.RejectedInsurance): String? {
                return when {
                    // Only policy_holder and insured get a display name. Any other role, payer
                    // included, gets null.
                    rejectedInsurance.role == "policy_holder" -> resourceUsecase.getString(R.string.policyHolder)
                    rejectedInsurance.role == "insured" -> resourceUsecase.getString(R.string.insured)
                    else -> null
                }
            }

            fun fillStatusLocaleName(rejectedInsurance: Esub.RejectedInsurance): String? {
                // Uses the first master param whose customCode equals the status; if none matches,
                // the result is null.
                return masterParamList.firstOrNull { it.customCode == rejectedInsurance.status }?.localeName
            }

            fun mapViewParam(number: Long, rejectedInsurance: Esub.RejectedInsurance): EsubInsuranceInfoRejectedViewParam {
                with(rejectedInsurance) {
                    // The arguments are positional, so their order must match the view param
                    // constructor. ClickSaveMapper reads them back by property name.
                    return EsubInsuranceInfoRejectedViewParam(
                        number,
                        role,
                        fillRoleLocaleName(this),
                        insuranceCompany,
                        insuranceDate,
                        status,
                        fillStatusLocaleName(this),
                        claimType,
                        cause
                    )
                }
            }

            // Ids are 1-based positions among the kept entries, not in the stored list. Stored
            // roles insured, payer, insured with only insured as a party give ids 1 and 2. A null
            // insuranceInfo or list gives an empty list.
            fun fillListRejected(esub: Esub, roleCodes: List<String>): List<EsubInsuranceInfoRejectedViewParam> {
                return esub.insuranceInfo
                    ?.listRejectedInsurance
                    ?.filter { roleCodes.contains(it.role) }
                    ?.mapIndexed { index, rejectedInsurance -> mapViewParam(index.toLong() + 1, rejectedInsurance) }
                    .orEmpty()
            }

            fun toEsubParty(role: Role): String {
                return when(role) {
                    // The when covers every Role value and so needs no else. Adding a Role value
                    // stops this from compiling until it is mapped.
                    Role.POLICY_HOLDER -> "policy_holder"
                    Role.INSURED -> "insured"
                    Role.PAYER -> "payer"
                }
            }

            init.esub.let { esub ->
                val listParties = generalUsecase.listParties(esub)
                // Entries whose role is not among the current parties are left off the screen.
                // ClickSaveMapper writes back only the shown rows, so saving removes those entries
                // from the submission.
                val roleCodes = listParties.map { toEsubParty(it) }

                // A submission with no matching entries gives ShowEmptyHint(true), ShowSave(false)
                // and an enabled add button.
                return fillListRejected(esub, roleCodes).let {
                    listOf(
                        ShowData(it),
                        viewModel.toAddState(it),
                        ShowError(null),
                        ShowEmptyHint(it.isEmpty()),
                        viewModel.toSaveState(it)
                    )
                }
            }
        }
    }
}
