/*
 * A Compose lazy list item that shows the legend heading, with the same 10 dp gap above and below
 * so it sits evenly between neighbouring items.
 */
package com.welvotix.sequispro.android.customgraph.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * The text spans the full width but is inset 24 dp on each side and aligned to the start, in the
 * caption large style and charcoal colour. It comes from string resources, so it follows the
 * device locale.
 */
val TitleItemLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp))
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        text = stringResource(R.string.custom_graph_detail_title_legend),
        style = SequisProText.CaptionLarge,
        color = SequisProColor.Charcoal,
        textAlign = TextAlign.Start,
    )
    Spacer(modifier = Modifier.height(10.dp))
}
