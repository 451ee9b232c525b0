/*
 * Passes items.size, a PolisDetailPdfKey and a PolisDetailPdfContent wrapped by a_2 to scope.o,
 * with the key and content built over the same list.
 */
package com.welvotix.sequispro.android.polisDetail

import D.LazyListScope
import e0.a_2

class PolisDetailPdfRow(
    val items: ArrayList<PolisDetailPdf>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.o(
            items.size,
			null,
			PolisDetailPdfKey(items),
            a_2(-1091073711, PolisDetailPdfContent(items), true)
        )
    }
}
