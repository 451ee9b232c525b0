/*
 * Shows the calculator index screen and reports a screen view to the tracker each time it resumes.
 * It wires the toolbar navigation button and three calculator cards to
 * CalculatorIndexClickListener instances told apart by an integer code. The view binding exists
 * only between onCreateView and onDestroyView, so the non-null assertions hold only inside that
 * window.
 */
package com.welvotix.sequispro.android.calculator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase
import com.welvotix.sequispro.android.databinding.FragmentCalculatorIndexBinding

import org.koin.android.ext.android.get

class CalculatorIndexFragment : Fragment() {

    /**
     * Resolved from Koin the first time onResume uses it, and the SYNCHRONIZED mode guards that
     * one-time lookup.
     */
    private val trackerUsecase: TrackerUsecase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<TrackerUsecase>()
    }

    private var binding: FragmentCalculatorIndexBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCalculatorIndexBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the destroyed view hierarchy while the fragment object
        // itself can stay alive.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val boarding = TrackerParamValue.BOARDING
        // Runs on every resume, not just the first creation, so returning to this screen logs
        // another screen view.
        trackerUsecase.trackEvent(
                TrackerEvent.SCREENVIEW,
                mapOf(
                        TrackerParamKey.SCREENNAME to "financial_calculator-index",
                        TrackerParamKey.SCREENCATEGORY to "financial_calculator",
                        TrackerParamKey.SCREENSUBCATEGORY to "index",
                )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener gets this fragment and a distinct code from 0 to 3; what a code does is
        // decided inside CalculatorIndexClickListener.
        binding!!.toolbar.setNavigationOnClickListener(
                CalculatorIndexClickListener(
                        this,
                        0,
                )
        )
        binding!!.cdCalculatorEkonomi.setOnClickListener(
                CalculatorIndexClickListener(
                        this,
                        1,
                )
        )
        binding!!.cdCalculatorPensiun.setOnClickListener(
                CalculatorIndexClickListener(
                        this,
                        2,
                )
        )
        binding!!.cdCalculatorBayarLuas.setOnClickListener(
                CalculatorIndexClickListener(
                        this,
                        3,
                )
        )
    }
}
