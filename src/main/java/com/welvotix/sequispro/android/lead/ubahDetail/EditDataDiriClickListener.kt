/*
 * Opens a GenericLeadListFragment picker when a view is clicked. The index fixed at construction
 * chooses which selection listener, built as an inner class of EditDataDiriFragment, receives the
 * items, state and options.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import android.view.View
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.widget.GenericLeadListFragment
import com.welvotix.sequispro.android.lead.widget.LeadGenericData

class EditDataDiriClickListener(
    private val fragment: EditDataDiriFragment,
    private val items: List<MasterParam>,
    private val state: EditDetailState,
    private val options: List<LeadGenericData>,
    private val index: Int
): View.OnClickListener {


    override fun onClick(p0: View?) {
        // index 0 picks ReligionSelectListener and 1 picks MartialStatusSelectListener. Any other
        // value, such as 2 or -1, falls to WarganegaraSelectListener.
        when (index) {
            0 -> {
                // Each click makes a new picker on the fragment's parentFragmentManager, so the
                // fragment must still be attached; p0 is not read.
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    fragment.parentFragmentManager, fragment.ReligionSelectListener(
                        items, state, options
                    )
                )
            }
            1 -> {
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    fragment.parentFragmentManager, fragment.MartialStatusSelectListener(
                        items, state, options
                    )
                )
            } else -> {
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    fragment.parentFragmentManager, fragment.WarganegaraSelectListener(
                        items, state, options
                    )
                )
            }
        }
    }
}
