/*
 * Backs the payment period picker for DanaKuliahFragment. It lists the three periods as items
 * whose ids are their list indexes, marks the one held in the fragment's state, and sends a tapped
 * period to the fragment's view model as an intent.
 */
package com.welvotix.sequispro.android.calculator

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AEPGenericData
import com.welvotix.sequispro.android.aep.GenericAEPListener

class PeriodSelectionListener(
    private val fragment: DanaKuliahFragment,
) : GenericAEPListener {
    override fun getTitle(): String = fragment.getString(R.string.period_title)

    /**
     * The list order sets the item ids. getItems, getSelectedId and onItemClick all rely on index i
     * meaning periods[i].
     */
    private val periods = listOf(Periode.PerBulan, Periode.Per3Bulan, Periode.Per6Bulan)

    override fun getItems(): List<AEPGenericData> {
        return periods.mapIndexed { index, periode ->
            val text = when (periode) {
                Periode.PerBulan -> fragment.requireContext().resources.getString(R.string.periode_perbulan)
                Periode.Per3Bulan -> fragment.requireContext().resources.getString(R.string.periode_3bulan)
                Periode.Per6Bulan -> fragment.requireContext().resources.getString(R.string.periode_6bulan)
            }
            AEPGenericData(
                id = index,
                value = text,
            )
        }
    }

    /**
     * Read from the fragment's last delivered state, so it marks the default period until a state
     * arrives.
     */
    override fun getSelectedId(): Int = periods.indexOf(fragment.state.metodePembayaran)

    /**
     * i is an item id from getItems, used directly as the index into periods.
     */
    override fun onItemClick(i: Int) {
        with(fragment) {
            viewModelLazy.value.acceptIntent(DanaKuliahIntent.UpdatemetodePembayaran(periods[i]))
        }
    }
}
