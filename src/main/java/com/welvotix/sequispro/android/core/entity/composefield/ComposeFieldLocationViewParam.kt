/*
 * Holds the settings of one location picker field, including the selected SimpleLocation and its
 * filter values, and recomputes the field's error from that selection.
 */
package com.welvotix.sequispro.android.core.entity.composefield

import com.welvotix.sequispro.android.core.entity.SimpleLocation

data class ComposeFieldLocationViewParam(
    override val fieldId: Int,
    override val isVisible: Boolean = true,
    override val isEnable: Boolean = true,
    override val isMandatory: Boolean = false,
    override val error: String = "",
    val header: String? = null,
    val selectedSimpleLocation: SimpleLocation? = null,
    val hint: String? = null,
    val verifier: ((selectedSimpleLocation: SimpleLocation?, mandatory: Boolean) -> String)? = null,
    val statusAdm: String = "",
    val filterBy: String = "",
    val filterValue: String = "",
    val showRemove: Boolean = false
) : ComposeFieldViewParam(fieldId){
    /**
     * Returns a copy whose error comes from the verifier, applied to the selected location and
     * isMandatory. With no verifier, the error is emptied.
     */
    override fun withVerify(): ComposeFieldViewParam = copy(
        error = verifier?.invoke(selectedSimpleLocation, isMandatory) ?: ""
    )
}
