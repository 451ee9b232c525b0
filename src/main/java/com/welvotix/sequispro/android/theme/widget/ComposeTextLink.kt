/*
 * Shows text in which each space- or newline-separated word containing a web address is underlined
 * in blue and tagged, and passes the tapped word to clickLink.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.util.PatternsCompat
import com.welvotix.sequispro.android.theme.SequisProColor

@Composable
fun TextLink(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    clickLink: (String) -> Unit,
) {
    val color = SequisProColor.Blue
    // Only spaces and newlines split words, so punctuation attached to an address stays part of
    // the underlined word.
    val optimumSplittableCharacters = arrayOf(" ", "\n")
    // Keeps only the words that match the link pattern.
    val words = text.split(*optimumSplittableCharacters).filter { PatternsCompat.WEB_URL.matcher(it).find() }

    val annotated = buildAnnotatedString {
        append(text)

        var lastNestedIndex = 0
        // Words come in text order, so searching from the end of the previous match always finds
        // one; if the same address appears twice, the second search starts past the first and
        // marks the later occurrence.
        words.forEach { word ->
            val startIndex = kotlin.run {
                text.indexOf(word, startIndex = lastNestedIndex)
            }
            addStyle(
                style = SpanStyle(color = color, textDecoration = TextDecoration.Underline),
                start = startIndex,
                end = startIndex +word.length,
            )
            addStringAnnotation(
                tag = "link",
                annotation = word,
                start = startIndex,
                end = startIndex + word.length,
            )
            lastNestedIndex = startIndex + word.length
        }
    }


    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style,
        onClick = { offset ->
        annotated.getStringAnnotations("link", offset, offset).firstOrNull()?.item?.apply {
            clickLink(this)
        }
    })
}
