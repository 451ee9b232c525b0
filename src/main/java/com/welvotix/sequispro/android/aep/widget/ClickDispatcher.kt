/*
 * Turns one View.OnClickListener into many click behaviours: an integer code chosen at
 * construction picks the branch, and the stored target is cast to whatever that branch expects.
 * Most branches read the clicked view's tag as item data, update the owning adapter's selection
 * state, and then report the choice to the adapter's callback. Selection is updated either by
 * rebuilding and resubmitting the current list or by changing fields and calling
 * notifyDataSetChanged. Other branches close dialogs, clear or toggle a form field held by a view
 * holder, or forward to a plain lambda. Each code must be paired with a matching target and view
 * tag, because the unchecked casts only fail when the click happens.
 */
package com.welvotix.sequispro.android.aep.widget

import android.view.View
import ca.Logger2
import com.welvotix.sequispro.android.calculator.CalculatorEkonomiFragment
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.OptionDisableable
import com.welvotix.sequispro.android.core.util.MasterParamUtil
import com.welvotix.sequispro.android.core.widget.adapter.ChoiceAdapter
import com.welvotix.sequispro.android.core.widget.adapter.ChooseOptionAdapter
import com.welvotix.sequispro.android.core.widget.adapter.FieldRoleOptionMultipleSelectAdapter
import com.welvotix.sequispro.android.core.widget.adapter.FieldRoleOptionSingleSelectAdapter
import com.welvotix.sequispro.android.core.widget.adapter.FieldSelectMultipleAdapter
import com.welvotix.sequispro.android.core.widget.adapter.FieldSelectSingleAdapter
import com.welvotix.sequispro.android.core.widget.adapter.LocationMultipleAdapter
import com.welvotix.sequispro.android.core.widget.adapter.MultipleSelectTextAdapter
import com.welvotix.sequispro.android.core.widget.adapter.OptionDisableableAdapter
import com.welvotix.sequispro.android.core.widget.adapter.SingleSelectTextAdapter
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDialog
import com.welvotix.sequispro.android.core.widget.dialog.FormFullBottomSheetDisableableDialog
import com.welvotix.sequispro.android.core.widget.dialog.InputDialog
import com.welvotix.sequispro.android.core.widget.form.FormTextSearch
import com.welvotix.sequispro.android.core.widget.form.FormViewParam
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldChooseSearch
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldLocation
import com.welvotix.sequispro.android.core.widget.viewholder.ViewHolderFieldSingleCheckbox
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexViewParam
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressViewParam
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankViewParam
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactViewParam
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyViewParam
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.esuberrorlist.EsubErrorListAdapter
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionViewParam
import g9.requireNavController

