/*
 * Draws the empty state for a search: a fixed 120dp search icon set 80dp below the top, with a
 * centered label under it. The caller chooses the label through a string resource id and controls
 * size and placement through the modifier.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
 * The text argument must be a string resource id. It is resolved with stringResource during
 * composition, so an id that is not a string fails at that point.
 */
@Composable
fun EmptySearchView(
    modifier: Modifier,
    @StringRes text: Int,
) {
    // Arrangement.Top pins the content to the top, however tall the modifier makes the column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(80.dp))
        // The icon is decorative. A null contentDescription keeps accessibility services from
        // announcing it.
        Image(
            painter = painterResource(id = R.drawable.ic_search_xl),
            contentDescription = null,
            modifier = Modifier
                .width(120.dp)
                .height(120.dp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The column only centers the text block. TextAlign.Center also centers each wrapped line,
        // and the 24dp padding keeps those lines off the edges.
        Text(
            text = stringResource(text),
            modifier = Modifier
                .padding(horizontal = 24.dp),
            style = SequisProText.LabelMedium.copy(textAlign = TextAlign.Center)
        )
    }
}
