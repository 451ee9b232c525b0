package com.welvotix.sequispro.android.lead.ubahDetail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class EditDetailFragmentAdapter(parent: Fragment, private val items: List<Any>) : FragmentStateAdapter(parent) {

    override fun createFragment(position: Int): Fragment {

        // Position 0 is the summary tab; the other three tabs are not built yet (README), so they and any other
        // position get a blank Fragment.
        return when (position) {

            0 -> EditRingkasanFragment()
            else -> Fragment()

        }
    }

    /**
     * The page count comes only from items size, so entries past index 3 show blank pages.
     */
    override fun getItemCount(): Int {
        return items.size
    }
}
