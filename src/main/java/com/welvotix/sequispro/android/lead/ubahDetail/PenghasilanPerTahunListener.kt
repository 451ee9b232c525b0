/*
 * Supplies the yearly income picker. The entry whose customCode equals incomeCode shows as
 * selected, and a new pick is dispatched as UpdateAnnualIncome with that entry's customCode.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.widget.GenericLeadListener
import com.welvotix.sequispro.android.lead.widget.LeadGenericData

class PenghasilanPerTahunListener(
    private val items: List<MasterParam>,
    private val state: EditDetailState,
    private val options: List<LeadGenericData>,
    private val fragment: EditPekerjaanFragment
) : GenericLeadListener {

    /**
     * index refers to items, so options has to follow the same order.
     */
    override fun onSelect(index: Int) {
        fragment.viewModel.dispatch(
            DetailEditIntent.UpdateAnnualIncome(items[index].customCode)
        )
    }

    /**
     * Returns -1 without a matching code; reads the state from construction time.
     */
    override fun getSelectedIndex(): Int {
        return items.indexOfFirst { param ->
            param.customCode == state.leadDetail.incomeCode
        }
    }

    override fun getItems(): List<LeadGenericData> = options

    override fun getTitle(): String =
        fragment.requireContext().getString(2132018166)
}
