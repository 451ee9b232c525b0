/*
 * Builds the list of family members offered as new beneficiaries from the parcel data carried by
 * an Init intent. The family list and marital status come from the policy holder when the
 * insured's relation is "rel_self", and otherwise from the insured. Each member's relation is
 * mapped to a designation code. The member is then checked for being alive and for having a code
 * allowed by that marital status, which marks the row AVAILABLE or ERROR with a message. Members
 * that match an existing beneficiary are dropped. The view model supplies the relation and
 * resource usecases.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew

import com.welvotix.sequispro.android.R
import io.reactivex.rxjava3.functions.Function

internal class EsubBeneficiaryAddNewInitComposer(private val viewModel: EsubBeneficiaryAddNewViewModelImpl) :
    Function<EsubBeneficiaryAddNewIntent.Init, List<EsubBeneficiaryAddNewState>> {
    override fun apply(esubBeneficiaryAddNewIntent: EsubBeneficiaryAddNewIntent.Init): List<EsubBeneficiaryAddNewState> {
        // The esub and the selected beneficiary may each be null; the existing beneficiary list
        // falls back to empty.
        val intentValue = esubBeneficiaryAddNewIntent.esubBeneficiaryAddNewParcelData
        val policyHolder = intentValue.esub
        val selectedChild = intentValue.esubBeneficiaryViewParam
        val existingBeneficiaries = intentValue.listEsubBeneficiaryViewParam.orEmpty()
        // Marital status and family list come from the policy holder when the insured is the policy holder
        val children = when (policyHolder?.insured?.relationToPh) {
            "rel_self" -> policyHolder?.policyHolder?.maritalStatus to policyHolder?.policyHolder?.listFamily
            else -> policyHolder?.insured?.maritalStatus to policyHolder?.insured?.listFamily
        }
        return when {
            // Without an esub or an insured there is nothing to list, so a single ShowEmpty is
            // returned.
            policyHolder == null || policyHolder.insured == null -> listOf(EsubBeneficiaryAddNewState.ShowEmpty)
            // The selected beneficiary acts as the template each row is copied from, so without it
            // the else branch returns ShowEmpty.
            selectedChild != null -> {
                // ShowEmpty is returned only when the family list itself is null or empty. If
                // every member is already a beneficiary, the result is ShowData with an empty
                // list.
                if (children.second.isNullOrEmpty()) {
                    listOf(EsubBeneficiaryAddNewState.ShowEmpty)
                } else {
                    listOf(EsubBeneficiaryAddNewState.ShowData(children.second.orEmpty().map { child ->
                        val relations = viewModel.relationUsecase.getAllDesignations()
                        // Family relation names are mapped to designation custom codes, and any
                        // relation not listed here gives an empty code. For example
                        // "younger_sibling" becomes "des_younger_brother".
                        val relationCode = when (child.relation) {
                            "mother" -> "des_mother"
                            "father" -> "des_father"
                            "husband" -> "des_husband"
                            "wife" -> "des_wife"
                            "children" -> "des_child"
                            "younger_sibling" -> "des_younger_brother"
                            "older_sibling" -> "des_older_brother"
                            else -> ""
                        }
                        // The display name stays null when no designation has this custom code.
                        val relation = relations.firstOrNull { it.customCode == relationCode }
                        // Fields not set here are kept from the selected beneficiary.
                        val viewPaaram = selectedChild.copy(
                            relation = relation?.localeName,
                            name = child.name,
                            birthday = child.birthdate,
                            gender = child.gender,
                            designationCode = relationCode,
                            condition = child.condition,
                            age = child.age
                        )
                        // Only the exact value "alive" counts as alive; null or any other
                        // condition fails the check.
                        val isChildAlive = viewPaaram.condition == "alive"
                        // The code is valid only if it appears among the designations allowed for
                        // the marital status, and a null status is passed as empty.
                        val isBeneficiaryDesValid =
                            viewModel.relationUsecase.getDesignationsForMaritalStatus(children.first.orEmpty()).any { it.customCode == viewPaaram.designationCode }
                        // The alive check takes precedence: a deceased member with an invalid code
                        // shows only the alive message.
                        val message = when {
                            !isChildAlive -> viewModel.resourceUsecase.getString(R.string.esub_beneficiary_alive_ch)
                            !isBeneficiaryDesValid -> viewModel.resourceUsecase.getString(R.string.esub_beneficiary_invalid_destination)
                            else -> ""
                        }
                        // A non-empty message is what marks a row ERROR, which the click listener
                        // then ignores.
                        EsubBeneficiaryAddNewViewParam(
                            viewPaaram,
                            if (message.isNotEmpty()) EsubBeneficiaryAddNewViewParam.State.ERROR else EsubBeneficiaryAddNewViewParam.State.AVAILABLE,
                            message
                        )
                    }.filterNot { current ->
                        // Skip family members that are already listed as beneficiaries
                        existingBeneficiaries.any {
                            // A member counts as already added only when name, gender, birthday
                            // and designation code all match. ERROR rows are filtered the same
                            // way.
                            it.name == current.esubBeneficiaryViewParam.name && it.gender == current.esubBeneficiaryViewParam.gender
                                    && it.birthday == current.esubBeneficiaryViewParam.birthday
                                    && it.designationCode == current.esubBeneficiaryViewParam.designationCode
                        }
                    }))
                }
            }
            else -> listOf(EsubBeneficiaryAddNewState.ShowEmpty)
        }

    }

}
