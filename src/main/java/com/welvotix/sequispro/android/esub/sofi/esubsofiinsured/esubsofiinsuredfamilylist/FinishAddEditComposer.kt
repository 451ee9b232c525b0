/*
 * Merges a family member returned from the add or edit form into the list passed with the intent.
 * It then rebuilds the four display states in the same order as the init and delete composers.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.FinishAddEdit
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.ShowEmpty
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.ShowError
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.ShowFamily
import io.reactivex.rxjava3.functions.Function

class FinishAddEditComposer(
    private val viewModel: EsubSOFIInsuredFamilyListViewModelImpl
) : Function<EsubSOFIInsuredFamilyListIntent, Any> {

    override fun apply(intent: EsubSOFIInsuredFamilyListIntent): List<EsubSOFIInsuredFamilyListState> {
        intent as FinishAddEdit

        // Params
        val families = mutableListOf<EsubFamilyViewParam>()
        // The list is copied, so the intent's own list is not changed.
        families.addAll(intent.families)

        // Proses
        val family = intent.family
        // An entry whose id is already present is replaced at its position, and a new id is
        // appended at the end. For example, ids [1, 2] with an incoming id 2 stays two long, and
        // an incoming id 3 gives [1, 2, 3].
        val index = families.indexOfFirst { it.id == family.id }
        if (index >= 0) families[index] = family else families.add(family)

        // Param
        val showFamily = ShowFamily(families)
        val showAdd = viewModel.buildAddState(families)
        val showEmpty = ShowEmpty(families.isEmpty())
        val showError = ShowError(null)

        // Result
        return listOf(showFamily, showAdd, showEmpty, showError)
    }

}