// Shared click listener; [type] selects which handler runs for [target].
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both target and type are read-only, so a listener always runs the same branch; any code
        // outside 0 to 28 falls through to the error-list adapter's item handler.
        when (type){
            // Code 0 runs a no-argument lambda and ignores the clicked view.
            0 -> (target as () -> Unit).invoke()
            1 -> {
                val fragment = target as CalculatorEkonomiFragment
                // The Boolean returned by o() decides the outcome: when it is false, the hosting
                // activity is finished instead.
                val isBackNavigated = fragment.requireNavController().o()
                if(!isBackNavigated) {
                    fragment.requireActivity().finish()
                }
            }
            // Codes 2 and 3 both hand the clicked view to a one-argument lambda.
            2 -> (target as (View) -> Unit).invoke(view)
            3 -> (target as (View) -> Unit).invoke(view)
            4 -> {
                // The view's tag must hold the locale name as a String. The selection is stored
                // before the callback runs, and the rows are redrawn last.
                val localeName = view.tag as String
                val adapter = target as ChoiceAdapter
                adapter.selectedLocaleName = localeName
                adapter.callback.onSelect(localeName)
                adapter.notifyDataSetChanged()
            }
            5 -> {
                val param = view.tag as ChooseOptionViewParam
                val optionName = param.optionName
                val adapter = target as ChooseOptionAdapter
                adapter.selectedOptionName = optionName
                // Here the redraw comes before the callback, the reverse of code 4, so the
                // callback runs with the adapter already marked.
                adapter.notifyDataSetChanged()
                adapter.callback.onSelect(param)
            }
            6 -> {
                val data = view.tag as FieldRoleOptionMultipleSelectAdapter.ItemData
                val adapter = target as FieldRoleOptionMultipleSelectAdapter
                // A new list is built in which only the item matching both role and master param
                // has its isSelected flipped; every other item object is reused. For example,
                // clicking a selected item with role A and param X unselects just that entry.
                val list = adapter.currentList.map { item ->
                    if (item.role == data.role && MasterParamUtil.isSame(item.masterParam, data.masterParam)) {
                        FieldRoleOptionMultipleSelectAdapter.ItemData(item.role, item.masterParam, !item.isSelected)
                    } else {
                        item
                    }
                }
                adapter.submitList(list)
                // The callback receives only the clicked role and param, not the new selected
                // state.
                adapter.callback.onSelect(data.role, data.masterParam)
            }
            7 -> {
                val data = view.tag as FieldRoleOptionSingleSelectAdapter.ItemData
                val adapter = target as FieldRoleOptionSingleSelectAdapter
                // Every item is rebuilt, and isSelected is true only where the param matches the
                // clicked one; role is not compared. For example, with items X, Y and Z, clicking
                // Y gives false, true, false.
                val list = adapter.currentList.map { item ->
                    FieldRoleOptionSingleSelectAdapter.ItemData(
                        item.role,
                        item.masterParam,
                        MasterParamUtil.isSame(item.masterParam, data.masterParam)
                    )
                }
                adapter.submitList(list)
                adapter.callback.onSelect(data.role, data.masterParam)
            }
            8 -> {
                val data = view.tag as FieldSelectMultipleAdapter.ItemData
                val adapter = target as FieldSelectMultipleAdapter
                // The matching item's isSelected is flipped and isEnabled is copied unchanged;
                // isEnabled is not consulted here.
                val list = adapter.currentList.map { item ->
                    if (MasterParamUtil.isSame(item.masterParam, data.masterParam)) {
                        FieldSelectMultipleAdapter.ItemData(item.masterParam, item.isEnabled, !item.isSelected)
                    } else {
                        item
                    }
                }
                adapter.submitList(list)
                // The callback receives all selected params from the new list in list order, or an
                // empty list when none remain selected.
                val selectedMasterParams = list.filter { it.isSelected }.map { it.masterParam }
                adapter.callback.onSelect(selectedMasterParams)
            }
            9 -> {
                val data = view.tag as FieldSelectSingleAdapter.ItemData
                val adapter = target as FieldSelectSingleAdapter
                // This branch keeps the single-selection rule of code 7, but matches on master
                // param alone and carries isEnabled through.
                val list = adapter.currentList.map { item ->
                    FieldSelectSingleAdapter.ItemData(
                        item.masterParam,
                        item.isEnabled,
                        MasterParamUtil.isSame(item.masterParam, data.masterParam)
                    )
                }
                adapter.submitList(list)
                adapter.callback.onSelect(data.masterParam)
            }
            10 -> {
                val callback = (target as LocationMultipleAdapter).callback
                val data = view.tag as LocationMultipleAdapter.ItemData
                // The branch only forwards the removal request; any list change is left to the
                // callback.
                callback.onRemove(data)
            }
            11 -> {
                val adapter = target as MultipleSelectTextAdapter
                // Clicks are ignored while the adapter is disabled.
                if (adapter.isEnabled) {
                    val param = view.tag as MasterParam
                    val selectedList = adapter.selectedList
                    // Membership is toggled in the adapter's own selected list, and the callback
                    // receives that same list object. For example, [X, Y] becomes [Y] when X is
                    // clicked, and becomes [Y, Z] when Z is then clicked.
                    val index = selectedList.indexOfFirst { MasterParamUtil.isSame(it as MasterParam, param) }
                    if (index == -1) {
                        selectedList.add(param)
                    } else {
                        selectedList.removeAt(index)
                    }
                    adapter.callback.onSelect(selectedList)
                    adapter.notifyDataSetChanged()
                }
            }
            12 -> {
                // A tag of any other type is dropped. Options whose disableReason is non-empty are
                // also ignored, so a disabled option can never become selected.
                if (view.tag is OptionDisableable) {
                    val option = view.tag as OptionDisableable
                    if (option.disableReason.isEmpty()) {
                        val adapter = target as OptionDisableableAdapter
                        // The items are copied with isSelected true only for the clicked option's
                        // param, which leaves at most that one param marked.
                        val list = adapter.currentList.map { item ->
                            item.copy(isSelected = MasterParamUtil.isSame(option.masterParam, item.masterParam))
                        }
                        adapter.submitList(list)
                        adapter.callback.onSelect(option)
                    }
                }
            }
            13 -> {
                val adapter = target as SingleSelectTextAdapter
                // When the adapter is enabled, clicking the current choice sets it again; there is
                // no deselect.
                if (adapter.isEnabled) {
                    val param = view.tag as MasterParam
                    adapter.selected = param
                    adapter.callback.onSelect(param)
                    adapter.notifyDataSetChanged()
                }
            }
            // Codes 14 to 17 only close the given dialog.
            14 -> (target as ConfirmDialog).dismiss()
            15 -> (target as FormFullBottomSheetDialog).dismiss()
            16 -> (target as FormFullBottomSheetDisableableDialog).dismiss()
            17 -> (target as InputDialog).dismiss()
            18 -> {
                val holder = target as ViewHolderFieldAdvanceChooseSearch
                val field = holder.field
                // The field is cleared only when it exists, has a selection and is marked
                // clearable. It is then rebound so the view shows the empty state, and the
                // callback gets the field id with null content.
                if (field != null && field.selected != null && field.isClearable) {
                    field.selected = null
                    holder.bind(field)
                    holder.callback?.onContentChange(field.fieldId, null)
                }
            }
            19 -> {
                // This branch uses the same clear rule as code 18 for the plain choose-search
                // holder.
                val holder = target as ViewHolderFieldChooseSearch
                val field = holder.field
                if (field != null && field.selected != null && field.isClearable) {
                    field.selected = null
                    holder.bind(field)
                    holder.callback?.onContentChange(field.fieldId, null)
                }
            }
            20 -> {
                // This branch uses the same clear rule as code 18 for the location holder.
                val holder = target as ViewHolderFieldLocation
                val field = holder.field
                if (field != null && field.selected != null && field.isClearable) {
                    field.selected = null
                    holder.bind(field)
                    holder.callback?.onContentChange(field.fieldId, null)
                }
            }
            21 -> {
                val holder = target as ViewHolderFieldSingleCheckbox
                val field = holder.field
                if (field != null) {
                    // The checked state is toggled. value becomes the formatter's text for the new
                    // state, or an empty string when there is no formatter or it yields null.
                    val isSelected = !field.isSelected
                    field.isSelected = isSelected
                    field.value = field.formatter?.invoke(isSelected) ?: ""
                    val fieldId = field.fieldId
                    Logger2.debug("ViewHolderFieldSingleCheckbox onClickListener fieldId=$fieldId finalIsSelected=$isSelected")
                    holder.bind(field)
                    // The callback sends null content, the same as the clear branches; the new
                    // state is already stored on the field.
                    holder.callback?.onContentChange(fieldId, null)
                }
            }
            22 -> {
                if (view.tag is FormViewParam) {
                    val param: FormViewParam = (target as View).tag as FormTextSearch
                    param.callback?.onClick(param, null)
                }
            }
            23 -> {
                // Code 23 forwards the tagged index item without checking the tag's type first.
                val callback = (target as EFLKIndexAdapter).callback
                val param = view.tag as EFLKIndexViewParam
                callback.onClickItem(param)
            }
            24 -> {
                // Codes 24 to 28 check the tag's type before casting, so clicks on views without
                // the matching param are dropped silently.
                if (view.tag is EFLKAddressViewParam) {
                    val callback = (target as EFLKAddressAdapter).callback
                    val param = view.tag as EFLKAddressViewParam
                    callback.onClickMenu(param)
                }
            }
            25 -> {
                if (view.tag is EFLKBankViewParam) {
                    val callback = (target as EFLKBankAdapter).callback
                    val param = view.tag as EFLKBankViewParam
                    callback.onClickMenu(param)
                }
            }
            26 -> {
                if (view.tag is EFLKContactViewParam) {
                    val callback = (target as EFLKContactAdapter).callback
                    val param = view.tag as EFLKContactViewParam
                    callback.onClickMenu(param)
                }
            }
            27 -> {
                if (view.tag is EFLKFamilyViewParam) {
                    val callback = (target as EFLKFamilyAdapter).callback
                    val param = view.tag as EFLKFamilyViewParam
                    callback.onClickMenu(param)
                }
            }
            28 -> {
                // This is the last EFLK menu branch. It hands the identity item to its adapter
                // callback the same way as codes 24 to 27.
                if (view.tag is EFLKIdentityViewParam) {
                    val callback = (target as EFLKIdentityAdapter).callback
                    val param = view.tag as EFLKIdentityViewParam
                    callback.onClickMenu(param)
                }
            }
            else -> EsubErrorListAdapter.ViewHolder.onItemClick(target as EsubErrorListAdapter, view)
        }
    }
}
