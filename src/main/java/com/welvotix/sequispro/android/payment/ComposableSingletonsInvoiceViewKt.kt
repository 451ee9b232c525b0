/*
 * Two fixed spacer lambdas, 16 dp and 24 dp tall, supply LazyColumn item content. Each is created
 * once with the object and reused on every composition.
 */
package com.welvotix.sequispro.android.payment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Static singleton lambdas for items within {@code LazyColumn { ... } } blocks. */
object ComposableSingletonsInvoiceViewKt {

  val spacer16Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
  }

  val spacer24Item: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
  }

}
