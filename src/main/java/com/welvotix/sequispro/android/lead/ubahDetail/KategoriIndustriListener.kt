package com.welvotix.sequispro.android.lead.ubahDetail

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.widget.GenericLeadListener

/**
 * State is the snapshot given at construction, so later industry changes are not seen here.
 */
class KategoriIndustriListener(
    private val items: ArrayList<MasterParam>,
    private val state: EditDetailState,
    private val options: ArrayList<MasterParam>,
    private val fragment: EditPekerjaanFragment
) : GenericLeadListener {

    override fun onSelect(index: Int) {
        fragment.viewModel.dispatch(
            DetailEditIntent.UpdateIndustriIdCode(items[index].customCode)
        )
    }

    override fun getSelectedIndex(): Int {
        // Returns -1 when no customCode matches industryIdCode.
        return items.indexOfFirst { p0: MasterParam ->
            p0.customCode == state.leadDetail.industryIdCode
        }
    }

    override fun getItems(): List<MasterParam?> = options

    override fun getTitle(): String = fragment.requireContext().getString(2132018143)
}
