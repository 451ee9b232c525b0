package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * Empty list placeholder: an image above a centred description.
 */
@Composable
fun ComposeEmpty(
    modifier: Modifier = Modifier,
    image: Int = R.drawable.ic_no_report,
    description: String = stringResource(R.string.empty_message),
) {
    showEmptyState(modifier = modifier, icon = image, text = description)
}

/**
 * Empty state: an icon, an optional bold title and an optional message, centred in a column.
 */
@Composable
fun showEmptyState(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_no_report,
    title: String? = null,
    text: String? = null,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(120.dp),
        )
        if (title != null) {
            Text(
                text = title,
                color = SequisProColor.Charcoal,
                style = SequisProText.LabelMedium,
                textAlign = TextAlign.Center,
            )
        }
        if (text != null) {
            Text(
                text = text,
                color = SequisProColor.Gray,
                style = SequisProText.BodySmall,
                textAlign = TextAlign.Center,
            )
        }
    }
}
