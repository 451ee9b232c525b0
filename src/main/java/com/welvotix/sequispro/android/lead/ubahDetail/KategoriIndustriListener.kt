/*
 * Connects the industry category master list to a GenericLeadListener picker. It supplies the
 * prepared options and title, finds the current pick by industryIdCode, and dispatches
 * UpdateIndustriIdCode with the chosen item's customCode.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.widget.GenericLeadListener
import com.welvotix.sequispro.android.lead.widget.LeadGenericData

class KategoriIndustriListener(
    private val items: List<MasterParam>,
    private val state: EditDetailState,
    private val options: List<LeadGenericData>,
    private val fragment: EditPekerjaanFragment
) : GenericLeadListener {

    /**
     * index is applied to items, so options must list the same entries in the same order.
     */
    override fun onSelect(index: Int) {
        fragment.viewModel.dispatch(
            DetailEditIntent.UpdateIndustriIdCode(items[index].customCode)
        )
    }

    /**
     * Gives -1 when no customCode matches; uses the state passed in at construction.
     */
    override fun getSelectedIndex(): Int {
        return items.indexOfFirst { p0: MasterParam ->
            p0.customCode == state.leadDetail.industryIdCode
        }
    }

    override fun getItems(): List<LeadGenericData> = options

    override fun getTitle(): String = fragment.requireContext().getString(2132018143)
}
