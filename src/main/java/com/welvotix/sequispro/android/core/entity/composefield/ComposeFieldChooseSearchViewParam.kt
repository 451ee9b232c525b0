/*
 * Holds the state of a field where the user picks one MasterParam from a list, with optional
 * search and remove controls. On construction, auto-fill can preselect the only option. Later,
 * withVerify runs the optional verifier on the current selection and returns a copy that carries
 * the resulting error text. Equality, hashing and the string form are written out by hand over
 * every constructor property, so any new property must be added to all three.
 */
package com.welvotix.sequispro.android.core.entity.composefield

import com.welvotix.sequispro.android.core.entity.MasterParam

data class ComposeFieldChooseSearchViewParam(
    override val fieldId: Int,
    override val isVisible: Boolean = true,
    override val isEnable: Boolean = true,
    override val isMandatory: Boolean = false,
    override val error: String = "",
    val header: String? = null,
    val hint: String? = null,
    val verifier: ((MasterParam?, Boolean) -> String)? = null,
    var selectedMasterParam: MasterParam? = null,
    val listMasterParam: List<MasterParam> = listOf(),
    val showSearch: Boolean = false,
    val showRemove: Boolean = false,
    val autoFill: Boolean = false,
) : ComposeFieldViewParam(
    fieldId = fieldId
) {

    /**
     * Auto-fill picks an option only when the field is enabled, nothing is selected yet and the
     * list holds exactly one entry. A list of [A] yields A, while an empty or two-item list leaves
     * the selection null. Because copy() re-runs this block, an existing selection is kept.
     */
    init {
        // Preselect the only available option when auto-fill is enabled
        if (autoFill) {
            if (isEnable) {
                if (selectedMasterParam == null) {
                    if (listMasterParam.size == 1) {
                        selectedMasterParam = listMasterParam[0]
                    }
                }
            }
        }
    }

    override fun withVerify(): ComposeFieldViewParam {
        // The verifier gets the selection and the mandatory flag and returns an error message.
        // With no verifier the error becomes empty, which clears any earlier message.
        val error = verifier?.invoke(selectedMasterParam, isMandatory) ?: ""
        return copy(error = error)
    }

    /**
     * Mixes each property in declaration order with the factor 31, and null properties add 0. It
     * reads the mutable selection, so the hash follows its current value.
     */
    override fun hashCode(): Int {
        var result = fieldId.hashCode()
        result = 31 * result + isVisible.hashCode()
        result = 31 * result + isEnable.hashCode()
        result = 31 * result + isMandatory.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + (verifier?.hashCode() ?: 0)
        result = 31 * result + (selectedMasterParam?.hashCode() ?: 0)
        result = 31 * result + listMasterParam.hashCode()
        result = 31 * result + showSearch.hashCode()
        result = 31 * result + showRemove.hashCode()
        result = 31 * result + autoFill.hashCode()
        return result
    }

    override fun toString(): String {
        return "ComposeFieldChooseSearchViewParam(fieldId=$fieldId, isVisible=$isVisible, isEnable=$isEnable, isMandatory=$isMandatory, error=$error, header=$header, hint=$hint, verifier=$verifier, selectedMasterParam=$selectedMasterParam, listMasterParam=$listMasterParam, showSearch=$showSearch, showRemove=$showRemove, autoFill=$autoFill)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposeFieldChooseSearchViewParam) return false
        if (this.fieldId != other.fieldId) return false
        if (this.isVisible != other.isVisible) return false
        if (this.isEnable != other.isEnable) return false
        if (this.isMandatory != other.isMandatory) return false
        if (this.error != other.error) return false
        if (this.header != other.header) return false
        if (this.hint != other.hint) return false
        if (this.verifier != other.verifier) return false
        if (this.selectedMasterParam != other.selectedMasterParam) return false
        if (this.listMasterParam != other.listMasterParam) return false
        if (this.showSearch != other.showSearch) return false
        if (this.showRemove != other.showRemove) return false
        if (this.autoFill != other.autoFill) return false
        return true
    }
}
