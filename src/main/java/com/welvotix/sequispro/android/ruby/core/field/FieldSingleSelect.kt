package com.welvotix.sequispro.android.ruby.core.field

import e9.e

/**
 * Single-choice field whose options are all listed up front.
 */
data class FieldSingleSelect(
    override val fieldId: Int,
    override val isVisible: Boolean,
    override val isEnable: Boolean,
    override val isMandatory: Boolean,
    override val error: String,

    val header: String?,
    val verifier: e?,
    val selectedFieldOption: FieldOption?,
    val listFieldOption: List<FieldOption>,
) : Field(fieldId) {
    /**
     * Always visible and enabled, starting with no selection.
     */
    constructor(
        fieldId: Int,
        isMandatory: Boolean = false,
        header: String?,
        verifier: e?,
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
        error = verifier?.invoke(selectedFieldOption, isMandatory) as String? ?: ""
    )
}
