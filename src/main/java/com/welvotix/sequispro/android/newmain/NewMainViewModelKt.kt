/*
 * Draws one main-screen row: a white 24dp icon, a 16dp gap, then a text label that fills the
 * remaining width. Tapping anywhere in the row calls onClick.
 */
package com.welvotix.sequispro.android.newmain

import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * iconId and textId must be valid drawable and string resource ids, because both are resolved
 * during composition.
 */
@Composable
fun NewMainItem(modifier: Modifier, iconId: Int, textId: Int, onClick: () -> Unit) {
    // clickable sits on the caller's modifier, so the whole row area takes the tap.
    Row(
        modifier = modifier.clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services skip the icon, so only the label
        // describes the row.
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.width(16.dp))
        // fillMaxWidth takes whatever width remains after the icon and spacer, so long labels wrap
        // within that space.
        Text(
            text = stringResource(textId),
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Charcoal,
            style = SequisProText.LabelMedium
        )
    }
}
