/*
 * Form-field state for choosing a MasterParam, holding a list-supplying function with its argument
 * and an optional verifier that turns the selection and mandatory flag into error text.
 */
package com.welvotix.sequispro.android.core.entity.composefield

import com.welvotix.sequispro.android.core.entity.MasterParam

data class ComposeFieldAdvanceChooseSearchViewParam(
    override val fieldId: Int,
    override val isVisible: Boolean = true,
    override val isEnable: Boolean = true,
    override val isMandatory: Boolean = false,
    override val error: String = "",
    val header: String? = null,
    val hint: String? = null,
    val verifier: ((MasterParam?, Boolean) -> String)? = null,
    var selectedMasterParam: MasterParam? = null,
    val showSearch: Boolean = false,
    val showRemove: Boolean = false,
    val getListMasterParam: (Any?) -> List<MasterParam>,
    val parameterGetListMasterParam: Any? = null
) : ComposeFieldViewParam(fieldId) {
    // Re-runs the verifier on the current selection; no verifier means no error.
    override fun withVerify(): ComposeFieldViewParam {
        // copy keeps all other fields, including the mutable selection, so callers must use the
        // returned instance to see the new error.
        return copy(error = verifier?.invoke(selectedMasterParam, isMandatory).orEmpty())
    }
}
