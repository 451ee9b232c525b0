/*
 * Holds a single-select field over a fixed, in-memory option list, with the chosen option and a
 * validation error. The secondary constructor starts the field visible and enabled, with no
 * selection and an empty error. copy() runs the verifier on the selection and the mandatory flag
 * and stores the message as error.
 */
package com.welvotix.sequispro.android.ruby.core.field


data class FieldSingleSelect(
    override val fieldId: Int,
    override val isVisible: Boolean,
    val isEnable: Boolean,
    val isMandatory: Boolean,
    override val error: String,

    val header: String?,
    val verifier: ((FieldOption?, Boolean) -> String)?,
    val selectedFieldOption: FieldOption?,
    val listFieldOption: List<FieldOption>,
) : Field(fieldId) {
    /**
     * isMandatory defaults to false here, so the verifier is told the field is optional unless the
     * caller sets it.
     */
    constructor(
        fieldId: Int,
        isMandatory: Boolean = false,
        header: String?,
        verifier: ((FieldOption?, Boolean) -> String)?,
        listFieldOption: List<FieldOption?>
    ) : this(
        fieldId,
        true,
        true,
        isMandatory,
        "",

        header,
        verifier,
        null,
        listFieldOption as List<FieldOption>
    )

    override val labelRes: Int get() = fieldId
    override val isEnabled: Boolean get() = isVisible
    override val text: String get() = error

    // Runs the verifier and returns a copy holding its error message (empty when valid).
    override fun copy(): Field = copy(
        error = verifier?.invoke(selectedFieldOption, isMandatory) ?: ""
    )
}
