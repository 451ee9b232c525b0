/*
 * Shows the input with a "/" inserted after its third character, so "123456" displays as "123/456"
 * while the stored text stays unchanged. filter builds that display string and pairs it with an
 * offset mapping that moves the cursor across the slash.
 */
package com.welvotix.sequispro.android.core.widget.field.visualtransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.welvotix.sequispro.android.aep.AepUtil.concatTwo

class RtRwTransformation : VisualTransformation {

    // Accounts for the "/" inserted after the third character
    private val rtrwOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            if (offset > 2) return offset + 1
            return offset
        }
        // In "123/456", transformed offset 5 maps back to 4, and offset 3, just before the slash,
        // stays 3.
        override fun transformedToOriginal(offset: Int): Int {
            if (offset > 3) return offset - 1
            return offset
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        var result = ""
        val str = text.text

        for (i in str.indices) {
            result += str[i]
            if (i == 2) {
                result = concatTwo(result, "/")
            }
        }

        return TransformedText(
            AnnotatedString(result),
            rtrwOffsetTranslator
        )
    }
}
