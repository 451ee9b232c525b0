package com.welvotix.sequispro.android.ruby.core.field

import e9.e
import e9.g

/**
 * Form field for picking one option, with its own validation state and an optional search or
 * remove control.
 */
data class FieldPick(
    override val fieldId: Int,
    override val isVisible: Boolean,
    override val isEnable: Boolean,
    override val isMandatory: Boolean,
    override val error: String,

    val header: String?,
    val hint: String?,
    val verifier: e?,
    val selectedFieldOption: FieldOption?,
    val showSearch: Boolean,
    val showRemove: Boolean,
    val getListFieldOption: g
) : Field(fieldId) {
    /**
     * Always visible and mandatory, with no error and no remove control.
     */
    constructor(
        fieldId: Int,
        isEnable: Boolean = true,
        header: String?,
        hint: String? = null,
        verifier: e?,
        selectedFieldOption: FieldOption? = null,
        showSearch: Boolean,
        getListFieldOption: g
    ) : this(
        fieldId,
        true,
        isEnable,
        true,
        "",

        header,
        hint,
        verifier,
        selectedFieldOption,
        showSearch,
        false,
        getListFieldOption
    )

    override val labelRes: Int get() = fieldId
    /**
     * isEnabled returns isVisible, while isEnable is kept as a separate flag.
     */
    override val isEnabled: Boolean get() = isVisible
    override val text: String get() = error

    // Runs the verifier and returns a copy holding its error message (empty when valid).
    override fun copy(): Field = copy(error = verifier?.invoke(selectedFieldOption, isMandatory) as String? ?: "")
}
