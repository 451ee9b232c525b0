/*
 * Keeps dependent compose fields in step when the user edits one field. The edited field is first
 * merged into the list. A check on its field id then decides which companion fields change their
 * visibility, mandatory flag, error or value. Income and income source make each other required,
 * industry and job category show their free-text "others" field, and the other-income checkbox
 * switches two fields at once. Every path returns one RefreshComposeField, so the reducer only has
 * to swap in the new list.
 */
package com.welvotix.sequispro.android.newlead.work

import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldSingleCheckBoxViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldUtil
import io.reactivex.rxjava3.functions.Function

class ContentChangedFunction(
        private val viewModel: NewLeadWorkViewModelImpl
): Function<NewLeadWorkIntent, NewLeadWorkResult> {

    override fun apply(intent: NewLeadWorkIntent): NewLeadWorkResult {
        // Precondition: only OnComposeFieldContentChanged intents reach this function; any other
        // type fails this cast.
        intent as NewLeadWorkIntent.OnComposeFieldContentChanged
        val oldList = intent.listComposeFieldViewParam
        val changedComposeField = intent.composeFieldViewParam
        // All later lookups read newList rather than oldList, so each rule sees the edited value
        // together with the rest of the form.
        val newList = ComposeFieldUtil.replaceAll(oldList, changedComposeField)
        viewModel.run {
            // The is check guards the branch and also smart-casts the field so selectedMasterParam
            // can be read. A field with this id but another type falls through to the plain
            // refresh at the end.
            return if (changedComposeField.fieldId == incomeFieldId && changedComposeField is ComposeFieldChooseSearchViewParam) {
                //incomeSource field becomes required once an income is selected
                val incomeSourceField = newList.firstOrNull { it.fieldId == incomeSourceFieldId }
                // If the income source field is absent or has another type, only the edited field
                // changes.
                if (incomeSourceField is ComposeFieldChooseSearchViewParam) {
                    // Example: choosing any income sets isMandatory to true on income source, and
                    // clearing the income selection to null makes it optional again. Its selection
                    // and error are left as they are.
                    val afterReplace = ComposeFieldUtil.replaceAll(
                            listComposeFieldViewParam = newList,
                            composeFieldViewParam = incomeSourceField.copy(
                                    isMandatory = changedComposeField.selectedMasterParam != null
                            )
                    )
                    NewLeadWorkResult.RefreshComposeField(listComposeField = afterReplace)
                }
                else {
                    NewLeadWorkResult.RefreshComposeField(listComposeField = newList)
                }
            }
            else if (changedComposeField.fieldId == industryFieldId && changedComposeField is ComposeFieldChooseSearchViewParam) {
                val otherIndustryField = newList.firstOrNull { it.fieldId == otherIndustryFieldId }
                if (otherIndustryField is ComposeFieldInputViewParam) {
                    // Visibility and the mandatory flag use the same test: only the code
                    // "ind_others" shows and requires the free-text field. Its content and error
                    // are wiped on every industry change, even when "ind_others" is picked again,
                    // so text from an earlier choice is never kept.
                    val afterReplace = ComposeFieldUtil.replaceAll(
                            listComposeFieldViewParam = newList,
                            composeFieldViewParam = otherIndustryField.copy(
                                    isVisible = changedComposeField.selectedMasterParam?.customCode == "ind_others",
                                    isMandatory = changedComposeField.selectedMasterParam?.customCode == "ind_others",
                                    error = "",
                                    content = null
                            )
                    )
                    NewLeadWorkResult.RefreshComposeField(listComposeField = afterReplace)
                }
                else {
                    NewLeadWorkResult.RefreshComposeField(listComposeField = newList)
                }
            }
            else if (changedComposeField.fieldId == jobCategoryFieldId && changedComposeField is ComposeFieldChooseSearchViewParam) {
                val otherJobCategoryField = newList.firstOrNull { it.fieldId == otherJobCategoryFieldId }
                if (otherJobCategoryField is ComposeFieldInputViewParam) {
                    // Same rule as for industry, keyed on the job code "occ_others"; content and
                    // error are wiped on every change.
                    val afterReplace = ComposeFieldUtil.replaceAll(
                            listComposeFieldViewParam = newList,
                            composeFieldViewParam = otherJobCategoryField.copy(
                                    isVisible = changedComposeField.selectedMasterParam?.customCode == "occ_others",
                                    isMandatory = changedComposeField.selectedMasterParam?.customCode == "occ_others",
                                    error = "",
                                    content = null
                            )
                    )
                    NewLeadWorkResult.RefreshComposeField(listComposeField = afterReplace)
                }
                else {
                    NewLeadWorkResult.RefreshComposeField(listComposeField = newList)
                }
            }
            else if (changedComposeField.fieldId == incomeSourceFieldId && changedComposeField is ComposeFieldChooseSearchViewParam) {
                val incomeField = newList.firstOrNull { it.fieldId == incomeFieldId }
                if (incomeField is ComposeFieldChooseSearchViewParam) {
                    // Mirror of the income rule: selecting an income source makes income required,
                    // and clearing it lifts that requirement.
                    val afterReplace = ComposeFieldUtil.replaceAll(
                            listComposeFieldViewParam = newList,
                            composeFieldViewParam = incomeField.copy(
                                    isMandatory = changedComposeField.selectedMasterParam != null
                            )
                    )
                    NewLeadWorkResult.RefreshComposeField(listComposeField = afterReplace)
                }
                else {
                    NewLeadWorkResult.RefreshComposeField(listComposeField = newList)
                }
            }
            else if (changedComposeField.fieldId == otherIncomeCheckFieldId && changedComposeField is ComposeFieldSingleCheckBoxViewParam) {
                // The checkbox drives two fields: the free-text amount field and the pick list of
                // other income types.
                val otherContentField = newList.firstOrNull { it.fieldId == otherIncomeFieldId }
                val otherCodeField = newList.firstOrNull { it.fieldId == otherIncomeSelectFieldId }
                // When the box is checked, both fields appear as required and start empty. When it
                // is unchecked, they are hidden, optional and also emptied, so ClickSaveFunction
                // later reads null from them.
                val afterReplaceOne = if (otherContentField is ComposeFieldInputViewParam) {
                    ComposeFieldUtil.replaceAll(
                            listComposeFieldViewParam = newList,
                            composeFieldViewParam = otherContentField.copy(
                                    isMandatory = changedComposeField.isSelected,
                                    isVisible = changedComposeField.isSelected,
                                    error = "",
                                    content = null
                            )
                    )
                }
                else {
                    newList
                }
                // Built on afterReplaceOne rather than newList so the first field's change is
                // kept. If either field is missing or has another type, its step is skipped.
                val afterReplaceTwo = if (otherCodeField is ComposeFieldChooseSearchViewParam) {
                    ComposeFieldUtil.replaceAll(
                            listComposeFieldViewParam = afterReplaceOne,
                            composeFieldViewParam = otherCodeField.copy(
                                    isMandatory = changedComposeField.isSelected,
                                    isVisible = changedComposeField.isSelected,
                                    error = "",
                                    selectedMasterParam = null
                            )
                    )
                }
                else {
                    afterReplaceOne
                }
                NewLeadWorkResult.RefreshComposeField(listComposeField = afterReplaceTwo)
            }
            else {
                // Any other field id only needs the merged list, with no dependent updates.
                NewLeadWorkResult.RefreshComposeField(listComposeField = newList)
            }
        }
    }

}
