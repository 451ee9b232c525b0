/*
 * Holds composable item lambdas for lazy lists. Each lambda is built once and stored in a
 * @JvmField, so every caller reuses the same instance instead of creating a new one on each
 * composition.
 */
package com.welvotix.sequispro.android.sqbox

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.widget.LoadingIndicator

internal object ComposableSingletons {

    internal object ListSQBoxKt {
        /**
         * Fills the row width and keeps 8dp of padding on every side of the indicator.
         */
        @JvmField val loadingItemLambda: @Composable LazyItemScope.() -> Unit = {
            LoadingIndicator(modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
            )
        }
    }

    internal object SQBoxListViewKt {
        /**
         * Sets only a width, so the spacer has zero height and adds space along a horizontal axis
         * only. It matches itemSpacerLambda at 24dp, while smallSpacerLambda is 4dp.
         */
        @JvmField val headerSpacerLambda: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.width(24.dp))
        }
        @JvmField val smallSpacerLambda: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.width(4.dp))
        }
        @JvmField val itemSpacerLambda: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.width(24.dp))
        }
    }

}
