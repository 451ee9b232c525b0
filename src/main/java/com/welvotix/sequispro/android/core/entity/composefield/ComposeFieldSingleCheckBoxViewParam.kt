package com.welvotix.sequispro.android.core.entity.composefield

/**
 * A UI component representing a SingleCheckBox, used to group a content, check/un-check, verification etc.
 *
 * @property fieldId Unique identifier of the field
 * @property content Description/Term and Condition that is attached to the check box
 * @property isSelected Indicates if check box is checked or not
 * @property verifier Optional verifier returning an error message for the checked state
 */
data class ComposeFieldSingleCheckBoxViewParam(override val fieldId: Int,
                                               override val isVisible: Boolean = true,
                                               override val isEnable: Boolean = true,
                                               override val isMandatory: Boolean = false,
                                               override val error: String = "",
                                               val content: String = "",
                                               var isSelected: Boolean = false,
                                               val verifier: ((T: Boolean) -> String?)? = null
                                               ) : ComposeFieldViewParam(fieldId) {

    override fun withVerify(): ComposeFieldViewParam {
        // Only the checked state reaches the verifier, not isMandatory, so any rule requiring a
        // tick must live in the verifier. No verifier or a null result clears the error.
        val newError: String = verifier?.invoke(isSelected).orEmpty()
        // Returns a copy with only the error replaced; this instance is left unchanged.
        return copy(error = newError)
    }
}
