/*
 * Holds an immutable text-input form field: content, limits, keyboard and line settings, and a
 * verifier that produces the error text. The secondary constructor builds a fresh, visible,
 * mandatory field with no content. Each call to copy() then re-runs the verifier against the
 * current content, so the error always reflects the latest state.
 */
package com.welvotix.sequispro.android.ruby.core.field

import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

data class FieldInput(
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
    val unit: String?,
    val visualTransformation: VisualTransformation,
    val keyboardType: KeyboardType,
    val allowedRegex: String,
    val minLines: Int,
    val maxLines: Int
) : Field(fieldId) {
    /**
     * This constructor cannot set isVisible, isMandatory, error, content or visualTransformation.
     * They are fixed to true, true, "", null and VisualTransformation.None. maxLength defaults to
     * Int.MAX_VALUE, minLines and maxLines to 1, and keyboardType to KeyboardType.Text.
     */
    constructor(
        fieldId: Int,
        isEnable: Boolean = true,

        header: String?,
        hint: String? = null,
        maxLength: Int = Int.MAX_VALUE,
        verifier: ((content: String?, isMandatory: Boolean) -> String)?,
        unit: String? = null,

        keyboardType: KeyboardType = KeyboardType.Text,
        allowedRegex: String = "",
        minLines: Int = 1,
        maxLines: Int = 1
    ) : this(
        fieldId = fieldId,
        isVisible = true,
        isEnable = isEnable,
        isMandatory = true,
        header = header,
        error = "",
        content = null,
        hint = hint,
        maxLength = maxLength,
        verifier = verifier,
        unit = unit,
        visualTransformation = VisualTransformation.None,
        keyboardType = keyboardType,
        allowedRegex = allowedRegex,
        minLines = minLines,
        maxLines = maxLines
    )

    // Re-runs the verifier and keeps its message as the new error.
    override fun copy(): Field {
        // On a field made by the secondary constructor, content is still null, so the first
        // verifier call receives null with isMandatory true.
        return copy(error = verifier?.invoke(content, isMandatory) ?: "")
    }

}
