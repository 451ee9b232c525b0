package com.welvotix.sequispro.android.lead.ubahDetail

import android.view.View
import com.welvotix.sequispro.android.lead.widget.GenericLeadListFragment
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.widget.LeadGenericData

/**
 * The constructor fills four untyped fields, and index records which form ran. onClick casts the
 * fields back to the constructor's types, so the assignment order must match those casts.
 */
class EditRingkasanClickListener: View.OnClickListener {

    // selects which action onClick runs, set by the constructor used
    private val index: Int
    private val any: Any
    private val another: Any
    private val next: Any
    private val last: Any

    constructor(
        other: EditDetailState,
        fragment: EditRingkasanFragment,
        ringkasan: List<MasterParam>,
        options: List<LeadGenericData>,
    ) {
        this.index = 0
        this.any = fragment
        this.another = ringkasan
        this.next = options
        this.last = other
    }


    override fun onClick(p0: View?) {
        when (index) {
            0 -> {
                val leadFragment = GenericLeadListFragment()
                leadFragment.showLead(
                    (any as EditRingkasanFragment).parentFragmentManager, PengeluaranTahunanListener(
                        (last as EditDetailState),
                        any as EditRingkasanFragment, another as List<MasterParam>, next as List<LeadGenericData>
                    )
                )
            }
        }
    }
}
