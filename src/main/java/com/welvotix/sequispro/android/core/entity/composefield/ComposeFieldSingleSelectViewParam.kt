/*
 * Holds the state of one single-select form field: its options, the chosen option and an error
 * message. The constructor may pick the option on its own, and withVerify returns an error-checked
 * copy.
 */
package com.welvotix.sequispro.android.core.entity.composefield

import com.welvotix.sequispro.android.core.entity.MasterParam

data class ComposeFieldSingleSelectViewParam(
    override val fieldId: Int,
    override val isVisible: Boolean = true,
    override val isEnable: Boolean = true,
    override val isMandatory: Boolean = false,
    override val error: String = "",
    val header: String? = null,
    val verifier: ((MasterParam?, Boolean) -> String)? = null,
    var selectedMasterParam: MasterParam? = null,
    val listMasterParam: List<MasterParam> = emptyList(),
    val autoSelect: Boolean = false,
) : ComposeFieldViewParam(fieldId) {

    init {
        // Preselect the only option when auto-select is on
        if (autoSelect && isEnable && selectedMasterParam == null && listMasterParam.size == 1) {
            selectedMasterParam = listMasterParam[0]
        }
    }

    /**
     * A null verifier gives an empty error, which clears any earlier one. copy runs init again,
     * which changes nothing once an option is chosen.
     */
    override fun withVerify(): ComposeFieldViewParam = copy(error = verifier?.invoke(selectedMasterParam, isMandatory).orEmpty())
}
