package com.welvotix.sequispro.android.theme.widget

import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor

/**
 * A "+" action button; expanded shows its text beside the icon (collapsed while a list scrolls).
 */
@Composable
fun showFloatingActionButton(
    modifier: Modifier,
    expanded: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    ExtendedFloatingActionButton(
        text = { Text(text) },
        icon = { Icon(painterResource(R.drawable.ic_plus), contentDescription = null) },
        onClick = onClick,
        modifier = modifier,
        expanded = expanded,
        containerColor = SequisProColor.Teal,
        contentColor = Color.White,
    )
}
