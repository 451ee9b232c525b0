package com.welvotix.sequispro.android.lead

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welvotix.sequispro.android.lead.profilDetail.ProfilDetailType
import com.welvotix.sequispro.android.lead.ubahDetail.ProfilEditDetailType

// Sets each tab's title from the detail type at the same position; kind selects the list's element type.
internal class ProfilDetailBinder(
    private val kind: Int,
    private val items: List<*>,
) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * position indexes items directly, so items needs at least as many entries as the mediator has
     * tabs, or this throws IndexOutOfBoundsException.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            // Kind 0 expects ProfilDetailType elements and any other kind ProfilEditDetailType. A
            // mismatched list throws ClassCastException.
            0 -> tab.setText((items[position] as ProfilDetailType).title.uppercase())
            else -> tab.setText((items[position] as ProfilEditDetailType).title.uppercase())
        }
    }
}
