/*
 * Builds the first screen state from the stored sub-form chosen by the form type. It turns each
 * stored family entry into a view param by looking up its relation and condition codes against
 * master data. It then emits the list, add, empty and error states. When getEsubForForm returns
 * null it emits an empty list, so no state changes.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.Init
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.ShowEmpty
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.ShowError
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.ShowFamily
import io.reactivex.rxjava3.functions.Function

class InitComposer(
    private val viewModel: EsubSOFIInsuredFamilyListViewModelImpl
) : Function<EsubSOFIInsuredFamilyListIntent, Any> {

    override fun apply(intent: EsubSOFIInsuredFamilyListIntent): List<EsubSOFIInsuredFamilyListState> {
        // The cast is safe only because listenStream routes just Init intents here.
        intent as Init

        // Esub
        val esub = viewModel.sofiUsecase.getEsubForForm(intent.sofi, intent.formType) ?: return emptyList()

        // Param
        val relations = viewModel.relationUsecase.getRelationList()
        // Two condition lists are fetched and searched together. A code is resolved against
        // whichever list holds a matching customCode first.
        val conditions = viewModel.localMasterParamUsecase.let { localMasterParamUsecase ->
            listOf(
                localMasterParamUsecase.getPrimaryFamilyCondition(),
                localMasterParamUsecase.getSecondaryFamilyCondition()
            )
        }

        // Proses
        val families = mutableListOf<EsubFamilyViewParam>()
        // Ids are assigned in order from 1, so ClickAddComposer's highest-plus-one rule starts new
        // entries after these. For example, three stored members get 1, 2 and 3, and the next
        // added member gets 4.
        var id = 1L
        esub.insured?.listFamily?.forEach { family ->
            val relation = relations.find { !family.relation.isNullOrEmpty() && family.relation == it.customCode }
            val condition = conditions.find { !family.condition.isNullOrEmpty() && family.condition == it.customCode }
            val data = EsubFamilyViewParam(
                id = id++,
                relationName = relation?.localeName,
                relationCode = relation?.customCode,
                age = family.age,
                conditionName = condition?.localeName,
                conditionCode = condition?.customCode,
                diseaseName = family.disease,
                diseaseAge = family.diseaseAge,
                name = family.name,
                gender = family.gender,
                birthdate = family.birthdate,
                isEnable = true
            )
            // The stored list order is kept.
            families.add(data)
        }

        // Param
        val showFamily = ShowFamily(families)
        // The add state applies the same limit to the loaded list as it does after an add or
        // delete.
        val showAdd = viewModel.buildAddState(families)
        val showEmpty = ShowEmpty(families.isEmpty())
        val showError = ShowError(null)

        // Result
        return listOf(showFamily, showAdd, showEmpty, showError)
    }

}
