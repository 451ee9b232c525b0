/*
 * Draws a bottom-arranged, horizontally centred block of a 320 by 320 dp illustration followed by
 * a centred label whose text is looked up from the given string resource id.
 */
package com.welvotix.sequispro.android.salesActivity.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * stringName must be a string resource id, because it is passed straight to stringResource while
 * composing.
 */
@Composable
fun renderGeneralError(stringName: Int, modifier: Modifier){
    // Arrangement.Bottom only shows when the caller's modifier makes the column taller than its
    // content; the children then sit at the bottom.
    Column(modifier = modifier then Modifier, verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(24.dp))
        Image(
            modifier = Modifier.width(320.dp).height(320.dp),
            painter = painterResource(id = R.drawable.bg_empty_filter),
            contentDescription = "empty image"
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The LabelMedium style is copied with centred alignment, so multi-line messages centre
        // under the image.
        Text(
            text = stringResource(id = stringName),
            modifier = Modifier,
            style = SequisProText.LabelMedium.copy(
                textAlign = TextAlign.Center,
            )
        )
    }
}
