/*
 * Composes one list row by calling activity.RenderItem for the captured item, with i0.l_2.a passed
 * through c_2.b at 1.0f.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem

class ItemContent(private val activity: EsubNewAssetListActivity, private val item: EsubNewAssetListItem) :
    (androidx.compose.foundation.lazy.a_2, W.q, Int) -> Unit {
    override fun invoke(itemScope: androidx.compose.foundation.lazy.a_2, composer: W.q, bitFlags: Int) {
        // Skips only with bit 16 set, bit 1 clear and composer.M() true: 16 gives 16 and 0x11 =
        // 16, while 17 gives 17.
        if ((bitFlags and 0x11) == 16 && composer.M()) {
            composer.b0()
            return
        }
        activity.RenderItem(
            androidx.compose.foundation.layout.c_2.b(i0.l_2.a, 1.0f),
            item,
            composer,
            6
        )
    }
}
