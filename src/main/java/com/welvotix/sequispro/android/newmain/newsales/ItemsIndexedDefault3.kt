package com.welvotix.sequispro.android.newmain.newsales

import androidx.activity.result.ActivityResultLauncher
import W.m_2
import W.q
import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse
import kotlin.jvm.internal.Lambda

/**
 * Draws one e-submission card per index. It adds 24 before the first card, 10 between cards and 24
 * after the last.
 */
class ItemsIndexedDefault3(
    val items: List<GetEsubListResponse>,
    val activity: BaseActivity?,
    val model: NewSalesViewModel,
    val launcher: ActivityResultLauncher<Intent>,
    val state: NewSalesState
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, q, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: q,
        changed: Int,
    ) {
        // If a bit group in changed is unset, the composer fills it. For scope, true from
        // composer.h gives 4 and false gives 2. For index, composer.f gives 32 or 16.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.h(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(index)) 32 else 16)
        }
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((dirty and 0x93) == 146 && composer.M()) {
            composer.b0()
        } else {
            // items and the ShowData list read below must be the same list, or the gaps land on
            // the wrong cards.
            val esubItem = items.get(index)
            composer.h0(-1514108754)
            composer.h0(-1157225288)
            val modifier = i0.l_2.a
            if (index == 0) {
                C.e_2.a(composer, androidx.compose.foundation.layout.c_2.m(modifier, 24f))
            }
            composer.w()
            val esubCardWidth = androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.c_2.b, 200f)
            composer.h0(-1157204353)
            val activity = this.activity
            val changed2 = composer.j(activity) or composer.h(esubItem)
            val model = this.model
            val changed4 = changed2 or composer.h(model)
            val launcher = this.launcher
            val changed6 = changed4 or composer.j(launcher)
            var onClick = composer.X()
            // The handler is rebuilt when activity, esubItem, model or launcher changes, so each
            // card keeps the handler for its own item.
            if (changed6 || onClick === m_2.a) {
                onClick = EsubItemClickAction(activity, esubItem, model, launcher)
                composer.r0(onClick)
            }
            val onItemClick = onClick as () -> Unit
            composer.w()
            NewSalesEsubCard(esubCardWidth, esubItem, onItemClick, composer, 6)
            composer.h0(-1157095202)
            val state = this.state
            // Requires listEsub to be ShowData, or the cast throws. With one item, size - 1 is 0,
            // so no 10 gap is added and only the trailing 24 is.
            if (index < ((state.displayType as NewSalesState.DisplayType.DisplayAll).listEsub
                    as NewSalesState.DisplayType.DisplayAll.EsubListState.ShowData).listGetEsubListResponse.size - 1) {
                C.e_2.a(composer, androidx.compose.foundation.layout.c_2.m(modifier, 10f))
            }
            composer.w()
            composer.h0(-1157086273)
            if (index == ((state.displayType as NewSalesState.DisplayType.DisplayAll).listEsub
                    as NewSalesState.DisplayType.DisplayAll.EsubListState.ShowData).listGetEsubListResponse.size - 1) {
                C.e_2.a(composer, androidx.compose.foundation.layout.c_2.m(modifier, 24f))
            }
            composer.w()
            composer.w()
        }
    }
}
