/*
 * Looks up, locates and rewrites form fields held as FieldViewParam lists, using an integer id
 * matched against each field's viewType. Each lookup returns the first match in list order.
 * indexOfFieldById supplies the position for revalidateFields and the update methods. Those
 * methods build a changed copy of the field and write it back into the caller's ArrayList at that
 * position, so the caller's list is modified in place. withError makes the error-carrying copy for
 * every field type that can take a new error.
 */
package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.core.widget.field.FieldAdvanceChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiline
import com.welvotix.sequispro.android.core.widget.field.FieldInputMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldLocation
import com.welvotix.sequispro.android.core.widget.field.FieldLocationMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldSelectMultiple
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingleDisableableFull
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

/**
 * Stateless helpers: every method works only on the list passed in.
 */
object FieldUtil {
    /**
     * Linear scan in list order; with duplicate viewTypes only the earliest is returned, and an
     * empty list gives null.
     */
    fun findFieldById(fieldId: Int, list: List<FieldViewParam>): FieldViewParam? {
        for (field in list) {
            if (field.viewType == fieldId) return field
        }
        return null
    }

    /**
     * Same match rule as findFieldById, but returns the position, or -1 when absent; callers that
     * index with it must handle -1.
     */
    fun indexOfFieldById(fieldId: Int, list: List<FieldViewParam>): Int {
        for ((index, field) in list.withIndex()) {
            if (field.viewType == fieldId) return index
        }
        return -1
    }

    /**
     * The inner return exits the whole function on the first hit, while return@forEach only moves
     * on to the next list. For example, with lists [[a(1)], [b(2)]] and id 2, the first list
     * yields null and is skipped, then b is returned.
     */
    fun findFieldInNestedLists(fieldId: Int, listOfList: List<List<FieldViewParam>>): FieldViewParam? {
        listOfList.forEach { list ->
            return list.firstOrNull { it.viewType == fieldId } ?: return@forEach
        }
        // Reached only when no list holds the id, including when the outer list is empty.
        return null
    }

    /**
     * For each id, a field that already shows an error gets value2 as its new error text. Fields
     * with an empty error, and ids not in the list, are left unchanged.
     */
    fun revalidateFields(listFieldId: List<Int>, listFieldInput: ArrayList<FieldViewParam>) {
        listFieldId.forEach { fieldId ->
            val fieldPosition = indexOfFieldById(fieldId, listFieldInput)

            if(fieldPosition >= 0){
                val field = listFieldInput[fieldPosition]

                // Only fields already in an error state are touched, so a field the user has not
                // yet been shown an error on stays quiet.
                if(field.error.isNotEmpty()){
                    val newError = field.value2

                    // Skips the copy when nothing would change.
                    if(field.error != newError){
                        listFieldInput[fieldPosition] = withError(param = field, error = newError)
                    }
                }
            }
        }
    }

    /**
     * Returns a new object of the same concrete type with only error replaced, and leaves the
     * input unchanged. A per-type branch is needed because copy belongs to each concrete type, not
     * to FieldViewParam.
     */
    fun withError(param: FieldViewParam, error: String): FieldViewParam {
        return when (param) {
            is FieldInput -> param.copy(error = error)
            is FieldSelectSingle -> param.copy(error = error)
            is FieldInputMultiline -> param.copy(error = error)
            is FieldDate -> param.copy(error = error)
            is FieldSelectMultiple -> param.copy(error = error)
            is FieldLocation -> param.copy(error = error)
            is FieldLocationMultiple -> param.copy(error = error)
            is FieldSelectSingleDisableableFull -> param.copy(error = error)
            is FieldPhoneNumber -> param.copy(error = error)
            is FieldInputMask -> param.copy(error = error)
            is FieldChooseSearch->param.copy(error = error)
            is FieldSingleCheckbox -> param.copy(error = error)

            is FieldRoleSelectSingle -> param.copy(error = error)
            is FieldRoleSelectMultiple -> param.copy(error = error)
            is FieldInputMultiple -> param.copy(error = error)

            is FieldAdvanceChooseSearch->param.copy(error = error)

            else -> {
                // Any FieldViewParam subtype not listed above ends here, so adding a field type
                // means adding a branch.
                throw Exception("invalid fieldviewparam")
            }
        }
    }

    /**
     * Sets enabled and clears error and the typed content. The id must be present and the
     * field must be a FieldInputMask. An index of -1 throws IndexOutOfBoundsException, and another
     * type throws ClassCastException.
     */
    fun updateInputMask(fieldId: Int, newEnabledState: Boolean, lastListFieldView: ArrayList<FieldViewParam>, hasAnyContentChange: Boolean){
        lastListFieldView[FieldUtil.indexOfFieldById(fieldId, lastListFieldView)] = (lastListFieldView[FieldUtil.indexOfFieldById(fieldId, lastListFieldView)] as FieldInputMask).copy(error = "", content = "", isEnable = newEnabledState)
    }

    /**
     * Same effect as updateInputMask but for FieldInput: error and content are emptied and
     * isEnable is set. A missing id gives index -1 and an IndexOutOfBoundsException. A field of
     * another type throws ClassCastException.
     */
    fun updateInput(fieldId: Int, newEnabledState: Boolean, lastListFieldView: ArrayList<FieldViewParam>, hasAnyContentChange: Boolean) {
        lastListFieldView[FieldUtil.indexOfFieldById(fieldId, lastListFieldView)] = (lastListFieldView[FieldUtil.indexOfFieldById(fieldId, lastListFieldView)] as FieldInput).copy(error = "", content = "", isEnable = newEnabledState)
    }

    /**
     * Unlike updateInput and updateInputMask, the selection is left as is; only error is cleared.
     */
    fun updateAdvanceChooseSearch(fieldId: Int, newEnabledState: Boolean, lastListFieldView: ArrayList<FieldViewParam>, hasAnyContentChange: Boolean) {
        lastListFieldView[FieldUtil.indexOfFieldById(fieldId, lastListFieldView)] = (lastListFieldView[FieldUtil.indexOfFieldById(fieldId, lastListFieldView)] as FieldAdvanceChooseSearch).copy(error = "", isEnable = newEnabledState)
    }
}
