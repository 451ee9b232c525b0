/*
 * Three fixed composable lambdas supply LazyColumn item content: a 36 dp gap, a full-width
 * illustration and a 24 dp gap. Each is created once with the object and reused on every
 * composition.
 */
package com.welvotix.sequispro.android.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** Static singleton lambdas for items within {@code LazyColumn { ... } } blocks. */
object ComposableSingletonsFinishTransactionViewKt {

  val spacer36Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(36.dp))
  }

  /**
   * Uses the same layout and content description as the failed-payment image item, and differs
   * only in which drawable it paints.
   */
  val paymentImageItem: @Composable LazyItemScope.() -> Unit = {
    // 2131231003: drawable resource id of the finished transaction illustration
    Image(
      painter = painterResource(id = 2131231003),
      contentDescription = "image payment",
      modifier = Modifier.fillMaxWidth(1.0f),
    )
  }

  val spacer24Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
  }

}
