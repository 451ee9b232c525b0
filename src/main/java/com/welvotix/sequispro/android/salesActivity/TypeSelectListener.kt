package com.welvotix.sequispro.android.salesActivity

import e9.c_2
import app.delay.E_2
import u9.e_2

/**
 * Every selection builds a fresh ClickedTypeBlock with the same fragment, state and types.
 */
class TypeSelectListener(
    private val scope: e_2,
    private val fragment: TypeFragment,
    private val state: SalesActivityState,
    private val types: ArrayList<*>
):c_2<String, Any>{

    // launches the click handling in the scope with the default context and start mode
    override operator fun invoke(type: String): Any
    = E_2.w(scope, null, null, ClickedTypeBlock(fragment, state,type,types, null), 3)

}
