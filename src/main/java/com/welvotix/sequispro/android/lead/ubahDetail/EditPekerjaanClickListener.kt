/*
 * Shows a GenericLeadListFragment picker on click and pairs it with one of five selection
 * listeners, chosen by the index fixed at construction. Each listener gets the same items, the
 * same options, the same EditDetailState instance and the owning EditPekerjaanFragment.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import android.view.View
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.widget.GenericLeadListFragment
import com.welvotix.sequispro.android.lead.widget.LeadGenericData

class EditPekerjaanClickListener(
    private val fragment: EditPekerjaanFragment,
    private val items: List<MasterParam>,
    private val state: EditDetailState,
    private val options: List<LeadGenericData>,
    private val index: Int,
): View.OnClickListener {


    override fun onClick(p0: View?) {
        // Index 0 maps to KategoriPekerjaanListener, 1 to SumberDanaListener, 2 to
        // PenghasilanPerTahunListener and 3 to PenghasilanLainPertahunListener. Any other value,
        // such as 4 or -1, falls to KategoriIndustriListener.
        when (index) {
            0 -> {
                // A fresh picker fragment is created on every click and shown through
                // parentFragmentManager, which needs the fragment to be attached; the clicked view
                // p0 is not read.
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    fragment.parentFragmentManager, KategoriPekerjaanListener(
                        items, state, options, fragment
                    )
                )
            }
            1 -> {
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    fragment.parentFragmentManager, SumberDanaListener(
                        items, state, options, fragment
                    )
                )
            }
            2 -> {
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    fragment.parentFragmentManager, PenghasilanPerTahunListener(
                        items, state, options, fragment
                    )
                )
            }
            3 -> {
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    fragment.parentFragmentManager, PenghasilanLainPertahunListener(
                        items, state, options, fragment
                    )
                )
            }
            else -> {
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    fragment.parentFragmentManager, KategoriIndustriListener(
                        items, state, options, fragment
                    )
                )
            }
        }
    }
}
