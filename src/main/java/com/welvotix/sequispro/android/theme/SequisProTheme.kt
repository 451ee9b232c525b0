package com.welvotix.sequispro.android.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Wraps content in MaterialTheme with the brand teal as the primary colour, keeping every
 * other colour from the enclosing theme.
 */
@Composable
fun SequisProTheme(content: @Composable () -> Unit) {
    // Colours come from the enclosing theme, so a nested SequisProTheme keeps the
    // outer non-primary colours.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(primary = SequisProColor.Teal),
        content = content,
    )
}
