/*
 * Holds an immutable password form field whose isShowingPassword flag is stored apart from the
 * content. The short constructor creates a new, hidden, mandatory field, and copy() revalidates
 * the current content.
 */
package com.welvotix.sequispro.android.ruby.core.field

data class FieldInputPassword(
    override val fieldId: Int,
    override val isVisible: Boolean,
    val isEnable: Boolean,
    val isMandatory: Boolean,
    override val error: String,
    val header: String?,
    val content: String?,
    val hint: String?,
    val maxLength: Int,
    val verifier: ((content: String?, isMandatory: Boolean) -> String)?,
    val isShowingPassword: Boolean
) : Field(fieldId) {
    /**
     * Only fieldId, header, hint and verifier are given here. The field starts visible, enabled
     * and mandatory, with null content, an empty error, maxLength Int.MAX_VALUE and the password
     * hidden.
     */
    constructor(
        fieldId: Int,
        header: String?,
        hint: String?,
        verifier: ((content: String?, isMandatory: Boolean) -> String)?
    ) : this(
        fieldId = fieldId,
        isVisible = true,
        isEnable = true,
        isMandatory = true,
        error = "",
        header = header,
        content = null,
        hint = hint,
        maxLength = Int.MAX_VALUE,
        verifier = verifier,
        isShowingPassword = false
    )

    // Re-runs the verifier and keeps its message as the new error.
    override fun copy(): Field {
        // isShowingPassword and content carry over unchanged; only error is replaced.
        return copy(error = verifier?.invoke(content, isMandatory) ?: "")
    }
}
