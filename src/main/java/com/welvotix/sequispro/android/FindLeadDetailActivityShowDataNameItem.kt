/*
 * Renders the header item of the lead detail list. The lead's name and the benefits text are
 * centred at the top. Below them is a centred row with an optional gender icon and a caption
 * joining a localized salutation and an age with " - ". Only ShowData feeds this item. It has no
 * activity and no click handling.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * Unlike the other ShowData items, this one needs no activity, because nothing in it is clickable.
 */
class FindLeadDetailActivityShowDataNameItem(
    private val showData: FindLeadDetailState.DataState.ShowData
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name spans the full width and is centred, so long names wrap around the middle.
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = showData.leadRequestDetail.name,
                textAlign = TextAlign.Center,
                style = SequisProText.HeadingMedium
            )

            // The benefits text sits directly under the name in blue, with no spacer between them.
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = showData.benefits,
                color = SequisProColor.Blue,
                textAlign = TextAlign.Center,
                style = SequisProText.LabelMedium
            )

            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This spacer and the matching trailing one split the leftover row width equally,
                // which centres the icon and caption as a group.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )

                // Only the exact lowercase values "ibu" and "bapak" draw an icon and its 4dp gap.
                // Any other value, including a different letter case, draws neither, and the
                // caption is still centred.
                when (showData.leadRequestDetail.salutation) {
                    "ibu", "bapak" -> {
                        Icon(
                            modifier = Modifier
                                .size(14.dp),
                            painter = painterResource(
                                if (showData.leadRequestDetail.salutation == "ibu") {
                                    R.drawable.ic__female
                                }
                                else {
                                    R.drawable.ic__male
                                }
                            ),
                            contentDescription = null,
                            tint = SequisProColor.Gray
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                }

                // Uses the same two values as the icon branch, so the icon and the salutation text
                // always appear together. Other values give null, which is dropped when the
                // caption is built.
                val salutation = when (showData.leadRequestDetail.salutation) {
                    "ibu" -> stringResource(R.string.wd_ibu)
                    "bapak" -> stringResource(R.string.wd_bapak)
                    else -> null
                }

                // An age of zero or less counts as unknown and gives null, so the caption never
                // shows a zero or negative age. A positive age is passed into the x_tahun format
                // string.
                val age = if (showData.leadRequestDetail.age > 0) {
                    stringResource(
                        R.string.x_tahun,
                        showData.leadRequestDetail.age
                    )
                }
                else {
                    null
                }

                // listOfNotNull drops missing parts before joining. Salutation "ibu" with age 35
                // gives the wd_ibu text, then " - ", then x_tahun formatted with 35. "bapak" with
                // age 0 gives only the wd_bapak text. An unknown salutation with age 0 gives an
                // empty caption.
                Text(
                    text = listOfNotNull(
                        salutation,
                        age
                    ).joinToString(" - "),
                    color = SequisProColor.Gray,
                    style = SequisProText.LabelSmall
                )

                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
            }
        }
    }
}
