/*
 * Four fixed composable lambdas supply LazyColumn item content: a 36 dp gap, a full-width
 * illustration, a 24 dp gap and a centred message line. Each is an object property, so it is
 * created once with the object and the same instance is reused on every composition.
 */
package com.welvotix.sequispro.android.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/** Static singleton lambdas for items within {@code LazyColumn { ... } } blocks. */
object ComposableSingletonsFailedPaymentVIewKt {

  /**
   * Draws nothing and reads nothing from LazyItemScope; only its height matters.
   */
  val spacer36Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(36.dp))
  }

  /**
   * Scales the drawable to the full item width, and contentDescription gives screen readers a
   * fixed English label that is not a string resource.
   */
  val paymentImageItem: @Composable LazyItemScope.() -> Unit = {
    // 2131231125: drawable resource id of the failed payment illustration
    Image(
      painter = painterResource(id = 2131231125),
      contentDescription = "image payment",
      modifier = Modifier.fillMaxWidth(1.0f),
    )
  }

  val spacer24Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
  }

  /**
   * Centres the localized text across the full width, and copy replaces only the colour of the
   * BodySmall style while keeping its other attributes.
   */
  val titleItem: @Composable LazyItemScope.() -> Unit = {
    // 2132018609: string resource id of the message shown under the image
    Text(
      text = stringResource(id = 2132018609),
      modifier = Modifier.fillMaxWidth(1.0f),
      textAlign = TextAlign.Center,
      style = SequisProText.BodySmall.copy(color = SequisProColor.Charcoal),
    )
  }

}
