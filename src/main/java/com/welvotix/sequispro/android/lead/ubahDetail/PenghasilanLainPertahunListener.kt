/*
 * Feeds the yearly other-income picker. It pairs prepared options with master params, marks the
 * one matching otherIncomeCode, and sends the chosen customCode as UpdatePenghasilanLainPertahun.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.widget.GenericLeadListener
import com.welvotix.sequispro.android.lead.widget.LeadGenericData

class PenghasilanLainPertahunListener(
    private val items: List<MasterParam>,
    private val state: EditDetailState,
    private val options: List<LeadGenericData>,
    private val fragment: EditPekerjaanFragment
) : GenericLeadListener {

    /**
     * The picker's index selects from items, so options and items must share order and length.
     */
    override fun onSelect(index: Int) {
        fragment.viewModel.dispatch(
            DetailEditIntent.UpdatePenghasilanLainPertahun(items[index].customCode)
        )
    }

    /**
     * Is -1 if otherIncomeCode matches no item; reads the state held since construction.
     */
    override fun getSelectedIndex(): Int {
        return items.indexOfFirst { param ->
            param.customCode == state.leadDetail.otherIncomeCode
        }
    }

    override fun getItems(): List<LeadGenericData> = options

    override fun getTitle(): String =
        fragment.requireContext().getString(2132018165)
}
