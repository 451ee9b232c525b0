/*
 * Draws a toolbar row that switches between a title view and a search field based on showSearch,
 * and it holds no state of its own. When showSearch is true, it shows a back button, a centered
 * title and subtitle, and a search icon. When it is false, it shows a SearchField and a cancel
 * label. Every user action goes through onTextChange with the text and the next value for
 * showSearch, so the caller must store that flag and pass it back in for the switch to take
 * effect.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.SearchField

@Composable
fun TitleToolbarSearch(modifier: Modifier, onClickBack: () -> Unit, title: String?, subtitle: String?, showSearch: Boolean, onTextChange: (String, Boolean) -> Unit) {
    // heightIn sets only a 64dp minimum, so a larger font can make the row taller.
    Row(modifier.heightIn(min = 64.dp), verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(8.dp))
        if (showSearch) {
            IconButton(onClick = onClickBack, modifier = Modifier.size(48.dp)) {
                Icon(painterResource(R.drawable.icon_back), null)
            }
            // Weight 1f gives the column all the width left after the fixed spacers, button and
            // action box, so long titles are cut to one line with an ellipsis.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                if (title != null) Text(text = title, modifier = Modifier.fillMaxWidth(), color = SequisProColor.Charcoal, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1, style = SequisProText.SubheadingLarge)
                if (subtitle != null) Text(text = subtitle, modifier = Modifier.fillMaxWidth(), color = SequisProColor.Gray, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1, style = SequisProText.LabelSmall)
            }
        } else {
            Spacer(Modifier.width(16.dp))
            // Each keystroke reports the typed text with false, which is the value that keeps the
            // search field shown.
            SearchField(Modifier.weight(1f), null, onValueChange = { onTextChange(it, false) })
        }
        Box(Modifier.size(56.dp), contentAlignment = Alignment.Center) {
            // Both actions switch between the title view and the search field
            if (showSearch) {
                // Here !showSearch is always false, so tapping reports an empty query and asks for
                // the search field; the cancel label below sends true with an empty query, which
                // restores the title view.
                Icon(
                    painterResource(R.drawable.icon_search),
                    null,
                    Modifier.size(24.dp).clickable { onTextChange("", !showSearch) }
                )
            } else {
                Text(
                    text = stringResource(R.string.cancel),
                    modifier = Modifier.clickable { onTextChange("", !showSearch) },
                    color = SequisProColor.Teal,
                    textAlign = TextAlign.End,
                    style = SequisProText.LabelMedium
                )
            }
        }
        Spacer(Modifier.width(20.dp))
    }
}
