package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welvotix.sequispro.android.theme.SequisProColor

/**
 * A spinner centred in the space the modifier gives it.
 */
@Composable
fun LoadingIndicator(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = SequisProColor.Teal)
    }
}
