/*
 * Fills a lazy list with profile shimmer placeholders chosen by case. Case 0 adds three
 * ComposeShimmerProfileItem1 rows, case 1 adds two Item2 rows, and any other value adds two Item3
 * rows. The argument must be a LazyListScope or the cast throws.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.compose.foundation.lazy.LazyListScope
import p0.F_2

class ProfileShimmerLambda(
    private val state: F_2,
    private val case: Int
) : (Any) -> Unit {
    override fun invoke(listScope: Any) = when(case) {
        0 -> {
            listScope as LazyListScope
            repeat(3) { listScope.item { ComposeShimmerProfileItem1(state) } }
        }
        1 -> {
            listScope as LazyListScope
            repeat(2) { listScope.item { ComposeShimmerProfileItem2(state) } }
        }
        else -> {
            listScope as LazyListScope
            repeat(2) { listScope.item { ComposeShimmerProfileItem3(state) } }
        }
    }

}
