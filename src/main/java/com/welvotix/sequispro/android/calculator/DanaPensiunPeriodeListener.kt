/*
 * Backs a picker for the payment period on the pension fund screen. getItems turns the fixed
 * periodes list into labelled entries keyed by position, and getSelectedId maps the fragment's
 * last rendered state back to a position. onItemClick sends the chosen period to the view model as
 * an UpdatePeriode intent. The change comes back through the fragment's state stream, which
 * rewrites the period field.
 */
package com.welvotix.sequispro.android.calculator

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AEPGenericData
import com.welvotix.sequispro.android.aep.GenericAEPListener

class DanaPensiunPeriodeListener(private val fragment: DanaPensiunFragment) : GenericAEPListener {

    /**
     * List order defines the positions used by onItemClick, getItems and getSelectedId. All three must
     * agree.
     */
    private val periodes = listOf(Periode.PerBulan, Periode.Per3Bulan, Periode.Per6Bulan)

    override fun onItemClick(position: Int) {
        // Only positions 0..2 are valid here. Any other position throws IndexOutOfBoundsException.
        val periode = periodes[position]
        fragment.viewModelLazy.value.intents.accept(DanaPensiunIntent.UpdatePeriode(periode))
    }

    override fun getSelectedId(): Int {
        // Returns -1 if the state's period is not in periodes.
        return periodes.indexOf(fragment.state.metodePembayaran)
    }

    override fun getItems(): List<AEPGenericData> {
        return periodes.mapIndexed { index, periode ->
            AEPGenericData(
                index,
                when (periode) {
                    Periode.PerBulan -> fragment.requireContext().resources.getString(R.string.loan_Calculator_Calculation_method_per_bulan)
                    Periode.Per3Bulan -> fragment.requireContext().resources.getString(R.string.loan_Calculator_Calculation_method_per_3_bulan)
                    Periode.Per6Bulan -> fragment.requireContext().resources.getString(R.string.loan_Calculator_Calculation_method_per_6_bulan)
                }
            )
        }
    }

    override fun getTitle(): String {
        return fragment.getString(R.string.dana_pensiun_calculation_repaymentfrequency_label)
    }
}
