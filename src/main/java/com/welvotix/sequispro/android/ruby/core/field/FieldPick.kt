/*
 * Holds the state of a pick field whose options are loaded page by page through a suspend callback
 * that takes page, size and keyword, together with the current selection and its validation error.
 * Validation only happens when copy() is called. It passes the selection and the mandatory flag to
 * the verifier and stores the returned message as error, which text then exposes.
 */
package com.welvotix.sequispro.android.ruby.core.field

import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickOptionGetListResult

data class FieldPick(
    override val fieldId: Int,
    override val isVisible: Boolean,
    val isEnable: Boolean,
    val isMandatory: Boolean,
    override val error: String,

    val header: String?,
    val hint: String?,
    val verifier: ((FieldOption?, Boolean) -> String)?,
    val selectedFieldOption: FieldOption?,
    val showSearch: Boolean,
    val showRemove: Boolean,
    val getListFieldOption: suspend (page: Int, size: Int, keyword: Any?) -> ComposePickOptionGetListResult
) : Field(fieldId) {
    /**
     * This constructor passes true for isVisible and isMandatory and false for showRemove, so
     * every field built this way is visible, mandatory and has no remove option. isEnable defaults
     * to true.
     */
    constructor(
        fieldId: Int,
        isEnable: Boolean = true,
        header: String?,
        hint: String? = null,
        verifier: ((FieldOption?, Boolean) -> String)?,
        selectedFieldOption: FieldOption? = null,
        showSearch: Boolean,
        getListFieldOption: suspend (page: Int, size: Int, keyword: Any?) -> ComposePickOptionGetListResult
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
    override val isEnabled: Boolean get() = isVisible
    override val text: String get() = error

    // Runs the verifier and returns a copy holding its error message (empty when valid).
    override fun copy(): Field = copy(error = verifier?.invoke(selectedFieldOption, isMandatory) ?: "")
}
