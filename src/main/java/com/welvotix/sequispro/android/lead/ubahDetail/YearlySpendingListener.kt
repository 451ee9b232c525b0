/*
 * Connects a yearly-spending choice list to GenericLeadListener. The items list supplies the
 * codes, selectedItems holds the rows shown, and the state provides the lead's current code.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.widget.GenericLeadListener
import com.welvotix.sequispro.android.lead.widget.LeadGenericData

class PengeluaranTahunanListener(
	private val state: EditDetailState,
	private val fragment: EditRingkasanFragment,
	private val items: List<MasterParam>,
	private val selectedItems: List<LeadGenericData>
) : GenericLeadListener {
	override fun onSelect(selectedIndex: Int) {
		// The picked index is looked up in items, so the displayed rows must be in the same order
		// as items.
		fragment.viewModel.action(DetailEditIntent.UpdateYearlySpending(items[selectedIndex].customCode))
	}

	override fun getSelectedIndex(): Int {
		// Returns -1 when no item's customCode matches the lead's yearlySpendingCode.
		return items.indexOfFirst { it.customCode == state.leadDetail.yearlySpendingCode }
	}

	override fun getItems(): List<LeadGenericData> {
		return selectedItems
	}

	override fun getTitle(): String {
		return fragment.requireContext().getString(R.string.lead_label_yearly_spending)
	}
}
