/*
 * Backs the job category picker with master params. It marks the entry whose customCode equals
 * jobCategoryIdCode as selected, and sends a pick as UpdateJobCategoryId carrying that entry's
 * customCode.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.widget.GenericLeadListener
import com.welvotix.sequispro.android.lead.widget.LeadGenericData

class KategoriPekerjaanListener(
    private val items: List<MasterParam>,
    private val state: EditDetailState,
    private val options: List<LeadGenericData>,
    private val fragment: EditPekerjaanFragment
) : GenericLeadListener {

    /**
     * Looks up items by the picker's index, which assumes options mirrors items in order.
     */
    override fun onSelect(index: Int) {
        fragment.viewModel.dispatch(
            DetailEditIntent.UpdateJobCategoryId(items[index].customCode)
        )
    }

    /**
     * Yields -1 when no entry matches, reading the state captured at construction.
     */
    override fun getSelectedIndex(): Int {
        return items.indexOfFirst { p0: MasterParam ->
            p0.customCode == state.leadDetail.jobCategoryIdCode
        }
    }

    override fun getItems(): List<LeadGenericData> = options

    override fun getTitle(): String = fragment.requireContext().getString(2132018144)
}
