/*
 * Supplies the ViewPager2 pages of the detail editor: positions 0 to 3 map to fixed edit
 * fragments, and any other position gets an empty Fragment.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class EditDetailFragmentAdapter(parent: Fragment, private val items: List<Any>) : FragmentStateAdapter(parent) {

    override fun createFragment(position: Int): Fragment {

        return when (position) {

            0 -> EditRingkasanFragment()
            1 -> EditDataDiriFragment()
            2 -> EditAlamatFragment()
            3 -> EditPekerjaanFragment()
            else -> Fragment()

        }
    }

    override fun getItemCount(): Int {
        // The page count follows items, not the four fixed pages.
        return items.size
    }
}
