/*
 * Holds the display, input and validation settings of one text input field, and recomputes the
 * field's error message from its current content.
 */
package com.welvotix.sequispro.android.core.entity.composefield

import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

data class ComposeFieldInputViewParam(
    override val fieldId: Int,
    override val isVisible: Boolean = true,
    override val isEnable: Boolean = true,
    override val isMandatory: Boolean = false,
    override val error: String = "",
    val header: String? = null,
    val content: String? = null,
    val hint: String? = null,
    val maxLength: Int = Int.MAX_VALUE,
    val verifier: ((input: String?, mandatory: Boolean) -> String)? = null,
    val unit : String? = null,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val allowedRegex: String = "",
    val minLines : Int = 1,
    val maxLines : Int = 1
    ) : ComposeFieldViewParam(fieldId){

    override fun withVerify(): ComposeFieldViewParam {
        // Returns a new copy whose error is the verifier's message for content and isMandatory.
        // With no verifier, the error is set to empty, which clears any earlier message.
        return copy(error = verifier?.invoke(content, isMandatory) ?: "")
    }

}
