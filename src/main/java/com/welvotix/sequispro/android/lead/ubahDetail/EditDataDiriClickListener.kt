package com.welvotix.sequispro.android.lead.ubahDetail

import android.view.View
import com.welvotix.sequispro.android.lead.widget.GenericLeadListFragment

/**
 * One listener type serves several pickers. index decides which selection listener the shared
 * GenericLeadListFragment receives, and items, state, options and fragment are passed to it
 * unchanged.
 */
class EditDataDiriClickListener(
    private val fragment: EditDataDiriFragment,
    private val items: ArrayList<String>,
    private val state: EditDetailState,
    private val options: ArrayList<String>,
    private val index: Int
): View.OnClickListener {


    override fun onClick(p0: View?) {
        // Only 0 and 1 are matched explicitly, so any other index, including negatives, opens the
        // Warganegara picker.
        when (index) {
            0 -> {
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    fragment.parentFragmentManager, ReligionSelectListener(
                        items, state, options, fragment
                    )
                )
            }
            1 -> {
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    fragment.parentFragmentManager, MartialStatusSelectListener(
                        items, state, options, fragment
                    )
                )
            } else -> {
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    fragment.parentFragmentManager, WarganegaraSelectListener(
                        items, state, options, fragment
                    )
                )
            }
        }
    }
}
