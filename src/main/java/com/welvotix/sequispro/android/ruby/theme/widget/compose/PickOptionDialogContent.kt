/*
 * Fills the given scope with items.c() rows. Each row is rendered by a content block that receives
 * the paging items, the current selection and both callbacks, so choosing and dismissing are
 * handled inside each row.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import R8.q
import com.welvotix.sequispro.android.ruby.core.field.FieldOption
import z3.K_2

class PickOptionDialogContent(
    @JvmField val pagingItems: A3.d_2,
    @JvmField val selectedOption: FieldOption?,
    @JvmField val onOptionSelected: e9.c_2,
    @JvmField val onDismiss: e9.a_2,
) : e9.c_2 {

    override fun invoke(o: Any?): Any? {
        val scope = o as D.i_2
        val items = pagingItems
        // The count is read on each invoke, so the number of rows follows the paging items as they
        // stand at that moment.
        val count = items.c()
        val itemContent = `ComposePickOptionDialogKt$ComposePickOptionDialog$2$1$2$2$6$1$1`(
            items,
            selectedOption,
            onOptionSelected,
            onDismiss
        )
        D.i_2.p(scope, count, null, e0.a_2(1366222263, itemContent, true), 6)
        // Extra trailing item while more options are still loading
        if (items.d().c is K_2) {
            D.i_2.n(scope, `ComposableSingletons$ComposePickOptionDialogKt`.a)
        }
        return q.a
    }
}
