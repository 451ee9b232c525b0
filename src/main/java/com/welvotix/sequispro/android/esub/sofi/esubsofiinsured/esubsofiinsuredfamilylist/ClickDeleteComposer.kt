/*
 * Removes one family member from the list shown on screen and rebuilds the display states from the
 * shorter list. It returns the same four states, in the same order, as the init and finish
 * composers. The removal only changes the list held in the view states; nothing is saved here.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist

import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListIntent.ClickDelete
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.ShowEmpty
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.ShowError
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredfamilylist.EsubSOFIInsuredFamilyListState.ShowFamily
import io.reactivex.rxjava3.functions.Function

class ClickDeleteComposer(
    private val viewModel: EsubSOFIInsuredFamilyListViewModelImpl
) : Function<EsubSOFIInsuredFamilyListIntent, Any> {

    override fun apply(intent: EsubSOFIInsuredFamilyListIntent): List<EsubSOFIInsuredFamilyListState> {
        intent as ClickDelete

        // Proses
        val families = mutableListOf<EsubFamilyViewParam>()
        // Matching is by id alone, so every item sharing the clicked item's id is dropped. If
        // nothing matches, the list comes back unchanged.
        for (item in intent.families) {
            if (item.id != intent.family.id) families.add(item)
        }

        // Param
        val showFamily = ShowFamily(families)
        // The add state is recomputed because removing a member can bring the count back under the
        // view model's limit.
        val showAdd = viewModel.buildAddState(families)
        val showEmpty = ShowEmpty(families.isEmpty())
        // A null error is emitted on every delete.
        val showError = ShowError(null)

        // Result
        return listOf(showFamily, showAdd, showEmpty, showError)
    }

}
