/*
 * Drives the fund source picker. The selection is found by comparing customCode with
 * incomeSourceCode, and a choice is dispatched as UpdateIncomeSource with that item's customCode.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.widget.GenericLeadListener
import com.welvotix.sequispro.android.lead.widget.LeadGenericData

class SumberDanaListener(
    private val items: List<MasterParam>,
    private val state: EditDetailState,
    private val options: List<LeadGenericData>,
    private val fragment: EditPekerjaanFragment
) : GenericLeadListener {

    /**
     * Uses the index on items, so options must be in the same order as items.
     */
    override fun onSelect(index: Int) {
        fragment.viewModel.dispatch(
            DetailEditIntent.UpdateIncomeSource(items[index].customCode)
        )
    }

    /**
     * Produces -1 when nothing matches; reads the state given at construction.
     */
    override fun getSelectedIndex(): Int {
        return items.indexOfFirst { p0: MasterParam ->
            p0.customCode == state.leadDetail.incomeSourceCode
        }
    }

    override fun getItems(): List<LeadGenericData> = options

    override fun getTitle(): String = fragment.requireContext().getString(2132018181)
}
