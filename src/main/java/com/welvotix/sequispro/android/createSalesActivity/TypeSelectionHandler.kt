/*
 * Casts each value to String, which fails for anything else, and passes it to E_2.w with the
 * navigator inside a TypeFragmentClicked.
 */
package com.welvotix.sequispro.android.createSalesActivity

import app.delay.E_2

internal class TypeSelectionHandler(
    private val navigator: u9.e_2,
    private val fragment: TypeFragment
) : Function1<Any, Any> {
    override fun invoke(it1: Any): Any =
        E_2.w(navigator, null, null, TypeFragmentClicked(fragment, it1 as String, null), 3)
}
