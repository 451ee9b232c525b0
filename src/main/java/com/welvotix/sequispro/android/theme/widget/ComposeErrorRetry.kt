package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * Retry button: a ConstraintLayout holding the error text and the retry icon.
 */
@Composable
fun ComposeErrorRetry(
    modifier: Modifier,
    onClickRetry: () -> Unit,
) {
    Button(
        onClick = onClickRetry,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = SequisProColor.Teal),
    ) {
        ConstraintLayout {
            val (textRef, iconRef) = createRefs()
            // Pins the error text to the top, start and bottom of the parent.
            Text(
                text = stringResource(R.string.txt_atn_common_error),
                modifier = Modifier.constrainAs(textRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
                color = Color.White,
                style = SequisProText.LabelMedium,
            )
            // Places the retry icon after the error text, pinned to the parent's top, end and
            // bottom. The 8dp margin is the gap between the error text and the icon.
            Icon(
                painter = painterResource(R.drawable.ic_retry),
                contentDescription = null,
                modifier = Modifier.constrainAs(iconRef) {
                    top.linkTo(parent.top)
                    start.linkTo(textRef.end, 8.dp)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
                tint = Color.White,
            )
        }
    }
}

/**
 * The retry button centred in the space the modifier gives it; a click calls onRetry.
 */
@Composable
fun showErrorWithRetry(
    modifier: Modifier,
    onRetry: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        ComposeErrorRetry(modifier = Modifier, onClickRetry = onRetry)
    }
}
