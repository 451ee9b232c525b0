/*
 * Shows the premium-due screen by choosing one body from PremiumDueState and placing it in a
 * single slot that spans the parent. The checks run in a fixed order: a non-blank error wins, then
 * an empty list that is not loading, then loading, then the list.
 */
package com.welvotix.sequispro.android.premiumDue

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.widget.ComposeEmpty
import com.welvotix.sequispro.android.theme.widget.ComposeErrorRetry

@Composable
fun PremiumDueProgress(modifier: Modifier) {
    // The composition loads from a raw resource and stays null until it is ready.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.payment_loading))
    // With default arguments, progress runs once from 0 to 1.
    val progress by animateLottieCompositionAsState(composition)
    LottieAnimation(composition, progress, modifier = modifier)
}

@Composable
fun PremiumDueView(modifier: Modifier, state: PremiumDueState, onRetryClick: () -> Unit, nextClicked: () -> Unit) {
    ConstraintLayout(modifier = modifier) {
        val content = createRef()
        // The single child fills the parent between all four edges.
        val modifierContent = Modifier.constrainAs(content) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // Only the height is stretched; the width keeps the default sizing.
            height = Dimension.fillToConstraints
        }

        if (state.error.isNotBlank()) {
            ComposeErrorRetry(modifierContent) { onRetryClick() }
        } else if (state.premiumDue.isEmpty() && !state.isLoading) {
            ComposeEmpty(modifierContent, description = stringResource(2132017668))
        } else if (state.isLoading) {
            Box(modifier = modifierContent, contentAlignment = Alignment.Center) {
                PremiumDueProgress(modifier = Modifier)
            }
        } else {
            ListPremiumDueView(
                modifier = modifierContent.padding(start = 24.dp, end = 24.dp),
                premiumDueState = state,
                nextClicked = nextClicked
            )
        }
    }
}
