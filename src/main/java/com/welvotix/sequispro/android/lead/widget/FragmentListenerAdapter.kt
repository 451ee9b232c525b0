/*
 * Passes row callbacks to whatever listener the fragment holds at call time, falling back to -1,
 * an empty list or an empty title when none is set.
 */
package com.welvotix.sequispro.android.lead.widget

class FragmentListenerAdapter(private val fragment: GenericLeadListFragment) :
    GenericLeadListener {

    override fun onSelect(index: Int) {
        fragment.listener?.onSelect(index)

        // Every selection closes the sheet, and the state-loss-tolerant dismiss does not throw if
        // the fragment's state was already saved.
        fragment.dismissAllowingStateLoss()
    }

    override fun getSelectedIndex(): Int {
        return fragment.listener?.getSelectedIndex() ?: -1
    }

    override fun getItems(): List<LeadGenericData> {
        return fragment.listener?.getItems() ?: emptyList()
    }

    override fun getTitle(): String {

        return fragment.listener?.getTitle() ?: ""
    }
}
