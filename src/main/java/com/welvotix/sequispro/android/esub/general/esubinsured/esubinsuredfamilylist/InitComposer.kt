/*
 * Builds the screen's first states from a stored esub. When the insured's relation is rel_self the
 * family is taken from the policy holder, otherwise from the insured. Each member becomes a view
 * param whose relation and condition are looked up in master lists. Self mode turns editing off
 * and leaves out the add-button state.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam

import io.reactivex.rxjava3.functions.Function

internal class InitComposer(
    private val viewModel: EsubInsuredFamilyListViewModelImpl
) : Function<EsubInsuredFamilyListIntent, Any> {
    override fun apply(intent: EsubInsuredFamilyListIntent): Any {
        val init = intent as EsubInsuredFamilyListIntent.Init
        val esub = init.esub
        val isSelf = esub.insured?.relationToPh == "rel_self"
        val relationParams = viewModel.relationUsecase.getRelationList()
        val masterParams = listOf(
            viewModel.localMasterParamUsecase.alive(),
            viewModel.localMasterParamUsecase.death(),
        )

        // When the insured is the policy holder, the family comes from the policy holder
        val familyList = (if (esub.insured?.relationToPh == "rel_self") esub.policyHolder?.listFamily
        else esub.insured?.listFamily)?.mapIndexed { index, family ->
            val relationParam = if (family.relation.isNullOrEmpty()) null else relationParams.find { family.relation == it.customCode }
            // A blank code skips the lookup, and a code with no match also gives null, so in both
            // cases the name and the code end up null.
            val conditionParam = if (family.condition.isNullOrEmpty()) null else masterParams.find { family.condition == it.customCode }
            // Ids are given by position starting at 1. For example, three stored members get ids
            // 1, 2 and 3, and ClickAddComposer then gives a new member 4.
            EsubFamilyViewParam(
                id = ((index + 1).toLong()),
                relationName = relationParam?.localeName,
                relationCode = relationParam?.customCode,
                age = family.age,
                conditionName = conditionParam?.localeName,
                conditionCode = conditionParam?.customCode,
                diseaseName = family.disease,
                diseaseAge = family.diseaseAge,
                name = family.name,
                gender = family.gender,
                birthdate = family.birthdate,
                isEnable = !isSelf,
            )
        } ?: emptyList()
        return listOfNotNull(
            EsubInsuredFamilyListState.SetIsEnable(!isSelf),
            EsubInsuredFamilyListState.ShowFamily(familyList),
            if (!isSelf) viewModel.buildAddState(familyList) else null,
            EsubInsuredFamilyListState.ShowEmpty(familyList.isEmpty()),
            EsubInsuredFamilyListState.ShowError(null as String?)
        )
    }
}
