package com.welvotix.sequispro.android.newmain.newsales

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun IconLabelItem(
  modifier: Modifier,
  iconRes: Int,
  labelRes: Int,
  onClick: () -> Unit
) {
  Box(
    modifier = modifier
      .clickable(onClick = onClick)
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .align(Alignment.Center),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Box(
        modifier = Modifier
          .size(56.dp)
          .border(width = 1.dp, color = SequisProColor.Divider, shape = CircleShape)
      ) {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it with the
        // content colour.
        Icon(
          painter = painterResource(iconRes),
          contentDescription = null,
          modifier = Modifier.size(32.dp).align(Alignment.Center),
          tint = Color.Unspecified
        )
      }
      Spacer(modifier = Modifier.height(4.dp))
      // minLines and maxLines are both 2, so every item has the same height whether its label
      // wraps or not.
      Text(
        text = stringResource(labelRes),
        color = SequisProColor.Charcoal,
        style = SequisProText.LabelMedium,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        minLines = 2,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp)
      )
    }
  }
}
